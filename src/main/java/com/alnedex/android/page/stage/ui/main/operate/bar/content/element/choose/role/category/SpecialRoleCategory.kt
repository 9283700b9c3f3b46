/*
 * Lists the local role categories with names taken from string resources. id() is the negative
 * ordinal, which gives 0 for FREQUENTLY_USED and -1 for MORE.
 */
package com.alnedex.android.page.stage.ui.main.operate.bar.content.element.choose.role.category

import com.alnedex.android.basics.appcompat.util.ResourcesUtil
import com.alnedex.android.page.stage.R

enum class SpecialRoleCategory(val category_name : String, val level: Int ) {
    FREQUENTLY_USED(ResourcesUtil.getString(R.string.tool_freq_use),1),

    MORE(ResourcesUtil.getString(R.string.more_text_on_btn),1)
    ;

    fun id() = -this.ordinal

}
