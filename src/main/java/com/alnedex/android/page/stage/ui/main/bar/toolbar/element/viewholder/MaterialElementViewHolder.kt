package com.alnedex.android.page.stage.ui.main.bar.toolbar.element.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.alnedex.android.page.stage.R

/**
 * Holds the item layout's text and image views, looked up once when the holder is created, so the
 * adapter only has to toggle and fill them on each bind.
 */
class MaterialElementViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    var elementTv: TextView = itemView.findViewById(R.id.element_tv)

    var elementIv: ImageView = itemView.findViewById(R.id.element_iv)


}
