/*
 * Drives a paged RecyclerView: a subclass supplies a ViewHolderProvider and two loaders, and
 * reports their results through the success and fail callbacks. flowDataList holds the real items,
 * and every change rebuilds dataList from it, appending the load-more marker when the list is
 * non-empty, before refreshing the adapter. When the footer row is attached and canLoadMore allows
 * it, doLoadMoreData is called with the last stored upack. onCreate must run first, to attach the
 * adapter and start the initial load.
 */
package com.alnedex.android.basics.ui.recyclerview.loadmore

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alnedex.android.basics.ui.enums.StatefulData
import com.alnedex.android.basics.ui.enums.ViewDataState
import com.alnedex.android.basics.ui.recyclerview.BasicsTypedViewHolder
import com.syneren.kotlin.collections.MutableListSupport

abstract class RecyclerViewProxy<B : Any>(private val context: Context) {

    private  val dataList = StatefulData<MutableList<Any>>(ArrayList())
    val flowDataList: MutableList<B> = ArrayList<B>()
    private val loadMoreProxy = com.alnedex.android.basics.ui.widget.LoadMoreProxy(context)
    /**
     * A paging token taken from each success callback and passed unchanged to doLoadMoreData. It
     * stays empty until the first success.
     */
    private var upack: String = ""
    abstract fun getViewHolderProvider() : ViewHolderProvider

    val adapter: RecyclerView.Adapter<BasicsTypedViewHolder<Any>> =
        object : RecyclerView.Adapter<BasicsTypedViewHolder<Any>>() {
            override fun onCreateViewHolder(
                parent: ViewGroup,
                viewType: Int
            ): BasicsTypedViewHolder<Any> {
                if (viewType == VIEW_TYPE_FLOW_ITEM) {
                    return getViewHolderProvider().provide(parent)
                } else if (viewType == VIEW_TYPE_LOAD_MORE) {
                    // Hands back the same footer holder every time rather than inflating a new
                    // one.
                    return loadMoreProxy.viewHolder
                } else {
                    return getViewHolderProvider().provide(parent)
                }
            }

            override fun getItemCount(): Int {
                return dataList.getData().size
            }

            override fun onBindViewHolder(holder: BasicsTypedViewHolder<Any>, position: Int) {
                holder.drawDataWithIndex(dataList.getData()[position], position)
            }

            override fun getItemViewType(position: Int): Int {
                // Only the marker appended by notifyDataChanged maps to the footer type. All flow
                // items share one type.
                if (dataList.getData()[position] == loadMoreProxy.placeHolderData) {
                    return VIEW_TYPE_LOAD_MORE
                }
                return VIEW_TYPE_FLOW_ITEM
            }

            override fun onViewAttachedToWindow(holder: BasicsTypedViewHolder<Any>) {
                super.onViewAttachedToWindow(holder)
                // Attaching the footer is what triggers paging: when it scrolls into view, the
                // next page is requested unless canLoadMore says no.
                if (holder == loadMoreProxy.viewHolder) {
                    if (loadMoreProxy.canLoadMore()) {
                        loadMoreData()
                    }
                }
            }
        }

    fun onCreate(recyclerView: RecyclerView) {
        recyclerView.adapter = adapter
        requestInitData()
    }

    private fun requestInitData() {
        doLoadInitData()
    }

    private fun loadMoreData() {
        doLoadMoreData(upack)
    }

    protected abstract fun doLoadInitData()
    protected abstract fun doLoadMoreData(upack : String)

    fun onInitDataSuccess(list: List<B>, upack: String) {
        flowDataList.clear()
        flowDataList.addAll(list)
        this.upack = upack
        notifyDataChanged()
        updateDataState(ViewDataState.DATA_SUCCESS_HAS_MORE)
    }

    fun onInitDataFail() {
        updateDataState(ViewDataState.DATA_FAIL)
        notifyDataChanged()
    }

    fun onLoadMoreSuccess(list: List<B>, upack: String, clear : Boolean) {
        this.upack = upack
        // An empty page marks the end and leaves the list and adapter untouched, even when clear
        // is true.
        if (list.isEmpty()) {
            updateDataState(ViewDataState.DATA_SUCCESS_NO_MORE)
        } else {
            if (clear){
                flowDataList.clear()
            }

            flowDataList.addAll(list)
            updateDataState(ViewDataState.DATA_SUCCESS_HAS_MORE)
            notifyDataChanged()
        }
    }

    fun onLoadMoreFail() {
        updateDataState(ViewDataState.DATA_FAIL)
        notifyDataChanged()
    }

    /**
     * The state is stored in dataList and then forwarded, so the footer text and canLoadMore
     * follow it.
     */
    private fun updateDataState(stateData: ViewDataState) {
        dataList.setState(stateData)
        loadMoreProxy.updateDataState(dataList.getState())
    }

    private fun notifyDataChanged() {
        dataList.getData().clear()
        dataList.getData().addAll(flowDataList)
        // No marker is added for an empty list, so after a failed first load there is no footer
        // and nothing can trigger paging.
        if (dataList.getData().isNotEmpty()) {
            dataList.getData().add(loadMoreProxy.placeHolderData)
        }
        adapter.notifyDataSetChanged()
    }

    companion object {
        private var VIEW_TYPE_FLOW_ITEM = 1
        private var VIEW_TYPE_LOAD_MORE = 100
    }

    fun removeItem(tester: Function1<B, Boolean>) {
        MutableListSupport.removeIfAccept(flowDataList, tester)
        notifyDataChanged()

    }



    fun updateItem(b: B, tester: Function1<B, Boolean>) {
        // Only the first item the tester accepts is replaced. If nothing matches, the list is
        // unchanged but is still redrawn.
        var index = -1;
        for ((i, element) in flowDataList.withIndex()) {
            if (tester.invoke(element)) {
                index = i;
                break
            }
        }

        if (index >= 0) {
            flowDataList.set(index, b)
        }
        notifyDataChanged()
    }
}
