/*
 * Drives a two-column grid: a banner row at the top, drama cards below it, and a load-more row at
 * the end. loadInitData sends two independent requests, one for recommendations and one for the
 * banner. Each result is handled on the main thread, updates its own StatefulData list and calls
 * notifyDataListChanged, which rebuilds the flat list the adapter reads. When the load-more holder
 * is attached, loadMoreData appends further pages using the upack token from the previous
 * response. onCreate wires the views, starts the first load and registers event listeners;
 * onDestroy cancels those listeners.
 */
package com.alnedex.android.page.main.ui.discovery2.recommend

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.alibaba.fastjson.JSONObject
import com.alnedex.android.basics.service.app.thread.ThreadUtil
import com.alnedex.android.basics.service.event.EventCanceler
import com.alnedex.android.basics.service.event.EventListener
import com.alnedex.android.basics.service.event.EventService
import com.alnedex.android.basics.ui.enums.StatefulData
import com.alnedex.android.basics.ui.enums.ViewDataState
import com.alnedex.android.basics.ui.provider.ComponentProvider
import com.alnedex.android.basics.ui.recyclerview.BasicsTypedViewHolder
import com.alnedex.android.basics.ui.recyclerview.item.decoration.SimpleItemDecoration
import com.alnedex.android.basics.ui.util.DisplaySizeUtil
import com.alnedex.android.basics.ui.util.dialog.LottieDialogUtil
import com.alnedex.android.basics.ui.widget.LoadMoreProxy
import com.alnedex.android.direct.service.api.APIContext
import com.alnedex.android.direct.service.bean.DramaInfo
import com.alnedex.android.direct.service.event.EventContract
import com.alnedex.android.page.main.R
import com.alnedex.android.page.main.ui.discovery2.recommend.banner.BannerViewHolder

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * activityProvider supplies the Activity for the loading dialog and the view holders. mRootView
 * must contain recommend_recycler_view, swipe_refresh_layout and net_exception_hint.
 */
