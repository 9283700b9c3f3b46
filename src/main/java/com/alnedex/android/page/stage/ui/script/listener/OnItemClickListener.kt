/*
 * Generic callback reporting a clicked item together with its position.
 */
package com.alnedex.android.page.stage.ui.script.listener

interface OnItemClickListener<T> {
    fun onItemClick(t: T, position: Int)
}
