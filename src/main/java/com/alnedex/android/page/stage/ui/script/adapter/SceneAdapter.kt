/*
 * Shows a nullable list of PlayParagraph as numbered scene buttons, each labelled with the
 * paragraph_list_choose string and its 1-based index, and highlights the row at selected. Taps
 * pass the paragraph and its position to the OnItemClickListener, which must be set first. A tap
 * does not move the highlight itself; the caller moves it through setSelected.
 */
package com.alnedex.android.page.stage.ui.script.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alnedex.android.basics.appcompat.util.ResourcesUtil
import com.alnedex.android.direct.service.bean.PlayParagraph
import com.alnedex.android.page.stage.R
import com.alnedex.android.page.stage.ui.script.listener.OnItemClickListener
import com.alnedex.android.page.stage.ui.script.viewholder.SceneViewHolder

class SceneAdapter(@SuppressLint("StaticFieldLeak") private val activity: Activity, private val playParagraphList: List<PlayParagraph>?) : RecyclerView.Adapter<SceneViewHolder>() {

    private lateinit var onItemClickListener: OnItemClickListener<PlayParagraph>

    /**
     * Starts at 0, so the first scene is highlighted until setSelected changes it.
     */
    private var selected = 0

    /**
     * Only stores the index; rows show the change when they are next bound, for example after
     * notifyDataSetChanged.
     */
    fun setSelected(selected: Int) {
        this.selected = selected
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener<PlayParagraph>) {
        this.onItemClickListener = onItemClickListener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SceneViewHolder {
        return SceneViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_script_scene, parent, false))
    }

    override fun onBindViewHolder(holder: SceneViewHolder, position: Int) {
        val playParagraph = playParagraphList!![position]
        // The number is position + 1, so position 0 shows the string followed by 1.
        holder.sceneIndexTv.text = ResourcesUtil.getString(R.string.paragraph_list_choose) + (position + 1)
        holder.sceneIndexTv.isSelected = selected == position
        holder.sceneIndexTv.setOnClickListener {
            onItemClickListener?.onItemClick(playParagraph, position)
        }
    }

    override fun getItemCount(): Int {
        // A null list shows no rows.
        return if (playParagraphList != null) playParagraphList.size else 0
    }
}
