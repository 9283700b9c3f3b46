/*
 * Shows a horizontal strip of second-level categories above a four-column grid of 3D prop
 * materials, and applies a tapped material to the hosting activity. When the fragment becomes
 * visible, loadData builds the category list, selects the first entry and asks
 * ThreeDimenMaterialDataProxy for page 1. Pages come back through showInitData and showMoreData,
 * which drop answers for any album other than albumId. Accepted pages are wrapped, cached per
 * album in mMaterialMap, and copied into mDataList with a trailing load-more row. When that footer
 * row attaches, the next page is requested. The isDestroy flag, cleared in onViewCreated and set
 * in onDestroyView, makes late callbacks return without touching the views.
 */
package com.brinotia.threedimen.fragment.prop

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.alnedex.android.basics.service.third.json.JsonMapUtil
import com.alnedex.android.direct.service.api.APIContext
import com.alnedex.android.direct.service.api.material.ThreeDimenMaterialInfoResp
import com.alnedex.android.direct.service.service.user.UserService
import com.selvinor.three.dimen.J3OLoadingResult
import com.selvinor.three.dimen.MaterialDataPrepareProxy
import com.selvinor.three.worker.FileProgressListener
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.J3oRes
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.ThreeDimenMaterial
import com.brinotia.threedimen.R
import com.brinotia.threedimen.ThreeDimenShowActivity
import com.brinotia.threedimen.TwoDimenShowActivity
import com.brinotia.threedimen.element.SecondCatElementWrapper
import com.brinotia.threedimen.element.ThreeDimenElementStatus
import com.brinotia.threedimen.element.ThreeDimenElementWrapper
import com.brinotia.threedimen.fragment.base.BaseMaterialConst
import com.brinotia.threedimen.holder.CommomMaterialHolder
import com.brinotia.threedimen.holder.RoleSecondCateHolder
import com.brinotia.threedimen.interface_.IConditionRoleView
import com.brinotia.threedimen.interface_.IMaterialChange
import com.brinotia.threedimen.proxy.main.ThreeDimenMaterialDataProxy
import com.callevex.android.inner.ActivityBoundViewHolder
import com.callevex.android.inner.ActivityProvider
import com.callevex.android.inner.AppContext
import com.callevex.android.inner.AppScheduling
import com.callevex.android.inner.BaseLayoutFragment
import com.callevex.android.inner.DataStateHolder
import com.callevex.android.inner.EventCanceler
import com.callevex.android.inner.SessionLogRegistry
import com.callevex.android.inner.EventListener
import com.callevex.android.inner.GridSpacingDecoration
import com.callevex.android.inner.LoadMoreViewHolder
import com.callevex.android.inner.LoadState
import com.callevex.android.inner.ReportConfigHolder
import com.callevex.android.inner.ResourceHelper
import com.callevex.android.inner.SpacingItemDecoration3
import com.callevex.android.inner.ToastSink
import com.callevex.android.inner.clickWithTrigger
import com.callevex.android.library.util.DeviceConfig
import org.slf4j.LoggerFactory
import java.lang.ref.WeakReference

/**
 * The fragment is its own ActivityProvider, and it is the view that the data proxy reports pages
 * to through the IConditionRoleView callbacks.
 */
class PropTypeFragment : BaseLayoutFragment(), ActivityProvider, IConditionRoleView<List<ThreeDimenMaterialInfoResp>> {

    /**
     * requireActivity throws IllegalStateException when the fragment is not attached, so callers
     * such as onViewCreated must run while it is attached.
     */
    override fun get(): Activity {
        return requireActivity()
    }

    companion object {

        private val logger = LoggerFactory.getLogger(PropTypeFragment::class.java)

        /**
         * These are the view types used by PropTypeAdapter: one for the single load-more footer
         * and one for the material cells.
         */
        internal val VIEW_TYPE_LOAD_MORE = 1
        internal val VIEW_TYPE_ELE = 2

        /**
         * The id is read back in onViewCreated. A value of 1 makes loadData fetch the albums from
         * the server, and any other value uses the fixed category list.
         */
        fun newInstance(catId: Int): PropTypeFragment {
            val fragment = PropTypeFragment()
            fragment.arguments = bundleOf("cat_id" to catId)
            return fragment
        }
    }

