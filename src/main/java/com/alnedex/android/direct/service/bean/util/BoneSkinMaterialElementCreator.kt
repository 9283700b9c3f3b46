/*
 * Converts bone skin data between shapes. fromApi turns a SkinMaterialElementOnApi into a
 * BoneSkinMaterialElement typed BONE_SKIN_DATA, and transSpecToUserUpload turns a
 * SpecBoneMaterialElement into a UserUploadBoneMaterialElement typed BONE_DATA. fromApi hands the
 * nested animation to BoneAnimationMaterialElementCreator.
 */
package com.alnedex.android.direct.service.bean.util

import com.alnedex.android.direct.service.bean.BoneSkinMaterialElement
import com.alnedex.android.direct.service.bean.MaterialElementType
import com.alnedex.android.direct.service.bean.SkinMaterialElementOnApi
import com.alnedex.android.direct.service.bean.SpecBoneMaterialElement
import com.alnedex.android.direct.service.bean.bone.user.UserUploadBoneMaterialElement

class BoneSkinMaterialElementCreator {
    companion object {
        fun fromApi(skinApiItem: SkinMaterialElementOnApi): BoneSkinMaterialElement {
            // sk_id, not a field named id, supplies the element id, and url supplies its value.
            val boneSkinMaterialElement = BoneSkinMaterialElement(
                skinApiItem.sk_id,
                skinApiItem.name,
                MaterialElementType.BONE_SKIN_DATA,
                skinApiItem.url
            )
            boneSkinMaterialElement.iconUrl = skinApiItem.icon;
            boneSkinMaterialElement.uid = skinApiItem.uid;
            boneSkinMaterialElement.resource_type = skinApiItem.type;
            boneSkinMaterialElement.pack = skinApiItem.pack;
            boneSkinMaterialElement.pack_list = skinApiItem.pack_list;
            boneSkinMaterialElement.report_list = skinApiItem.report_list;
            // The default animation is built only when the response carries one; otherwise
            // animation_default keeps whatever the element starts with.
            skinApiItem.animation?.apply {
                boneSkinMaterialElement.animation_default = BoneAnimationMaterialElementCreator.fromApi(this)
            }
            boneSkinMaterialElement.assemble_zip_url = skinApiItem.img_assemble_url;
            return boneSkinMaterialElement;
        }

        /**
         * Only id, name, value, skin_spec, owner_uid and price carry over; the type is set to
         * BONE_DATA and every other field stays at its initial value.
         */
        fun transSpecToUserUpload(element: SpecBoneMaterialElement):UserUploadBoneMaterialElement{
             val userUploadBoneMaterialElement  = UserUploadBoneMaterialElement(element.id,element.name,MaterialElementType.BONE_DATA,element.value);
             userUploadBoneMaterialElement.skin_spec = element.skin_spec;
            userUploadBoneMaterialElement.owner_uid = element.owner_uid;
            userUploadBoneMaterialElement.price = element.price;
            return userUploadBoneMaterialElement;
        }
    }
}
