/*
 * Wraps a BaseSimpleRecyclerViewProxy so a RecyclerView can show beans with one holder type, a
 * selection highlight and click forwarding. The anonymous proxy sends holder creation to the
 * ViewHolderMaker, clicks to the BeanClickListener and selection checks to the BeanSignalQuery,
 * and it also provides the Activity. setup sets the layout, decoration and border values before
 * binding the proxy to the RecyclerView. The data methods simply delegate to the proxy.
 */
package com.brinotia.android.ui.helper.recyclerview

import android.app.Activity
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.alnedex.android.basics.ui.provider.ComponentProvider
import com.alnedex.android.basics.ui.recyclerview.BasicsTypedViewHolder
import com.alnedex.android.basics.ui.recyclerview.adapter.BeanClickListener
import com.alnedex.android.basics.ui.recyclerview.adapter.BeanSignalQuery
import com.alnedex.android.basics.ui.recyclerview.adapter.SelectDisplayParams
import com.alnedex.android.basics.ui.recyclerview.proxy.BaseSimpleRecyclerViewProxy
import com.alnedex.android.basics.ui.util.DisplaySizeUtil

class EasyRecyclerViewHelper<B, VH : BasicsTypedViewHolder<B>>(
    val recyclerView: RecyclerView,
    val beanClickListener: BeanClickListener<B>,
    val beanSignalQuery: BeanSignalQuery<B>,
    val viewHolderMaker: ViewHolderMaker<B, VH>,
    val activity: Activity
) {

    private val recyclerViewHelper: BaseSimpleRecyclerViewProxy<B, VH> =
        object : BaseSimpleRecyclerViewProxy<B, VH>(), ComponentProvider<Activity> {

            override fun create(parent: ViewGroup): VH {
                return viewHolderMaker.create(parent).also {
                    // Each new holder gets the proxy itself as its Activity provider, which
                    // returns the activity given to this helper.
                    it.bindActivityProvider(this)
                }
            }

            override fun onBeanClick(bean: B) {
                beanClickListener.onBeanClick(bean)
            }

            // A bean counts as selected when its queried signal equals the current select signal,
            // so signal "b" selects only beans whose query returns "b".
            override fun isSelect(selectSignal: String, bean: B): Boolean {
                return beanSignalQuery.querySignal(bean) == selectSignal
            }

            override fun get(): Activity {
                return activity
            }

        }

    fun setDataList(dataList: List<B>) {
        recyclerViewHelper.reloadData(dataList)
    }

    fun setDataListWithSign(dataList: List<B>, signal: String) {
        recyclerViewHelper.reloadDataWithSelectSign(dataList, signal)
    }

    fun isEmptyData(): Boolean = recyclerViewHelper.isEmptyData()

    fun changeSelectSign(signal: String) {
        recyclerViewHelper.changeSelectSign(signal)
    }

    fun setup(layoutManager: RecyclerView.LayoutManager, decoration: RecyclerView.ItemDecoration) {
        recyclerView.layoutManager = layoutManager
        recyclerView.addItemDecoration(decoration)
        // Border widths and colors for selected and normal items are stored as strings before
        // binding. Both widths are 1dp converted to pixels and truncated to a whole number, so
        // 2.75 pixels becomes 2.
        recyclerViewHelper.acceptDisplayParamChange {
            it[SelectDisplayParams.SELECT_BORDER_WIDTH.name] =
                DisplaySizeUtil.dp2px(recyclerView.context, 1f).toInt().toString()
            it[SelectDisplayParams.SELECT_BORDER_COLOR.name] = "#7766FF"
            it[SelectDisplayParams.NORMAL_BORDER_WIDTH.name] =
                DisplaySizeUtil.dp2px(recyclerView.context, 1f).toInt().toString()
            it[SelectDisplayParams.NORMAL_BORDER_COLOR.name] = "#48465C"
        }
        recyclerViewHelper.bindRecyclerView(recyclerView)
    }

}
