/*
 * Holds the integer codes stored in the BoneDescAttr flags: support_color uses 1 or 2, while the
 * other flags only define 1 as accepted.
 */
package com.alnedex.android.play.stage.core.draw.common.element.bone

class BoneDescAttributeValues {
    companion object {
        /**
         * 支持换色
         */
        const val SUPPORT_COLOR_ACCEPT: Int = 1

        /**
         * 不支持换色
         */
        const val SUPPORT_COLOR_DENI: Int = 2
        const val SUPPORT_ACTION_EXTRACTION_ACCEPT: Int = 1

        /**
         * 支持自定义肤色 true
         */
        const val SUPPORT_CUSTOM_SKIN_ACCEPT: Int = 1
    }
}
