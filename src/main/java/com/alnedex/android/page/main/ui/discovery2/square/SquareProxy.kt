/*
 * Shows user-uploaded bone material elements in a two-column RecyclerView grid, with
 * swipe-to-refresh and paged loading. onCreate sets up the adapter, spacing and span sizes, then
 * loads the first page; pulling to refresh loads it again. Server pages collect in
 * mContentDataList, and notifyDataListChanged copies them into mRecommendDataList, which the
 * adapter reads, adding a load-more placeholder while more pages may follow. When the
 * placeholder's holder attaches, the next page is requested with the stored upack cursor after a
 * 600 ms delay. Each state change goes through updateDataState, which passes it on to
 * LoadMoreProxy.
 */
package com.alnedex.android.page.main.ui.discovery2.square

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.alnedex.android.basics.service.app.thread.ThreadUtil
import com.alnedex.android.basics.ui.enums.StatefulData
import com.alnedex.android.basics.ui.enums.ViewDataState
import com.alnedex.android.basics.ui.provider.ComponentProvider
import com.alnedex.android.basics.ui.recyclerview.BasicsTypedViewHolder
import com.alnedex.android.basics.ui.recyclerview.item.decoration.SimpleItemDecoration
import com.alnedex.android.basics.ui.util.DisplaySizeUtil
import com.alnedex.android.basics.ui.widget.LoadMoreProxy
import com.alnedex.android.direct.service.api.APIContext
import com.alnedex.android.direct.service.bean.bone.user.UserUploadBoneMaterialElement
import com.alnedex.android.page.main.R
import com.alnedex.android.page.main.ui.discovery2.recommend.banner.BannerViewHolder
import com.alnedex.android.page.stage.service.StageServiceContext
import com.alnedex.android.page.stage.ui.bone.action.preview.route.BoneFramePreviewPurpose

import org.slf4j.Logger
import org.slf4j.LoggerFactory

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * squareInfoProvider decides whether play items open in CHOOSE or PREVIEW mode, and it is passed
 * to SquareDataProcess when the first page arrives.
 */