class RecommendPlayProxy(
    val activityProvider: ComponentProvider<Activity>,
    val mRootView: View
) {

    companion object {
        private val logger: Logger = LoggerFactory.getLogger(RecommendPlayProxy::class.java)

        /**
         * The adapter maps each row to a view type: an entry that is a List is the banner, the
         * load-more placeholder is the load-more row, and anything else is a card.
         */
        private const val VIEW_TYPE_BANNER = 1
        private const val VIEW_TYPE_PLAY = 2
        private const val VIEW_TYPE_LOAD_MORE = 3
    }

    /**
     * Created during construction from the recycler view's context, so the recycler view must
     * already exist in mRootView by then. Its single viewHolder and its placeHolderData stand for
     * the trailing row.
     */
    private val loadMoreProxy: LoadMoreProxy =
        LoadMoreProxy(mRootView.findViewById<RecyclerView>(R.id.recommend_recycler_view).context)

    /**
     * The flat list the adapter and span lookup index into. Only notifyDataListChanged changes its
     * content; its state is the one passed on to loadMoreProxy.
     */
    private val mRecommendDataList: StatefulData<MutableList<Any>> =
        StatefulData(mutableListOf())

    /**
     * Holds at most one entry, the whole banner response, added as a single row.
     */
    internal val mBannerDataList: StatefulData<MutableList<Any>> =
        StatefulData(mutableListOf())
    /**
     * The drama cards. Initial load replaces them, load more appends to them, and CLICK_LIKE
     * replaces one of them in place.
     */
    internal val mRecommendContentDataList: StatefulData<MutableList<DramaInfo>> =
        StatefulData(mutableListOf())

    /**
     *  刷新推荐翻页包
     */
    internal var upack: String = ""

    /**
     * Created only when a load starts while both lists are empty.
     */
    private var loadingDialog: AlertDialog? = null

    /**
     * Holds the cancel handles of the listeners registered in onCreate, for onDestroy to release.
     */
    private val mEventCancelerList: MutableList<EventCanceler> = mutableListOf()

    fun onCreate() {
        mRootView.findViewById<RecyclerView>(R.id.recommend_recycler_view)
            .adapter = mAdapter

        // Half of 16dp in pixels is used for each side of an item. On a density-3 screen, 16dp
        // becomes 48px, so each gap is 24px.
        val spacing =
            DisplaySizeUtil.dp2px(mRootView.findViewById<RecyclerView>(R.id.recommend_recycler_view).context, 16f).toInt() / 2
        mRootView.findViewById<RecyclerView>(R.id.recommend_recycler_view)
            .addItemDecoration(SimpleItemDecoration(spacing, spacing, spacing))

        val gridLayoutManager = GridLayoutManager(
            mRootView.findViewById<RecyclerView>(R.id.recommend_recycler_view).context,
            2
        )

        // Two spans per row. The banner and load-more rows take both spans, and each card takes
        // one, so cards sit in pairs. The lookup reads mRecommendDataList by position, so it must
        // match what the adapter was last notified of.
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return if (mRecommendDataList.data[position] is List<*> || mRecommendDataList.data[position] == loadMoreProxy.placeHolderData) {
                    2
                } else {
                    1
                }
            }
        }

        mRootView.findViewById<RecyclerView>(R.id.recommend_recycler_view)
            .layoutManager = gridLayoutManager

        // Swipe refresh and the retry tap below reuse this same loadInitData.
        loadInitData()

        mRootView.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout)
            .setOnRefreshListener {
                loadInitData()
            }

        // Tapping the network error hint hides it and loads again.
        mRootView.findViewById<LinearLayout>(R.id.net_exception_hint)
            .setOnClickListener {
                mRootView.findViewById<LinearLayout>(R.id.net_exception_hint)
                    .visibility = View.GONE

                loadInitData()
            }

        // A double click on the discovery tab scrolls the grid back to the top, but only when
        // there are cards.
        mEventCancelerList.add(EventService.register(EventContract.DISCOVERY_FRAGMENT_DOUBLE_CLICK, object : EventListener {
            override fun onEvent(name: String, arg: String) {
                if (mRecommendContentDataList.data.isNotEmpty()) {

                    val lm = mRootView.findViewById<RecyclerView>(R.id.recommend_recycler_view)
                        .layoutManager as GridLayoutManager
                    val firstPosition = lm.findFirstVisibleItemPosition()
                    val lastPosition = lm.findLastVisibleItemPosition()

                    logger.info("position【{}】【{}】", firstPosition, lastPosition)

                    // Far down the list, it first jumps to row 20 so the animated scroll covers
                    // about 20 rows. For example, from first visible row 300 it jumps to 20 and
                    // then animates to 0.
                    if (firstPosition >= 25) {
                        //滚动到前面的20条数据
                        mRootView.findViewById<RecyclerView>(R.id.recommend_recycler_view)
                            .scrollToPosition(20)
                        mRootView.findViewById<RecyclerView>(R.id.recommend_recycler_view)
                            .smoothScrollToPosition(0)
                    } else {
                        mRootView.findViewById<RecyclerView>(R.id.recommend_recycler_view)
                            .smoothScrollToPosition(0)
                    }
                }
            }
        }))

        // arg is JSON for a DramaInfo. The first card with the same work_id is replaced and the
        // grid rebuilt. If no card matches, nothing changes.
        mEventCancelerList.add(EventService.register(EventContract.CLICK_LIKE, object : EventListener {
            override fun onEvent(name: String, arg: String) {
                if (mRecommendContentDataList.data.isNotEmpty()) {

                    var dramaInfo = JSONObject.parseObject(arg, DramaInfo::class.java)
                    logger.info("EventContract.CLICK_LIKE arg:$arg dramaInfo:$dramaInfo")

                    for (i in 0..<mRecommendContentDataList.data.size) {
                        if (mRecommendContentDataList.data[i].work_id == dramaInfo.work_id) {

                            mRecommendContentDataList.data[i] = dramaInfo
                            notifyDataListChanged()
                            logger.info("EventContract.CLICK_LIKE 找到相同的dramainfo 替换 i:$i")
                            break
                        }
                    }
                }
            }
        }))
    }

    /**
     * Cancels the event listeners that onCreate registered; the owner calls it when its view goes.
     */
    fun onDestroy() {
        for (cancel in mEventCancelerList) {
            cancel.cancel()
        }
        mEventCancelerList.clear()
    }

    /**
     * Chooses holders by the entry type from getItemViewType and binds each position by passing
     * its entry to drawData.
     */
    private val mAdapter = object : RecyclerView.Adapter<BasicsTypedViewHolder<Any>>() {
        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): BasicsTypedViewHolder<Any> {
            val viewHolder: BasicsTypedViewHolder<Any> = if (viewType == VIEW_TYPE_PLAY) {
                PlayViewHolder(LayoutInflater.from(parent.context)) as BasicsTypedViewHolder<Any>
            } else if (viewType == VIEW_TYPE_BANNER) {
                BannerViewHolder(LayoutInflater.from(parent.context))
                    .bindActivityProvider(this@RecommendPlayProxy.activityProvider) as BasicsTypedViewHolder<Any>
            } else if (viewType == VIEW_TYPE_LOAD_MORE) {
                // Every load-more view type gets the proxy's one shared holder.
                // onViewAttachedToWindow compares against that holder.
                loadMoreProxy.viewHolder
            } else {
                // Unknown view types fall back to a card holder.
                PlayViewHolder(LayoutInflater.from(parent.context)) as BasicsTypedViewHolder<Any>
            }

            // Every holder receives the activity provider, the shared load-more holder included.
            viewHolder.mActivityProvider = this@RecommendPlayProxy.activityProvider
            return viewHolder
        }

        override fun getItemCount(): Int {
            return mRecommendDataList.data.size
        }

        override fun getItemViewType(position: Int): Int {
            if (mRecommendDataList.data[position] is List<*>) {
                return VIEW_TYPE_BANNER
            }

            // The placeholder is found by equality with loadMoreProxy.placeHolderData, so only the
            // row that notifyDataListChanged appended matches.
            return if (mRecommendDataList.data[position] == loadMoreProxy.placeHolderData) {
                VIEW_TYPE_LOAD_MORE
            } else {
                VIEW_TYPE_PLAY
            }
        }

        override fun onBindViewHolder(holder: BasicsTypedViewHolder<Any>, position: Int) {
            holder.drawData(mRecommendDataList.data[position])
        }

        // Attaching the load-more row is what triggers paging. Whether a request is sent is left
        // to canLoadMore, which sees the state passed in through updateDataState.
        override fun onViewAttachedToWindow(holder: BasicsTypedViewHolder<Any>) {
            super.onViewAttachedToWindow(holder)

            if (holder == loadMoreProxy.viewHolder) {
                if (loadMoreProxy.canLoadMore()) {
                    loadMoreData()
                }
            }
        }
    }

    /**
     * Stops the swipe-refresh spinner. It is called after both successful and failed loads.
     */
    internal fun onDataLoadDone() {
        mRootView.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout)
            .isRefreshing = false
    }

    /**
     * Does nothing when no dialog was ever created or when it is already closed.
     */
    internal fun hindLoadingDialog() {
        loadingDialog?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }
    }

    /**
     * 加载数据
     */
    private fun loadInitData() {
        // The dialog appears only when there is nothing on screen yet. A refresh over existing
        // content shows only the swipe spinner.
        if (mRecommendContentDataList.data.isEmpty() && mBannerDataList.data.isEmpty()) {
            loadingDialog = LottieDialogUtil.createAndShow(
                activityProvider.get(), "lottie/100-loading.json"
            )
        }

        // The state is set before either request is sent.
        updateDataState(ViewDataState.DATA_LOADING_INIT)
        // 加载主页数据
        APIContext.drama().getDramaRecom("")
            .onSuccess { value ->
                GlobalScope.launch(Dispatchers.Main) {
                    // The empty upack sent above asks for the first page. The returned token is
                    // kept for loadMoreData.
                    upack = value.upack

                    mRecommendContentDataList.state = ViewDataState.DATA_SUCCESS_HAS_MORE
                    // 1 更新数据
                    mRecommendContentDataList.data.clear()
                    // Replacing the list, not appending to it, means a refresh drops all pages
                    // loaded earlier.
                    mRecommendContentDataList.data.addAll(value.list)

                    updateDataState(ViewDataState.DATA_SUCCESS_HAS_MORE)

                    notifyDataListChanged()
                    onDataLoadDone()
                    hindLoadingDialog()

                    // A success hides any error hint left from an earlier failure.
                    mRootView.findViewById<LinearLayout>(R.id.net_exception_hint).visibility = View.GONE
                }
            }
            .onFail { code, msg ->
                GlobalScope.launch(Dispatchers.Main) {
                    // After a failure the existing cards stay on screen and only the state
                    // changes.
                    mRecommendContentDataList.state = ViewDataState.DATA_FAIL
                    updateDataState(ViewDataState.DATA_FAIL)

                    onDataLoadDone()
                    hindLoadingDialog()
                    // The hint is shown only when neither cards nor banner are available. The
                    // banner callback checks the same condition.
                    if (mRecommendContentDataList.data.size == 0 
                            && mBannerDataList.data.isEmpty()) {
                        mRootView.findViewById<LinearLayout>(R.id.net_exception_hint).visibility = View.VISIBLE
                    }
                }
            }
            .execute()

        // Runs in parallel with the recommendation request, and the two may finish in either
        // order. Each result rebuilds the list, so whichever finishes last shows both.
        APIContext.drama().getDiscoveryBanner()
            .onSuccess { value ->

                GlobalScope.launch(Dispatchers.Main) {
                    // notifyDataListChanged includes the banner only in this state.
                    mBannerDataList.state = ViewDataState.DATA_SUCCESS_NO_MORE

                    mBannerDataList.data.clear()
                    // The whole banner response becomes one row.
                    mBannerDataList.data.add(value)

                    notifyDataListChanged()
                    onDataLoadDone()
                    hindLoadingDialog()
                }
            }
            .onFail { code, msg ->
                GlobalScope.launch(Dispatchers.Main) {
                    // With DATA_FAIL, notifyDataListChanged leaves the banner out even if an older
                    // banner is still held in data.
                    mBannerDataList.state = ViewDataState.DATA_FAIL
                    if (mRecommendContentDataList.data.size == 0 
                            && mBannerDataList.data.isEmpty()) {
                        mRootView.findViewById<LinearLayout>(R.id.net_exception_hint).visibility = View.VISIBLE
                    }
                    onDataLoadDone()
                    hindLoadingDialog()
                }
            }
            .execute()
    }

    /**
     * 加载更多数据
     */
    private fun loadMoreData() {
        // The state changes at once so the load-more row can show that it is loading. The request
        // itself starts 600 ms later on the UI thread.
        updateDataState(ViewDataState.DATA_LOADING_MORE)

        ThreadUtil.execDelayOnUi({
            // 加载主页数据
            APIContext.drama().getDramaRecom(upack)
                .onSuccess { value ->
                    GlobalScope.launch(Dispatchers.Main) {
                        // The token is replaced on every successful response, even an empty one.
                        upack = value.upack

                        // An empty page ends paging with DATA_SUCCESS_NO_MORE, and the grid is not
                        // rebuilt.
                        if (value.list.isEmpty()) {
                            updateDataState(ViewDataState.DATA_SUCCESS_NO_MORE)
                        } else {
                            // The clear flag makes this page replace the existing cards instead of
                            // being appended to them.
                            if (value.clear) {
                                mRecommendContentDataList.data.clear()
                            }
                            updateDataState(ViewDataState.DATA_SUCCESS_HAS_MORE)
                            mRecommendContentDataList.data.addAll(value.list)

                            notifyDataListChanged()
                            onDataLoadDone()
                        }
                    }
                }
                .onFail { code, msg ->
                    GlobalScope.launch(Dispatchers.Main) {
                        // A failed page keeps every card and only updates the state and the
                        // spinner.
                        updateDataState(ViewDataState.DATA_FAIL)
                        onDataLoadDone()
                    }
                }.execute()
        }, 600L)
    }

    /**
     * Keeps the flat list's state and the load-more row in step.
     */
    internal fun updateDataState(state: ViewDataState) {
        mRecommendDataList.state = state
        loadMoreProxy.updateDataState(mRecommendDataList.state)
    }

    /**
     * Rebuild order is banner (when loaded successfully), then cards, then placeholder. A banner
     * and 10 cards give 12 entries, with full-width rows at positions 0 and 11.
     */
    internal fun notifyDataListChanged() {
        mRecommendDataList.data.clear()

        if (mBannerDataList.state == ViewDataState.DATA_SUCCESS_NO_MORE && mBannerDataList.data.isNotEmpty()) {
            mRecommendDataList.data.addAll(mBannerDataList.data)
        }

        mRecommendDataList.data.addAll(mRecommendContentDataList.data)

        // With nothing to show, no placeholder is added, so no load-more row appears and paging
        // cannot start.
        if (mRecommendDataList.data.isNotEmpty()) {
            mRecommendDataList.data.add(loadMoreProxy.placeHolderData)
        }

        // The whole data set is reported as changed, because the list was rebuilt from scratch.
        mAdapter.notifyDataSetChanged()
    }
}
