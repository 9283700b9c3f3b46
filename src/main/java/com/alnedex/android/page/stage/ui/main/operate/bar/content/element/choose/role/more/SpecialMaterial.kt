/*
 * Defines built-in materials whose name and value come from string resources, read when the enum
 * first loads.
 */
package com.alnedex.android.page.stage.ui.main.operate.bar.content.element.choose.role.more

import com.alnedex.android.basics.appcompat.util.ResourcesUtil
import com.alnedex.android.direct.service.bean.MaterialElementType
import com.alnedex.android.page.stage.R

enum class SpecialMaterial(val material_name:String, val type:Int, var value:String) {

    MORE_ROLE_ON_SQUARE(ResourcesUtil.getString(R.string.more_material),MaterialElementType.TEXT,ResourcesUtil.getString(R.string.more_material)){
        override fun id(): Int {
            // Negated ordinal: 0 here, then -1 and -2 for later entries.
            return -ordinal
        }

    };

    abstract fun id():Int
}
