/*
 * RecyclerView holder for a scene row that keeps the scene index text view found at creation.
 */
package com.alnedex.android.page.stage.ui.script.viewholder

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.alnedex.android.page.stage.R

class SceneViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
    var sceneIndexTv: TextView = itemView.findViewById(R.id.scene_index_tv)
}
