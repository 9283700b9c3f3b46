/*
 * Parses skin parts from a JSON array and builds color variants and copies of existing parts.
 * Parsing, fixList and both color builders pass each part through fixItem, which fills a missing
 * layer index and then runs the SkinPartDescUtil name fixes. Parsed parts are kept only if they
 * pass SkinPartDescUtil.testSkinPartDesc and have a non-empty img_url.
 */
package com.alnedex.android.play.stage.core.draw.common.element.bone.skin

import com.alibaba.fastjson.JSON
import com.alnedex.android.play.stage.core.draw.common.element.bone.realistic.RealisticRelation

import org.slf4j.LoggerFactory

class SkinPartDescCreator {

    companion object {

        private val logger = LoggerFactory.getLogger(SkinPartDescCreator::class.java)

        /**
         * Returns null on any exception. It also returns null as soon as one part fails
         * testSkinPartDesc, because the return inside the inline filter lambda leaves the whole
         * function. A part that only fails checkPart is logged and dropped from the list.
         */
        fun createByJson(data: String): MutableList<SkinPartDesc>? {
            try {
                val jsonArray = JSON.parseArray(data, SkinPartDesc::class.java)
                // Fixing runs before filtering, so the checks see the filled-in layer index and
                // the adjusted names.
                jsonArray.forEach { fixItem(it) }
                return jsonArray.filter {
                    if (SkinPartDescUtil.testSkinPartDesc(it)) {
                        if (checkPart(it)) {
                            return@filter true
                        }
                        logger.error("createByJson checkPart fail:$it")
                        return@filter false
                    }
                    logger.error("skin test fail, detail:" + JSON.toJSONString(it))
                    return null
                }.toMutableList()
            } catch (t: Throwable) {
                logger.error("createByJson checkPart fail", t)
                return null
            }
        }

        /**
         * Color parts pass too, since their color string is stored in img_url.
         */
        private fun checkPart(skinPartDesc: SkinPartDesc): Boolean {
            //todo 区分颜色色板情况
            return skinPartDesc.img_url.isNotEmpty()
        }

        private fun fixItem(skinPartDesc: SkinPartDesc) {
            // -1 means the JSON had no layer_index. The part then takes the relation's layerIndex,
            // or 1 when relation is null; for example, a relation with layerIndex 3 gives 3. Any
            // value other than -1 is kept.
            if (skinPartDesc.layer_index == -1) {
                skinPartDesc.layer_index = skinPartDesc.relation?.layerIndex ?: 1
            }
            SkinPartDescUtil.fixSkinNameIfNeed(skinPartDesc)
            SkinPartDescUtil.fixSlotNameIfNeed(skinPartDesc)
        }

        /**
         * Applies the same in-place fixes to parts that did not come from createByJson, without
         * any filtering.
         */
        fun fixList(skinPartDescList: List<SkinPartDesc>) {
            skinPartDescList.forEach {
                fixItem(it)
            }
        }

        /**
         * The color string goes into img_url, so checkPart accepts the part. No attachment map is
         * set, and fixItem takes layer_index from the given relation because it starts at -1.
         */
        fun createColorSkinPartDesc(
            name: String,
            skinName: String,
            colorString: String,
            relation: RealisticRelation
        ): SkinPartDesc {
            val skinPartDesc = SkinPartDesc()
            skinPartDesc.name = name
            skinPartDesc.skin_name = skinName
            skinPartDesc.img_url = colorString
            skinPartDesc.relation = relation
            skinPartDesc.resource_type = SkinPartResourceType.COLOR
            fixItem(skinPartDesc)
            return skinPartDesc
        }

        /**
         * The new attachment shares relation and mesh_data with the source. Its name is built from
         * the color, so "abc" gives "color_abc".
         */
        private fun createColorAttachmentFromAnother(
            attachmentDesc: SkinAttachmentDesc,
            colorString: String
        ): SkinAttachmentDesc {
            val result = SkinAttachmentDesc()
            result.relation = attachmentDesc.relation
            result.mesh_data = attachmentDesc.mesh_data
            result.skin_img_name = attachmentDesc.skin_img_name
            result.skin_name = attachmentDesc.skin_name
            result.img_url = colorString
            result.name = "color_${colorString}"
            result.resource_type = SkinPartResourceType.COLOR
            return result
        }

        fun createColorSkinPartDescByAnother(
            colorString: String,
            skinPartDesc: SkinPartDesc
        ): SkinPartDesc {
            val skinPartDescResult = SkinPartDesc()
            skinPartDescResult.name = skinPartDesc.name
            skinPartDescResult.skin_name = skinPartDesc.skin_name
            skinPartDescResult.slot_name = skinPartDesc.slot_name
            skinPartDescResult.skin_img_name = skinPartDesc.skin_img_name
            skinPartDescResult.img_url = colorString
            skinPartDescResult.relation = skinPartDesc.relation
            skinPartDescResult.mesh_data = skinPartDesc.mesh_data
            skinPartDescResult.resource_type = SkinPartResourceType.COLOR
            skinPartDescResult.layer_index = skinPartDesc.layer_index
            // Each source attachment is replaced by a color version under the same key. A null
            // source map yields an empty map, not null.
            val newAttachmentMap = mutableMapOf<String, SkinAttachmentDesc>()
            skinPartDesc.attachment?.forEach { entry ->
                newAttachmentMap[entry.key] =
                    createColorAttachmentFromAnother(entry.value, colorString)
            }
            skinPartDescResult.attachment = newAttachmentMap
            // layer_index was copied from the source, so fixItem changes it only when the source
            // still held -1.
            fixItem(skinPartDescResult)
            return skinPartDescResult
        }

        /**
         * Copies field by field; relation and mesh_data are shared references, not duplicates.
         */
        private fun copyAttachment(attachmentDesc: SkinAttachmentDesc): SkinAttachmentDesc {
            val attachment2 = SkinAttachmentDesc()
            attachment2.relation = attachmentDesc.relation
            attachment2.mesh_data = attachmentDesc.mesh_data
            attachment2.skin_img_name = attachmentDesc.skin_img_name
            attachment2.skin_name = attachmentDesc.skin_name
            attachment2.img_url = attachmentDesc.img_url
            attachment2.name = attachmentDesc.name
            attachment2.resource_type = attachmentDesc.resource_type
            return attachment2
        }

        fun copy(skinPartDesc: SkinPartDesc): SkinPartDesc {
            val skinPartDescResult = SkinPartDesc()
            skinPartDescResult.name = skinPartDesc.name
            skinPartDescResult.skin_name = skinPartDesc.skin_name
            skinPartDescResult.slot_name = skinPartDesc.slot_name
            skinPartDescResult.skin_img_name = skinPartDesc.skin_img_name
            skinPartDescResult.img_url = skinPartDesc.img_url
            // The deprecated relation and mesh fields are not carried over, so only the attachment
            // map keeps placement data.
            skinPartDescResult.relation = null
            skinPartDescResult.mesh_data = null
            skinPartDescResult.resource_type = skinPartDesc.resource_type
            skinPartDescResult.layer_index = skinPartDesc.layer_index
            skinPartDescResult.attachment = skinPartDesc.attachment
            // With an attachment map, each entry is copied through copyAttachment; without one,
            // the map comes from SkinPartDescUtil.getAttachmentMap. The copy is not passed through
            // fixItem.
            skinPartDesc.attachment?.let { source ->
                val attachment2 = mutableMapOf<String, SkinAttachmentDesc>()
                source.forEach { entry ->
                    attachment2[entry.key] = copyAttachment(entry.value)
                }
                skinPartDescResult.attachment = attachment2
            } ?: let {
                skinPartDescResult.attachment = SkinPartDescUtil.getAttachmentMap(skinPartDesc)
            }
            return skinPartDescResult
        }

    }


}
