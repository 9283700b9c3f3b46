/*
 * Converts bone material elements between the spec, user-upload and normal forms. Each result is
 * built fresh with type BONE_DATA and the source's id, name and value. The six shared fields
 * (icon, colour support, motion, custom skin, price, owner) are copied by one in-place helper. The
 * conversions differ in where the skin goes and whether owner info is attached.
 */
package com.alnedex.android.direct.service.bean.util.bone

import com.alnedex.android.direct.service.bean.BaseBoneMaterialElement
import com.alnedex.android.direct.service.bean.BoneMaterialElement
import com.alnedex.android.direct.service.bean.BoneSkinMaterialElement
import com.alnedex.android.direct.service.bean.MaterialElementType
import com.alnedex.android.direct.service.bean.SpecBoneMaterialElement
import com.alnedex.android.direct.service.bean.bone.user.UserInfo
import com.alnedex.android.direct.service.bean.bone.user.UserUploadBoneMaterialElement

class BoneMaterialElementTransUtil {

	companion object {


		/**
		 * Builds a normal element from loose values. The skin passed in becomes skin_default,
		 * whatever field the caller took it from.
		 */
		private fun normalSetBoneMaterialElement(
			id: Int, name: String, value: String,
			iconUrl: String, support_color: Int, motion: Int,
			custom_skin: Int, price: Int, owner_uid: Long,
			skinMaterialElement: BoneSkinMaterialElement
		): BoneMaterialElement {
			val boneMaterialElement =
				BoneMaterialElement(
					id, name,
					MaterialElementType.BONE_DATA, value
				)
			boneMaterialElement.skin_default = skinMaterialElement
			// Delegates the shared fields to the overload below, so every conversion sets the same
			// six properties the same way.
			normalSetBoneMaterialElement(
				boneMaterialElement, iconUrl,
				support_color, motion, custom_skin, price, owner_uid
			)
			return boneMaterialElement
		}

		/**
		 * Copies the common fields onto any BaseBoneMaterialElement in place. Id, name, type and
		 * value come from the constructor, so the element must be built first.
		 */
		private fun normalSetBoneMaterialElement(
			boneMaterialElement: BaseBoneMaterialElement,
			iconUrl: String, support_color: Int,
			motion: Int, custom_skin: Int, price: Int, owner_uid: Long
		) {
			boneMaterialElement.apply {
				this.support_color = support_color
				this.motion = motion
				this.custom_skin = custom_skin
				this.price = price
				this.owner_uid = owner_uid
				this.iconUrl = iconUrl
			}
		}

		/**
		 * The source's skin_spec becomes the result's skin_default. The source's type is not read,
		 * so the result is always BONE_DATA.
		 */
		fun specToNormal(specBoneMaterialElement: SpecBoneMaterialElement): BoneMaterialElement {
			return normalSetBoneMaterialElement(
				specBoneMaterialElement.id,
				specBoneMaterialElement.name,
				specBoneMaterialElement.value,
				specBoneMaterialElement.iconUrl,
				specBoneMaterialElement.support_color,
				specBoneMaterialElement.motion,
				specBoneMaterialElement.custom_skin,
				specBoneMaterialElement.price,
				specBoneMaterialElement.owner_uid,
				specBoneMaterialElement.skin_spec
			)
		}

		/**
		 * Unlike the other conversions, this keeps skin_spec under the same name and adds an owner
		 * record.
		 */
		fun specToUserUpload(specBoneMaterialElement: SpecBoneMaterialElement): UserUploadBoneMaterialElement {
			val userUploadBoneMaterialElement = UserUploadBoneMaterialElement(
				specBoneMaterialElement.id,
				specBoneMaterialElement.name,
				MaterialElementType.BONE_DATA,
				specBoneMaterialElement.value
			).also {
				normalSetBoneMaterialElement(
					it,
					specBoneMaterialElement.iconUrl,
					specBoneMaterialElement.support_color,
					specBoneMaterialElement.motion,
					specBoneMaterialElement.custom_skin,
					specBoneMaterialElement.price,
					specBoneMaterialElement.owner_uid
				)
			}
			userUploadBoneMaterialElement.skin_spec = specBoneMaterialElement.skin_spec
			// The owner record carries only the id taken from owner_uid. Name and icon are set to
			// empty strings rather than looked up.
			UserInfo().also {
				it.id = specBoneMaterialElement.owner_uid
				it.name = ""
				it.icon = ""
			}.also {
				userUploadBoneMaterialElement.user = it
			}
			return userUploadBoneMaterialElement
		}

		/**
		 * Any attached user record is dropped, and skin_spec moves into skin_default, matching
		 * specToNormal.
		 */
		fun userUploadToNormal(specBoneMaterialElement: UserUploadBoneMaterialElement): BoneMaterialElement {
			return normalSetBoneMaterialElement(
				specBoneMaterialElement.id,
				specBoneMaterialElement.name,
				specBoneMaterialElement.value,
				specBoneMaterialElement.iconUrl,
				specBoneMaterialElement.support_color,
				specBoneMaterialElement.motion,
				specBoneMaterialElement.custom_skin,
				specBoneMaterialElement.price,
				specBoneMaterialElement.owner_uid,
				specBoneMaterialElement.skin_spec
			)
		}

	}

}
