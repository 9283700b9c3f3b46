/*
 * Owns the RecyclerView list of direction items. It fills the border parameters that
 * BoneDirectItemViewHolder reads, attaches the adapter and replaces the data on request. It keeps
 * one selection signal, and the item whose id matches that signal is marked. Each click is first
 * offered to the listener, and the mark moves only when the listener accepts it.
 */
package com.alnedex.android.page.stage.ui.main.operate.bar.content.action.bone.action.direct

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alnedex.android.basics.ui.recyclerview.adapter.SelectDisplayParams
import com.alnedex.android.basics.ui.recyclerview.item.decoration.SimpleItemDecoration
import com.alnedex.android.basics.ui.recyclerview.proxy.BaseRecyclerViewProxy
import com.alnedex.android.basics.ui.util.DisplaySizeUtil
import com.alnedex.android.page.stage.R
import com.alnedex.android.page.stage.ui.main.operate.bar.content.action.bone.action.direct.bean.BoneDirectItem

class BoneDirectViewProxy(private val beanClickListener: BeanClickListener<BoneDirectItem>) :
    BaseRecyclerViewProxy<BoneDirectItem, BoneDirectItemViewHolder>() {

    fun onViewCreate(rootView: View) {
        // Both states use a 1dp border stored as a pixel string; only the colors differ, and the
        // holder reads them back under the same enum names.
        mDisplayParamMap.apply {
            put(
                SelectDisplayParams.SELECT_BORDER_WIDTH.name,
                DisplaySizeUtil.dp2px(rootView.context, 1f).toInt().toString()
            )
            put(SelectDisplayParams.SELECT_BORDER_COLOR.name, "#7766FF")
            put(
                SelectDisplayParams.NORMAL_BORDER_WIDTH.name,
                DisplaySizeUtil.dp2px(rootView.context, 1f).toInt().toString()
            )
            put(SelectDisplayParams.NORMAL_BORDER_COLOR.name, "#48465C")
        }

        rootView.findViewById<RecyclerView>(R.id.recycler_view).let {
            it.adapter = mAdapter
        }

        rootView.findViewById<RecyclerView>(R.id.recycler_view)
            .addItemDecoration(SimpleItemDecoration(16, 16, 16))
    }


    fun showDataList(dataList: List<BoneDirectItem>, selectEffectItem: BoneDirectItem?) {
        mDataList.clear()
        mDataList.addAll(dataList)
        // A null item has no id, so a fallback signal is passed instead; an item is marked only
        // when its id equals the signal, as isSelect checks.
        changeSelect(selectEffectItem?.id ?: "")
    }

    fun changeSelect(selectSignal: String) {
        mAdapter.changeSelect(selectSignal)
    }

    override fun create(parent: ViewGroup): BoneDirectItemViewHolder {
        return BoneDirectItemViewHolder(LayoutInflater.from(parent.context))
    }

    override fun onBeanClick(b: BoneDirectItem) {
        // For example, clicking "right" while an element is held returns true, so the signal
        // becomes "right" and only that item's card shows the selected border.
        if (beanClickListener.onClickBean(b)) {
            mAdapter.changeSelect(b.id)
        }
    }

    override fun onSubViewClick(viewId: Int, bean: BoneDirectItem) {

    }

    /**
     * Matching is by id alone, so two items sharing an id would both show as selected.
     */
    override fun isSelect(selectSignal: String, bean: BoneDirectItem): Boolean {
        return selectSignal == bean.id
    }
}
