/*
 * RecyclerView holder for a role row: it finds the role text, the name text and the name's layout
 * once at creation, for later binding.
 */
package com.alnedex.android.page.stage.ui.script.viewholder

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.alnedex.android.page.stage.R

class RoleViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
    var roleCiv: TextView = itemView.findViewById(R.id.role_one_tv)
    var roleNameTv: TextView = itemView.findViewById(R.id.role_name_tv)
    var roleNameLy: LinearLayout = itemView.findViewById(R.id.role_name_ll)
}
