/*
 * Shows a horizontal row of second categories above a four-column material grid, and drives
 * loading, paging, download and applying of materials. Becoming visible loads the categories,
 * either from the album API when catId is 1 or from a fixed list of five. It then selects the
 * first category and requests its first page through dataProxy, which calls back into
 * showInitData, showMoreData and the fail or no-data methods. Results are kept per album in
 * mMaterialMap so switching back restores pages without reloading. The shown items live in
 * mMaterialList and are copied with a footer into mDataList for MaterialAdapter. Callbacks check
 * isDestroy so nothing runs against a destroyed view.
 */
package com.brinotia.threedimen.fragment.scene

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.alnedex.android.direct.service.api.APIContext
import com.alnedex.android.direct.service.api.material.ThreeDimenMaterialInfoResp
import com.alnedex.android.direct.service.bean.AlbumRecomRespOnApi
import com.selvinor.three.dimen.J3OLoadingResult
import com.selvinor.three.dimen.MaterialDataPrepareProxy
import com.selvinor.three.worker.ThreeDimenAssembleState
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.J3oRes
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.ThreeDimenMaterial
import com.brinotia.threedimen.R
import com.brinotia.threedimen.element.SecondCatElementWrapper
import com.brinotia.threedimen.element.ThreeDimenElementStatus
import com.brinotia.threedimen.element.ThreeDimenElementWrapper
import com.brinotia.threedimen.fragment.base.BaseMaterialConst
import com.brinotia.threedimen.interface_.IConditionRoleView
import com.brinotia.threedimen.interface_.IMaterialChange
import com.brinotia.threedimen.proxy.main.ThreeDimenMaterialDataProxy
import com.callevex.android.inner.ActivityProvider
import com.callevex.android.inner.AppContextHolder
import com.callevex.android.inner.AppScheduling
import com.callevex.android.inner.BaseLayoutFragment
import com.callevex.android.inner.DataStateHolder
import com.callevex.android.inner.EventCanceler
import com.callevex.android.inner.EventListener
import com.callevex.android.inner.SessionLogRegistry
import com.callevex.android.inner.GridSpacingDecoration
import com.callevex.android.inner.LoadMoreViewHolder
import com.callevex.android.inner.LoadState
import com.callevex.android.inner.ResourceHelper
import com.callevex.android.inner.SpacingItemDecoration3
import com.callevex.android.inner.ToastHelper
import com.callevex.android.library.util.DeviceConfig
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import java.lang.ref.WeakReference

