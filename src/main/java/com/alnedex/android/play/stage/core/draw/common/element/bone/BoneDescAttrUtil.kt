/*
 * Builds a bare BoneDescAttr, not a BoneDesc, in one call, so the result has no name or
 * bone_data_url.
 */
package com.alnedex.android.play.stage.core.draw.common.element.bone

class BoneDescAttrUtil {
    companion object {
        /**
         * Values are stored unchecked; note that support_action_extraction comes before
         * support_custom_skin in this parameter order.
         */
        fun boneDescAttrOf(id: Long, support_color: Int, support_action_extraction: Int, support_custom_skin: Int, price: Int): BoneDescAttr {
            val attr = BoneDescAttr()
            attr.id = id
            attr.support_color = support_color
            attr.support_action_extraction = support_action_extraction
            attr.support_custom_skin = support_custom_skin
            attr.price = price
            return attr
        }
    }
}
