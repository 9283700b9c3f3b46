/*
 * Shows one category's dramas as a paged two-column grid in the RecyclerView found in the root
 * view, with data fetched through getCaseDrama. onCreate must run first: it builds the load-more
 * helper, the adapter and the grid layout, then starts the first load. destroy drops the adapter
 * and unregisters the like listener. Fetched items live in mRecommendContentDataList, and
 * notifyDataListChanged copies them into mRecommendDataList, the list the adapter reads, adding
 * the load-more placeholder at the end. Each response's upack token goes out with the next
 * request, and network callbacks switch to the main dispatcher before they touch lists or views.
 */
package com.alnedex.android.page.main.ui.discovery2.case_.tab

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.fastjson.JSONObject
import com.alnedex.android.basics.service.app.thread.ThreadUtil
import com.alnedex.android.basics.service.event.EventCanceler
import com.alnedex.android.basics.service.event.EventListener
import com.alnedex.android.basics.service.event.EventService
import com.alnedex.android.basics.ui.enums.StatefulData
import com.alnedex.android.basics.ui.enums.ViewDataState
import com.alnedex.android.basics.ui.provider.ComponentProvider
import com.alnedex.android.basics.ui.recyclerview.BasicsTypedViewHolder
import com.alnedex.android.basics.ui.recyclerview.item.decoration.RoleItemDecoration
import com.alnedex.android.basics.ui.util.DisplaySizeUtil
import com.alnedex.android.basics.ui.widget.LoadMoreProxy
import com.alnedex.android.direct.service.api.APIContext
import com.alnedex.android.direct.service.bean.CaseDrama
import com.alnedex.android.direct.service.bean.DramaInfo
import com.alnedex.android.direct.service.event.EventContract
import com.alnedex.android.page.main.R

import java.lang.ref.WeakReference

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * The provider and root view are held weakly. Most uses go through get() and skip when it returns
 * null, but onCreateViewHolder forces the provider with !!.
 */
