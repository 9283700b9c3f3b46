/*
 * Feeds ImageProcessItem rows into a RecyclerView and keeps a single selection.
 * setDataWithSelectIndex replaces the list and the selected index on the UI thread. Each bound row
 * draws its data and selection state. A click hands the item and its position to the executor,
 * then moves the selection to that row and redraws every row.
 */
package com.syneren.media.process.image.ui.view

import android.view.LayoutInflater
import android.view.ViewGroup
import com.alnedex.android.basics.service.app.thread.ThreadUtil
import com.alnedex.android.basics.ui.widget.setHumanClickListener
import com.syneren.media.process.image.ImageProcessExecutor

class ImageStyleAdapter(
    private val imageProcessExecutor: ImageProcessExecutor
) : SelectAdapter<ImageProcessItem>() {

    private val mDataList: ArrayList<ImageProcessItem> = arrayListOf()

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): SelectViewHolder<ImageProcessItem> {
        val inflater = LayoutInflater.from(parent.context)
        return ImageProcessViewHolder(inflater)
    }

    override fun getItemCount(): Int {
        return mDataList.size
    }

    override fun onBindViewHolder(holder: SelectViewHolder<ImageProcessItem>, position: Int) {
        holder.drawData(mDataList[position])
        holder.drawSelectState(position, mSelectIndex)
        // The listener captures position at bind time. notifyDataSetChanged rebinds every row, so
        // each listener is refreshed after a data swap.
        holder.itemView.setHumanClickListener {
            imageProcessExecutor.execute(mDataList[position], position)
            mSelectIndex = position
            notifyDataSetChanged()
        }
    }

    fun setDataWithSelectIndex(list: List<ImageProcessItem>, selectIndex: Int) {
        // The list swap and the notify call are posted to the UI thread, so callers may use this
        // from any thread.
        ThreadUtil.runOnUi {
            mSelectIndex = selectIndex
            mDataList.clear()
            mDataList.addAll(list)
            notifyDataSetChanged()
        }
    }

}
