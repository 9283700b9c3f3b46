/*
 * Holder contract listing the clickable sub views inside one row.
 */
package com.alnedex.android.basics.ui.recyclerview.adapter

interface SubViewHolder {

    fun querySubViews(): List<SubViewItem>

}
