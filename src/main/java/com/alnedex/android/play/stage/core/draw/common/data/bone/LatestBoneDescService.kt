/*
 * Keeps the latest BoneDescAttr for each bone id string and, on request, copies three support
 * flags from it onto a BoneDesc. Operator.update and updateAttrToLatest lock the same map, so a
 * write cannot interleave with a copy.
 */
package com.alnedex.android.play.stage.core.draw.common.data.bone

import com.alnedex.android.play.stage.core.draw.common.element.bone.BoneDesc
import com.alnedex.android.play.stage.core.draw.common.element.bone.BoneDescAttr

/**
 * 骨骼动作的最新定义，按 id 覆盖到 BoneDesc 上
 */
object LatestBoneDescService {
    internal val map = mutableMapOf<String, BoneDescAttr>()
    fun updateAttrToLatest(boneDesc: BoneDesc) {
        synchronized(map) {
            // Keys are id.toString() on both sides; when there is no entry, the BoneDesc is left
            // unchanged.
            val fixBoneDesc = map[boneDesc.id.toString()]
            fixBoneDesc?.let {
                boneDesc.support_custom_skin = it.support_custom_skin
                boneDesc.support_color = it.support_color
                boneDesc.support_action_extraction = it.support_action_extraction
            }
        }
    }

    object Operator {
        fun update(boneDesc: BoneDescAttr) {
            synchronized(LatestBoneDescService.map) {
                // A later update for the same id replaces the earlier entry.
                map[boneDesc.id.toString()] = boneDesc
            }
        }
    }
}
