/*
 * Helpers that read and repair a skin part description. getAttachmentMap is the central step: it
 * returns the part's own attachment map, or a one-entry map built from the part itself when that
 * map is missing, empty, or has an entry with an empty img_url. copy and testSkinPartDesc both go
 * through it. slot_name falls back to skin_name as it stands, so a blank skin_name has to be fixed
 * before the slot name is fixed.
 */
package com.alnedex.android.play.stage.core.draw.common.element.bone.skin

class SkinPartDescUtil {
	companion object {
		fun hasRelation(target: SkinPartDesc): Boolean {
			return target.relation != null && target.relation!!.layerIndex != LAYER_INDEX_NO_RELATION
		}

		fun hasMesh(target: SkinPartDesc): Boolean {
			return target.mesh_data != null && target.mesh_data!!.type != MESH_DATA_NO_MESH
		}

		/**
		 * 复制一个模板数据
		 */
		fun copy(target: SkinPartDesc): SkinPartDesc {
			val skinDesc = SkinPartDesc()
			skinDesc.name = target.name
			skinDesc.skin_name = target.skin_name
			skinDesc.slot_name = target.slot_name
			skinDesc.img_url = target.img_url
			skinDesc.skin_img_name = target.skin_img_name
			skinDesc.resource_type = target.resource_type
			skinDesc.layer_index = target.layer_index
			// The relation and mesh_data objects are shared with the source, not duplicated.
			skinDesc.relation = target.relation
			skinDesc.mesh_data = target.mesh_data
			val attachment = target.attachment
			// An empty map passes isValidAttachment, because all() is true on no entries, so copy
			// keeps it, while getAttachmentMap would rebuild it.
			if (attachment == null || !isValidAttachment(attachment)) {
				skinDesc.attachment = getAttachmentMap(target)
			} else {
				skinDesc.attachment = attachment
			}
			return skinDesc
		}

		fun testSkinPartDesc(target: SkinPartDesc): Boolean {
			val attachmentList = getAttachmentMap(target)
			for (item in attachmentList.values) {
				if (item.img_url.isEmpty()) {
					return false
				}
				// An image entry needs a relation or mesh data, and the fallback entry gets these
				// only when hasRelation or hasMesh holds.
				if (item.resource_type == SkinPartResourceType.IMG && item.relation == null && item.mesh_data == null) {
					return false
				}
			}
			return true
		}

		fun transToAttachment(target: SkinPartDesc): SkinAttachmentDesc {
			val attachment = SkinAttachmentDesc()
			attachment.name = target.name
			attachment.skin_name = target.skin_name
			attachment.img_url = target.img_url
			attachment.skin_img_name = target.skin_img_name
			attachment.resource_type = target.resource_type
			// A relation whose layerIndex equals LAYER_INDEX_NO_RELATION is dropped, so the
			// attachment's relation stays at its default.
			if (hasRelation(target)) {
				attachment.relation = target.relation
			}
			if (hasMesh(target)) {
				attachment.mesh_data = target.mesh_data
			}

			return attachment
		}

		fun getAttachmentMap(target: SkinPartDesc): MutableMap<String, SkinAttachmentDesc> {
			val attachment = target.attachment
			if (attachment == null || attachment.isEmpty() || !isValidAttachment(attachment)) {
				return mutableMapOf(target.skin_name to transToAttachment(target))
			}
			for (item in attachment.values) {
				// Only UNKNOWN entries with a non-empty url are inferred; any other prefix leaves
				// the type UNKNOWN.
				if (item.resource_type != SkinPartResourceType.UNKNOWN || item.img_url.isEmpty()) {
					continue
				}
				when {
					item.img_url.startsWith("#") -> {
						item.resource_type = SkinPartResourceType.COLOR
					}
					item.img_url.startsWith("/") || item.img_url.startsWith("http") || item.img_url.startsWith("file") || item.img_url.startsWith("content") -> {
						item.resource_type = SkinPartResourceType.IMG
					}
				}
			}
			// This is the target's own map, so the inferred types are written into the target's
			// entries.
			return attachment as MutableMap<String, SkinAttachmentDesc>
		}

		private fun isValidAttachment(attachmentMap: Map<String, SkinAttachmentDesc>): Boolean {
			return attachmentMap.values.all { it.img_url.isNotEmpty() }
		}

		fun getSlotName(target: SkinPartDesc): String {
            // This writes the fallback into target as a side effect.
            fixSlotNameIfNeed(target)
			return target.slot_name
		}

		fun fixSkinNameIfNeed(target: SkinPartDesc) {
			if (target.skin_name.isEmpty()) {
				target.skin_name = target.name
			}
		}

        fun fixSlotNameIfNeed(target: SkinPartDesc) {
            if (target.slot_name.isEmpty()) {
                target.slot_name = target.skin_name
            }
        }

		fun cleanOldData(target: SkinPartDesc) {
			// The attachment map is left unchanged.
			target.relation = null
			target.mesh_data = null
		}
	}
}
