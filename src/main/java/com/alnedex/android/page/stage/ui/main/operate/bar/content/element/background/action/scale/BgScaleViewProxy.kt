/*
 * Binds a list of background effect items to a recycler view and tracks which one is selected by
 * its action string. onViewCreate sets the border styling, attaches the adapter and adds spacing.
 * showDataList then replaces the data and sets the selection. Item clicks go to the listener,
 * which decides whether the selection moves.
 */
package com.alnedex.android.page.stage.ui.main.operate.bar.content.element.background.action.scale

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.alnedex.android.basics.ui.recyclerview.adapter.SelectDisplayParams
import com.alnedex.android.basics.ui.recyclerview.item.decoration.SimpleItemDecoration
import com.alnedex.android.basics.ui.recyclerview.proxy.BaseRecyclerViewProxy
import com.alnedex.android.basics.ui.util.DisplaySizeUtil
import com.alnedex.android.page.stage.R
import com.alnedex.android.page.stage.ui.main.operate.bar.content.element.background.action.bean.BgEffectItem
import com.alnedex.android.page.stage.ui.main.operate.bar.content.element.background.action.listener.BgEffectItemClickListener

class BgScaleViewProxy(private val bgEffectItemClickListener: BgEffectItemClickListener) :
    BaseRecyclerViewProxy<BgEffectItem, BgScaleItemViewHolder>() {

    fun onViewCreate(rootView: View) {
        // Border widths are truncated to whole pixels and stored as strings in the display
        // parameter map, next to the colour strings for the selected and normal states.
        mDisplayParamMap[SelectDisplayParams.SELECT_BORDER_WIDTH.name] =
            DisplaySizeUtil.dp2px(rootView.context, 1f).toInt().toString()
        mDisplayParamMap[SelectDisplayParams.SELECT_BORDER_COLOR.name] = "#7766FF"
        mDisplayParamMap[SelectDisplayParams.NORMAL_BORDER_WIDTH.name] =
            DisplaySizeUtil.dp2px(rootView.context, 1f).toInt().toString()
        mDisplayParamMap[SelectDisplayParams.NORMAL_BORDER_COLOR.name] = "#48465C"
        // Both lookups fetch the same recycler_view: the first attaches the base proxy's adapter
        // and the second adds equal spacing between items.
        rootView.findViewById<RecyclerView>(R.id.recycler_view)
            .adapter = mAdapter
        rootView.findViewById<RecyclerView>(R.id.recycler_view).addItemDecoration(
            SimpleItemDecoration(16, 16, 16)
        )
    }

    fun showDataList(dataList: List<BgEffectItem>, selectEffectItem: BgEffectItem?) {
        mDataList.clear()
        mDataList.addAll(dataList)
        // A null selection becomes an empty string. Because isSelect compares the signal with
        // action directly, this selects nothing unless some item has an empty action.
        mAdapter.changeSelect(selectEffectItem?.action ?:"")
    }

    override fun create(parent: ViewGroup): BgScaleItemViewHolder {
        return BgScaleItemViewHolder(LayoutInflater.from(parent.context))
    }

    override fun onBeanClick(bean: BgEffectItem) {
        // The highlight moves only when the listener returns true, so the listener can refuse a
        // click and keep the current selection.
        if (bgEffectItemClickListener.onClickItem(bean)) {
            mAdapter.changeSelect(bean.action)
        }
    }

    /**
     * Selection is exact string equality on action, so two items that share an action both count
     * as selected.
     */
    override fun isSelect(selectSignal: String, bean: BgEffectItem): Boolean {
        return selectSignal == bean.action
    }

    /**
     * Clicks on child views inside an item go straight to the listener with the view id and never
     * change the selection.
     */
    override fun onSubViewClick(viewId: Int, bean: BgEffectItem) {
        bgEffectItemClickListener.onClickSubView(viewId, bean)
    }
}