    private lateinit var recyclerView: RecyclerView
    var catId = 0
    /**
     * Name of the selected category, passed with every page request.
     */
    var style = ""
    /**
     * Assigned in onViewCreated, before addEvent registers the listener that notifies it.
     */
    lateinit var mAdapter: RecyclerView.Adapter<*>
    private lateinit var albumAdapter: RecyclerView.Adapter<*>
    // recycler view 数据
    val mDataList = DataStateHolder(ArrayList<Any>())
    /**
     * Holds only the materials of the category on screen. It is replaced on a first page or a
     * category switch, and appended to on later pages.
     */
    private val mMaterialList = DataStateHolder(ArrayList<Any>())
    // 用于数据缓存
    val mMaterialMap = mutableMapOf<Int, TypeDataWrapper>()
    // 二级分类集合
    val mSecondCateList = mutableListOf<SecondCatElementWrapper>()

    lateinit var secondCatRv: RecyclerView
    private lateinit var secondCatCv: View
    lateinit var loadMoreProxy: LoadMoreViewHolder
    /**
     * The selected category id. It is 0 until loadData picks the first category, and page
     * callbacks carrying any other id are ignored.
     */
    var albumId = 0
    private lateinit var dataProxy: ThreeDimenMaterialDataProxy
    val mEventCancelerList = mutableListOf<EventCanceler>()
    /**
     * Holds the token of the latest page. Load-more requests take their token from mMaterialMap,
     * not from this field.
     */
    private var upack = ""
    private lateinit var materialDataPrepareProxy: MaterialDataPrepareProxy
    override var mLayoutId = R.layout.fragment_diy_role_own_type
    /**
     * Read through checkAlive, so async results that arrive after onDestroyView do nothing.
     */
    private var isDestroy = false
    /**
     * Set through addContext. useMaterial casts its referent to NewPropTabFragment in order to
     * dismiss it.
     */
    private var weak: WeakReference<Fragment>? = null
    fun addContext(weak: WeakReference<Fragment>) {
        this.weak = weak
    }

    /**
     * The album check happens when the callback arrives, so the first page of a category the user
     * has already left is dropped. Applying the page is posted to the main thread because it
     * touches the adapters.
     */
    override fun showInitData(
        data: List<ThreeDimenMaterialInfoResp>,
        hasMore: Boolean,
        upack: String,
        albumId: Int
    ) {
        logger.info("showInitData id:$albumId current id:${this.albumId}")
        if (albumId == this.albumId) {
            // take data and set to recyclerview
            AppScheduling.runInMainThread {
                applyShowInitData(upack, hasMore, data, albumId)
            }
        }
    }

    /**
     * Uses the same album filter as showInitData, but for the pages after the first.
     */
    override fun showMoreData(
        data: List<ThreeDimenMaterialInfoResp>,
        hasMore: Boolean,
        upack: String,
        albumId: Int
    ) {
        logger.info("showMoreData id:$albumId current id:${this.albumId}")
        if (albumId == this.albumId) {
            AppScheduling.runInMainThread {
                applyShowMoreData(upack, hasMore, data, albumId)
            }
        }
    }

    /**
     * The canceler for this single subscription is kept in mEventCancelerList, so removeEvent can
     * unsubscribe it in onDestroyView.
     */
    private fun addEvent() {
        // On a purchase event whose album id equals albumId, every loaded material is marked bought
        // (buyCount = 1). Events without the album id key are ignored; a non-numeric id throws
        // from toInt.
        mEventCancelerList.add(SessionLogRegistry.subscribe(BaseMaterialConst.BUY_MATERIAL_SUCESS, object : EventListener {
            override fun onEvent(name: String, arg: String) {
                logger.info("onEvent name:$name arg:$arg checkAlive():${checkAlive()}")
                if (!checkAlive()) {
                    return
                }
                val json = JSON.parseObject(arg)
                if (!json.containsKey(BaseMaterialConst.BUY_MATERIAL_ALBUM_ID)) {
                    return
                }
                val albumId = json.getString(BaseMaterialConst.BUY_MATERIAL_ALBUM_ID).toInt()
                logger.info("onEvent name:$name msg id:$albumId 自己本身的id:${id}")
                if (albumId == this@PropTypeFragment.albumId) {
                    for (index in 0 until mMaterialList.items.size) {
                        // The cast relies on mMaterialList holding only ThreeDimenElementWrapper
                        // items, which is all the apply methods ever add.
                        val ele = mMaterialList.items[index] as ThreeDimenElementWrapper
                        ele.threeDimen.buyCount = 1
                    }
                    // mDataList holds the same wrapper objects, so the new buyCount shows up after
                    // this refresh.
                    mAdapter.notifyDataSetChanged()
                }
            }
        }))
    }


