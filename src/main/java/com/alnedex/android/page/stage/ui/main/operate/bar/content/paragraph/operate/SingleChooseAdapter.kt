/*
 * Shows a fixed list of strings as rows with a single selected marker. Tapping a row stores its
 * position and rebinds every row, so when chooseIndex is in range exactly one row shows as
 * selected.
 */
package com.alnedex.android.page.stage.ui.main.operate.bar.content.paragraph.operate

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.alnedex.android.page.stage.R

class SingleChooseAdapter(private val chooseItemList: Array<String>) : RecyclerView.Adapter<SingleChooseViewHolder>() {
    /**
     * Defaults to 0, so the first row starts selected; an index outside the list leaves no row
     * selected.
     */
    @JvmField var chooseIndex = 0

    fun getChooseIndex() = chooseIndex

    /**
     * Does not notify the adapter, so the caller must refresh the list for the change to show.
     */
    fun setChooseIndex(chooseIndex: Int) {
        this.chooseIndex = chooseIndex
    }

    private fun update(chooseIndex: Int) {
        this.chooseIndex = chooseIndex
        // A full rebind is needed so the previously selected row is cleared as well.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SingleChooseViewHolder {
        return SingleChooseViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_single_choose, parent, false)
        )
    }

    override fun onBindViewHolder(holder: SingleChooseViewHolder, position: Int) {
        holder.chooseIv.isSelected = if (position == chooseIndex) true else false
        holder.chooseTv.text = chooseItemList[position]
        holder.itemView.setOnClickListener {
            update(position)
        }
    }

    override fun getItemCount(): Int {
        return chooseItemList.size
    }
}
