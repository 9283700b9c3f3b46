/*
 * Holds a bone as the API returns it, including its nested default skin, and converts it into a
 * BoneMaterialElement. Conversion cascades: the skin goes through its own companion converter
 * while the bone's fields are copied.
 */
package com.alnedex.android.direct.service.bean.bone.action.extraction

import com.alnedex.android.direct.service.bean.BoneMaterialElement
import com.alnedex.android.direct.service.bean.MaterialElementType

class BoneMaterialElementOnApiForBoneActionExtraction {

    var colorful: Int = 0

    var compress: Int = 0

    var custom_skins: Int = 0

    var id: Int = 0

    var motion: Int = 0

    var img_url = ""

    var name: String = ""

    var url: String = ""

    /**
     * Defaults to an empty skin object, so the converter can pass it on without a null check.
     */
    var skin: BoneSkinElementOnApiForBoneActionExtraction = BoneSkinElementOnApiForBoneActionExtraction()

    companion object {
        // compress and img_url are not carried over; colorful maps to support_color and
        // custom_skins to custom_skin.
        fun toBoneMaterialElement(it: BoneMaterialElementOnApiForBoneActionExtraction): BoneMaterialElement {
            return BoneMaterialElement(it.id, it.name, MaterialElementType.BONE_DATA, it.url).apply {
                skin_default = BoneSkinElementOnApiForBoneActionExtraction.toBoneSkinMaterialElement(it.skin)
                support_color = it.colorful
                motion = it.motion
                custom_skin = it.custom_skins
            }
        }
    }
}
