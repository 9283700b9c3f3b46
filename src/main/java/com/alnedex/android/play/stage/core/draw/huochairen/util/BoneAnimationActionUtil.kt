/*
 * Prepares an editable bone animation action for saving by trimming its animation and writing the
 * serialized form back into the action's animationData.
 */
package com.alnedex.android.play.stage.core.draw.huochairen.util

import com.alnedex.android.play.stage.core.draw.common.element.bone.animation.animation.EditBoneAnimationAction
import com.alnovik.piecesbone.utils.bean.AnimationDataUtil

import org.slf4j.LoggerFactory

class BoneAnimationActionUtil {
    companion object {
        private val logger = LoggerFactory.getLogger(BoneAnimationActionUtil::class.java)
        fun syncBoneAnimationData(boneAnimationAction: EditBoneAnimationAction){
            // A missing animation raises Error rather than an Exception, so handlers that catch
            // only Exception will not stop it.
            if(boneAnimationAction.animation == null) throw Error("boneAnimationAction.animation == null")
            // Trimming runs before serialising so that the stored string matches the reduced data.
            boneAnimationAction.animation.reduceData()
            boneAnimationAction.animationData = AnimationDataUtil.saveToString(boneAnimationAction.animation)
        }
    }
}
