/*
 * Loads the magic-brush role list once and warms its skin images. requestSkinMaterialType fetches
 * skin material categories into elementTabList and picks the first one whose name equals the
 * localized magic_brush_bone_people string. It passes that category's cate_id to
 * requestMagicPenRoles, which stores the returned elements in mElementList and then, on an IO
 * coroutine, runs loadBoneReousrce for every element that has a skin_model. Both lists act as
 * caches: a filled elementTabList skips the category request and a filled mElementList skips the
 * role request, so repeated calls only retry the step that has not yet succeeded.
 */
package com.alnedex.android.page.stage.service.bone

import com.alnedex.android.basics.appcompat.util.ResourcesUtil
import com.alnedex.android.basics.service.instance.BaseSingleInstanceService
import com.alnedex.android.direct.service.api.APIContext
import com.alnedex.android.direct.service.bean.BoneSkinMaterialElement
import com.alnedex.android.direct.service.bean.MaterialElement
import com.alnedex.android.direct.service.bean.MaterialElementTypeOnApi
import com.alnedex.android.direct.service.bean.PlayScriptScene
import com.alnedex.android.page.stage.util.BoneSkinCreateUtil
import com.alnedex.android.play.stage.core.draw.common.element.bone.skin.SkinPartDescUtil
import com.alnedex.android.play.stage.core.draw.common.element.bone.skin.SkinPartResourceType
import com.syneren.pieces.basics.resource.R
import com.callevex.android.file.manager.FileManagerHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class MagicPenSkinService : BaseSingleInstanceService() {

    companion object {
        private var logger: Logger = LoggerFactory.getLogger(MagicPenSkinService::class.java)
    }

    internal val mElementList = mutableListOf<MaterialElement>()

    //人名称列表
    private val elementTabList = mutableListOf<MaterialElementTypeOnApi>()

    override fun onCreate() {
        super.onCreate()
        requestSkinMaterialType()
    }

    override fun onLauncherStart() {
        super.onLauncherStart()
        // Re-enters onCreate, and so super.onCreate as well. For example, if the categories loaded
        // but the role request failed, elementTabList is non-empty and mElementList is empty, so
        // only the role request is sent again.
        onCreate()
    }

    private fun requestSkinMaterialType() {
        if (elementTabList.isNotEmpty()) {
            elementTabList.firstOrNull { it.name == ResourcesUtil.getString(R.string.magic_brush_bone_people) }
                ?.let { requestMagicPenRoles(it.cate_id) }
            return
        }
        val scene = PlayScriptScene.COMMON
        APIContext.material().getSkinMaterialType(scene).onSuccess {
            logger.info("requestSkinMaterialType:${it.size}")
            // Stored before matching, so later calls take the cached branch even when no category
            // matched the magic-brush name.
            elementTabList.addAll(it)
            for (item in it) {
                //魔法笔接口
                if (item.name == ResourcesUtil.getString(R.string.magic_brush_bone_people)) {
                    requestMagicPenRoles(item.cate_id)
                    break
                }
            }
        }.onFail { code, msg ->
            logger.info("getDataFromService error code:${code} msg:$msg")
        }.execute()
    }

    private fun requestMagicPenRoles(id: Int) {
        if (mElementList.isNotEmpty()) {
            return
        }
        APIContext.material().queryBoneListBySkinCat(id).onSuccess {
            logger.info("loadRoleData cate id:$id list size:${it.size}")
            mElementList.clear()
            mElementList.addAll(it)
            // Resource loading leaves the success callback and runs in GlobalScope on the IO
            // dispatcher, so it is not tied to this service's lifecycle.
            GlobalScope.launch(Dispatchers.IO) {
                it.forEach {
                    logger.info("loadRoleData bone.skin_model:${it.skin_model}")
                    it.skin_model?.let { skinModel -> loadBoneReousrce(skinModel) }
                }
            }
        }.onFail { code, message ->
            logger.info("loadRoleData error code:${code} message:$message")
        }.execute()
    }

    /**
     * Builds the skin description from the model, and a null result loads nothing. Each skin
     * part's attachment map is walked, and only IMG attachments get a local-path request, whose
     * success and failure callbacks are empty.
     */
    internal fun loadBoneReousrce(skinModel: BoneSkinMaterialElement) {
        logger.info(
            "loadBoneReousrce bone id:${skinModel.id} vaule :${skinModel.value} Thread:${
                Thread.currentThread()
            }")

        val skinListDesc = BoneSkinCreateUtil.createByMaterial(skinModel)
        logger.info("loadBoneReousrce skinListDesc:${skinListDesc}")
        skinListDesc?.let {
            for (skinPart in it.skinPartDescList) {
                logger.info("loadBoneReousrce skinPart:${skinPart}")
                val attachmentMap = SkinPartDescUtil.getAttachmentMap(skinPart)
                for (attachment in attachmentMap.values) {
                    logger.info("loadBoneReousrce imgurl:${attachment.img_url}")
                    if (attachment.resource_type == SkinPartResourceType.IMG){
                        FileManagerHolder.fileManager.requestForLocalPath(attachment.img_url).onSuccess {
                        }.onFail { code, _ ->
                        }.execute()
                    }
                }
            }
        }
    }

    fun getElementData(): List<MaterialElement> {
        // Returns the backing mutable list itself rather than a copy, so callers see later clear
        // and addAll calls.
        return mElementList
    }

    fun getRoleCategoryList(): List<MaterialElementTypeOnApi> {
        return elementTabList
    }
}