class SquareProxy(val activityProvider: ComponentProvider<Activity>,
                  val mRootView: View,
                  val squareInfoProvider: ISquareInfoProvider){

    companion object {
        /**
         * View type ids: entries that are a List become banners, the placeholder becomes
         * load-more, and everything else is a play item.
         */
        private var VIEW_TYPE_BANNER = 1
        private var VIEW_TYPE_PLAY = 2
        private var VIEW_TYPE_LOAD_MORE = 3
        internal var logger: Logger = LoggerFactory.getLogger(SquareProxy::class.java)
    }

    private var loadingDialog: AlertDialog? = null


    /**
     * The list the adapter reads. notifyDataListChanged rebuilds it from mContentDataList, so
     * direct edits to it are lost on the next rebuild.
     */
    private val mRecommendDataList: StatefulData<MutableList<Any>> = StatefulData(arrayListOf())
    /**
     * Holds content across pages. The first page goes through SquareDataProcess and later pages
     * are appended unchanged.
     */
    internal val mContentDataList: StatefulData<MutableList<UserUploadBoneMaterialElement>> = StatefulData(arrayListOf())
    //服务端返回的分页标记
    internal var upack = ""
    /**
     * Reads the RecyclerView's context at construction, so mRootView must already contain
     * element_recycler_view when this object is created.
     */
    private val loadMoreProxy = LoadMoreProxy(mRootView.findViewById<RecyclerView>(R.id.element_recycler_view).context)

    private val mAdapter = object : RecyclerView.Adapter<BasicsTypedViewHolder<Any?>>() {


        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BasicsTypedViewHolder<Any?> {
            // Unknown view types fall back to a PlayViewHolder, the same as VIEW_TYPE_PLAY.
            var viewHolder: BasicsTypedViewHolder<Any?> = if (viewType == VIEW_TYPE_PLAY) {
                PlayViewHolder(
                    LayoutInflater.from(parent.context), activityProvider.get() as Activity, if (squareInfoProvider.showForChoose()) BoneFramePreviewPurpose.CHOOSE else BoneFramePreviewPurpose.PREVIEW
                ) as BasicsTypedViewHolder<Any?>
            } else if (viewType == VIEW_TYPE_BANNER) {
                BannerViewHolder(LayoutInflater.from(parent.context)).bindActivityProvider(activityProvider) as BasicsTypedViewHolder<Any?>
            } else if (viewType == VIEW_TYPE_LOAD_MORE) {
                // Returns the single holder owned by loadMoreProxy, not a new one;
                // onViewAttachedToWindow depends on that identity to detect the end of the list.
                loadMoreProxy.viewHolder as BasicsTypedViewHolder<Any?>
            } else {
                PlayViewHolder(
                    LayoutInflater.from(parent.context), activityProvider.get() as Activity, if (squareInfoProvider.showForChoose()) BoneFramePreviewPurpose.CHOOSE else BoneFramePreviewPurpose.PREVIEW
                ) as BasicsTypedViewHolder<Any?>
            }
            viewHolder.mActivityProvider = activityProvider
            return viewHolder
        }

        override fun getItemCount(): Int {
            return mRecommendDataList.data.size
        }

        override fun getItemViewType(position: Int): Int {
            // The List check runs before the placeholder check; SpanSizeLookup in onCreate must
            // classify entries the same way.
            return if (mRecommendDataList.data[position] is List<*>) {
                VIEW_TYPE_BANNER
            } else if (mRecommendDataList.data[position] == loadMoreProxy.placeHolderData) {
                VIEW_TYPE_LOAD_MORE
            } else {
                VIEW_TYPE_PLAY
            }
        }

        override fun onBindViewHolder(holder: BasicsTypedViewHolder<Any?>, position: Int) {
            holder.drawDataWithIndex(mRecommendDataList.data[position], position)
        }

        override fun onViewAttachedToWindow(holder: BasicsTypedViewHolder<Any?>) {
            super.onViewAttachedToWindow(holder)
            // The placeholder becoming visible means the user reached the end, so the next page is
            // requested if loadMoreProxy allows it.
            if (holder == loadMoreProxy.viewHolder) {
                if (loadMoreProxy.canLoadMore()) {
                    loadMoreData()
                }
            } else {
                // For play entries, the element's bone data is preloaded under the tag "square"
                // once its view appears.
                var position = holder.getLayoutPosition()
                if (getItemViewType(position) == VIEW_TYPE_PLAY) {
                    var tmpData = mRecommendDataList.data[position]
                    if (tmpData is UserUploadBoneMaterialElement) {
                        StageServiceContext.boneDataPreLoader().preloadBoneItem(tmpData, "square")
                    }
                }
            }
        }
    }

    fun onCreate() {
        mRootView.findViewById<RecyclerView>(R.id.element_recycler_view).adapter = mAdapter

        // Half of 16dp goes on each side, so neighbouring cells are 16dp apart; on a screen where
        // 16dp is 32px, each inset is 16px.
        val betweedHeight = (DisplaySizeUtil.dp2px(mRootView.findViewById<RecyclerView>(R.id.element_recycler_view).context, 16F).toInt() / 2)
        mRootView.findViewById<RecyclerView>(R.id.element_recycler_view).addItemDecoration(SimpleItemDecoration(betweedHeight, betweedHeight, betweedHeight))
        val gridLayoutManager = GridLayoutManager(mRootView.findViewById<RecyclerView>(R.id.element_recycler_view).context, 2)
        // Elements take one of the two columns, while banners and the load-more placeholder fill
        // the whole row.
        gridLayoutManager.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return if ((mRecommendDataList.data[position] !is List<*>) && (mRecommendDataList.data[position] != loadMoreProxy.placeHolderData)) {
                    1
                } else {
                    2
                }
            }
        })
        mRootView.findViewById<RecyclerView>(R.id.element_recycler_view).layoutManager = gridLayoutManager

        //获取数据
        loadInitData()

        // A pull refreshes by reloading the first page from an empty cursor.
        mRootView.findViewById<SwipeRefreshLayout>(R.id.square_swipe_refresh_layout).setOnRefreshListener {
            loadInitData()
        }
    }

    /**
     * Stops the swipe spinner; both loaders call it on success and on failure.
     */
    internal fun onDataLoadDone() {
        mRootView.findViewById<SwipeRefreshLayout>(R.id.square_swipe_refresh_layout).isRefreshing = false
    }

    internal fun hindLoadingDialog() {
        // Does nothing when no dialog is set or it is already hidden.
        loadingDialog?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }
    }

    private fun loadInitData() {
        // The spinner is shown only when nothing has loaded yet; during a pull-to-refresh the
        // layout shows its own spinner.
        if (mContentDataList.data.isEmpty()) {
            mRootView.findViewById<SwipeRefreshLayout>(R.id.square_swipe_refresh_layout).isRefreshing = true
        }
        logger.info("=====loadInitData======")
        updateDataState(ViewDataState.DATA_LOADING_INIT)
        // An empty cursor asks for the first page, and the returned upack becomes the cursor for
        // loadMoreData.
        APIContext.userUploadBoneAPI().queryUserUploadBonePage("").onSuccess {
            logger.info("loadServerData sucess:" + it.upack)
            upack = it.upack
            mContentDataList.state = ViewDataState.DATA_SUCCESS_HAS_MORE
            SquareDataProcess.processInitDataList(squareInfoProvider, mContentDataList.data, it.square)
            updateDataState(ViewDataState.DATA_SUCCESS_HAS_MORE)
            notifyDataListChanged()
            onDataLoadDone()
            hindLoadingDialog()
        }.onFail { code, msg ->
            logger.info("loadServerData code:" + code + " msg:" + msg)
            GlobalScope.launch(Dispatchers.Main) {
                onDataLoadDone()

            }
            // On failure, both the content state and the adapter state become DATA_FAIL, and the
            // current list is kept as it is.
            GlobalScope.launch(Dispatchers.Main) {
                mContentDataList.state = ViewDataState.DATA_FAIL
                updateDataState(ViewDataState.DATA_FAIL)
                onDataLoadDone()
                hindLoadingDialog()
            }
        }.execute()

    }

    private fun loadMoreData() {
        logger.info("loadMoreData upack:" + upack)
        updateDataState(ViewDataState.DATA_LOADING_MORE)
        // The request is started 600 ms after the placeholder appears.
        ThreadUtil.execDelayOnUi({
            APIContext.userUploadBoneAPI().queryUserUploadBonePage(upack).onSuccess {
                GlobalScope.launch(Dispatchers.Main) {
                    upack = it.upack
                    logger.info("loadMoreData sucess upack:" + upack)
                    // An empty page ends paging. The state becomes DATA_SUCCESS_NO_MORE and the
                    // list is not rebuilt here.
                    if (it.square.isEmpty()) {
                        updateDataState(ViewDataState.DATA_SUCCESS_NO_MORE)
                    } else {
                        // The state is set before the rebuild so that notifyDataListChanged keeps
                        // the placeholder.
                        updateDataState(ViewDataState.DATA_SUCCESS_HAS_MORE)
                        mContentDataList.data.addAll(it.square)
                        notifyDataListChanged()
                        onDataLoadDone()
                    }
                }
            }.onFail { code, msg ->
                GlobalScope.launch(Dispatchers.Main) {
                    updateDataState(ViewDataState.DATA_FAIL)
                    onDataLoadDone()
                }

            }.execute()
        }, 600)
    }

    /**
     * Keeps mRecommendDataList.state and loadMoreProxy in step. Change the state only through this
     * method.
     */
    internal fun updateDataState(state: ViewDataState) {
        mRecommendDataList.state = state
        loadMoreProxy.updateDataState(mRecommendDataList.state)
    }


    /**
     * Example: 10 elements with state DATA_SUCCESS_HAS_MORE give 11 entries, the last being a
     * full-width placeholder; with DATA_SUCCESS_NO_MORE there are 10. An empty list gets no
     * placeholder, so loading more cannot start from an empty list.
     */
    internal fun notifyDataListChanged() {
        mRecommendDataList.data.clear()
        mRecommendDataList.data.addAll(mContentDataList.data)

        if (mRecommendDataList.data.isNotEmpty() && mRecommendDataList.state != ViewDataState.DATA_SUCCESS_NO_MORE) {
            mRecommendDataList.data.add(loadMoreProxy.placeHolderData)
        }

        // A full refresh is used because the list is rebuilt, not edited in place.
        mAdapter.notifyDataSetChanged()
    }


}