    private fun checkAlive(): Boolean {
        return !isDestroy
    }

    /**
     * Each tap moves an item through its states. DEFAULT starts a download and becomes
     * DOWNLOADING. A tap while downloading only shows a toast. OVER applies the material that is
     * already downloaded, and any other status does nothing.
     */
    internal fun clickMaterialOperation(position: Int, ele: ThreeDimenElementWrapper) {
        if (ele.status == ThreeDimenElementStatus.DEFAULT) {
            ele.status = ThreeDimenElementStatus.DOWNLOADING
            downloadByType(position, ele)
        } else if (ele.status == ThreeDimenElementStatus.DOWNLOADING) {
            ToastSink.show(AppContext.get(), ResourceHelper.getString(R.string.is_downloading))
        } else if (ele.status == ThreeDimenElementStatus.OVER) {
            useMaterial(ele)
        }
    }

    /**
     * SecondCatAdapter has already set albumId and style before calling this. An out-of-range
     * position is caught and only printed.
     */
    internal fun clickSecondCategoryOperation(position: Int) {
        try {
            val cateInfo = mSecondCateList[position]
            // Get the data results based on the clicked id.
            val list = mMaterialMap[cateInfo.catId]?.list
            // Judging whether the data has been cached, if it exists, directly take the data and update mMaterialList and notify updates
            logger.info(" clickSecondCategoryOperation position:${position} cateInfo.catId:${cateInfo.catId} list:${list}")
            if (list != null && list.isNotEmpty()) {
                // A next page still pending for the album left behind is dropped on arrival.
                updateDataState(if (mMaterialMap[cateInfo.catId]?.hasMore == true) LoadState.DATA_SUCCESS_HAS_MORE else LoadState.DATA_SUCCESS_NO_MORE)
                // The cached list is copied into mMaterialList, so later appends do not change the
                // cache until applyShowMoreData stores a new copy.
                mMaterialList.items.clear()
                mMaterialList.items.addAll(list)
                notifyDataListChanged()
            } else {
                // No cached entry, or an empty one, means the category is fetched from page 1.
                loadContentData(cateInfo.catId, cateInfo.name)
            }
        } catch (e: IndexOutOfBoundsException) {
            e.printStackTrace()
        }
    }

    /**
     * The prepare work runs off the main thread, and both the result and the progress callbacks
     * post back to the main thread. The first lambda passed to the prepare work does nothing.
     */
    private fun downloadByType(position: Int, ele: ThreeDimenElementWrapper) {
        AppScheduling.async {
            materialDataPrepareProxy.invokeThreeDimenMaterialPrepareWork(
                ele.threeDimen,
                { _, _ -> },
                { result ->
                    logger.info("prop j3o loading result:$result")
                    // 回调主线程
                    AppScheduling.runInMainThread {
                        if (checkAlive()) {

                            if (result != null && result.result) {
                                // loadingResult must be stored before useMaterial, which returns
                                // early without it.
                                ele.loadingResult = result
                                ele.status = ThreeDimenElementStatus.OVER
                                useMaterial(ele)
                            } else {
                                // A null or failed result puts the item back to DEFAULT, so
                                // tapping it again starts a new download.
                                ele.status = ThreeDimenElementStatus.DEFAULT
                                logger.info("download fail position:$position")
                            }
                            mAdapter.notifyItemChanged(position)
                        }
                    }
                },
                object : FileProgressListener {
                    override fun onProgressChange(progressPercent: Int) {
                        // 回调主线程
                        AppScheduling.runInMainThread {
                            ele.progress = progressPercent
                            // Each progress update rebinds only the row at the position that was
                            // tapped.
                            mAdapter.notifyItemChanged(position)
                        }
                    }
                })

        }

    }

    /**
     * Puts the footer in the initial-loading state, then requests page 1. The proxy was given this
     * fragment as its constructor argument and answers through the callbacks above.
     */
    private fun loadContentData(styleId: Int, styleName: String) {
        updateDataState(LoadState.DATA_LOADING_INIT)
        dataProxy.loadInit(styleId, 1, styleName)
    }

