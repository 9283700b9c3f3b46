/*
 * Shows a list of PartItem rows in a RecyclerView, drawing each row with Compose inside a
 * ComposeView. addData replaces the whole list and resets the selection index. onBindViewHolder
 * records a row whose item is already flagged selected, and wires a click handler that clears the
 * previous selection, marks the clicked item, tells the listener and redraws both rows. Each
 * ViewHolder holds Compose state that bind replaces, so its content is set once and later only
 * recomposes.
 */
package com.brinotia.threedimen

import android.view.ViewGroup
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import com.callevex.android.inner.AppTheme

class PartCategoryRecyclerViewAdapter() :
    RecyclerView.Adapter<PartCategoryRecyclerViewAdapter.ViewHolder>() {

    private val mDatas: MutableList<PartItem> = ArrayList()
    private var onItemClickListener: OnItemClickListener? = null
    /**
     * Index of the selected item, or -1 for none; addData resets it, and binding and clicks
     * rewrite it.
     */
    var select = -1

    init {
        // Ids come from getItemId, which uses the hash of each item's key.
        setHasStableIds(true)
    }

    fun addData(data: List<PartItem>) {
        val oldSize = mDatas.size
        mDatas.clear()
        // The old rows are reported removed before the new ones are inserted; for example, 5 old
        // items and 3 new ones give remove(0, 5) then insert(0, 3).
        notifyItemRangeRemoved(0, oldSize)
        select = -1
        mDatas.addAll(data)
        notifyItemRangeInserted(0, mDatas.size)
    }

    fun addOnItemClickListener(onItemClickListener: OnItemClickListener) {
        this.onItemClickListener = onItemClickListener
    }

    override fun getItemCount() = mDatas.size

    override fun getItemId(position: Int): Long {
        // A position outside the list gives -1.
        return mDatas.getOrNull(position)?.key?.hashCode()?.toLong() ?: -1L
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(parent)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = mDatas[position]
        if (item.isSelected) {
            // A selected flag already set in the data is stored as select, so the next click can
            // clear it.
            select = position
        }
        holder.bind(item)
        holder.itemView.setOnClickListener {
            // Deselect the previously selected item before selecting this one
            if (select > -1) {
                mDatas[select].isSelected = false
                notifyItemChanged(select)
            }
            select = position
            item.isSelected = true
            onItemClickListener?.onClick(position, item)
            // Rebinding this row makes bind pick iconSelect for it.
            notifyItemChanged(select)
        }
    }

    interface OnItemClickListener {
        fun onClick(position: Int, item: PartItem)
    }

    class ViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(diyPartCategoryComposeView(parent)) {
        /**
         * setContent reads state through this holder, so assigning a new value in bind recomposes
         * the row.
         */
        private val stateHolder = mutableStateOf(DiyPartCategoryState())

        init {
            val composeView = itemView as ComposeView
            composeView.setContent {
                AppTheme {
                    DiyPartCategoryItem(state)
                }
            }
        }

        internal var state: DiyPartCategoryState
            get() = stateHolder.value
            private set(value) {
                stateHolder.value = value
            }

        fun bind(item: PartItem) {
            // A selected item whose iconSelect is "" still shows icon.
            val icon = if (item.isSelected && item.iconSelect.isNotEmpty()) item.iconSelect else item.icon
            state = DiyPartCategoryState(item.name, icon, item.isSelected)
        }

    }
}
