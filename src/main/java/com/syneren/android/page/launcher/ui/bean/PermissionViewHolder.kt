/*
 * Fills one item of the permission hint layout from an entry: the icon from its drawable id, then
 * its description and title texts. The three views are looked up again on every bind rather than
 * kept.
 */
package com.syneren.android.page.launcher.ui.bean

import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import com.alnedex.android.basics.ui.recyclerview.BasicsTypedViewHolder
import com.syneren.android.page.launcher.R

class PermissionViewHolder(layoutInflater: LayoutInflater)
    : BasicsTypedViewHolder<PermissionProcessInfo>(layoutInflater, R.layout.item_permission_hint) {

    override fun drawData(t: PermissionProcessInfo) {
        val imgIconView = itemView.findViewById<ImageView>(R.id.permission_icon_iv)
        imgIconView.setImageResource(t.imageId)

        val descTv = itemView.findViewById<TextView>(R.id.permission_desc_tv)
        descTv.text = t.desc

        val titleTv = itemView.findViewById<TextView>(R.id.permission_title_tv)
        titleTv.text = t.title
    }

}