    /**
     * With catId 1, the album list comes from the server and is used only when it is non-empty; a
     * failure or an empty list leaves the UI unchanged. Any other catId uses six fixed categories,
     * whose ids 0 to -5 are sent as album ids.
     */
    private fun loadData() {
        if (catId == 1) {
            APIContext
                .material()
                .albumOwnType("", 2, true)
                .onSuccess { resp ->
                    if (resp.albumList.isNotEmpty()) {
                        logger.info("loadData album size:" + resp.albumList.size)
                        val toList = resp.albumList.map {
                            logger.info("map album iconUrl:${it.icon} it.name:${it.name}")
                            SecondCatElementWrapper(
                                false,
                                name = it.name,
                                nameEn = it.nameEn,
                                catId = it.album_id.toInt()
                            )
                        }
                        loadDataSuccessRefreshUi(toList)
                    }
                }
                .onFail { _, _ -> }
                .execute()
        } else {
            val toList = listOf(
                SecondCatElementWrapper(
                    false,
                    name = "全部",
                    nameEn = "All",
                    catId = 0
                ),
                SecondCatElementWrapper(
                    false,
                    name = "居家",
                    nameEn = "Home",
                    catId = -1
                ),
                SecondCatElementWrapper(
                    false,
                    name = "都市",
                    nameEn = "City",
                    catId = -2
                ),
                SecondCatElementWrapper(
                    false,
                    name = "学习",
                    nameEn = "Study",
                    catId = -3
                ),
                SecondCatElementWrapper(
                    false,
                    name = "自然",
                    nameEn = "Natural",
                    catId = -4
                ),
                SecondCatElementWrapper(
                    false,
                    name = "节日",
                    nameEn = "Holiday",
                    catId = -5
                )
            )
            loadDataSuccessRefreshUi(toList)
        }
    }

    /**
     * This always selects index 0 and loads it, so every call resets the selection to the first
     * category. Both callers pass a non-empty list, which dataList[0] requires.
     */
    private fun loadDataSuccessRefreshUi(dataList: List<SecondCatElementWrapper>) {
        AppScheduling.runInMainThread {
            secondCatCv.visibility = View.VISIBLE
            dataList[0].isSelect = true
            albumId = dataList[0].catId
            style = dataList[0].name
            mSecondCateList.clear()
            mSecondCateList.addAll(dataList)
            albumAdapter.notifyDataSetChanged()
            loadContentData(albumId, style)
        }
    }


    /**
     * The loading-more state is set before the request, so onViewAttachedToWindow does not start a
     * second request for the same page while this one is in flight.
     */
    internal fun loadMoreData(upack: String = "") {
        updateDataState(LoadState.DATA_LOADING_MORE)
        dataProxy.loadMore(albumId, 1, style, upack)
    }


    /**
     * The footer is added only when there are materials, so an empty category has no load-more
     * trigger. For example, 12 materials give 13 rows, and the 13th row spans all 4 columns.
     */
    private fun notifyDataListChanged() {
        mDataList.items.clear()
        mDataList.items.addAll(mMaterialList.items)
        if (mDataList.items.isNotEmpty()) {
            mDataList.items.add(loadMoreProxy.loadMoreItem)
        }
        mAdapter.notifyDataSetChanged()
    }

    /**
     * This iterates over a snapshot copy, so the list is not being walked while cancel runs, and
     * it is cleared afterwards.
     */
    private fun removeEvent() {
        mEventCancelerList.toList().forEach {
            it.cancel()
        }
        mEventCancelerList.clear()
    }

    /**
     * Replaces the materials on screen with page 1, giving each a DEFAULT status and the device
     * language. A separate copy is cached under albumId together with the token and hasMore flag.
     */
    private fun applyShowInitData(
        upack: String, hasMore: Boolean,
        list: List<ThreeDimenMaterialInfoResp>, albumId: Int
    ) {
        if (!checkAlive()) return
        this.upack = upack
        if (hasMore) {
            mMaterialList.state = LoadState.DATA_SUCCESS_HAS_MORE
            updateDataState(LoadState.DATA_SUCCESS_HAS_MORE)
        } else {
            mMaterialList.state = LoadState.DATA_SUCCESS_NO_MORE
            updateDataState(LoadState.DATA_SUCCESS_NO_MORE)
        }
        mMaterialList.items.clear()
        val toItem = list.map {
            logger.info("showInitData map iconUrl:${it.iconUrl}")
            ThreeDimenElementWrapper(
                status = ThreeDimenElementStatus.DEFAULT,
                language = DeviceConfig.getOsLanguage(context),
                select = false,
                threeDimen = it
            )
        }
        mMaterialList.items.addAll(toItem)
        val addAll = mutableListOf<Any>()
        addAll.addAll(toItem)
        // The unchecked cast only relabels the list type; every element added to it is a
        // ThreeDimenElementWrapper.
        mMaterialMap[albumId] = TypeDataWrapper(addAll as MutableList<ThreeDimenElementWrapper>, upack, hasMore)
        notifyDataListChanged()
    }

