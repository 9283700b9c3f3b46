/*
 * Implemented by holders that draw a selected or unselected state.
 */
package com.alnedex.android.basics.ui.recyclerview.adapter

import com.alnedex.android.basics.ui.util.StringMapUtil

interface SelectStateViewHolder {

    /**
     * 展现选中状态
     */
    fun showSelect(select: Boolean, param: StringMapUtil)

}
