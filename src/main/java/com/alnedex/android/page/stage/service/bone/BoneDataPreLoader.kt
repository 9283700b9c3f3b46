package com.alnedex.android.page.stage.service.bone

import com.alnedex.android.direct.service.api.APIContext
import com.alnedex.android.direct.service.bean.BaseBoneMaterialElement
import com.alnedex.android.direct.service.bean.BoneAnimationMaterialElement
import com.alnedex.android.direct.service.bean.BoneSkinMaterialElement
import com.alnedex.android.direct.service.bean.SpecBoneMaterialElement
import com.alnedex.android.direct.service.service.ServiceContext
import com.alnedex.android.page.stage.service.bone.prevent.duplicate.BoneLoadKeyUtil
import com.alnedex.android.page.stage.service.bone.prevent.duplicate.BoneLoadType
import com.alnedex.android.page.stage.service.bone.prevent.duplicate.PreventDuplicateHelper
import com.alnedex.android.page.stage.util.BoneSkinCreateUtil
import com.alnedex.android.play.stage.core.draw.common.element.bone.skin.SkinPartDescUtil
import com.alnedex.android.play.stage.core.draw.common.element.bone.skin.SkinPartResourceType
import com.brinotia.android.media.zip.assemble.ZipAssembleUtil
import com.callevex.android.file.manager.FileManagerHolder

import org.slf4j.LoggerFactory

class BoneDataPreLoader {

