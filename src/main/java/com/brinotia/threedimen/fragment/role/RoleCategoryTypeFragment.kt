/*
 * Shows a horizontal strip of second-level categories above a four-column grid of 3D materials,
 * and lets the user download and apply one. Each time the fragment becomes visible, loadData
 * builds the strip according to catId, selects its first entry and asks
 * ThreeDimenMaterialDataProxy for that album's first page. The proxy answers through the
 * IConditionRoleView callbacks, which drop replies for any album that is no longer selected. Pages
 * are cached per album in mMaterialMap so switching back restores them without a request, and the
 * grid's footer item requests the next page when it scrolls into view. Clicking a material either
 * routes to the album page or moves it through the DEFAULT, DOWNLOADING and OVER states, ending in
 * useMaterial handing the prepared file to the host activity.
 */
package com.brinotia.threedimen.fragment.role

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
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
import com.callevex.android.inner.ActivityProvider
import com.callevex.android.inner.AppContextHolder
import com.callevex.android.inner.SessionLogRegistry
import com.callevex.android.inner.AppScheduling
import com.callevex.android.inner.BaseFragment
import com.callevex.android.inner.BaseViewHolder
import com.callevex.android.inner.LoadState as DataState
import com.callevex.android.inner.DataStateHolder
import com.callevex.android.inner.EventCanceler
import com.callevex.android.inner.EventListener
import com.callevex.android.inner.GridSpacingDecoration
import com.callevex.android.inner.LoadMoreViewHolder
import com.callevex.android.inner.ResourceHelper as ResourceUtil
import com.callevex.android.inner.RouterCompanion
import com.callevex.android.inner.CarouselScroller as SmoothScroller
import com.callevex.android.inner.SpacingItemDecoration3
import com.callevex.android.inner.ToastHelper as ToastUtil
import com.callevex.android.inner.setOnSingleClickListener
import com.callevex.android.library.util.DeviceConfig
import java.lang.ref.WeakReference
import org.slf4j.LoggerFactory

