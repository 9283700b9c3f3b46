package com.alnedex.android.basics.ui.widget.adapter

import android.view.View

import androidx.recyclerview.widget.RecyclerView

/**
 * The abstract class that support implements viewholder adapter instead of adapter.
 */
abstract class SingleAdapter(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * Starts at -1, which is below every valid adapter position.
     */
    var selectIndex: Int = -1
}
