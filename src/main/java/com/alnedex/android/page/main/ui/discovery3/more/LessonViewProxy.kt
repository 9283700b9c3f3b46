/*
 * Shows a two-column RecyclerView of drama items for one category id. onCreate sets up the
 * adapter, grid layout, spacing, retry click and like-event listener, then starts the first load.
 * Loaded DramaInfo entries go into mRecommendContentDataList. notifyDataListChanged copies them
 * into mRecommendDataList, which is what the adapter reads, and adds the load-more placeholder.
 * When the footer is attached, the next page is fetched with the upack cursor; response handlers
 * switch to the main dispatcher before touching lists or views, and destroy cancels the like
 * listener.
 */
package com.alnedex.android.page.main.ui.discovery3.more

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.fastjson.JSONException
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
import com.alnedex.android.direct.service.bean.DramaInfo
import com.alnedex.android.direct.service.event.EventContract
import com.alnedex.android.page.main.R
import com.alnedex.android.page.main.ui.discovery2.case_.tab.DanceViewProxy

import java.lang.ref.WeakReference

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * Holds only weak references to the activity provider and root view, so every UI step goes through
 * get() and does nothing once a reference is cleared.
 */
class LessonViewProxy(
    val provider : WeakReference<ComponentProvider<Activity>>,
    val mRootView : WeakReference<View>,
    val cateId: Int
) {

    /**
     * Created in onCreate and nulled in destroy; while null, notifyDataListChanged still rebuilds
     * the lists but refreshes no views.
     */
    private var mAdapter : RecyclerView.Adapter<BasicsTypedViewHolder<Any>>? = null
    private var loadMoreProxy : LoadMoreProxy? = null
    /**
     * Display list read by the adapter: the content items plus, when there is content, the
     * load-more placeholder as the last element.
     */
    private val mRecommendDataList = StatefulData(ArrayList<Any>())

    /**
     * Source list of loaded dramas; loads and like events edit only this list, and
     * mRecommendDataList is rebuilt from it.
     */
    internal val mRecommendContentDataList = StatefulData(ArrayList<DramaInfo>())
    /**
     * Paging cursor sent with getCaseDrama; it starts empty and each successful page response
     * replaces it.
     */
    internal var upack = ""
    private var likeCanceler: EventCanceler? = null


    fun onCreate(){
        provider.get()?.let {walki->
            loadMoreProxy = LoadMoreProxy(walki.get())
            mAdapter = object : RecyclerView.Adapter<BasicsTypedViewHolder<Any>>(){
                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BasicsTypedViewHolder<Any> {
                    val inflater = LayoutInflater.from(parent.context)
                    // The banner type has no branch of its own, so it also gets a PlayViewHolder.
                    val holder = if(viewType == VIEW_TYPE_PLAY){
                        PlayViewHolder(inflater)
                    }else if(viewType == VIEW_TYPE_LOAD_MORE) {
                        // The footer is a single holder owned by loadMoreProxy and is reused
                        // instead of inflated.
                        loadMoreProxy?.viewHolder
                    }else{
                        PlayViewHolder(inflater)
                    }
                    holder?.mActivityProvider = provider.get()!!
                    return holder!!
                }

                override fun getItemCount(): Int {
                    return mRecommendDataList.data!!.size
                }

                // Nested lists map to the banner type, the placeholder to load more and everything
                // else to play; the placeholder is matched by equality.
                override fun getItemViewType(position: Int): Int {
                    return if (mRecommendDataList.data!![position] is List<*>) {
                        VIEW_TYPE_BANNER
                    } else {
                        if (mRecommendDataList.data!![position] == loadMoreProxy?.placeHolderData) {
                            VIEW_TYPE_LOAD_MORE
                        } else {
                            VIEW_TYPE_PLAY
                        }
                    }
                }

                override fun onBindViewHolder(holder: BasicsTypedViewHolder<Any>, position: Int) {
                    holder.drawData(mRecommendDataList.data!![position])
                }

                // Attaching the footer is the paging trigger: if the proxy reports no more data it
                // only shows the end state, otherwise it requests the next page when canLoadMore
                // allows.
                override  fun onViewAttachedToWindow(holder: BasicsTypedViewHolder<Any>) {
                    super.onViewAttachedToWindow(holder)
                    if (holder == loadMoreProxy?.viewHolder) {
                        // If the proxy is missing, the elvis throw raises a NullPointerException
                        // instead of skipping the check.
                        if (loadMoreProxy?.noMore() ?: throw NullPointerException()) {
                            loadMoreProxy?.updateDataState(ViewDataState.DATA_SUCCESS_NO_MORE)
                        } else {
                            if (loadMoreProxy?.canLoadMore() ?: throw NullPointerException()) {
                                loadMoreData()
                            }
                        }
                    }
                }

            }
            mRootView.get()?.findViewById<RecyclerView?>(R.id.element_recycler_view)?.adapter = mAdapter

            //addItemDecoration
            val spanHorizontalSep = DisplaySizeUtil.dp2px(walki.get(), 5.5F).toInt()
            // 5.5 dp is converted to pixels and passed as all four spacing values of the
            // decoration.
            mRootView.get()?.findViewById<RecyclerView?>(R.id.element_recycler_view)?.addItemDecoration(RoleItemDecoration(spanHorizontalSep, spanHorizontalSep, spanHorizontalSep, spanHorizontalSep))


            //set LayoutManager
            val layoutManager = GridLayoutManager(walki.get(),2)
            // Footer and list entries take both columns. Example: six dramas give seven display
            // entries; positions 0 to 5 fill three rows of two, and position 6, the placeholder,
            // gets a full row.
            layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup(){
                override fun getSpanSize(position: Int): Int {
                    return if ((mRecommendDataList.data!![position] is List<*>) || (mRecommendDataList.data!![position] == loadMoreProxy?.placeHolderData)) {
                        2
                    } else {
                        1
                    }
                }
            }

            mRootView.get()?.findViewById<RecyclerView?>(R.id.element_recycler_view)?.layoutManager = layoutManager


            // The first request goes out only after the adapter and layout manager are set, so its
            // results can be drawn.
            loadInitData()


            // Retry hides the error hint and repeats the initial request.
            mRootView.get()?.findViewById<LinearLayout?>(R.id.net_exception_hint)?.setOnClickListener {
                mRootView.get()?.findViewById<LinearLayout?>(R.id.net_exception_hint)?.visibility = View.GONE
                loadInitData()
            }

            // The like event carries a DramaInfo as JSON. The first loaded item with the same
            // work_id is swapped for it and the grid redrawn; before any content has loaded, the
            // event is ignored.
            likeCanceler = EventService.register(EventContract.CLICK_LIKE, object : EventListener {
                override fun onEvent(name: String, arg: String) {

                    if (mRecommendContentDataList.data.isNullOrEmpty())
                        return

                    val dramaInfo = JSONObject.parseObject(arg, DramaInfo::class.java)
                    logger.info("EventContract.CLICK_LIKE arg:${arg} dramaInfo:${dramaInfo}")
                    //相同的 dramainfo 替换掉
                    for(i in 0 until mRecommendContentDataList.data.size){
                        if(mRecommendContentDataList.data[i].work_id == dramaInfo.work_id){
                            mRecommendContentDataList.data[i] = dramaInfo
                            notifyDataListChanged()
                            logger.info("EventContract.CLICK_LIKE 找到相同的dramainfo 替换 i:${i}")
                            break
                        }
                    }

                }
            })
        }
    }

    /**
     * Cancelling the like listener stops the event service from calling back into this object.
     */
    fun destroy(){
        mAdapter = null

        likeCanceler?.cancel()
        likeCanceler = null
    }

    private fun hindLoadingDialog() {
        mRootView.get()?.findViewById<ProgressBar?>(R.id.case_pb)?.visibility = View.GONE
    }

    /**
     * The spinner appears only when nothing is loaded yet, so a retry over existing items leaves
     * them visible.
     */
    private fun loadInitData(){
        if (mRecommendContentDataList.data.isNullOrEmpty()){
            mRootView.get()?.findViewById<ProgressBar?>(R.id.case_pb)?.visibility = View.VISIBLE
        }
        updateDataState(ViewDataState.DATA_LOADING_INIT)

        APIContext.drama().queryWorkReocom(cateId)
            .onSuccess {
                logger.info("it size:"+it.size)
                try {
                    // An empty array counts as a failure with code 0, which later selects the
                    // server data error text.
                    if(it.size > 0){
                        val list : MutableList<DramaInfo> = mutableListOf()
                        for(index in 0 until it.size){
                            val jsonObj = it.get(index)
                            val dramaInfo = DramaInfo()
                            dramaInfo.link_url = jsonObj.get("link_url")?.toString() ?: ""
                            dramaInfo.uname = jsonObj.get("uname")?.toString() ?: ""
                            dramaInfo.title = jsonObj.get("title")?.toString() ?: ""
                            dramaInfo.duration = jsonObj.getIntValue("duration")
                            dramaInfo.desc = jsonObj.get("desc")?.toString() ?: ""
                            dramaInfo.head_image = jsonObj.get("head_image")?.toString() ?: ""
                            dramaInfo.image_url = jsonObj.get("image_url")?.toString() ?: ""
                            // Every item built here gets type 1; fields missing from the JSON
                            // become empty strings, and duration is read with getIntValue.
                            dramaInfo.type = 1
                            list.add(dramaInfo)
                        }
                        onloadDataSucess(list)
                    }else{
                        onloadDataFail(0,"array data size is zero")
                    }

                }catch (e:JSONException){
                    e.printStackTrace()
                    // Parse errors report code 700, so the hint shows the network text rather than
                    // the server data text.
                    onloadDataFail(700,"Json parse error:${e.message}")
                }

            }
            .onFail { code,message ->
                logger.info("queryWorkReocom fail:${code} message:${message}")
                onloadDataFail(code, message)
            }
            .execute()
    }

    /**
     * Replaces the content wholesale and marks that there is no more data, then rebuilds the
     * display list and hides the spinner and error hint.
     */
    private fun onloadDataSucess(list: MutableList<DramaInfo>){
        GlobalScope.launch(Dispatchers.Main){
            mRecommendContentDataList.state = ViewDataState.DATA_SUCCESS_NO_MORE
            mRecommendContentDataList.data.clear()
            mRecommendContentDataList.data.addAll(list)

            updateDataState(ViewDataState.DATA_SUCCESS_NO_MORE)

            notifyDataListChanged()

            hindLoadingDialog()

            mRootView.get()?.findViewById<LinearLayout?>(R.id.net_exception_hint)?.visibility = View.GONE
        }
    }

    /**
     * Content already shown stays on screen; the error hint appears only when nothing has loaded.
     * Code 0 selects the server data error text, and any other code the network text.
     */
    private fun onloadDataFail(code : Int,message : String){
        GlobalScope.launch(Dispatchers.Main){
            mRecommendContentDataList.state = ViewDataState.DATA_FAIL
            updateDataState(ViewDataState.DATA_FAIL)

            hindLoadingDialog()

            //网络请求异常 网络请求失败
            if (mRecommendContentDataList.data.size == 0) {
                mRootView.get()?.findViewById<LinearLayout?>(R.id.net_exception_hint)?.visibility = View.VISIBLE
                if (code == 0) {
                    mRootView.get()?.let {
                        it.findViewById<TextView?>(R.id.exception_tv)?.text =
                            it.resources.getString(R.string.server_data_error)
                    }
                } else {
                    mRootView.get()?.let {
                        it.findViewById<TextView>(R.id.exception_tv).text =
                            it.resources.getString(R.string.network_break_try_refresh)
                    }
                }
            }

        }
    }

    /**
     * Sets the loading-more state at once, but calls getCaseDrama only after the 600 delay passed
     * to ThreadUtil.execDelayOnUi.
     */
    private fun loadMoreData(){
        updateDataState(ViewDataState.DATA_LOADING_MORE)

        ThreadUtil.execDelayOnUi({
            APIContext.drama().getCaseDrama(cateId, upack)
                .onSuccess {
                    GlobalScope.launch(Dispatchers.Main){
                        upack = it.upack
                        // An empty page ends paging without changing the content; upack has
                        // already been updated at this point.
                        if (it.list.isEmpty()) {
                            updateDataState(ViewDataState.DATA_SUCCESS_NO_MORE)
                        } else {
                            // 新的数据
                            if (it.clear) {
                                mRecommendContentDataList.data.clear()
                            }
                            updateDataState(ViewDataState.DATA_SUCCESS_HAS_MORE)

                            mRecommendContentDataList.data.addAll(it.list.filterNotNull())
                            notifyDataListChanged()
                        }
                    }

                }
                .onFail { code,msg ->
                    GlobalScope.launch(Dispatchers.Main) {
                        updateDataState(ViewDataState.DATA_FAIL)
                    }
                }
                .execute()
        },600)
    }

    /**
     * Keeps the display list's state and the footer's state in step; callers use this instead of
     * setting either one alone.
     */
    internal fun updateDataState(state: ViewDataState) {
        mRecommendDataList.state = state
        loadMoreProxy?.updateDataState(mRecommendDataList.state)
    }

    /**
     * Rebuilds the display list from the content each time. The placeholder is added only when
     * there is content, so an empty result shows no footer and never triggers paging.
     */
    internal fun notifyDataListChanged() {
        mRecommendDataList.data.clear()
        mRecommendDataList.data.addAll(mRecommendContentDataList.data)
        if (!mRecommendDataList.data.isEmpty()) {
            val any = loadMoreProxy?.placeHolderData
            if (any != null) {
                mRecommendDataList.data.add(any)
            }
        }
        mAdapter?.notifyDataSetChanged()
    }

    companion object{
        private var VIEW_TYPE_BANNER = 1
        private var VIEW_TYPE_PLAY = 2
        private var VIEW_TYPE_LOAD_MORE = 3
        /**
         * Log lines from this class appear under DanceViewProxy's class name.
         */
        internal var logger: Logger = LoggerFactory.getLogger(DanceViewProxy::class.java)
    }
}
