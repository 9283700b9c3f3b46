/*
 * Relays skin and animation choices made through the view controller interface to a draw proxy,
 * logging each choice. attach must be called first. The proxy is lateinit, so calling changeSkin
 * or changeAnimation before attach throws UninitializedPropertyAccessException.
 */
package com.alnedex.android.page.stage.ui.bone.action.preview.event

import com.alnedex.android.direct.service.bean.BoneAnimationMaterialElement
import com.alnedex.android.direct.service.bean.BoneSkinMaterialElement
import com.alnedex.android.page.stage.ui.bone.action.preview.view.BoneAnimationDrawProxy
import com.alnedex.android.page.stage.ui.bone.action.preview.view.BoneViewController

import org.slf4j.LoggerFactory

class BonePreviewEventHandler : BoneViewController {

    companion object{
        private val logger = LoggerFactory.getLogger(BonePreviewEventHandler::class.java)
    }

    private lateinit var boneAnimationDrawProxy: BoneAnimationDrawProxy

    /**
     * Calling this again replaces the proxy, so later choices go only to the most recently
     * attached one.
     */
    fun attach(boneAnimationDrawProxy: BoneAnimationDrawProxy){
        this.boneAnimationDrawProxy = boneAnimationDrawProxy
    }

    override fun changeSkin(boneSkinMaterialElement: BoneSkinMaterialElement) {
        logger.info("changeSkin")
        boneAnimationDrawProxy.onSkinChoose(boneSkinMaterialElement)
    }

    override fun changeAnimation(boneAnimationMaterialElement: BoneAnimationMaterialElement) {
        logger.info("changeAnimation")
        this.boneAnimationDrawProxy.onAnimationChoose(boneAnimationMaterialElement)
    }


}
