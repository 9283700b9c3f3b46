/*
 * Keeps bone materials current as they are chosen. Each element-based preload call first records
 * the bone's description attributes in LatestBoneDescService on the caller's thread, then queues
 * refreshBoneItem on an IO thread through the special bone action service. A second path, guarded
 * by PRELOAD_BONE_ENABLE, builds a typed load key on an IO thread, consults PreventDuplicateHelper
 * and then hands the bone to BoneDataPreLoader together with that same helper. The service is a
 * single instance, so lastPreloadTime and the helper are shared by every caller.
 */
package com.alnedex.android.page.stage.service.bone

import com.alnedex.android.basics.service.app.thread.ThreadUtil
import com.alnedex.android.basics.service.instance.BaseSingleInstanceService
import com.alnedex.android.basics.service.util.TimeCheckUtil
import com.alnedex.android.direct.service.bean.BaseBoneMaterialElement
import com.alnedex.android.direct.service.bean.BoneSkinMaterialElement
import com.alnedex.android.direct.service.bean.SpecBoneMaterialElement
import com.alnedex.android.direct.service.bean.bone.user.UserUploadBoneMaterialElement
import com.alnedex.android.page.stage.service.StageServiceContext
import com.alnedex.android.page.stage.service.bone.prevent.duplicate.BoneLoadKeyUtil
import com.alnedex.android.page.stage.service.bone.prevent.duplicate.BoneLoadType
import com.alnedex.android.page.stage.service.bone.prevent.duplicate.PreventDuplicateHelper
import com.alnedex.android.play.stage.core.draw.common.data.bone.LatestBoneDescService
import com.alnedex.android.play.stage.core.draw.common.element.bone.BoneDescAttrUtil
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * bone pre load service.
 */
class BoneDataPreLoaderService : BaseSingleInstanceService() {

    companion object {
        private val logger: Logger = LoggerFactory.getLogger(BoneDataPreLoaderService::class.java)

        private val PRELOAD_BONE_ENABLE = false

        /**
         * Ten minutes in milliseconds: 1000 * 60 * 10 = 600,000.
         */
        private const val MIN_BETWEEN_TIME = 1000 * 60 * 10L

    }

    /**
     * Starts at zero, so the first throttle check compares against time zero rather than a real
     * earlier preload.
     */
    private var lastPreloadTime = 0L

    /**
     * The same helper instance is used by every preload method here and is also passed into
     * BoneDataPreLoader, so keys it records are shared across bone types and calls.
     */
    private val preventDuplicateHelper = PreventDuplicateHelper()

    override fun onCreate() {
        super.onCreate()
    }

    override fun onLauncherStart() {
        super.onLauncherStart()
    }

    fun preload() {
        doPreload()
    }

    private fun doPreload() {
        // lastPreloadTime is overwritten only when TimeCheckUtil.isFrequent returns false for the
        // stored time, now and the ten-minute window; otherwise the stored time stays unchanged.
        if (!TimeCheckUtil.isFrequent(lastPreloadTime, System.currentTimeMillis(), MIN_BETWEEN_TIME)) {
            lastPreloadTime = System.currentTimeMillis()
        }
    }

    fun preloadBoneItem(boneMaterialElement: BaseBoneMaterialElement, where: String) {
        // Runs synchronously before any thread hop, so the latest description is stored before the
        // refresh is even queued.
        updateLatestBoneAttr(boneMaterialElement)
        ThreadUtil.execOnIo {
            StageServiceContext.specialBoneActionService().refreshBoneItem(boneMaterialElement.id.toLong())
        }
        logger.info("preloadBoneItem where:$where")
        if (PRELOAD_BONE_ENABLE) {
            ThreadUtil.execOnIo {
                val loadKey = BoneLoadKeyUtil.makeKey(BoneLoadType.COMMON_ITEM, boneMaterialElement)
                // A key the helper already reports skips the load; otherwise the key is registered
                // with work() before the preloader starts, so a repeat request for the same key is
                // skipped.
                if (preventDuplicateHelper.doseDuplicate(loadKey)) {
                } else {
                    preventDuplicateHelper.work(loadKey)
                    BoneDataPreLoader.preloadBoneItem(boneMaterialElement,preventDuplicateHelper)
                }
            }
        }
    }

    /**
     * Only the id is known here, so no LatestBoneDescService update happens; the refresh and the
     * optional preload still run on IO threads, with the key built from CONFIRM_ITEM and the raw
     * id.
     */
    fun preloadBoneItemById(boneId: Long) {
        logger.info("preloadBoneItemById")
        ThreadUtil.execOnIo {
            StageServiceContext.specialBoneActionService().refreshBoneItem(boneId)
        }
        if (PRELOAD_BONE_ENABLE) {
            ThreadUtil.execOnIo {
                val loadKey = BoneLoadKeyUtil.makeKey(BoneLoadType.CONFIRM_ITEM, boneId)
                if (preventDuplicateHelper.doseDuplicate(loadKey)) {

                } else {
                    preventDuplicateHelper.work(loadKey)
                    BoneDataPreLoader.preloadBoneItemById(boneId,preventDuplicateHelper)
                }
            }
        }
    }

    fun preloadSpecBone(specBoneMaterialElement: SpecBoneMaterialElement) {
        updateLatestBoneAttr(specBoneMaterialElement)
        ThreadUtil.execOnIo {
            StageServiceContext.specialBoneActionService().refreshBoneItem(specBoneMaterialElement.id.toLong())
        }
        if (PRELOAD_BONE_ENABLE) {
            ThreadUtil.execOnIo {
                val loadKey = BoneLoadKeyUtil.makeKey(BoneLoadType.SPEC_ITEM, specBoneMaterialElement)
                if (preventDuplicateHelper.doseDuplicate(loadKey)) {
                } else {
                    preventDuplicateHelper.work(loadKey)
                    BoneDataPreLoader.preloadSpecBone(specBoneMaterialElement,preventDuplicateHelper)
                }
            }
        }
    }

    /**
     * Copies id (converted with toLong), support_color, motion, custom_skin and price into a bone
     * description and stores it as the latest one.
     */
    private fun updateLatestBoneAttr(boneMaterialElement: BaseBoneMaterialElement){
        LatestBoneDescService.Operator.update(
            BoneDescAttrUtil.boneDescAttrOf(
                boneMaterialElement.id.toLong(),
                boneMaterialElement.support_color,
                boneMaterialElement.motion,
                boneMaterialElement.custom_skin,
                price = boneMaterialElement.price
            )
        )
    }

    fun preloadSpecBoneList(uploadBoneMaterialElementList: List<UserUploadBoneMaterialElement>) {

    }

    /**
     * Unlike the other methods here, nothing is dispatched to an IO thread, so the skin load runs
     * on whichever thread calls this; the shared duplicate helper is passed along.
     */
    fun loadBoneSkinItemThisThread(skinMaterialElement: BoneSkinMaterialElement){
        BoneDataPreLoader.loadBoneSkinItem(skinMaterialElement,preventDuplicateHelper)
    }

}