    /**
     * Appends the page and caches the whole current list again under albumId. This holds because
     * showMoreData only lets pages for the album on screen through; for example, 20 items plus a
     * page of 20 store 40.
     */
    private fun applyShowMoreData(
        upack: String,
        hasMore: Boolean,
        list: List<ThreeDimenMaterialInfoResp>,
        albumId: Int
    ) {
        if (!checkAlive()) return
        this.upack = upack
        if (hasMore) {
            mMaterialList.state = LoadState.DATA_SUCCESS_HAS_MORE
            updateDataState(LoadState.DATA_SUCCESS_HAS_MORE)
        } else {
            mMaterialList.state = LoadState.DATA_SUCCESS_NO_MORE
            updateDataState(LoadState.DATA_SUCCESS_NO_MORE)
        }
        val toList = list.map {
            logger.info("showMoreData map iconUrl:${it.iconUrl}")
            ThreeDimenElementWrapper(
                status = ThreeDimenElementStatus.DEFAULT,
                language = DeviceConfig.getOsLanguage(context),
                select = false,
                threeDimen = it
            )
        }
        mMaterialList.items.addAll(toList)

        val addAll = mutableListOf<Any>()
        addAll.addAll(mMaterialList.items)
        mMaterialMap[albumId] = TypeDataWrapper(addAll as MutableList<ThreeDimenElementWrapper>, upack, hasMore)
        notifyDataListChanged()
    }

    override fun showNoData() {
        if (!checkAlive()) {
            return
        }
    }

    /**
     * Puts both lists into DATA_FAIL, and the footer shows it through updateDataState.
     */
    override fun showFailView() {
        if (!checkAlive()) {
            return
        }
        mMaterialList.state = LoadState.DATA_FAIL
        updateDataState(LoadState.DATA_FAIL)
    }

    override fun showNoMoreData() {
        if (!checkAlive()) return
        updateDataState(LoadState.DATA_SUCCESS_NO_MORE)
    }

    /**
     * The footer reads the state back from mDataList after setState, so it shows whatever
     * mDataList stores. mMaterialList's state is set separately by the callers.
     */
    private fun updateDataState(state: LoadState) {
        mDataList.setState(state)
        loadMoreProxy.showState(mDataList.state)
    }

    /**
     * Does nothing if the activity is not an IMaterialChange or no loading result exists yet. The
     * result is cast to J3OLoadingResult for its local path and file name. The dismiss step
     * expects addContext to have supplied a NewPropTabFragment.
     */
    private fun useMaterial(ele: ThreeDimenElementWrapper) {
        val activity = requireActivity() as? IMaterialChange
        if (activity != null) {
            val result = ele.loadingResult ?: return
            val j3oRes =
                J3oRes((result as J3OLoadingResult).localPath, result.j3oFileName)
            val material = ThreeDimenMaterial(ele.threeDimen, j3oRes)
            activity.changeProp(material)
            (weak?.get() as NewPropTabFragment).dismiss()
        }
    }

    fun setUpack(pack: String) {
        this.upack = pack
    }

    fun getUpack(): String {
        return upack
    }



    /**
     * This covers a fragment that is already visible when its view is built, so loadData runs once
     * the views exist.
     */
    override fun afterViewCreate() {
        super.afterViewCreate()
        if (isFragmentVisible()) {
            onVisibilityChanged(View.VISIBLE)
        }
    }