class RoleCategoryTypeFragment : BaseFragment(), ActivityProvider,
    IConditionRoleView<List<ThreeDimenMaterialInfoResp>> {
    /**
     * Supplies the one footer holder and the sentinel item that marks its slot in mDataList; it
     * receives every display state through updateDataState.
     */
    private lateinit var loadMoreProxy: LoadMoreViewHolder
    /**
     * Backing list of the grid: a copy of mMaterialList plus the footer sentinel at the end,
     * rebuilt by notifyDataListChanged; its state is the one shown on the footer.
     */
    private val mDataList = DataStateHolder(ArrayList<Any>())

    /**
     * Materials of the currently selected album only, with no footer; the callbacks and category
     * switches edit this list before it is copied into mDataList.
     */
    private val mMaterialList = DataStateHolder(ArrayList<Any>())
    /**
     * Built with this fragment as its view, so loadInit and loadMore answer through showInitData,
     * showMoreData and the other view callbacks.
     */
    private lateinit var dataProxy: ThreeDimenMaterialDataProxy

    private lateinit var materialDataPrepareProxy: MaterialDataPrepareProxy

    /**
     * Id of the selected second category; it filters incoming pages, keys mMaterialMap and is sent
     * with every load. With catId 0 it can be 0 or negative.
     */
    private var albumId = 0

    /**
     * Read from the "cat_id" argument in onViewCreated; it picks the category source in loadData,
     * the holder type and the log branch on category clicks.
     */
    private var catId = 0

    private lateinit var recyclerView: RecyclerView
    private lateinit var mAdapter: RecyclerView.Adapter<*>

    /**
     * Set through addContext; useMaterial dismisses the fragment it holds once a material has been
     * applied.
     */
    private var weak: WeakReference<Fragment>? = null

    /**
     * Set in onDestroyView and cleared in onViewCreated; every callback posted to the UI thread
     * checks it through checkAlive and does nothing while it is true.
     */
    private var isDestroy = false

    /**
     * Name of the selected category, passed to loadInit and loadMore together with albumId.
     */
    private var style = ""

    /**
     * Paging token from the last reply; load-more requests take the token from the mMaterialMap
     * entry instead.
     */
    private var upack = ""

    /**
     * Satisfies ActivityProvider; requireActivity throws IllegalStateException when the fragment
     * is not attached, so callers must only use it while attached.
     */
    override fun get(): Activity {
        return requireActivity()
    }

    override var mLayoutId = R.layout.fragment_diy_role_own_type
    /**
     * Replaces the grid with the first page of an album. The albumId check runs on the caller's
     * thread before posting, so a reply for album 7 that arrives after the user picked album 5 is
     * discarded.
     */
    override fun showInitData(
        data: List<ThreeDimenMaterialInfoResp>,
        hasMore: Boolean,
        upack: String,
        albumId: Int
    ) {
        if (albumId == this.albumId) {
            AppScheduling.runOnUi {
                if (!checkAlive()) {
                    return@runOnUi
                }
                this.upack = upack
                if (hasMore) {
                    mMaterialList.state = DataState.DATA_SUCCESS_HAS_MORE
                    updateDataState(DataState.DATA_SUCCESS_HAS_MORE)
                } else {
                    mMaterialList.state = DataState.DATA_SUCCESS_NO_MORE
                    updateDataState(DataState.DATA_SUCCESS_NO_MORE)
                }
                // Clearing first makes this a full replace, so a reload of the same album does not
                // duplicate items.
                mMaterialList.items.clear()
                val pageItems = data.map { resp ->
                    ThreeDimenElementWrapper(
                        ThreeDimenElementStatus.DEFAULT,
                        DeviceConfig.getOsLanguage(context),
                        false,
                        resp
                    )
                }
                mMaterialList.items.addAll(pageItems)
                // The cache gets its own list, so later edits to mMaterialList do not change it,
                // but it holds the same wrapper objects, so status, progress and buyCount changes
                // show up in both.
                val cachedItems = ArrayList<Any>()
                cachedItems.addAll(pageItems)
                mMaterialMap[albumId] = TypeDataWrapper(cachedItems as List<ThreeDimenElementWrapper>, upack, hasMore)
                notifyDataListChanged()
            }
        }
    }

    /**
     * Appends a following page to the current album. The cache entry is replaced with the whole
     * accumulated list, so after a 20-item first page and a 12-item second page, mMaterialMap
     * holds all 32 items and the newest token.
     */
    override fun showMoreData(
        data: List<ThreeDimenMaterialInfoResp>,
        hasMore: Boolean,
        upack: String,
        albumId: Int
    ) {
        logger.info("showMoreData id:" + albumId + " current id:" + this.albumId)
        if (albumId == this.albumId) {
            AppScheduling.runOnUi {
                if (!checkAlive()) {
                    return@runOnUi
                }
                this.upack = upack
                if (hasMore) {
                    mMaterialList.state = DataState.DATA_SUCCESS_HAS_MORE
                    updateDataState(DataState.DATA_SUCCESS_HAS_MORE)
                } else {
                    mMaterialList.state = DataState.DATA_SUCCESS_NO_MORE
                    updateDataState(DataState.DATA_SUCCESS_NO_MORE)
                }
                val pageItems = data.map { resp ->
                    logger.info("showMoreData map iconUrl:" + resp.iconUrl)
                    ThreeDimenElementWrapper(
                        ThreeDimenElementStatus.DEFAULT,
                        DeviceConfig.getOsLanguage(context),
                        false,
                        resp
                    )
                }
                mMaterialList.items.addAll(pageItems)
                val cachedItems = ArrayList<Any>()
                cachedItems.addAll(mMaterialList.items)
                mMaterialMap[albumId] = TypeDataWrapper(cachedItems as List<ThreeDimenElementWrapper>, upack, hasMore)
                notifyDataListChanged()
            }
        }
    }

    /**
     * Only performs the liveness check; neither list nor footer state changes.
     */
    override fun showNoData() {
        if (!checkAlive()) {
            return
        }
    }

    /**
     * Changes only the footer's display state; mMaterialList.state and the cache keep their old
     * hasMore value.
     */
    override fun showNoMoreData() {
        if (!checkAlive()) {
            return
        }
        updateDataState(DataState.DATA_SUCCESS_NO_MORE)
    }

    /**
     * Marks both the material list and the footer as failed; the items already shown stay in
     * place.
     */
    override fun showFailView() {
        if (!checkAlive()) {
            return
        }
        mMaterialList.state = DataState.DATA_FAIL
        updateDataState(DataState.DATA_FAIL)
    }

    private fun checkAlive(): Boolean {
        return !isDestroy
    }

    /**
     * Unsubscribes the purchase listener, then sets isDestroy so that downloads, progress updates
     * and page replies still in flight are ignored once they reach the UI thread.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        removeEvent()
        logger.info("onDestroyView id:" + catId)
        isDestroy = true
    }

    /**
     * onVisibilityChanged returns early until the view exists, so a fragment that is already
     * visible at creation would otherwise never load.
     */
    override fun afterViewCreate() {
        super.afterViewCreate()
        if (isFragmentVisible()) {
            onVisibilityChanged(View.VISIBLE)
        }
    }

    /**
     * Every switch to VISIBLE runs a full loadData, which rebuilds the strip and reselects its
     * first category, discarding the previous selection.
     */
    override fun onVisibilityChanged(visibility: Int) {
        super.onVisibilityChanged(visibility)
        if (!isViewCreated()) {
            return
        }
        if (visibility == View.VISIBLE) {
            loadData()
        }
    }

    /**
     * Builds both lists and their adapters; it must run before any callback touches recyclerView,
     * mAdapter or loadMoreProxy. A missing "cat_id" argument leaves catId at 0, which selects the
     * fixed category list.
     */
    override fun onViewCreated() {
        logger.info("=====onViewCreated ===")
        isDestroy = false
        arguments?.let {
            catId = it.getInt("cat_id", 0)
        }

        recyclerView = mRootView.findViewById(R.id.recycler_view)

        secondCatRv = mRootView.findViewById(R.id.second_cat_rv)
        secondCatCv = mRootView.findViewById(R.id.second_cat_cv)

        loadMoreProxy = LoadMoreViewHolder(get())
        dataProxy = ThreeDimenMaterialDataProxy(this)
        materialDataPrepareProxy = MaterialDataPrepareProxy()
        mAdapter = object : RecyclerView.Adapter<BaseViewHolder<Any>>() {
            // Position of the highlighted material, or -1; it is learned during binding from
            // isSelect and updated on each click so the old highlight can be cleared.
            private var select = -1
            override fun getItemViewType(position: Int): Int {
                // The load-more footer is told apart by identity with loadMoreProxy.loadMoreItem, the
                // sentinel appended in notifyDataListChanged.
                return if (mDataList.items[position] == loadMoreProxy.loadMoreItem) {
                    VIEW_TYPE_LOAD_MORE
                } else {
                    VIEW_TYPE_ELE
                }
            }

            override fun onCreateViewHolder(
                parent: ViewGroup,
                viewType: Int
            ): BaseViewHolder<Any> {
                // catId 3 creates holders of type 2, every other catId creates type 1.
                val type = if (catId == 3) {
                    2
                } else {
                    1
                }
                if (viewType == VIEW_TYPE_LOAD_MORE) {
                    // The same footer holder instance is returned each time; the sentinel is added
                    // at most once per list, so only one footer slot exists.
                    return loadMoreProxy.tipHolder
                }
                return CommomMaterialHolder.create(
                    parent.context,
                    type,
                    this@RoleCategoryTypeFragment
                )
            }

            override fun onBindViewHolder(holder: BaseViewHolder<Any>, position: Int) {
                val element = mDataList.items[position]
                if (element is ThreeDimenElementWrapper) {
                    if (element.isSelect) {
                        select = position
                    }
                    holder.drawData(element)
                    holder.itemView.setOnSingleClickListener {
                        logger.info("=====Click item select：" + select)
                        // Range guard, because the list may have been replaced since select was
                        // recorded, for example after switching category.
                        if (select > -1 && select < mDataList.items.size) {
                            (mDataList.items[select] as ThreeDimenElementWrapper).isSelect = false
                            notifyItemChanged(select)
                        }
                        select = position
                        element.isSelect = true
                        // Unbought paid item: VIP users get album-mode-1 items directly. Example:
                        // buyCount 0, price 5, non-VIP opens "/create/three_dimen/album" with that
                        // album's id and name. A bought or free item goes straight to
                        // clickMaterialOperation.
                        if (element.threeDimen.buyCount == 0 && element.threeDimen
                                .price > 0
                        ) {
                            if (UserService.getInstance().isVip() && element.threeDimen.albumMode == 1) {
                                clickMaterialOperation(position, element)
                            } else {
                                RouterCompanion.instance.goWithParams(
                                    get(), "/create/three_dimen/album", JsonMapUtil.jsonMapOf(
                                        "from_type" to 1,
                                        "album_id" to element.threeDimen.albumId,
                                        "album_name" to element.threeDimen.name,
                                        "type" to 3
                                    )
                                )
                            }
                        } else {
                            clickMaterialOperation(position, element)
                        }
                        // Redraws the newly selected cell; the previous one was refreshed above.
                        notifyItemChanged(select)
                        // Chosen from the host activity type; any other activity gives null.
                        val eventKey = when (activity) {
                            is TwoDimenShowActivity -> "Create_2D_011"
                            is ThreeDimenShowActivity -> "Create_3D_011"
                            else -> null
                        }
                        if (eventKey != null) {
                            get()
                        }
                    }
                    // Returning true consumes the long press, so no other long-click handling runs
                    // on the cell.
                    holder.itemView.setOnLongClickListener {
                        return@setOnLongClickListener true
                    }
                }
            }

            override fun getItemCount(): Int {
                return mDataList.items.size
            }

            override fun onViewAttachedToWindow(holder: BaseViewHolder<Any>) {
                super.onViewAttachedToWindow(holder)
                // the load-more footer coming into view triggers the next page
                if (holder == loadMoreProxy.tipHolder) {
                    // The paging token and hasMore come from the cached entry of the selected
                    // album, not from the upack field; a missing entry counts as no more pages.
                    val mMaterialModel = mMaterialMap[albumId]
                    val hasMore = mMaterialModel != null && mMaterialModel.hasMore
                    val pack = mMaterialModel?.pack ?: ""
                    logger.info(" onViewAttachedToWindow albumId:" + albumId + " hasMore:" + hasMore + " pack:" + pack)
                    // Skipping while a page is already loading stops repeated attach events during
                    // fast scrolling from sending duplicate requests.
                    if (hasMore && mDataList.state != DataState.DATA_LOADING_MORE) {
                        loadMoreData(pack)
                    }
                }
            }
        }
        // Four columns; default item params fill the row width with wrap-content height.
        val layoutManager = object : GridLayoutManager(mRootView.context, 4) {
            override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
                return GridLayoutManager.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        }
        // the load-more footer spans the whole row
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // The footer takes all 4 spans so it sits alone on a full row; every material
                // takes one.
                return if (mDataList.items[position] == loadMoreProxy.loadMoreItem) 4 else 1
            }
        }
        recyclerView.adapter = mAdapter
        recyclerView.layoutManager = layoutManager
        recyclerView.addItemDecoration(
            GridSpacingDecoration(
                16,
                16,
                16
            )
        )
        // Paired with removeEvent in onDestroyView, so each view instance holds one subscription.
        addEvent()
        // Horizontal manager for the category strip; smoothScrollToPosition is overridden to drive
        // a CarouselScroller toward the target position.
        val catLayoutManager = object : LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false) {
            override fun smoothScrollToPosition(
                recyclerView: RecyclerView,
                state: RecyclerView.State,
                position: Int
            ) {
                val smoothScroller = SmoothScroller(
                    this@RoleCategoryTypeFragment.getContext(),
                    1
                )
                smoothScroller.targetPosition = position
                startSmoothScroll(smoothScroller)
            }
        }
        albumAdapter = object : RecyclerView.Adapter<RoleSecondCateHolder>() {
            // Position of the highlighted category, learned during binding and updated on each
            // click.
            private var select = -1
            override fun onCreateViewHolder(
                parent: ViewGroup,
                viewType: Int
            ): RoleSecondCateHolder {
                return RoleSecondCateHolder.create(
                    parent.context,
                    this@RoleCategoryTypeFragment.context as ActivityProvider
                )
            }

            override fun getItemCount(): Int {
                return mSecondCateList.size
            }

            override fun onBindViewHolder(holder: RoleSecondCateHolder, position: Int) {
                val info = mSecondCateList[position]
                if (info.isSelect) {
                    select = position
                }
                holder.drawData(info)
                holder.itemView.setOnSingleClickListener {

                    if (select > -1) {
                        mSecondCateList[select].isSelect = false
                        notifyItemChanged(select)
                    }
                    select = position
                    info.isSelect = true
                    // albumId changes before the content request, so first-page replies still in
                    // flight for the old album fail the albumId check in showInitData.
                    albumId = info.catId

                    // The category name becomes the style sent with this album's loads.
                    style = info.name
                    clickSecondCategoryOperation(position)
                    notifyItemChanged(select)

                    // A fresh State is enough because the overridden smoothScrollToPosition uses
                    // only the position.
                    catLayoutManager.smoothScrollToPosition(
                        secondCatRv,
                        RecyclerView.State(),
                        position
                    )
                    if (catId == 1) {
                        get()
                        logger.info("已上报友盟，key：Create_3D_1131，name：" + info.name)
                    } else {
                        get()
                        logger.info("已上报友盟，key：Create_3D_1111，name：" + info.name)
                    }
                }
            }
        }
        secondCatRv.adapter = albumAdapter
        secondCatRv.layoutManager = catLayoutManager
        secondCatRv.addItemDecoration(
            SpacingItemDecoration3(
                16,
                0
            )
        )
    }

    /**
     * Fills the category strip from one of three sources: the owned-album API when catId is 1, a
     * fixed list when catId is 0, and the album page API otherwise. Each path ends in
     * loadDataSuccessRefreshUi.
     */
    private fun loadData() {
        if (catId == 1) {
            APIContext.material().albumOwnType(
                "",
                3,
                true
            )
                .onSuccess { typeBean ->
                    if (typeBean.albumList.isNotEmpty()) {
                        val secondCategories = typeBean.albumList.map { detail ->
                            logger.info("map album iconUrl:" + detail.icon + " it.name:" + detail.name)
                            SecondCatElementWrapper(false, detail.name, detail.nameEn, detail.album_id.toInt())
                        }
                        loadDataSuccessRefreshUi(secondCategories)
                    }
                }
                .onFail { _, _ ->
                }.execute()
        } else if (catId == 0) {
            // Fixed categories use id 0 for the first entry and -1 to -5 for the rest; that id
            // becomes albumId for the content request.
            loadDataSuccessRefreshUi(
                mutableListOf(
                    SecondCatElementWrapper(false, "全部", "All", 0),
                    SecondCatElementWrapper(false, "动漫", "Anime", -1),
                    SecondCatElementWrapper(false, "写实", "Realistic", -2),
                    SecondCatElementWrapper(false, "卡通", "Cartoon", -3),
                    SecondCatElementWrapper(false, "机械", "Mechanical", -4),
                    SecondCatElementWrapper(false, "国风", "Chinese", -5)
                )
            )
        } else {
            val mAlbumRecomRespOnApi =
                APIContext.material().skinAlbumTypePageWith3D(
                    3, 0,
                    0, "", 100, ""
                )
            mAlbumRecomRespOnApi.onSuccess { respOnApi ->
                if (respOnApi.album.isNotEmpty()) {
                    logger.info("loadData album size:" + respOnApi.album.size)
                    // Album ids arrive in another numeric type and are narrowed with toInt to
                    // match albumId.
                    val secondCategories = respOnApi.album.map { detail ->
                        logger.info("map album iconUrl:" + detail.icon + " it.name:" + detail.name)
                        SecondCatElementWrapper(false, detail.name, detail.nameEn, detail.album_id.toInt())
                    }
                    loadDataSuccessRefreshUi(secondCategories)
                }
            }
                .onFail { _, _ ->
                    AppScheduling.runOnUi { }
                }.execute()
        }
    }

    /**
     * Shows the strip, selects its first entry and loads that album. Every caller passes a
     * non-empty list, which the index 0 access needs; for the fixed list this selects id 0 and
     * calls loadContentData(0).
     */
    private fun loadDataSuccessRefreshUi(secondCategories: List<SecondCatElementWrapper>) {
        AppScheduling.runOnUi {
            secondCatCv.visibility = View.VISIBLE
            secondCategories[0].isSelect = true
            albumId = secondCategories[0].catId
            style = secondCategories[0].name
            mSecondCateList.clear()
            mSecondCateList.addAll(secondCategories)
            // The cached pages in mMaterialMap are kept, but loadContentData always requests a
            // fresh first page for the selected entry.
            albumAdapter.notifyDataSetChanged()
            loadContentData(albumId)
        }
    }

    /**
     * Prepares the material's file on a background thread. Result and progress callbacks are
     * posted back to the UI thread, and the result is applied only while the fragment is alive.
     * The position captured at click time is the slot that gets redrawn.
     */
    private fun downloadByType(position: Int, element: ThreeDimenElementWrapper) {
        AppScheduling.runInBackground {
            materialDataPrepareProxy.invokeThreeDimenMaterialPrepareWork(
                element.threeDimen,
                { _, _ -> },
                { result ->
                    logger.info("prop j3o loading result:" + result)
                    AppScheduling.runOnUi {
                        if (checkAlive()) {
                            if (result.result) {
                                // The stored loading result is what useMaterial later casts and
                                // hands over, so it must be set before the status becomes OVER.
                                element.loadingResult = result
                                element.status = ThreeDimenElementStatus.OVER
                                useMaterial(element)
                            } else {
                                // Returning to DEFAULT lets the next click start a new download.
                                element.status = ThreeDimenElementStatus.DEFAULT
                                logger.info("download fail position:" + position)
                            }
                            mAdapter.notifyItemChanged(position)
                        }
                    }
                },
                object : FileProgressListener {
                    // Progress updates skip the liveness check and redraw the captured position on
                    // each change.
                    override fun onProgressChange(progressPercent: Int) {
                        AppScheduling.runOnUi {
                            element.progress = progressPercent
                            mAdapter.notifyItemChanged(position)
                        }
                    }
                }
            )
        }
    }

    /**
     * Click state machine: the first click on a DEFAULT item starts the download, a click while
     * DOWNLOADING only shows a toast, and a click on an OVER item applies it at once without
     * downloading again.
     */
    fun clickMaterialOperation(position: Int, element: ThreeDimenElementWrapper) {
        if (element.status == ThreeDimenElementStatus.DEFAULT) {
            element.status = ThreeDimenElementStatus.DOWNLOADING
            downloadByType(position, element)
        } else if (element.status == ThreeDimenElementStatus.DOWNLOADING) {
            val context = AppContextHolder.getContext()
            ToastUtil.show(
                context,
                ResourceUtil.getString(R.string.is_downloading)
            )
        } else if (element.status == ThreeDimenElementStatus.OVER) {
            useMaterial(element)
        }
    }

    /**
     * Switches the grid to another category, preferring cached pages. An album already shown with
     * 32 cached items is restored at once with its stored hasMore.
     */
    fun clickSecondCategoryOperation(position: Int) {
        try {
            val cateInfo = mSecondCateList[position]
            val materialModel = mMaterialMap[cateInfo.catId]
            val list = materialModel?.list
            logger.info(" clickSecondCategoryOperation position:" + position + " cateInfo.catId:" + cateInfo.catId + " list:" + list)
            if (list != null && list.isNotEmpty()) {
                // A next page still pending for the album left behind is dropped on arrival.
                updateDataState(if (materialModel?.hasMore == true) DataState.DATA_SUCCESS_HAS_MORE else DataState.DATA_SUCCESS_NO_MORE)
                mMaterialList.items.clear()
                mMaterialList.items.addAll(list)
                notifyDataListChanged()
            } else {
                // With no cache entry, or an empty cached list, a fresh first page is requested.
                loadContentData(cateInfo.catId)
            }
        } catch (e: IndexOutOfBoundsException) {
            e.printStackTrace()
        }
    }

    private fun loadContentData(albumId: Int) {
        // The state is set before the request so the footer shows initial loading until a callback
        // replaces it.
        updateDataState(DataState.DATA_LOADING_INIT)
        dataProxy.loadInit(albumId, 3, style)
    }

    /**
     * Requests the page after pack for the current albumId and style; the reply arrives in
     * showMoreData.
     */
    fun loadMoreData(pack: String = "") {
        updateDataState(DataState.DATA_LOADING_MORE)
        dataProxy.loadMore(
            albumId,
            3,
            style,
            pack
        )
    }

    /**
     * Rebuilds the grid from mMaterialList and redraws everything. The footer is added only when
     * there are items, so an empty album has no footer and never triggers a load-more.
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
     * Changes only the display list's state and passes it on to the footer view.
     */
    private fun updateDataState(state: DataState) {
        mDataList.setState(state)
        loadMoreProxy.showState(mDataList.state)
    }

    /**
     * Does nothing unless the host activity implements IMaterialChange and a loading result is
     * stored. Otherwise it builds a ThreeDimenMaterial from the local path and file name, hands it
     * over, and dismisses the fragment registered through addContext.
     */
    private fun useMaterial(element: ThreeDimenElementWrapper) {
        val change = requireActivity() as? IMaterialChange
        if (change != null) {
            val loadingResult = element.loadingResult
            if (loadingResult != null) {
                val result = loadingResult as J3OLoadingResult
                change.changeRole(
                    ThreeDimenMaterial(
                        element.threeDimen,
                        J3oRes(
                            result.localPath,
                            result.j3oFileName
                        )
                    )
                )
                (weak?.get() as NewRolesFragment).dismiss()
            }
        }
    }

    /**
     * Stores the fragment that useMaterial dismisses once a material has been applied.
     */
    fun addContext(weak: WeakReference<Fragment>) {
        this.weak = weak
    }



    /**
     * Subscribes to purchase-success events. The JSON argument carries an album id as a string;
     * when it matches the selected album, every item in mMaterialList gets buyCount 1, so the next
     * click skips the album route. The wrappers are shared with the mMaterialMap entry, which
     * therefore reflects the purchase too.
     */
    private fun addEvent() {
        mEventCancelerList.add(
            SessionLogRegistry.subscribe(
                BaseMaterialConst.BUY_MATERIAL_SUCESS,
                object : EventListener {
                    override fun onEvent(name: String, arg: String) {
                        logger.info("onEvent name:" + name + " arg:" + arg + " checkAlive():" + checkAlive())
                        if (checkAlive()) {
                            val data = JSON.parseObject(arg)
                            if (data.containsKey(BaseMaterialConst.BUY_MATERIAL_ALBUM_ID)) {
                                val albumId = data.getString(BaseMaterialConst.BUY_MATERIAL_ALBUM_ID).toInt()
                                logger.info("onEvent name:" + name + " msg id:" + albumId + " 自己本身的id:" + id)
                                if (albumId == this@RoleCategoryTypeFragment.albumId) {
                                    // Only the selected album's items are updated; purchases for
                                    // other albums are not applied to their cached items.
                                    for (i in 0 until mMaterialList.items.size) {
                                        (mMaterialList.items[i] as ThreeDimenElementWrapper).threeDimen
                                            .buyCount = 1
                                    }
                                    mAdapter.notifyDataSetChanged()
                                }
                            }
                        }
                    }
                })
        )
    }

    /**
     * Cancels every subscription, then empties the list. The loop runs over a copy, so it stays
     * unaffected if a cancel call changes mEventCancelerList.
     */
    private fun removeEvent() {
        val list = ArrayList(mEventCancelerList)
        for (eventCanceler in list) {
            eventCanceler.cancel()
        }
        mEventCancelerList.clear()
    }

    fun getMEventCancelerList(): MutableList<EventCanceler> {
        return mEventCancelerList
    }

    fun isDestroy(): Boolean {
        return isDestroy
    }

    /**
     * Setting true makes every pending UI callback and event handler a no-op, just as
     * onDestroyView does.
     */
    fun setDestroy(destroy: Boolean) {
        isDestroy = destroy
    }

    fun getUpack(): String {
        return upack
    }

    /**
     * Overwritten again by the next page reply.
     */
    fun setUpack(upack: String) {
        this.upack = upack
    }

    companion object {
        private val logger = LoggerFactory.getLogger(RoleCategoryTypeFragment::class.java)
        /**
         * Item view types; the footer is recognised by the sentinel in getItemViewType, not by
         * position.
         */
        const val VIEW_TYPE_LOAD_MORE = 1
        const val VIEW_TYPE_ELE = 2
        /**
         * The id is stored under "cat_id", the key onViewCreated reads.
         */
        fun newInstance(catId: Int): RoleCategoryTypeFragment {
            val bundle = bundleOf(
                "cat_id" to
                        catId
            )
            val fragment = RoleCategoryTypeFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Adapter of the category strip, assigned in onViewCreated.
     */
    private lateinit var albumAdapter: RecyclerView.Adapter<*>
    /**
     * Per-album cache keyed by album id, holding the accumulated items, the paging token and the
     * hasMore flag; written by the page callbacks and read on category switches and load-more.
     */
    private val mMaterialMap = mutableMapOf<Int, TypeDataWrapper>()
    /**
     * Entries of the category strip; replaced in loadDataSuccessRefreshUi, with isSelect marking
     * the chosen one.
     */
    private val mSecondCateList = mutableListOf<SecondCatElementWrapper>()
    /**
     * Container of the strip, made visible once categories have loaded.
     */
    private lateinit var secondCatCv: View
    /**
     * Subscriptions held by this view instance and cancelled in removeEvent.
     */
    private val mEventCancelerList = mutableListOf<EventCanceler>()
    private lateinit var secondCatRv: RecyclerView
}
