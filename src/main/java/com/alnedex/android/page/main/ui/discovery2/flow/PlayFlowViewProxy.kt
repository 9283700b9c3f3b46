/*
 * Shows a paged, pull-to-refresh vertical list of drama groups inside the given root view.
 * onCreate sets up the adapter, layout manager, refresh and retry listeners, then asks for the
 * first page. Each later page is requested when the trailing load-more row is attached to the
 * window, passing the upack cursor from the last successful response. Responses are applied on the
 * main thread: fetched groups build up in flowDataList, which is copied into dataList for the
 * adapter. The load state lives in dataList and is mirrored into loadMoreProxy, which decides
 * whether another page may be requested.
 */
package com.alnedex.android.page.main.ui.discovery2.flow

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.alnedex.android.basics.ui.enums.StatefulData
import com.alnedex.android.basics.ui.enums.ViewDataState
import com.alnedex.android.basics.ui.provider.ComponentProvider
import com.alnedex.android.basics.ui.recyclerview.BasicsTypedViewHolder
import com.alnedex.android.basics.ui.widget.LoadMoreProxy
import com.alnedex.android.basics.ui.widget.PageRecyclerView
import com.alnedex.android.basics.ui.widget.setHumanClickListener
import com.alnedex.android.direct.service.api.APIContext
import com.alnedex.android.direct.service.bean.DramaGroup
import com.alnedex.android.direct.service.bean.OriginDramaGroup
import com.alnedex.android.direct.service.data.DramaDataCache
import com.alnedex.android.page.main.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class PlayFlowViewProxy(
    private val activityProvider: ComponentProvider<Activity>,
    val mRootView: View
) {

    companion object {
        /**
         * getItemViewType only returns these two values: 100 for the placeholder row and 1 for
         * every other row.
         */
        private var VIEW_TYPE_FLOW_ITEM = 1
        private var VIEW_TYPE_LOAD_MORE = 100
    }

    /**
     * The adapter reads only this list, and notifyDataChanged rebuilds it from flowDataList.
     */
    private val dataList = StatefulData(arrayListOf<Any>())
    /**
     * Holds the groups gathered from all pages fetched since the last refresh.
     */
    private val flowDataList = arrayListOf<DramaGroup>()

    private val loadMoreProxy: LoadMoreProxy
    /**
     * Paging cursor: the first page is requested with an empty string, and each successful
     * response replaces it.
     */
    private var upack = ""

    /**
     * The recycler view is looked up here only for its context, so the load-more helper exists
     * before any rows are bound.
     */
    init {
        val recyclerView = mRootView.findViewById<PageRecyclerView>(R.id.flow_recycler_view)
        val context = recyclerView.context
        loadMoreProxy = LoadMoreProxy(context)
    }


    private val adapter = object : RecyclerView.Adapter<BasicsTypedViewHolder<Any>>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BasicsTypedViewHolder<Any> {
            @Suppress("UNCHECKED_CAST")
            val viewHolder: BasicsTypedViewHolder<Any> = if (viewType == VIEW_TYPE_FLOW_ITEM) {
                PlayFlowViewHolder(LayoutInflater.from(parent.context)).bindActivityProvider(activityProvider) as BasicsTypedViewHolder<Any>
            } else if (viewType == VIEW_TYPE_LOAD_MORE) {
                // The proxy's own view holder is returned, so every footer row uses that one
                // instance, and onViewAttachedToWindow checks for it by equality.
                loadMoreProxy.viewHolder as BasicsTypedViewHolder<Any>
            } else {
                // Any other view type falls back to a group row.
                PlayFlowViewHolder(LayoutInflater.from(parent.context)).bindActivityProvider(activityProvider) as BasicsTypedViewHolder<Any>
            }
            return viewHolder
        }

        override fun getItemCount(): Int {
            return dataList.data.size
        }

        override fun onBindViewHolder(holder: BasicsTypedViewHolder<Any>, position: Int) {
            holder.drawData(dataList.data[position])
        }

        override fun getItemViewType(position: Int): Int {
            if (dataList.data[position] == loadMoreProxy.placeHolderData) {
                return VIEW_TYPE_LOAD_MORE
            }
            return VIEW_TYPE_FLOW_ITEM
        }

        override fun onViewAttachedToWindow(holder: BasicsTypedViewHolder<Any>) {
            super.onViewAttachedToWindow(holder)
            // The footer coming into view starts the next page only when loadMoreProxy allows it;
            // loadMoreData sets the loading state first, which the proxy receives before the
            // request goes out.
            if (holder == loadMoreProxy.viewHolder && loadMoreProxy.canLoadMore()) {
                loadMoreData()
            }
        }
    }

    fun onCreate() {
        mRootView.findViewById<PageRecyclerView>(R.id.flow_recycler_view).adapter = adapter
        // Default layout params are made full width and wrap height.
        mRootView.findViewById<PageRecyclerView>(R.id.flow_recycler_view).layoutManager =
            object : LinearLayoutManager(mRootView.findViewById<PageRecyclerView>(R.id.flow_recycler_view).context, VERTICAL, false) {
                override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
                    val params = super.generateDefaultLayoutParams()
                    params.width = ViewGroup.LayoutParams.MATCH_PARENT
                    params.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    return params
                }
            }

        // Pull-to-refresh throws away the cursor and fetches the first page again.
        mRootView.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                requestInitData()
            }
        })

        requestInitData()

        // Tapping the network error hint retries the first page.
        mRootView.findViewById<LinearLayout>(R.id.net_exception_hint).setHumanClickListener { requestInitData() }

    }

    fun updateDataState(state: ViewDataState) {
        dataList.state = state
        // The proxy gets every state change, so the footer can reflect loading, failure or the end
        // of the list.
        loadMoreProxy.updateDataState(dataList.state)
    }

    private fun notifyDataChanged() {
        // Example: 3 groups give 4 rows, with the footer last; an empty list gets no footer, so it
        // can never start loadMoreData.
        dataList.data.clear()
        dataList.data.addAll(flowDataList)
        if (dataList.data.isNotEmpty()) {
            dataList.data.add(loadMoreProxy.placeHolderData)
        }
        adapter.notifyDataSetChanged()
    }

    private fun requestInitData() {
        updateDataState(ViewDataState.DATA_LOADING_INIT)

        APIContext.drama().queryOriginDramaGroup("")
            .onSuccess {
                checkNoDraft(it)
                // Both callbacks switch to the main thread before touching the lists or any views.
                GlobalScope.launch(Dispatchers.Main) {

                    // A first-page load replaces everything gathered so far.
                    flowDataList.clear()
                    flowDataList.addAll(it.list)
                    upack = it.upack

                    notifyDataChanged()
                    onDataLoadDone()

                    updateDataState(ViewDataState.DATA_SUCCESS_HAS_MORE)
                    // The cache gets the full list, not just this page.
                    DramaDataCache.setDiscoryGroupCache(flowDataList)
                    mRootView.findViewById<LinearLayout>(R.id.net_exception_hint).visibility = View.GONE
                }
            }
            .onFail { _, _ ->
                GlobalScope.launch(Dispatchers.Main) {
                    // The list already shown is kept; the error hint appears only when nothing has
                    // been loaded.
                    updateDataState(ViewDataState.DATA_FAIL)
                    notifyDataChanged()
                    onDataLoadDone()

                    if (flowDataList.size == 0) {
                        mRootView.findViewById<LinearLayout>(R.id.net_exception_hint).visibility = View.VISIBLE
                    }
                }
            }.execute()
    }

    private fun loadMoreData() {
        updateDataState(ViewDataState.DATA_LOADING_MORE)

        APIContext.drama().queryOriginDramaGroup(upack)
            .onSuccess {
                checkNoDraft(it)
                GlobalScope.launch(Dispatchers.Main) {
                    upack = it.upack
                    // An empty page marks the end of the list, leaving the rows as they are,
                    // though the cursor is still updated.
                    if (it.list.isEmpty()) {
                        updateDataState(ViewDataState.DATA_SUCCESS_NO_MORE)
                    } else {
                        // A page with clear set replaces the gathered groups instead of adding to
                        // them.
                        if (it.clear) {
                            flowDataList.clear()
                        }

                        flowDataList.addAll(it.list)
                        updateDataState(ViewDataState.DATA_SUCCESS_HAS_MORE)
                        notifyDataChanged()
                        onDataLoadDone()

                        DramaDataCache.setDiscoryGroupCache(flowDataList)
                    }
                }
            }.onFail { _, _ ->
                GlobalScope.launch(Dispatchers.Main) {
                    // Failure leaves the rows as they are and only sets the fail state on the
                    // footer.
                    updateDataState(ViewDataState.DATA_FAIL)
                    onDataLoadDone()
                }
            }.execute()

    }

    private fun onDataLoadDone() {
        // Stops the refresh spinner after success and after failure.
        mRootView.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).isRefreshing = false
    }

    // Hook for inspecting a loaded group; currently does nothing.
    private fun checkNoDraft(grp: OriginDramaGroup) {
    }
}
