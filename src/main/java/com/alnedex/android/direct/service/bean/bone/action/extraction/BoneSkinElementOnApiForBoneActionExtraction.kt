/*
 * Holds a skin as the API returns it and converts it into a BoneSkinMaterialElement of type
 * BONE_SKIN_DATA.
 */
package com.alnedex.android.direct.service.bean.bone.action.extraction

import com.alnedex.android.direct.service.bean.BoneSkinMaterialElement
import com.alnedex.android.direct.service.bean.MaterialElementType

class BoneSkinElementOnApiForBoneActionExtraction {

    var id = 0
    var type = 0
    var uid = 0L

    var img_url = ""
    var name = ""
    var url = ""

    companion object {
        /**
         * id, name and url go into the constructor; img_url becomes iconUrl and type becomes
         * resource_type, like src_type in the action converter.
         */
        fun toBoneSkinMaterialElement(it: BoneSkinElementOnApiForBoneActionExtraction): BoneSkinMaterialElement {
            return BoneSkinMaterialElement(it.id, it.name, MaterialElementType.BONE_SKIN_DATA, it.url).apply {
                iconUrl = it.img_url
                uid = it.uid
                resource_type = it.type
            }
        }
    }
}