class DanceViewProxy(val provider: WeakReference<ComponentProvider<Activity>>,
                val mRootView: WeakReference<View>,val cateId:Int) {

    /**
     * The adapter's list holds the content items plus at most one trailing load-more placeholder.
     * Its state is passed on to the load-more footer.
     */
    private val mRecommendDataList = StatefulData(ArrayList<Any>())
    /**
     * Holds fetched items only. notifyDataListChanged copies from this list, and the like listener
     * searches it.
     */
    internal val mRecommendContentDataList = StatefulData(ArrayList<DramaInfo>())
    private var mAdapter: RecyclerView.Adapter<BasicsTypedViewHolder<Any>>? = null
    private var loadMoreProxy: LoadMoreProxy?=null
    private var likeCanceler: EventCanceler? = null
    /**
     * Paging token. It starts empty, is replaced by the upack of each successful response and is
     * sent with the next getCaseDrama request.
     */
    internal var upack= ""

    fun onCreate(){
        // If the provider is already gone, nothing is built and the adapter and load-more helper
        // stay null, so later notifications and footer updates do nothing.
        this.provider.get()?.let {
            loadMoreProxy= LoadMoreProxy(it.get())
            mAdapter= object : RecyclerView.Adapter<BasicsTypedViewHolder<Any>>(){
                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BasicsTypedViewHolder<Any> {
                    var viewHolder: BasicsTypedViewHolder<Any>? = null
                    if (viewType == VIEW_TYPE_PLAY) {
                        // Any view type other than load-more, the banner type included, gets a
                        // PlayViewHolder.
                        viewHolder = PlayViewHolder(LayoutInflater.from(parent.context)) as BasicsTypedViewHolder<Any>
                    } else if (viewType == VIEW_TYPE_LOAD_MORE) {
                        // The footer is the one holder owned by LoadMoreProxy, not a newly
                        // inflated view.
                        viewHolder = loadMoreProxy?.viewHolder
                    } else {
                        viewHolder = PlayViewHolder(LayoutInflater.from(parent.context)) as BasicsTypedViewHolder<Any>
                    }
                    viewHolder?.mActivityProvider = this@DanceViewProxy.provider.get()!!
                    return viewHolder!!
                }

                override fun getItemCount(): Int {
                   return mRecommendDataList.data.size
                }

                override fun getItemViewType(position: Int): Int {
                    val itemViewType: Int
                    // The type is chosen per item: a nested List gives the banner type, an item
                    // equal to the placeholder gives load-more, and anything else gives play.
                    itemViewType = if (mRecommendDataList.data[position] is List<*>) {
                        VIEW_TYPE_BANNER
                    } else if (mRecommendDataList.data[position] != loadMoreProxy?.placeHolderData) {
                        VIEW_TYPE_PLAY
                    } else {
                        VIEW_TYPE_LOAD_MORE
                    }
                    return itemViewType
                }

                override fun onBindViewHolder(holder: BasicsTypedViewHolder<Any>, position: Int) {
                    holder?.drawData(mRecommendDataList.data[position])
                }

                override fun onViewAttachedToWindow(holder: BasicsTypedViewHolder<Any>) {
                    super.onViewAttachedToWindow(holder)
                    // The load-more footer coming into view triggers the next page
                    if (holder == loadMoreProxy?.viewHolder) {
                        // The proxy is given every state change through updateDataState, so this
                        // check uses the latest load result.
                        if (loadMoreProxy?.canLoadMore()!!) {
                            loadMoreData()
                        }
                    }
                }
            }
            mRootView.get()?.findViewById<RecyclerView>(R.id.element_recycler_view)?.apply {
                adapter=mAdapter
            }
            // Seven dp of spacing is applied on all four sides of each item.
            val itemSpacing = DisplaySizeUtil.dp2px(it.get(), 7F).toInt()
            mRootView.get()?.findViewById<RecyclerView>(R.id.element_recycler_view)?.addItemDecoration(RoleItemDecoration(itemSpacing, itemSpacing, itemSpacing, itemSpacing))
            val gridLayoutManager = GridLayoutManager(it.get(), 2)
            // Banners and the load-more footer take the full row
            gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // With two spans, five dramas plus the footer lay out as rows of two, then
                    // item 4 alone, then the footer across both columns on its own row.
                    return if ((mRecommendDataList.data[position] is List<*>) || mRecommendDataList.data[position] == loadMoreProxy?.placeHolderData) {
                        2
                    } else {
                        1
                    }
                }
            }
            mRootView.get()?.findViewById<RecyclerView>(R.id.element_recycler_view)?.layoutManager=gridLayoutManager
            // The first load starts only after the adapter and layout manager are attached, so the
            // first notifyDataListChanged reaches a live adapter.
            loadInitData()
            // Tapping the hint hides it and repeats the initial request with the current upack.
            mRootView.get()?.findViewById<LinearLayout>(R.id.net_exception_hint)?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    mRootView.get()?.findViewById<LinearLayout>(R.id.net_exception_hint)?.visibility = View.GONE
                    loadInitData()
                }
            })

            // The canceler is kept so destroy can unregister this listener.
            likeCanceler = EventService.register(EventContract.CLICK_LIKE, object : EventListener {
                override fun onEvent(name: String, arg: String) {
                    if (mRecommendContentDataList.data.isEmpty()) {
                        return
                    }
                    // The event argument is parsed as a JSON DramaInfo. The first content item
                    // with the same work_id is replaced whole and the grid is rebuilt. When
                    // nothing matches, nothing changes.
                    val dramaInfo = JSONObject.parseObject(arg, DramaInfo::class.java)
                    logger.info("EventContract.CLICK_LIKE arg:${arg} dramaInfo:${dramaInfo}")
                    for (i in 0 until mRecommendContentDataList.data.size) {
                        if (mRecommendContentDataList.data[i].work_id==dramaInfo.work_id){
                            mRecommendContentDataList.data[i] = dramaInfo
                            notifyDataListChanged()
                            logger.info("EventContract.CLICK_LIKE 找到相同的dramainfo 替换 i:${i}")
                            return
                        }
                    }

                }
            })
        }
    }

    /**
     * After this, notifyDataListChanged still rebuilds the lists, but no adapter is notified.
     */
    fun destroy(){
        mAdapter=null
        likeCanceler?.cancel()
        likeCanceler = null
    }

    private fun hindLoadingDialog() {
        mRootView?.get()?.findViewById<ProgressBar>(R.id.case_pb)?.visibility=View.GONE
    }

    private fun loadInitData() {
        // The spinner is shown only when nothing has loaded yet.
        if(mRecommendContentDataList.data.isEmpty()) {
            mRootView?.get()?.findViewById<ProgressBar>(R.id.case_pb)?.visibility=View.VISIBLE
        }
        updateDataState(ViewDataState.DATA_LOADING_INIT)
        APIContext.drama().getCaseDrama(cateId, upack).onSuccess {
            logger.info("loadInitData cateId:${cateId} it:${it.list.size}")
            // An empty first page is treated as a failure with code 0, which onloadDataFail uses
            // to show the server-data-error text.
            if (it.list.size>0){
                onloadDataSucess(it)
            }else {
                onloadDataFail(0, "array data size is zero")
            }
        }.onFail { code, message ->
            logger.info("loadInitData fail cateId:${cateId} code:${code} message:${message}")
            onloadDataFail(code, message)
        }.execute()
    }

    private fun onloadDataSucess(caseDrama: CaseDrama) {
        GlobalScope.launch(Dispatchers.Main) {
            upack=caseDrama.upack
            mRecommendContentDataList.state = ViewDataState.DATA_SUCCESS_HAS_MORE
            // A successful initial load replaces the content instead of appending to it.
            mRecommendContentDataList.data.clear()
            mRecommendContentDataList.data.addAll(caseDrama.list.filterNotNull())
            updateDataState(ViewDataState.DATA_SUCCESS_HAS_MORE)
            notifyDataListChanged()
            hindLoadingDialog()
            mRootView?.get()?.findViewById<LinearLayout>(R.id.net_exception_hint)?.visibility=View.GONE

        }
    }

    private fun onloadDataFail(code: Int,message: String) {
        GlobalScope.launch(Dispatchers.Main) {
            mRecommendContentDataList.state = ViewDataState.DATA_FAIL
            updateDataState(ViewDataState.DATA_FAIL)
            hindLoadingDialog()
            // When content is already on screen, a failure only changes the state. The error hint
            // appears only when the list is empty.
            if(mRecommendContentDataList.data.size == 0){
                mRootView?.get()?.findViewById<LinearLayout>(R.id.net_exception_hint)?.visibility=View.VISIBLE
                // Code 0 marks an empty or unusable server response
                if(code == 0){
                    mRootView.get()?.let {
                        it.findViewById<TextView>(R.id.exception_tv)?.text=it.resources.getString(R.string.server_data_error)
                    }
                }else{
                    mRootView.get()?.let {
                        it.findViewById<TextView>(R.id.exception_tv).text=it.resources.getString(R.string.network_break_try_refresh)
                    }
                }
            }
        }
    }


    /**
     * The footer switches to loading at once, while the request itself runs 600 ms later through
     * ThreadUtil.
     */
    private fun loadMoreData() {
        updateDataState(ViewDataState.DATA_LOADING_MORE)
        ThreadUtil.execDelayOnUi(Runnable {
            APIContext.drama().getCaseDrama(cateId, upack).onSuccess {
                GlobalScope.launch(Dispatchers.Main) {
                    upack=it.upack
                    // An empty page ends paging with DATA_SUCCESS_NO_MORE, but upack is still
                    // taken from the response.
                    if(it.list.isEmpty()){
                        updateDataState(ViewDataState.DATA_SUCCESS_NO_MORE)
                    }else {
                        // When the response sets clear, this page replaces the earlier items
                        // instead of being added to them.
                        if (it.clear) {
                            mRecommendContentDataList.data.clear()
                        }
                        updateDataState(ViewDataState.DATA_SUCCESS_HAS_MORE)
                        mRecommendContentDataList.data.addAll(it.list.filterNotNull())
                        notifyDataListChanged()
                    }
                }
            }.onFail { code, message ->
                GlobalScope.launch(Dispatchers.Main) {
                    // A failed page leaves the content and upack unchanged, so the next attempt
                    // asks for the same page.
                    updateDataState(ViewDataState.DATA_FAIL)
                }
            }.execute()

        },600)

    }

    /**
     * Only the adapter list's state changes here. The content list's state is set separately in
     * the load callbacks.
     */
    internal fun updateDataState(dataState: ViewDataState) {
        mRecommendDataList.state = dataState
        loadMoreProxy?.updateDataState(mRecommendDataList.state)
    }

    internal fun notifyDataListChanged() {
        // The adapter list is rebuilt from scratch. Four dramas give five entries with the footer
        // at index 4, while zero dramas give an empty list and no footer.
        mRecommendDataList.data.clear()
        mRecommendDataList.data.addAll(mRecommendContentDataList.data)
        if (!mRecommendDataList.data.isEmpty()) {
            loadMoreProxy?.placeHolderData?.let {
                mRecommendDataList.data.add(it)
            }
        }
        mAdapter?.notifyDataSetChanged()
    }

    companion object{
        /**
         * The view-type numbers are shared by getItemViewType and onCreateViewHolder, so they only
         * need to differ from each other.
         */
        private var logger: Logger = LoggerFactory.getLogger(DanceViewProxy::class.java)
        private var VIEW_TYPE_BANNER = 1
        private var VIEW_TYPE_PLAY = 2
        private var VIEW_TYPE_LOAD_MORE = 3
    }


}
