/*
 * Declares only a class logger; everything else it does comes from BaseSingleInstanceService.
 */
package com.brinotia.android.pieces.stage.page.core.service.bone

import com.alnedex.android.basics.service.instance.BaseSingleInstanceService
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class BoneSkeletonService : BaseSingleInstanceService() {
    companion object {
        private val logger: Logger = LoggerFactory.getLogger(BoneSkeletonService::class.java)
    }
}
