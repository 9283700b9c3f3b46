/*
 * RecyclerView holder for a label row: it looks up the label text, option icon and add-label text
 * once, so binding code can reuse the fields.
 */
package com.alnedex.android.page.stage.ui.script.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.alnedex.android.page.stage.R

class LabelViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
    var labelTv: TextView = itemView.findViewById(R.id.new_label_tv)
    var optionIv: ImageView = itemView.findViewById(R.id.lable_option_iv)
    var addLabelTv: TextView = itemView.findViewById(R.id.add_label_tv)
}