    /**
     * isDestroy is reset so that a recreated view accepts callbacks again. loadMoreProxy is
     * created before the adapters and the span lookup, because they read its loadMoreItem and
     * tipHolder.
     */
    override fun onViewCreated() {
        logger.info("=====onViewCreated ===")
        isDestroy = false
        arguments?.let {
            catId = it.getInt("cat_id", 0)
        }
        loadMoreProxy = LoadMoreViewHolder(get())
        dataProxy = ThreeDimenMaterialDataProxy(this)
        materialDataPrepareProxy = MaterialDataPrepareProxy()
        recyclerView = mRootView.findViewById(R.id.recycler_view)
        secondCatRv = mRootView.findViewById(R.id.second_cat_rv)
        secondCatCv = mRootView.findViewById(R.id.second_cat_cv)
        mAdapter = PropTypeAdapter(this)
        val layoutManager = MaterialGridLayoutManager(this@PropTypeFragment.mRootView.context)
        // In MaterialGridLayoutManager the footer takes all 4 spans and each material takes 1.
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return if (mDataList.items[position] == loadMoreProxy.loadMoreItem) {
                    4
                } else {
                    1
                }
            }
        }

        recyclerView.adapter = mAdapter
        recyclerView.layoutManager = layoutManager
        recyclerView.addItemDecoration(GridSpacingDecoration(16, 16, 16))

        addEvent()
        // The layout manager gets this fragment so that its scroller is built from the fragment's
        // context.
        val catLayoutManager = CatLayoutManager(this@PropTypeFragment, context)
        albumAdapter = SecondCatAdapter(this, catLayoutManager)
        secondCatRv.adapter = albumAdapter
        secondCatRv.layoutManager = catLayoutManager
        secondCatRv.addItemDecoration(SpacingItemDecoration3(16, 0))
    }

    fun isDestroy() = isDestroy

    fun setDestroy(destroy: Boolean) {
        isDestroy = destroy
    }

    override fun onDestroyView() {
        super.onDestroyView()
        removeEvent()
        logger.info("onDestroyView id:$catId")
        isDestroy = true
    }


    /**
     * Keeps the selected index in select, which is learned during binding from items flagged
     * isSelect. A click clears the old selection, records the new category on the fragment, shows
     * or loads its materials, and scrolls the strip to it.
     */
    private class SecondCatAdapter(
        private val fragment: PropTypeFragment,
        private val catLayoutManager: CatLayoutManager
    ) : RecyclerView.Adapter<RoleSecondCateHolder>() {

        private var select = -1

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RoleSecondCateHolder {
            // Requires the fragment's context to implement ActivityProvider.
            @Suppress("UNCHECKED_CAST")
            return RoleSecondCateHolder.create(parent.context, fragment.context as ActivityProvider)
        }

        override fun getItemCount(): Int {
            return fragment.mSecondCateList.size
        }

        override fun onBindViewHolder(holder: RoleSecondCateHolder, position: Int) {
            val item = fragment.mSecondCateList[position]
            if (item.isSelect) {
                select = position
            }
            holder.drawData(item)
            holder.itemView.clickWithTrigger {
                // select stays -1 until some item has been bound as selected or clicked, and only
                // then is a previous item unselected.
                if (select > -1) {
                    fragment.mSecondCateList[select].isSelect = false
                    notifyItemChanged(select)
                }
                select = position
                item.isSelect = true
                // From here on, the album filter in showInitData and showMoreData accepts only
                // this category's pages. loadMoreData also uses this id and style.
                fragment.albumId = item.catId
                fragment.style = item.name
                fragment.clickSecondCategoryOperation(position)
                notifyItemChanged(select)
                // The fresh State passed here is ignored by CatLayoutManager.
                catLayoutManager.smoothScrollToPosition(
                    fragment.secondCatRv,
                    RecyclerView.State(),
                    position
                )

                // Both branches end only in a log line, and its key text depends on catId. The !!
                // makes a null name throw after the selection has already changed.
                if (fragment.catId == 1) {
                    fragment.get()
                    item.name!!
                    logger.info("已上报友盟，key：Create_3D_1222，name：" + item.name)
                } else {
                    fragment.get()
                    item.name!!
                    logger.info("已上报友盟，key：Create_3D_1212，name：" + item.name)
                }
            }

        }
    }



    /**
     * Binds mDataList. The footer row uses the shared tipHolder from loadMoreProxy, and the other
     * rows use CommomMaterialHolder. Selection is tracked the same way as in SecondCatAdapter.
     */
    private class PropTypeAdapter(private val fragment: PropTypeFragment) :
        RecyclerView.Adapter<ActivityBoundViewHolder<*>>() {
        override fun onCreateViewHolder(
            parent: ViewGroup, viewType: Int
        ): ActivityBoundViewHolder<*> {
            return if (viewType == VIEW_TYPE_LOAD_MORE) {
                // The same holder instance is returned every time, and mDataList holds at most one
                // footer item.
                fragment.loadMoreProxy.tipHolder
            } else {
                CommomMaterialHolder.create(
                    context = parent.context, 1, fragment
                )
            }
        }

        private var select = -1

        override fun getItemCount(): Int {
            return fragment.mDataList.items.size
        }

        override fun getItemViewType(position: Int): Int {
            return when (fragment.mDataList.items[position]) {
                fragment.loadMoreProxy.loadMoreItem -> {
                    VIEW_TYPE_LOAD_MORE
                }
                else -> {
                    VIEW_TYPE_ELE
                }
            }
        }

        /**
         * Rows that are not material wrappers, i.e. the footer, get no binding or click handler
         * here.
         */
        override fun onBindViewHolder(holder: ActivityBoundViewHolder<*>, position: Int) {
            val data = fragment.mDataList.items[position]
            if (data is ThreeDimenElementWrapper) {
                if (data.isSelect) {
                    select = position
                }
                (holder as ActivityBoundViewHolder<Any?>).drawData(data)
                holder.itemView.clickWithTrigger {
                    logger.info("=====Click item select：$select")
                    // The bounds check skips a select left over from a list that was longer than
                    // the current mDataList.
                    if (select > -1 && select < fragment.mDataList.items.size) {
                        (fragment.mDataList.items[select] as ThreeDimenElementWrapper).isSelect =
                            false
                        notifyItemChanged(select)
                    }
                    select = position
                    data.isSelect = true
                    // A paid material that has not been bought is downloaded only for VIP users;
                    // other users are sent to the album page with its album id and name. For
                    // example, price 5 with buyCount 0 for a non-VIP user navigates away. Free or
                    // bought materials go straight to clickMaterialOperation.
                    if (data.threeDimen.buyCount == 0 && data.threeDimen.price > 0) {
                        if (UserService.getInstance3().isVip()) {
                            fragment.clickMaterialOperation(position, data)
                        } else {
                            ReportConfigHolder.routeNavigator.navigate(
                                fragment.get(), "/create/three_dimen/album", JsonMapUtil.jsonMapOf(
                                    "from_type" to 1,
                                    "album_id" to data.threeDimen.albumId,
                                    "album_name" to data.threeDimen.name,
                                    "type" to 2
                                )
                            )
                        }
                    } else {
                        fragment.clickMaterialOperation(position, data)
                    }
                    notifyItemChanged(select)
                    // analytics hook for the 2D/3D show activities
                    when (fragment.activity) {
                        is TwoDimenShowActivity, is ThreeDimenShowActivity -> {
                            fragment.get()
                            data.threeDimen.name!!
                        }
                    }
                }
                // Returning true consumes the long press, so it does not also count as a click.
                holder.itemView.setOnLongClickListener {
                    true
                }
            }

        }

        /**
         * Attaching the footer triggers loading more. The next page is requested with the cached
         * token only if the cache entry for the current album says there are more pages and no
         * load is in flight. No cache entry means no request.
         */
        override fun onViewAttachedToWindow(holder: ActivityBoundViewHolder<*>) {
            super.onViewAttachedToWindow(holder)
            if (holder == fragment.loadMoreProxy.tipHolder) {
                val map = fragment.mMaterialMap[fragment.albumId]
                val hasMore = map?.hasMore ?: false
                val pack = map?.pack ?: ""
                logger.info(" onViewAttachedToWindow albumId:${fragment.albumId} hasMore:${hasMore} pack:${pack}")
                if (hasMore && fragment.mDataList.state != LoadState.DATA_LOADING_MORE) {
                    fragment.loadMoreData(pack)
                }
            }
        }
    }

    /**
     * Each time the fragment becomes visible with a view, loadData runs again, which rebuilds the
     * categories and goes back to the first one.
     */
    override fun onVisibilityChanged(visibility: Int) {
        super.onVisibilityChanged(visibility)
        if (isViewCreated() && visibility == View.VISIBLE) {
            loadData()
        }
    }

    /**
     * A four-column grid whose default child layout params fill the width and wrap the height.
     */
    private class MaterialGridLayoutManager(context: Context?) :
        GridLayoutManager(context, 4) {
        override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
            return GridLayoutManager.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
    }
}
