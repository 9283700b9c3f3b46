/*
 * Caches, per bone material id, the system-user skins whose parts are all remote images, and
 * answers per-slot skin part queries from that cache. After onCreate registers the service as a
 * skin-list listener, each list change is filtered, converted to skin descriptions in a coroutine
 * and stored under the id as a string, replacing the earlier entry. querySkinPartList reads the
 * same map under its lock and reports matching parts through a stateful callback.
 * querySkinPartTypeList does not use the cache and builds part types straight from the skeleton's
 * slots.
 */
package com.alnedex.android.page.stage.service.bone.skin.part

import com.alnedex.android.basics.service.callback.BaseStatefulCallBack
import com.alnedex.android.basics.service.callback.StatefulCallBack
import com.alnedex.android.basics.service.instance.BaseSingleInstanceService
import com.alnedex.android.direct.service.bean.BoneSkinMaterialElement
import com.alnedex.android.direct.service.service.ServiceContext
import com.alnedex.android.direct.service.service.bone.skin.BoneSkinListListener
import com.alnedex.android.direct.service.service.user.SystemUserManifest
import com.alnedex.android.page.stage.util.BoneSkinCreateUtil
import com.alnedex.android.play.stage.core.draw.common.element.bone.skin.SkinContentDesc
import com.alnedex.android.play.stage.core.draw.common.element.bone.skin.SkinPartDesc
import com.alnedex.android.play.stage.core.draw.common.element.bone.skin.SkinPartDescUtil
import com.alnedex.android.play.stage.core.draw.common.element.bone.skin.SkinPartResourceType
import com.alnovik.piecesbone.entity.Skeleton
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class BoneSkinPartService : BaseSingleInstanceService(), BoneSkinListListener {

    companion object {
        private val logger: Logger = LoggerFactory.getLogger(BoneSkinPartService::class.java)
    }

    /**
     * Keyed by the bone material id written as a decimal string; each value is replaced whole by
     * the latest change, never merged, and all access locks on the map itself.
     */
    private val skinContentMap = mutableMapOf<String, MutableList<SkinContentDesc>>()

    override fun onCreate() {
        super.onCreate()
        // This binding is what routes skin-list changes into onBoneSkinListChange and so fills the
        // cache.
        ServiceContext.boneSkin().bindBoneSkinListListener(this)
    }

    private fun setSkinContentItem(id: String, onlineList :MutableList<SkinContentDesc>){
        synchronized(skinContentMap) {
            skinContentMap[id] = onlineList
        }
    }

    /**
     * True only if every part is an IMG resource whose URL starts with "http", which also admits
     * "https"; a description with no parts passes.
     */
    private fun isAllImageSkin(skinContentDesc: SkinContentDesc):Boolean{
        skinContentDesc.skinPartDescList.forEach {
            if(it.resource_type != SkinPartResourceType.IMG){
                return false
            }else{
                if (!it.img_url.startsWith("http")){
                    return false
                }
            }
        }
        return true
    }

    //获取可以修图的部件
    fun querySkinPartTypeList(boneId: String, language: String, skeleton: Skeleton):MutableList<BoneSkinPartType>{
        val skinPartTypeList = mutableListOf<BoneSkinPartType>()
        // Slots with a null or empty attachment are logged and skipped, since the attachment
        // becomes the part id.
        skeleton.slots.forEach {
            val slotAttachment = it.attachment
            if (slotAttachment.isNullOrEmpty()) {
                logger.error("find slot attachment null or empty")
                return@forEach
            }
            val slotDisplayName = it.displayName
            val slotOrder = it.editIndex
            val slotAllowLocalImg = it.isAllowLocalImg
            val slotEditable = it.isEditable()
            val slotCanEmpty = it.isCanEmpty
            val skinPartType = BoneSkinPartType(slotDisplayName, slotAttachment, slotOrder, slotAllowLocalImg, slotEditable, slotCanEmpty)
            skinPartType.displayEnglishName = it.englishName
            // Replaces the cloth default from BoneSkinPartType with the slot's own skin type.
            skinPartType.skinType = it.skinType
            skinPartTypeList.add(skinPartType)
        }
        return skinPartTypeList
    }

    //根据部件获取皮肤列表
    fun querySkinPartList(boneId: String, partId: String): StatefulCallBack<List<SkinPartDesc>> {
        // The lookup runs when execute is called and the result is delivered on that same thread.
        return object : BaseStatefulCallBack<List<SkinPartDesc>>() {
            override fun execute() {
                synchronized(skinContentMap) {
                    // An empty cache and an unknown boneId both give an empty list rather than an
                    // error.
                    if (skinContentMap.isEmpty()) {
                        invokeSuccessThisThread(emptyList())
                    } else {
                        val skinContent = skinContentMap[boneId]
                        if (skinContent != null) {
                            val skinPartDescList = mutableListOf<SkinPartDesc>()
                            // Collects parts from all cached skins of the bone whose slot name
                            // equals partId, in skin order; for example, two skins each with one
                            // part on that slot give a two-element list.
                            for (skinContentDesc in skinContent) {
                                for (skinPartDesc in skinContentDesc.skinPartDescList) {
                                    val slotName = SkinPartDescUtil.getSlotName(skinPartDesc)
                                    if (slotName == partId) {
                                        skinPartDescList.add(skinPartDesc)
                                    }
                                }
                            }
                            invokeSuccessThisThread(skinPartDescList)
                        } else {
                            invokeSuccessThisThread(emptyList())
                        }
                    }
                }
            }
        }
    }

    override fun onBoneSkinListChange(
        boneMaterialId: Long,
        skinList: MutableList<BoneSkinMaterialElement>
    ) {
        // Only skins owned by the system user are kept, and this filter runs on the caller's
        // thread before the launch.
        val systemSkinList = skinList.filter {
            it.uid == SystemUserManifest.querySystemUserId()
        }.toMutableList()
        // The conversion runs in GlobalScope, so the cache changes after this method returns, and
        // a query in between still sees the previous list.
        GlobalScope.launch {
            val newSkinContentList = mutableListOf<SkinContentDesc>()
            systemSkinList.forEach {
                val skinContentDesc = BoneSkinCreateUtil.createByMaterial(it)
                if (skinContentDesc != null) {
                    // Skins that fail to convert or have any non-image or non-http part are
                    // dropped, so the stored list may be empty.
                    if(isAllImageSkin(skinContentDesc)) {
                        newSkinContentList.add(skinContentDesc)
                    }
                }
            }
            // The logged size is that of the unfiltered input list, not of the stored one.
            setSkinContentItem(boneMaterialId.toString(), newSkinContentList)
            logger.info("loadBoneSkinList queryBoneSkinListByBone skinContentMap $boneMaterialId ${skinList.size}")
        }
    }

}
