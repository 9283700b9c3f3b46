/*
 * Holds a list of skin part descriptions and turns them into per-slot resource maps handed to the
 * drawing helper. install replaces the list; installSkinResourceMap then, inside an action posted
 * on the given stage element, resolves each attachment's url to an image or color resource, groups
 * the results by slot name and attachment key, and passes the list and maps to the helper.
 */
package com.alnedex.android.play.stage.core.draw.huochairen.skin

import com.alnedex.android.play.stage.core.common.element.StageElement
import com.alnedex.android.play.stage.core.draw.common.element.bone.skin.SkinPartDesc
import com.alnedex.android.play.stage.core.draw.common.element.bone.skin.SkinPartDescUtil
import com.alnedex.android.play.stage.core.draw.common.element.bone.skin.SkinPartResourceType
import com.alnedex.android.play.stage.draw.huochairen.HuoChaiRenCanvasDrawHelper
import com.syneren.kotlin.collections.KotlinCollections
import com.callevex.android.play.resources.PlayResourceResolverHelper
import com.callevex.android.play.resources.bean.BaseResource
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * 皮肤资源加载器实现
 */
class SkinResourceProxy {
    companion object {
        private val logger: Logger = LoggerFactory.getLogger(SkinResourceProxy::class.java)
    }

    private val skinResourceMap = mutableMapOf<String, MutableMap<String, BaseResource>>()

    private val skinPartDescList = mutableListOf<SkinPartDesc>()


    fun install(skinPartList: List<SkinPartDesc>) {
        // Clearing first makes install a full replacement rather than an append.
        skinPartDescList.clear()

        skinPartDescList.addAll(skinPartList)
    }


    fun querySkinPartList(): List<SkinPartDesc> {
        // Returns the backing list itself, so a later install changes what earlier callers hold.
        return skinPartDescList
    }

    fun installSkinResourceMap(canvasDrawHelper: HuoChaiRenCanvasDrawHelper, attachElement: StageElement): Boolean {
        // Starts true and is overwritten only by the helper's result inside the posted action.
        var installSuccess = true
        attachElement.postAction {
            // Cleared on each run so slots from a previous description list do not linger.
            skinResourceMap.clear()
            for (skinPartDesc in skinPartDescList) {
                val slotName = SkinPartDescUtil.getSlotName(skinPartDesc)

                for ((key, value) in SkinPartDescUtil.getAttachmentMap(skinPartDesc)) {
                    if (value.img_url.isEmpty()) {
                        logger.error("installSkinResourceMap found empty url attachment at:${key}")
                        continue
                    }

                    // Any type other than IMG or COLOR is passed to the resolver as unknown.
                    val resourceType = if (value.resource_type == SkinPartResourceType.IMG) {
                        "img"
                    } else if (value.resource_type == SkinPartResourceType.COLOR) {
                        "color"
                    } else {
                        "unknown"
                    }

                    val resource = PlayResourceResolverHelper.resolveSimpleWithFormat(value.img_url, resourceType)
                    // Attachments the resolver cannot resolve are dropped without logging.
                    if (resource != null) {
                        KotlinCollections.ensureMapValueForMap(skinResourceMap, slotName)[key] = resource
                    }
                }
            }

            installSuccess = canvasDrawHelper.installSkinResourceMap(skinPartDescList, skinResourceMap)
        }

        return installSuccess
    }


}
