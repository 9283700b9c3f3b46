/*
 * Defines three fixed text-type MaterialElement entries for bone skin operations and a map from
 * string keys to them. Names holds the keys, Values holds the ids and elements, and SPECIAL_MAP
 * joins the two for lookup by BoneSkinDataProcessor.
 */
package com.alnedex.android.page.stage.ui.main.operate.bar.content.action.bone.skin.data

import com.alnedex.android.basics.appcompat.util.ResourcesUtil
import com.alnedex.android.direct.service.bean.MaterialElement
import com.alnedex.android.direct.service.bean.MaterialElementType
import com.alnedex.android.page.stage.R

object SpecialBoneSkinOperateItem {


    object Names {

        val CUSTOM_SKIN = "custom_skin"

        val CHANGE_COLOR = "change_color"

        val MAGIC_BRUSH = "magic_brush"
    }

    object Values {

        /**
         * Ids 1000 to 1002 mark these special entries, and each element below is built with one of
         * them.
         */
        val MATERIAL_ID_CUSTOM_SKIN = 1000

        val MATERIAL_ID_CHANGE_COLOR = 1001

        val MATERIAL_ID_MAGIC_BRUSH = 1002

        /**
         * Built once when Values is first accessed, so the resource strings are read at that
         * moment and not refreshed afterwards.
         */
        internal val CUSTOM_SKIN =
            MaterialElement(
                MATERIAL_ID_CUSTOM_SKIN,
                ResourcesUtil.getString(R.string.custom_bone_skin),
                MaterialElementType.TEXT,
                ResourcesUtil.getString(R.string.custom_bone_skin_display_content),
            )

        internal val CHANGE_COLOR =
            MaterialElement(
                MATERIAL_ID_CHANGE_COLOR,
                ResourcesUtil.getString(R.string.colorful_bone_people),
                MaterialElementType.TEXT,
                ResourcesUtil.getString(R.string.colorful_bone_people_display_content),
            )

        internal val MAGIC_BRUSH =
            MaterialElement(
                MATERIAL_ID_MAGIC_BRUSH,
                ResourcesUtil.getString(R.string.magic_brush_bone_people),
                MaterialElementType.TEXT,
                ResourcesUtil.getString(R.string.magic_brush_bone_people_display_content),
            )

    }

    /**
     * Mutable, so entries added or removed here change which items BoneSkinDataProcessor can
     * append.
     */
    val SPECIAL_MAP = mutableMapOf<String, MaterialElement>(
        Names.CHANGE_COLOR to Values.CHANGE_COLOR,
        Names.CUSTOM_SKIN to Values.CUSTOM_SKIN,
        Names.MAGIC_BRUSH to Values.MAGIC_BRUSH,
    )
}
