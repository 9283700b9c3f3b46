/*
 * Looks up a row's selection icon and label once, so SingleChooseAdapter can rebind them without
 * repeated findViewById calls.
 */
package com.alnedex.android.page.stage.ui.main.operate.bar.content.paragraph.operate

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.alnedex.android.page.stage.R

class SingleChooseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var chooseIv: ImageView = itemView.findViewById(R.id.single_choose_iv)
    var chooseTv: TextView = itemView.findViewById(R.id.single_choose_name_tv)
}