class SceneTypeFragment : BaseLayoutFragment(), ActivityProvider,
    IConditionRoleView<List<ThreeDimenMaterialInfoResp>> {
    /**
     * Public so SecondCatAdapter can pass it to the row's smooth scroll.
     */
    lateinit var secondCatRv: RecyclerView

    private lateinit var recyclerView: RecyclerView
    /**
     * Supplies the footer item, its holder and the footer's state display. It is created in
     * onViewCreated before the adapter and the span lookup that read it.
     */
    lateinit var loadMoreProxy: LoadMoreViewHolder
    /**
     * Set through addContext; useMaterial dismisses the fragment it holds after applying a
     * material.
     */
    private var weak: WeakReference<Fragment>? = null
    override var mLayoutId: Int = R.layout.fragment_diy_role_own_type

    private lateinit var dataProxy: ThreeDimenMaterialDataProxy

    /**
     * Read from the "cat_id" argument in onViewCreated (0 when absent). A value of 1 loads
     * categories from the album API and also selects the event key in SecondCatAdapter.
     */
    var catId = 0
    /**
     * Set true in onDestroyView and back to false in onViewCreated. checkAlive reads it so late
     * callbacks after the view is gone are ignored.
     */
    var isDestroy: Boolean = false
    /**
     * Id of the selected second category. It is the key into mMaterialMap, and results for any
     * other id are dropped in showInitData and showMoreData.
     */
    var albumId = 0

    lateinit var mAdapter: RecyclerView.Adapter<*>
    private lateinit var albumAdapter: RecyclerView.Adapter<*>
    /**
     * What the grid adapter shows: the material items, followed by loadMoreProxy.loadMoreItem as a footer
     * entry whenever there is at least one item.
     */
    val mDataList: DataStateHolder =
        DataStateHolder(
            ArrayList<Any>()
        )
    /**
     * Items of the album currently shown, without the footer. notifyDataListChanged copies them
     * into mDataList.
     */
    private val mMaterialList =
        DataStateHolder(
            ArrayList<ThreeDimenElementWrapper>()
        )
    /**
     * Per-album cache keyed by album id, holding a copy of the loaded items plus the cursor and
     * hasMore of the latest page. Each put replaces the album's previous entry.
     */
    val mMaterialMap: MutableMap<Int, TypeDataWrapper> = LinkedHashMap()
    /**
     * Backing list of SecondCatAdapter. It is replaced as a whole in refreshSecondCatUi.
     */
    val mSecondCateList: MutableList<SecondCatElementWrapper> = ArrayList()
    /**
     * Name of the selected category, passed to dataProxy as the style of each request.
     */
    var style: String = ""

    /**
     * Cancelers for the subscriptions made in addEvent; all of them are cancelled and cleared in
     * removeEvent.
     */
    val mEventCancelerList: MutableList<EventCanceler> = ArrayList()

    private lateinit var materialDataPrepareProxy: MaterialDataPrepareProxy
    /**
     * Cursor from the latest page received for the shown album.
     */
    var upack: String = ""

    private lateinit var secondCatCv: View
    companion object {
        val logger: Logger = LoggerFactory.getLogger(SceneTypeFragment::class.java)
        /**
         * View types returned by MaterialAdapter.getItemViewType.
         */
        val VIEW_TYPE_LOAD_MORE = 1
        val VIEW_TYPE_ELE = 2
        /**
         * The category id travels as the "cat_id" argument so it is restored with the fragment's
         * arguments.
         */
        fun newInstance(catId: Int): SceneTypeFragment {
            val args = Bundle()
            args.putInt("cat_id", catId)
            val fragment = SceneTypeFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * requireActivity throws when the fragment is not attached, so callers must only use this
     * while attached.
     */
    override fun get():Activity {
        return requireActivity()
    }

    /**
     * Can be called off the main thread. A page for an album that is no longer selected is dropped
     * before posting. Example: album 0 is loading, the user taps album -1, and the reply with id 0
     * is ignored.
     */
    override fun showInitData(data: List<ThreeDimenMaterialInfoResp>, hasMore: Boolean, upack: String, id: Int) {
        logger.info("showInitData id:" + id + " current id:" + albumId)
        if(id == albumId) {
            AppScheduling.runOnUi {
                showInitDataOnMain(upack, hasMore, data, id)
            }
        }
    }

    /**
     * Called on the UI thread. It replaces the shown list with the first page and sets both the
     * list state and the footer state from hasMore.
     */
    private fun showInitDataOnMain(upack: String, hasMore: Boolean, data: List<ThreeDimenMaterialInfoResp>, id: Int) {
        if(checkAlive().not()) return
        this.upack = upack
        if (hasMore) {
            mMaterialList.state = LoadState.DATA_SUCCESS_HAS_MORE
            updateDataState(LoadState.DATA_SUCCESS_HAS_MORE)
        } else {
            mMaterialList.state = LoadState.DATA_SUCCESS_NO_MORE
            updateDataState(LoadState.DATA_SUCCESS_NO_MORE)
        }

        // Clearing first makes a first page replace, not extend, whatever album was shown before.
        mMaterialList.items.clear()
        val list = data.map {
            logger.info("showInitData map iconUrl:" + it.iconUrl)
            ThreeDimenElementWrapper(
                ThreeDimenElementStatus.DEFAULT,
                DeviceConfig.getOsLanguage(context),
                false,
                it
            )
        }
        mMaterialList.items.addAll(list)

        // The cache gets its own list because clickSecondCategoryOperation clears mMaterialList
        // before refilling it from the cache; a shared list would be emptied first.
        val typeList: MutableList<ThreeDimenElementWrapper> = ArrayList()
        typeList.addAll(list)
        mMaterialMap.put(id, TypeDataWrapper(typeList, upack, hasMore))

        notifyDataListChanged()
    }

    /**
     * The same stale-album filter as showInitData applies to follow-up pages.
     */
    override fun showMoreData(data: List<ThreeDimenMaterialInfoResp>, hasMore:Boolean, upack:String,id:Int) {
        logger.info("showMoreData id:" + id + " current id:" + albumId)
        if (id == albumId) {
            AppScheduling.runOnUi {
                showMoreDataOnMain(upack, hasMore, data, id)
            }
        }
    }

    // 本轮分页的列表
    private fun showMoreDataOnMain(
        upack: String,
        hasMore: Boolean,
        data: List<ThreeDimenMaterialInfoResp>,
        id: Int
    ) {
        // Nothing is touched once the view has been destroyed.
        if(checkAlive().not()) return
        this.upack = upack
        if (hasMore) {
            mMaterialList.state = LoadState.DATA_SUCCESS_HAS_MORE
            updateDataState(LoadState.DATA_SUCCESS_HAS_MORE)
        } else {
            mMaterialList.state = LoadState.DATA_SUCCESS_NO_MORE
            updateDataState(LoadState.DATA_SUCCESS_NO_MORE)
        }
        val list = data.map {
            logger.info("showMoreData map iconUrl:" + it.iconUrl)
            ThreeDimenElementWrapper(
                ThreeDimenElementStatus.DEFAULT,
                DeviceConfig.getOsLanguage(context),
                false,
                it
            )
        }
        // Follow-up pages are appended to the items already shown.
        mMaterialList.items.addAll(list)

        val typeList: MutableList<ThreeDimenElementWrapper> = ArrayList()
        // The cache stores the whole accumulated list, not just this page. Example: 20 items then
        // a page of 20 leaves 40 cached, so switching back restores both pages.
        typeList.addAll(mMaterialList.items as List<ThreeDimenElementWrapper>)
        mMaterialMap.put(id, TypeDataWrapper(typeList, upack, hasMore))

        notifyDataListChanged()
    }

    /**
     * When the view is created while already visible, this runs the same path as a visibility
     * change so the first display also loads.
     */
    override fun afterViewCreate() {
        super.afterViewCreate()
        if (isFragmentVisible()) {
            onVisibilityChanged(View.VISIBLE)
        }
    }

    /**
     * Every change to VISIBLE after view creation calls loadData, which reloads the categories,
     * reselects the first one and reloads its first page.
     */
    override fun onVisibilityChanged(visibility: Int) {
        super.onVisibilityChanged(visibility)
        if (isViewCreated() && visibility == View.VISIBLE) {
            loadData()
        }
    }

    /**
     * Subscriptions are cancelled before isDestroy is set; callbacks arriving afterwards then see
     * checkAlive false.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        removeEvent()
        logger.info("onDestroyView id:" + catId)
        isDestroy = true
    }

    /**
     * 购买素材成功后广播进行刷新
     */
    private fun addEvent() {
        // The canceler is kept so removeEvent can unsubscribe when the view is destroyed.
        mEventCancelerList.add(
            SessionLogRegistry.subscribe(BaseMaterialConst.BUY_MATERIAL_SUCESS, object : EventListener {
                override fun onEvent(name: String, arg: String) {
                    logger.info("onEvent name:" + name + " arg:" + arg + " checkAlive():" + checkAlive())
                    if (checkAlive()) {
                        val json = JSON.parseObject(arg)
                        // Events whose JSON lacks the album id key are ignored.
                        if (json.containsKey(BaseMaterialConst.BUY_MATERIAL_ALBUM_ID).not()) {
                            return
                        }
                        // The event arg is JSON and the album id arrives as a string; a
                        // non-numeric value makes toInt throw. The id is compared with the
                        // selected albumId.
                        val id = json.getString(BaseMaterialConst.BUY_MATERIAL_ALBUM_ID).toInt()
                        logger.info("onEvent name:" + name + " msg id:" + id + " 自己本身的id:" + this@SceneTypeFragment.id)
                        // Only a purchase of the album currently selected changes the grid.
                        if (id != albumId) {
                            return
                        }
                        // Every shown wrapper is marked bought so MaterialAdapter no longer sends
                        // its taps to the album page. The cache lists and mDataList hold the same
                        // wrapper objects, so they see the change too.
                        for (i in mMaterialList.items.indices) {
                            val ele = mMaterialList.items[i] as ThreeDimenElementWrapper
                            ele.threeDimen.buyCount = 1
                        }
                        mAdapter.notifyDataSetChanged()
                    }
                }
            })
        )
    }

    /**
     * True until onDestroyView sets isDestroy. onViewCreated resets it to false.
     */
    private fun checkAlive(): Boolean {
        return isDestroy.not()
    }

    private fun removeEvent() {
        // A copy is iterated so the loop is unaffected if a cancel changes mEventCancelerList.
        val listSafe: List<EventCanceler> = ArrayList<EventCanceler>(mEventCancelerList)
        for (one in listSafe) {
            one.cancel()
        }
        mEventCancelerList.clear()
    }

    /**
     * Order matters: loadMoreProxy must exist before MaterialAdapter and the span lookup use it.
     * The subscription made here pairs with removeEvent in onDestroyView.
     */
    override fun onViewCreated() {
        logger.info("=====onViewCreated ===")
        // view创建后，才开始事件和数据绑定
        isDestroy = false
        arguments?.let {
            catId = it.getInt("cat_id", 0)
        }
        loadMoreProxy =
            LoadMoreViewHolder(
                get()
            )

        dataProxy = ThreeDimenMaterialDataProxy(this)
        materialDataPrepareProxy =
            MaterialDataPrepareProxy()

        mAdapter = MaterialAdapter(this)
        val layoutManager =
            MaterialLayoutManager(
                mRootView.context
            )
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // The footer spans all four columns and every item takes one. Example: five items
                // give a row of four, a row of one, then the footer on its own row.
                return if (mDataList.items[position] == loadMoreProxy.loadMoreItem) 4 else 1
            }
        }
        recyclerView = mRootView.findViewById(R.id.recycler_view)
        recyclerView.adapter = mAdapter

        recyclerView.layoutManager = layoutManager
        recyclerView.addItemDecoration(GridSpacingDecoration(16, 16, 16))
        addEvent()

        // The same layout manager goes to SecondCatAdapter so a tapped category can scroll the
        // row.
        val catLayoutManager = CatLayoutManager(this, context)
        albumAdapter = SecondCatAdapter(this, catLayoutManager)
        secondCatRv = mRootView.findViewById(R.id.second_cat_rv)
        secondCatRv.adapter = albumAdapter
        secondCatRv.layoutManager = catLayoutManager
        secondCatRv.addItemDecoration(SpacingItemDecoration3(16, 0))
    }


    override fun showFailView() {
        if(checkAlive().not()) return
        // Both the material list and the footer show the failure.
        mMaterialList.state = LoadState.DATA_FAIL
        updateDataState(LoadState.DATA_FAIL)
    }

    override fun showNoData() {
        if(checkAlive().not()) return
    }

    override fun showNoMoreData() {
        if(checkAlive().not()) return
        // Only the footer state changes; the shown items stay as they are.
        updateDataState(LoadState.DATA_SUCCESS_NO_MORE)
    }

    private fun loadData() {
        // For catId 1 a failed album request goes to ignoreLoadError, which does nothing, so the
        // row and grid stay as they were.
        if (catId == 1) {
            APIContext.material().albumOwnType("", 2, true).onSuccess { resp: AlbumRecomRespOnApi ->
                onAlbumListLoaded(resp)
            }.onFail { s: Int, message: String ->
                ignoreLoadError(s, message)
            }.execute()
        } else {
            // Other catIds use a fixed list whose first entry, id 0, becomes the selected album.
            loadDataSuccessRefreshUi(
                mutableListOf(
                    SecondCatElementWrapper(
                        false,
                        "全部",
                        "All",
                        0
                    ),
                    SecondCatElementWrapper(
                        false,
                        "室内",
                        "Indoor",
                        -1
                    ),
                    SecondCatElementWrapper(
                        false,
                        "城市",
                        "City",
                        -2
                    ),
                    SecondCatElementWrapper(
                        false,
                        "国风",
                        "Chinese",
                        -3
                    ),
                    SecondCatElementWrapper(
                        false,
                        "自然",
                        "Natural",
                        -4
                    )
                )
            )
        }
    }

    private fun loadContentData(id: Int, style: String) {
        // The footer shows initial loading until dataProxy answers through showInitData with this
        // id.
        updateDataState(LoadState.DATA_LOADING_INIT)
        dataProxy.loadInit(id, 2, style)
    }

    /**
     * Uses the selected albumId and style. MaterialAdapter passes the cursor cached for that
     * album.
     */
    fun loadMoreData(upack: String = ""){
        updateDataState(LoadState.DATA_LOADING_MORE)
        dataProxy.loadMore(albumId, 2, style, upack)
    }

    private fun onAlbumListLoaded(it: AlbumRecomRespOnApi) {
        // An empty album list leaves the row and grid unchanged.
        if (it.albumList!!.isNotEmpty()) {
            logger.info("loadData album size:" + (it.albumList!!.size))
            val secondCatList: MutableList<SecondCatElementWrapper> =
                it.albumList!!.map {
                    logger.info("map album iconUrl:" + it.icon + " it.name:" + it.name)
                    // Album ids arrive in a form converted with toInt before they become category
                    // ids.
                    SecondCatElementWrapper(
                        false, it.name, it.nameEn, it.album_id.toInt()
                    )
                }.toMutableList()
            loadDataSuccessRefreshUi(secondCatList)
        }
    }

    private fun ignoreLoadError(s: Int, message: String) {
    }

    private fun loadDataSuccessRefreshUi(secondCatList: MutableList<SecondCatElementWrapper>) {
        // Results may arrive off the main thread, so the row is refreshed on the UI thread.
        AppScheduling.runOnUi { refreshSecondCatUi(secondCatList) }
    }

    private fun refreshSecondCatUi(secondCatList: MutableList<SecondCatElementWrapper>) {
        // The container view is looked up once and reused on later refreshes.
        if (!this::secondCatCv.isInitialized) {
            secondCatCv = mRootView.findViewById<View>(R.id.second_cat_cv)
        }
        secondCatCv.visibility = View.VISIBLE
        // Indexing element 0 needs a non-empty list. Both callers provide one: onAlbumListLoaded
        // checks for items and the fixed list has five.
        secondCatList[0].isSelect = true
        albumId = secondCatList[0].catId
        style = secondCatList[0].name
        mSecondCateList.clear()
        mSecondCateList.addAll(secondCatList)
        albumAdapter.notifyDataSetChanged()
        // Selecting the first category always requests its first page, even if it is already
        // cached.
        loadContentData(albumId, style)
    }

    /**
     * SecondCatAdapter has already set albumId and style to the tapped category. An empty or
     * missing cache entry triggers a load; otherwise the cached items are shown at once. A
     * position outside mSecondCateList is caught and only logged.
     */
    fun clickSecondCategoryOperation(position: Int) {
        try {
            val cateInfo: SecondCatElementWrapper = mSecondCateList.get(position)
            val wrapper = mMaterialMap.get(cateInfo.catId)
            val list: List<ThreeDimenElementWrapper>? = wrapper?.list
            logger.info(
                " clickSecondCategoryOperation position:" + position + " cateInfo.catId:" + cateInfo.catId + " list:" + list
            )
            if (list.isNullOrEmpty()) {
                loadContentData(cateInfo.catId, cateInfo.name)
            } else {
                // A next page still pending for the album left behind is dropped on arrival.
                updateDataState(if (wrapper?.hasMore == true) LoadState.DATA_SUCCESS_HAS_MORE else LoadState.DATA_SUCCESS_NO_MORE)
                // The cached list is copied in, so later pages appended to mMaterialList do not
                // alter the cache entry.
                mMaterialList.items.clear()
                mMaterialList.items.addAll(list)
                notifyDataListChanged()
            }
        }catch (e:IndexOutOfBoundsException){
            e.printStackTrace()
        }

    }

    /**
     * Rebuilds the adapter list from mMaterialList plus the footer and rebinds everything.
     * Example: three items give four entries with the footer last; no items give an empty grid
     * with no footer.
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
     * mDataList's state is what MaterialAdapter checks to avoid duplicate load-more requests, and
     * the footer holder displays it.
     */
    private fun updateDataState(loadState: LoadState) {
        mDataList.setState(loadState)
        loadMoreProxy.showState(mDataList.state)
    }

    /**
     * 根据不同状态进行处理：
     * * 未下载：点击后开始下载。
     * * 下载中：toast提示正在下载。
     * * 已下载：应用。
     */
    fun clickMaterialOperation(position: Int, ele: ThreeDimenElementWrapper) {
        // The status moves to DOWNLOADING before the download starts, so a second tap shows the
        // toast instead of starting another download.
        if (ele.status == ThreeDimenElementStatus.DEFAULT) {
            // 可以下载
            ele.status = ThreeDimenElementStatus.DOWNLOADING
            downloadByType(position, ele)
        } else if (ele.status == ThreeDimenElementStatus.DOWNLOADING) {
            ToastHelper.show(ResourceHelper.getString(R.string.is_downloading), AppContextHolder.getContext())
        } else if (ele.status == ThreeDimenElementStatus.OVER) {
            //使用
            useMaterial(ele)
        }
    }

    private fun downloadByType(position: Int, ele: ThreeDimenElementWrapper) {
        // The prepare work is started from a worker thread.
        AppScheduling.runOnWorker {
            startMaterialDownload(this, ele, position)
        }
    }

    private fun startMaterialDownload(
        context: SceneTypeFragment,
        ele: ThreeDimenElementWrapper,
        position: Int
    ) {
        // The assemble state is ignored, the result is handled through onMaterialLoadingResult and
        // progress goes to a DownloadProgressListener for this row.
        context.materialDataPrepareProxy.invokeThreeDimenMaterialPrepareWork(ele.threeDimen,
            { _: Int, state: ThreeDimenAssembleState -> ignoreAssembleState(state) },
            { result: J3OLoadingResult ->
                context.onMaterialLoadingResult(result, ele, position)
            },
            DownloadProgressListener(ele, context, position)
        )
    }

    /**
     * Runs on the UI thread. A null or unsuccessful result returns the item to DEFAULT so the next
     * tap retries. Success stores the result, marks the item OVER and applies it at once. The row
     * at the captured position is rebound either way.
     */
    private fun handleDownloadResult(
        result: J3OLoadingResult?,
        ele: ThreeDimenElementWrapper,
        position: Int
    ) {
        if (checkAlive()) {
            if (result == null || result.result.not()) {
                // 下载失败
                ele.status = ThreeDimenElementStatus.DEFAULT
                logger.info("download fail position:" + position)
            } else {
                // 下载成功
                ele.loadingResult = result
                ele.status = ThreeDimenElementStatus.OVER
                useMaterial(ele)
            }
            mAdapter.notifyItemChanged(position)
        }
    }

    /**
     * Posts to the UI thread whatever thread the result arrives on.
     */
    private fun onMaterialLoadingResult(
        result: J3OLoadingResult,
        ele: ThreeDimenElementWrapper,
        position: Int
    ) {
        logger.info("prop j3o loading result:" + result)
        AppScheduling.runOnUi { handleDownloadResult(result, ele, position) }
    }

    private fun ignoreAssembleState(state: ThreeDimenAssembleState) {
    }

    /**
     * 应用素材
     */
    private fun useMaterial(ele: ThreeDimenElementWrapper) {
        val activity = requireActivity()
        if (activity is IMaterialChange) {
            ele.loadingResult?.let { loadingResult ->
                val j3oResult = (loadingResult as J3OLoadingResult)
                activity.changeScene(
                    ThreeDimenMaterial(
                        ele.threeDimen,
                        J3oRes(
                            j3oPath = j3oResult.localPath,
                            j3oName = j3oResult.j3oFileName
                        )
                    )
                )
                (weak?.get() as NewSceneTabFragment).dismiss()
            }
        }
    }

    /**
     * Stores the reference that useMaterial later dismisses.
     */
    fun addContext(weak: WeakReference<Fragment>) {
        this.weak = weak
    }
}
