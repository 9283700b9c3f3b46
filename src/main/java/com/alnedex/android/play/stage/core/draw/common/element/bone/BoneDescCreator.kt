/*
 * Assembles BoneDesc objects either by a chained setInfo call on one held instance or by the
 * static createBoneDesc shortcut.
 */
package com.alnedex.android.play.stage.core.draw.common.element.bone

class BoneDescCreator {
    /**
     * Created once per creator; build returns this same object on every call, so calling setInfo
     * after build changes descriptions already handed out.
     */
    private val boneDesc = BoneDesc()
    fun setInfo(
        id: Long,
        name: String,
        support_color: Int,
        support_action_extraction: Int,
        support_custom_skin: Int,
        boneDataUrl: String,
        price: Int
    ): BoneDescCreator {
        boneDesc.id = id
        boneDesc.name = name
        boneDesc.support_color = support_color
        boneDesc.support_action_extraction = support_action_extraction
        boneDesc.support_custom_skin = support_custom_skin

        boneDesc.bone_data_url = boneDataUrl
        boneDesc.price = price
        return this
    }

    fun build(): BoneDesc {
        return boneDesc
    }

    companion object {
        fun createBoneDesc(
            id: Long,
            name: String,
            boneDataUrl: String
        ): BoneDesc {
            val boneDesc = BoneDesc()
            boneDesc.id = id
            boneDesc.name = name
            boneDesc.bone_data_url = boneDataUrl
            // The shortcut marks the bone as not supporting recoloring (2), while custom skin,
            // action extraction and price stay at 0.
            boneDesc.support_color = BoneDescAttributeValues.SUPPORT_COLOR_DENI
            return boneDesc
        }
    }
}