    companion object {
        private val logger = LoggerFactory.getLogger(BoneDataPreLoader::class.java)
        fun preloadBoneItem(
            boneMaterial: BaseBoneMaterialElement,
            preventDuplicateHelper: PreventDuplicateHelper
        ) {
            // Each step has its own key, so parts already loaded through another entry point are
            // skipped one by one.
            preloadSkeleton(boneMaterial, preventDuplicateHelper)
            preloadBoneItemById(boneMaterial.id.toLong(), preventDuplicateHelper)
        }

        fun preloadBoneItemById(boneMaterialId: Long, preventDuplicateHelper: PreventDuplicateHelper) {
            preloadBoneSkinList(boneMaterialId, preventDuplicateHelper)
            preloadBoneAnimationList(boneMaterialId,preventDuplicateHelper)
        }

        private fun preloadSkeleton(
            boneMaterial: BaseBoneMaterialElement,
            preventDuplicateHelper: PreventDuplicateHelper
        ) {
            val key = BoneLoadKeyUtil.makeKey(BoneLoadType.SKELETON, boneMaterial.id)
            // The key is marked before the load starts, so a call made while it is still running
            // is skipped. Nothing here clears the mark, so a failed load is not retried through
            // the same helper.
            if (!preventDuplicateHelper.doseDuplicate(key)) {
                preventDuplicateHelper.work(key)
                // The returned path is discarded; only the side effect of the request is wanted.
                FileManagerHolder.fileManager
                    .requestForLocalPathSync(boneMaterial.value)
            }
        }

        private fun preloadBoneSkinList(
            boneMaterialId: Long,
            preventDuplicateHelper: PreventDuplicateHelper
        ) {
            val key = BoneLoadKeyUtil.makeKey(BoneLoadType.SKIN_LIST, boneMaterialId)
            if (!preventDuplicateHelper.doseDuplicate(key)) {
                preventDuplicateHelper.work(key)
                ServiceContext.boneSkin()
                    .refreshSkin(boneMaterialId) { skinItem -> loadBoneSkinItem(skinItem, preventDuplicateHelper) }
            }
        }

        fun loadBoneSkinItem(
            boneSkinMaterialElement: BoneSkinMaterialElement,
            preventDuplicateHelper: PreventDuplicateHelper
        ) {
            // Keyed by the skin's own id. SKIN_LIST is keyed by the bone material id, so the two
            // never collide.
            val key = BoneLoadKeyUtil.makeKey(BoneLoadType.SKIN, boneSkinMaterialElement.id)
            if (!preventDuplicateHelper.doseDuplicate(key)) {
                preventDuplicateHelper.work(key)
                doPreloadBoneSkinItem(boneSkinMaterialElement)
            }
        }

        private fun doPreloadBoneSkinItem(skinMaterialElement: BoneSkinMaterialElement) {
            val assembleZipUrl = skinMaterialElement.assemble_zip_url
            // An empty zip URL falls back to loading each part image from the part list.
            if (assembleZipUrl.isNotEmpty()) {
                // 骨骼资源中的zip资源包的预加载
                preloadBoneSkinItemByZipAssemble(skinMaterialElement, assembleZipUrl)
            } else {
                // 部件图片的预加载,根据partList加载
                preloadBoneSkinItemByPartImgList(skinMaterialElement)
            }
        }

        private fun preloadBoneSkinItemByZipAssemble(
            skinMaterialElement: BoneSkinMaterialElement,
            assembleZipUrl: String
        ) {
            // The check keeps a zip whose assembly is already done from being queued a second
            // time.
            if (!ZipAssembleUtil.checkWorkDone(assembleZipUrl)) {
                ZipAssembleUtil.addWork(assembleZipUrl)
            }
        }

        private fun preloadBoneSkinItemByPartImgList(skinMaterialElement: BoneSkinMaterialElement) {
            val createByMaterial = BoneSkinCreateUtil.createByMaterial(skinMaterialElement)
            // A null result means nothing is preloaded for this skin.
            createByMaterial ?: return
            val skinPartDescList = createByMaterial.skinPartDescList
            skinPartDescList.forEach { desc ->
                val attachmentMap = SkinPartDescUtil.getAttachmentMap(desc)
                attachmentMap.values.forEach { attachmentDesc ->
                    if (attachmentDesc.resource_type == SkinPartResourceType.IMG) {
                        // The request runs with empty callbacks, so both success and failure are
                        // ignored.
                        FileManagerHolder.fileManager
                            .requestForLocalPath(attachmentDesc.img_url)
                            .onSuccess {
                            }
                            .onFail { _, _ ->
                            }.execute()
                    }
                }
            }
        }

        private fun preloadBoneAnimationList(
            boneMaterialId: Long,
            preventDuplicateHelper: PreventDuplicateHelper
        ) {
            val key = BoneLoadKeyUtil.makeKey(BoneLoadType.ANIMATION_LIST, boneMaterialId)
            if (!preventDuplicateHelper.doseDuplicate(key)) {
                preventDuplicateHelper.work(key)
                // Animation data is requested directly for every returned item, and every failure
                // is ignored.
                APIContext.bone().queryBoneAnimationMaterial(boneMaterialId.toInt())
                    .onSuccess { animationList->
                        animationList.forEach { item->
                            APIContext.boneAnimation().getBoneAnimationData(item.value)
                                .onSuccess {
                                }
                                .onFail { _, _ ->
                                }.execute()
                        }
                    }.onFail { _, _ ->
                    }.execute()
            }
        }

        private fun preloadBoneAnimationItem(
            animationElement: BoneAnimationMaterialElement,
            preventDuplicateHelper: PreventDuplicateHelper
        ) {
            val key = BoneLoadKeyUtil.makeKey(BoneLoadType.ANIMATION, animationElement.id)
            if (!preventDuplicateHelper.doseDuplicate(key)) {
                preventDuplicateHelper.work(key)
                APIContext.boneAnimation().getBoneAnimationData(animationElement.value)
                    .onSuccess {
                    }
                    .onFail { _, _ ->
                    }.execute()
            }
        }

        fun preloadSpecBone(
            specBoneMaterialElement: SpecBoneMaterialElement,
            preventDuplicateHelper: PreventDuplicateHelper
        ) {
            preloadSkeleton(specBoneMaterialElement, preventDuplicateHelper)
            loadBoneSkinItem(specBoneMaterialElement.skin_spec, preventDuplicateHelper)
            // With no default animation, only the skeleton and skin are preloaded.
            specBoneMaterialElement.skin_spec.animation_default?.let {
                preloadBoneAnimationItem(it,preventDuplicateHelper)
            }

        }

    }

}
