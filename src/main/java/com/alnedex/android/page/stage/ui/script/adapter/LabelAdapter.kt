/*
 * Shows a list of labels in a RecyclerView with a fixed "add" row placed first, so adapter
 * position 0 is the add row and position n maps to labelList[n - 1]. Taps on the add row and on
 * each label's delete icon go to an optional OnLabelOptionListener. setLabelList replaces the
 * whole list and redraws every row.
 */
package com.alnedex.android.page.stage.ui.script.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alnedex.android.page.stage.R
import com.alnedex.android.page.stage.ui.script.listener.OnLabelOptionListener
import com.alnedex.android.page.stage.ui.script.viewholder.LabelViewHolder

class LabelAdapter(@SuppressLint("StaticFieldLeak") private val activity: Activity, private var labelList: List<String>) : RecyclerView.Adapter<LabelViewHolder>() {

    /**
     * Stays null until setOnLabelOptionListener is called, and every click handler checks it
     * first, so taps before then do nothing.
     */
    private var onLabelOptionListener: OnLabelOptionListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LabelViewHolder {
        return LabelViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_label_option, parent, false))
    }

    fun setLabelList(labelList: List<String>) {
        this.labelList = labelList
        notifyDataSetChanged()
    }

    fun setOnLabelOptionListener(onLabelOptionListener: OnLabelOptionListener) {
        this.onLabelOptionListener = onLabelOptionListener
    }

    override fun getItemCount(): Int {
        // Adds one row for the add entry: three labels give a count of 4, and an empty list gives
        // 1.
        return if (labelList != null) labelList.size + 1 else 1
    }

    override fun onBindViewHolder(holder: LabelViewHolder, position: Int) {
        // Rows are recycled, so each branch sets the visibility and the icon of both modes;
        // otherwise a reused row could keep the other mode's look.
        if (position == 0) {
            holder.addLabelTv.visibility = View.VISIBLE
            holder.labelTv.visibility = View.GONE
            holder.optionIv.setImageResource(R.mipmap.add)
            holder.optionIv.setOnClickListener {
                if (onLabelOptionListener != null) {
                    onLabelOptionListener!!.addLabel()
                }
            }
            holder.addLabelTv.setOnClickListener {
                if (onLabelOptionListener != null) {
                    onLabelOptionListener!!.addLabel()
                }
            }
        } else {
            holder.addLabelTv.visibility = View.GONE
            holder.labelTv.visibility = View.VISIBLE
            // Skips the add row: position 2 shows labelList[1].
            holder.labelTv.text = labelList[position - 1]
            holder.optionIv.setImageResource(R.mipmap.delete)
            holder.optionIv.setOnClickListener {
                if (onLabelOptionListener != null) {
                    // Reports the list index, not the adapter position, so tapping delete at
                    // position 1 passes 0.
                    onLabelOptionListener!!.deleteLabel(position - 1)
                }
            }
        }
    }
}
