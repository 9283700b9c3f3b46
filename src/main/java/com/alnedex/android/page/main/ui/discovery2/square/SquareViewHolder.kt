/*
 * Looks up the six child views of a square item once per holder, so binding does not search the
 * view tree again. The inflated layout must contain every id, because each property is non-null
 * and a missing view fails at construction.
 */
package com.alnedex.android.page.main.ui.discovery2.square

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.alnedex.android.page.main.R

class SquareViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var elementTv: TextView = itemView.findViewById(R.id.element_tv)
    var elementIv: ImageView = itemView.findViewById(R.id.element_iv)
    var elementDescTv: TextView = itemView.findViewById(R.id.element_desc_tv)
    var userLy: LinearLayout = itemView.findViewById(R.id.user_ly)
    var userIv: ImageView = itemView.findViewById(R.id.user_icon_iv)
    var userTv: TextView = itemView.findViewById(R.id.user_name_tv)

}
