/*
 * Logs how many entries each loaded skin, action and skeleton list holds, with the bone id for
 * skins and actions. The lists are only counted and are neither read nor kept.
 */
package com.alnedex.android.page.stage.service.test

import com.alnedex.android.basics.service.instance.BaseSingleInstanceService
import org.slf4j.LoggerFactory

class LocalBoneResourceTestService : BaseSingleInstanceService() {

    companion object {
        private val logger = LoggerFactory.getLogger(LocalBoneResourceTestService::class.java)
    }

    // The choose pages report each list they loaded, before showing it.
    fun onDoneLoadSkinList(boneId: String, skinList: List<Any>) {
        logger.info("skin list of bone {} loaded: {}", boneId, skinList.size)
    }

    /**
     * Works like the skin hook, but for a bone's action list.
     */
    fun onDoneLoadAnimationList(boneId: String, animationList: List<Any>) {
        logger.info("action list of bone {} loaded: {}", boneId, animationList.size)
    }

    fun onDoneLoadSkeletonList(boneList: List<Any>) {
        logger.info("skeleton list loaded: {}", boneList.size)
    }
}
