/*
 * Binds a list of BgEffectItem to the recycler view and reports clicks to the listener it was
 * built with. onViewCreate must run first, to set the border styles and attach mAdapter.
 * showDataList then replaces the data and the selection, which is matched by action string. An
 * item click is selected only when the listener returns true, while sub-view clicks pass on
 * without touching the selection.
 */
package com.alnedex.android.page.stage.ui.main.operate.bar.content.element.background.action.movement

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

class BgMovementViewProxy(
    private val bgEffectItemClickListener: BgEffectItemClickListener
) : BaseRecyclerViewProxy<BgEffectItem, BgMovementItemViewHolder>(), ItemViewParam {

    /**
     * Set by each showDataList and read by view holders through showEdit().
     */
    var showEdit = true

    /**
     * Selected and normal borders are both 1dp, stored as pixel strings; they differ only in
     * colour.
     */
    fun onViewCreate(rootView: View) {
        mDisplayParamMap[SelectDisplayParams.SELECT_BORDER_WIDTH.name] =
            DisplaySizeUtil.dp2px(rootView.context , 1f).toInt().toString()
        mDisplayParamMap[SelectDisplayParams.SELECT_BORDER_COLOR.name] = "#7766FF"

        mDisplayParamMap[SelectDisplayParams.NORMAL_BORDER_WIDTH.name] =
            DisplaySizeUtil.dp2px(rootView.context , 1f).toInt().toString()
        mDisplayParamMap[SelectDisplayParams.NORMAL_BORDER_COLOR.name] = "#48465C"

        rootView.findViewById<RecyclerView>(R.id.recycler_view).adapter = mAdapter
        rootView.findViewById<RecyclerView>(R.id.recycler_view).addItemDecoration(
            SimpleItemDecoration(16, 16, 16))
    }

    fun showDataList(dataList: List<BgEffectItem>, selectEffectItem: BgEffectItem?  , showEdit : Boolean) {
        mDataList.clear()
        mDataList.addAll(dataList)
        this.showEdit = showEdit
        // A null selection becomes an empty signal.
        val selectSignal = selectEffectItem?.run { action } ?: ""
        mAdapter.changeSelect(selectSignal)
    }

    fun changeSelect(selectSignal : String){
        mAdapter.changeSelect(selectSignal)
    }

    override fun create(parent: ViewGroup): BgMovementItemViewHolder {
        // Passes this object as the ItemViewParam, so each holder can ask showEdit().
        return BgMovementItemViewHolder(LayoutInflater.from(parent.context) , this)
    }

    override fun onBeanClick(b: BgEffectItem) {
        val needSelect = this.bgEffectItemClickListener.onClickItem(b)
        // Clicking "move_left" on a non-image background returns false, for example, so the
        // previous selection stays.
        if (needSelect) mAdapter.changeSelect(b.action)
    }

    override fun isSelect(selectSignal: String, bean: BgEffectItem): Boolean {
        return selectSignal == bean.action
    }

    override fun onSubViewClick(viewId: Int , bean: BgEffectItem) {
        // The listener's return value is ignored; any selection change comes from the listener
        // calling changeSelect.
        bgEffectItemClickListener.onClickSubView(viewId, bean)
    }

    override fun showEdit(): Boolean {
        return showEdit
    }

}
