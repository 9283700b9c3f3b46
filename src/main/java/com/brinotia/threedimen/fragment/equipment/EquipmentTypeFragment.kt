/*
 * Shows a grid of 3D equipment materials for one hand slot of a role, with a horizontal strip of
 * slot categories above it. Each time the fragment becomes visible, it rebuilds the fixed
 * categories, selects the first one and asks EquipmentDataProxy for that category's first page.
 * The proxy answers through the IConditionRoleView callbacks. Those fill mMaterialList, cache the
 * page in mMaterialMap keyed by catId, and mirror it into mDataList with a load-more footer, but
 * only while the category still equals albumId. Tapping an item follows its status: DEFAULT starts
 * a download through runOnIo, DOWNLOADING shows a toast, and OVER hands the model to the host
 * activity through IMaterialChange.
 */
package com.brinotia.threedimen.fragment.equipment

import android.app.Activity
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alnedex.android.direct.service.api.material.ThreeDimenMaterialInfoResp
import com.selvinor.three.dimen.J3OLoadingResult
import com.selvinor.three.dimen.MaterialDataPrepareProxy
import com.selvinor.three.worker.FileProgressListener
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.DiyRole3DAdvance
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.J3oRes
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.ThreeDimenMaterial
import com.brinotia.threedimen.R
import com.brinotia.threedimen.element.SecondCatElementWrapper
import com.brinotia.threedimen.element.ThreeDimenElementStatus
import com.brinotia.threedimen.element.ThreeDimenElementWrapper
import com.brinotia.threedimen.fragment.prop.PropTypeFragment
import com.brinotia.threedimen.fragment.prop.TypeDataWrapper
import com.brinotia.threedimen.holder.CommomMaterialHolder
import com.brinotia.threedimen.holder.RoleSecondCateHolder
import com.brinotia.threedimen.interface_.IConditionRoleView
import com.brinotia.threedimen.interface_.IMaterialChange
import com.brinotia.threedimen.proxy.EquipmentDataProxy
import com.callevex.android.inner.ActivityBoundViewHolder
import com.callevex.android.inner.ActivityProvider
import com.callevex.android.inner.AppContextHolder
import com.callevex.android.inner.AppScheduling
import com.callevex.android.inner.BaseLayoutFragment
import com.callevex.android.inner.DataStateHolder
import com.callevex.android.inner.GridSpacingDecoration
import androidx.recyclerview.widget.LinearSmoothScroller
import com.callevex.android.inner.LoadMoreViewHolder
import com.callevex.android.inner.LoadState
import com.callevex.android.inner.LogUtils
import com.callevex.android.inner.LoginGuard
import com.callevex.android.inner.ResourceHelper
import com.callevex.android.inner.ToastHandler
import com.callevex.android.inner.SpacingItemDecoration3
import com.callevex.android.inner.ToastHelper
import com.callevex.android.inner.setOnSingleClick
import com.callevex.android.library.util.DeviceConfig
import org.slf4j.LoggerFactory
import java.lang.ref.WeakReference
import java.util.IdentityHashMap

/**
 * Acts as the ActivityProvider for its holders by returning the hosting activity, and as the view
 * side of EquipmentDataProxy; showInitData and showMoreData post their work to the UI thread
 * through AppScheduling.runOnUi.
 */
class EquipmentTypeFragment : BaseLayoutFragment(),
    ActivityProvider,
    IConditionRoleView<List<ThreeDimenMaterialInfoResp>> {
    /**
     * The slot that the next applied material goes to. Category clicks and refreshSecondCategory
     * set it, and a category name outside the known cases sets it to null, in which case
     * useMaterial applies nothing.
     */
    @JvmField
    var recordDiyPropType: DiyRole3DAdvance.DIY_PROP_TYPE? = DiyRole3DAdvance.DIY_PROP_TYPE.LEFT_HAND
    /**
     * catId of the selected category. showInitData and showMoreData drop any response whose catId
     * differs, so a late page for a category the user has left never reaches the grid.
     */
    var albumId: Int = 0
    /**
     * Set from the "left" key with the first slot, to match the initial LEFT_HAND type. It is null
     * when the map lacks the key.
     */
    var weapon3dId: Long? = null
    /**
     * Per-category cache keyed by catId, holding the item list with its leading none entry, the
     * pack token and hasMore. clickSecondCategoryOperation reuses it instead of reloading, and the
     * footer reads hasMore and pack from it to fetch the next page.
     */
    @JvmField
    val mMaterialMap = LinkedHashMap<Int, TypeDataWrapper>()
    /**
     * Backing list of albumAdapter; refreshSecondCategory replaces its contents and then notifies
     * that adapter.
     */
    @JvmField
    val mSecondCateList = ArrayList<SecondCatElementWrapper>()
    /**
     * Items of the current category without the footer; notifyDataListChanged copies it into
     * mDataList after each change.
     */
    private val mMaterialList: DataStateHolder = DataStateHolder(ArrayList<Any?>())
    /**
     * The adapter reads only this list. Its last entry may be loadMoreProxy.loadMoreItem rather than a
     * wrapper.
     */
    @JvmField
    val mDataList = DataStateHolder(ArrayList<Any?>())
    private lateinit var recyclerView: RecyclerView
    private lateinit var secondCatCv: View
    public lateinit var secondCatRv: RecyclerView
    private lateinit var submitRv: View
    private lateinit var propAnimSubmitIv: View
    private lateinit var mAdapter: RecyclerView.Adapter<*>
    private lateinit var albumAdapter: RecyclerView.Adapter<*>
    private lateinit var materialDataPrepareProxy: MaterialDataPrepareProxy
    lateinit var loadMoreProxy: LoadMoreViewHolder
    private lateinit var dataProxy: EquipmentDataProxy
    /**
     * Pack token from the latest page response, written by applyInitData and applyMoreData and
     * exposed through getUpack. The footer's load-more request uses the token cached in
     * mMaterialMap instead.
     */
    private var upack: String = ""
    override var mLayoutId = R.layout.fragment_diy_role_own_type
    /**
     * Read from the arguments in onViewCreated and used in the destroy log; loading itself is
     * keyed by albumId.
     */
    private var catId = 0
    private lateinit var requestExceptionRl: View
    private lateinit var requestExceptionIv: ImageView
    private lateinit var requestExceptionTv: TextView
    /**
     * While true, afterViewCreate forces mVisibility to VISIBLE, so the first view creation counts
     * as visible and loads data.
     */
    private var firstFlag = true
    /**
     * Points to the enclosing tab fragment and is set by addContext. dismissEquipmentTab casts its
     * referent to EquipmentTabFragment, so it must hold one before the submit button is tapped.
     */
    private var weak: WeakReference<Fragment>? = null
    /**
     * Set in onDestroyView and cleared in onViewCreated. checkAlive reads it so that callbacks
     * arriving after the view is gone leave the views alone.
     */
    private var isDestroy: Boolean = false
    /**
     * Keyed by wrapper identity rather than equals, so wrappers that compare equal still keep
     * separate entries. downloadByType adds an entry when a download starts, and applyLoadResult
     * removes it when the result is applied on a live fragment.
     */
    private val downloadPropTypes = IdentityHashMap<ThreeDimenElementWrapper, DiyRole3DAdvance.DIY_PROP_TYPE?>()
    fun addContext(weak: WeakReference<Fragment>) {
        this.weak = weak
    }



    /**
     * The lateinit view references stay assigned after this; only the flag tells callbacks to
     * stop.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        logger.info("onDestroyView id:$catId")
        isDestroy = true
    }

    /**
     * On first creation this marks the fragment visible. If it is visible, it calls
     * onVisibilityChanged(VISIBLE) directly, so loadData runs without waiting for a visibility
     * event.
     */
    override fun afterViewCreate() {
        super.afterViewCreate()
        if (firstFlag) {
            mVisibility = View.VISIBLE
        }
        if (isFragmentVisible()) {
            onVisibilityChanged(View.VISIBLE)
        }
    }

    /**
     * Every change to VISIBLE after the view exists calls loadData. That resets the strip to its
     * first category and fetches page one again, so the previous category choice is not kept
     * across visibility changes.
     */
    override fun onVisibilityChanged(visibility: Int) {
        super.onVisibilityChanged(visibility)
        if (isViewCreated() && View.VISIBLE == visibility) {
            loadData()
        }
    }

    /**
     * Wires views, proxies and both adapters. It must finish before loadData runs, because the
     * adapters, proxies and views are lateinit and loadData reaches all of them.
     */
    override fun onViewCreated() {
        logger.info("=====onViewCreated ===")
        isDestroy = false
        arguments?.let { bundle ->
            catId = bundle.getInt(CAT_ID, 0)
        }
        bindRootViews(mRootView)
        // Built with the hosting activity from get(), which calls requireActivity, so the fragment
        // must already be attached here.
        loadMoreProxy = LoadMoreViewHolder(this.get())
        dataProxy = EquipmentDataProxy(this)
        materialDataPrepareProxy = MaterialDataPrepareProxy()
        mAdapter = object : RecyclerView.Adapter<ActivityBoundViewHolder<*>>() {
            // Adapter position of the selected material; -1 means none is known yet. Binding picks
            // it up from isSelect, and a click uses it to clear the old highlight.
            var select = -1
            override fun onCreateViewHolder(
                parent: ViewGroup,
                viewType: Int
            ): ActivityBoundViewHolder<*> {
                // The footer reuses the single tipHolder owned by loadMoreProxy instead of
                // creating a new holder.
                if (viewType == PropTypeFragment.VIEW_TYPE_LOAD_MORE) {
                    return this@EquipmentTypeFragment.loadMoreProxy.tipHolder
                }
                // Every non-footer position gets a new CommomMaterialHolder with this fragment as
                // its ActivityProvider.
                return CommomMaterialHolder.create(
                    parent.context,
                    1,
                    this@EquipmentTypeFragment
                )
            }

            override fun onBindViewHolder(holder: ActivityBoundViewHolder<*>, position: Int) {
                val data = mDataList.items[position]
                // The footer object is not a wrapper, so its position skips this binding.
                if (data is ThreeDimenElementWrapper) {
                    val dto = data
                    // Binding picks the selection up again, so after notifyDataSetChanged select
                    // points at whichever wrapper still has isSelect set.
                    if (dto.isSelect) {
                        select = position
                    }
                    (holder as ActivityBoundViewHolder<Any?>).drawData(dto)
                    (holder as? CommomMaterialHolder)?.setEquipmentStyle(
                        dto.isSelect,
                        dto.threeDimen.name == "无"
                    )
                    // The click moves the highlight first and then runs the status action.
                    // Example: with item 3 selected, tapping item 5 clears item 3 and redraws it,
                    // sets select to 5, runs clickMaterialOperation and redraws item 5.
                    holder.itemView.setOnSingleClick {
                        logger.info("=====Click item select：$select")
                        // The bounds check covers a select left over from a longer list after a
                        // category switch shrank mDataList.
                        if (select > -1 && select < mDataList.items.size) {
                            (mDataList.items[select] as? ThreeDimenElementWrapper)?.isSelect = false
                            notifyItemChanged(select)
                        }
                        // The highlight moves even when the login guard refuses. In that case
                        // clickMaterialOperation is not called, so the item is shown selected but
                        // not applied.
                        select = position
                        dto.isSelect = true
                        // Paid items that were not bought must pass the guard first
                        if (dto.threeDimen.buyCount == 0 && dto.threeDimen.price > 0) {
                            if (LoginGuard.requireLogin(this@EquipmentTypeFragment.get())) {
                                clickMaterialOperation(position, dto)
                            }
                        } else {
                            clickMaterialOperation(position, dto)
                        }
                        notifyItemChanged(select)
                    }
                    // Returning true consumes the long press, so releasing after a long press does
                    // not also count as a click.
                    holder.itemView.setOnLongClickListener { true }
                }
            }

            override fun getItemViewType(position: Int): Int {
                val item: Any? = mDataList.items[position]
                // The loadMoreItem object, compared by equality, marks the footer. The footer gets its own
                // view type and a full row.
                if (item == this@EquipmentTypeFragment.loadMoreProxy.loadMoreItem) {
                    return PropTypeFragment.VIEW_TYPE_LOAD_MORE
                }
                return PropTypeFragment.VIEW_TYPE_ELE
            }

            // The footer being attached means the user reached the end of the grid. If the cache
            // entry for albumId says more pages exist, the next page is requested with that
            // entry's pack token.
            override fun onViewAttachedToWindow(holder: ActivityBoundViewHolder<*>) {
                super.onViewAttachedToWindow(holder)
                if (holder == this@EquipmentTypeFragment.loadMoreProxy.tipHolder) {
                    var hasMore = false
                    // This local shadows the upack field, so the request sends only the token
                    // cached for albumId.
                    var upack: String = ""
                    val albumData = mMaterialMap[albumId]
                    if (null != albumData) {
                        hasMore = albumData.hasMore
                        upack = albumData.pack ?: ""
                    }
                    logger.info(" onViewAttachedToWindow albumId:$albumId hasMore:$hasMore pack:$upack")
                    if (hasMore) {
                        loadMoreData(upack)
                    }
                }
            }

            override fun getItemCount(): Int {
                return mDataList.items.size
            }
        }
        // Four columns. Default layout params are full width and wrap height.
        val gridLayoutManager: GridLayoutManager =
            object : GridLayoutManager(mRootView.context, 4) {
                override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
                    return GridLayoutManager.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                }
            }
        // The footer spans all 4 columns and each material takes one. Example: 6 materials plus
        // the footer lay out as a row of 4, a row of 2, then the footer on a row of its own.
        gridLayoutManager.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return if (mDataList.items[position] == this@EquipmentTypeFragment.loadMoreProxy.loadMoreItem) 4 else 1
            }
        })
        recyclerView.setAdapter(mAdapter)
        recyclerView.setLayoutManager(gridLayoutManager)
        recyclerView.addItemDecoration(
            GridSpacingDecoration(
                16,
                16,
                16
            )
        )
        // The submit row stays hidden. Only propAnimSubmitIv gets a click handler, and it
        // dismisses the enclosing tab.
        submitRv.setVisibility(View.GONE)
        propAnimSubmitIv.setOnSingleClick { v ->
            dismissEquipmentTab(this, v)
        }
        // Horizontal manager whose smoothScrollToPosition runs a plain LinearSmoothScroller, so a
        // tapped category scrolls into view. The override ignores the fresh RecyclerView.State
        // that the click passes in.
        val linearLayoutManager: LinearLayoutManager =
            object : LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false) {
                override fun smoothScrollToPosition(
                    recyclerView: RecyclerView,
                    state: RecyclerView.State,
                    position: Int
                ) {
                    val smoothScroller = LinearSmoothScroller(this@EquipmentTypeFragment.getContext())
                    smoothScroller.setTargetPosition(position)
                    startSmoothScroll(smoothScroller)
                }
            }
        albumAdapter = object : RecyclerView.Adapter<RoleSecondCateHolder>() {
            // Position of the selected category, tracked the same way as select in the material
            // adapter.
            var select = -1
            override fun onCreateViewHolder(
                parent: ViewGroup,
                viewType: Int
            ): RoleSecondCateHolder {
                // Requires the host context to implement ActivityProvider, otherwise
                // this throws ClassCastException.
                @Suppress("UNCHECKED_CAST")
                return RoleSecondCateHolder.create(
                    parent.context,
                    this@EquipmentTypeFragment.getContext() as ActivityProvider
                )
            }

            override fun onBindViewHolder(holder: RoleSecondCateHolder, position: Int) {
                val cateInfo = mSecondCateList[position]
                if (cateInfo.isSelect) {
                    select = position
                }
                holder.drawData(cateInfo)
                holder.itemView.setOnSingleClick {
                    if (select > -1) {
                        mSecondCateList[select].isSelect = false
                        notifyItemChanged(select)
                    }
                    select = position
                    cateInfo.isSelect = true
                    // albumId has to change before clickSecondCategoryOperation, so that the
                    // responses it triggers pass the catId check in showInitData.
                    albumId = cateInfo.catId
                    // The category name chooses the slot and the weapon id to preselect from the
                    // arguments map. Example: tapping "右手" sets weapon3dId to the map's "right"
                    // value and the type to RIGHT_HAND. Any name not listed sets null.
                    recordDiyPropType = when (cateInfo.name) {
                        "左手" -> {
                            weapon3dId = getWeapon3dMap()["left"]
                            DiyRole3DAdvance.DIY_PROP_TYPE.LEFT_HAND
                        }

                        "头部" -> {
                            weapon3dId = getWeapon3dMap()["head"]
                            DiyRole3DAdvance.DIY_PROP_TYPE.HEAD_TOP
                        }

                        "右手" -> {
                            weapon3dId = getWeapon3dMap()["right"]
                            DiyRole3DAdvance.DIY_PROP_TYPE.RIGHT_HAND
                        }

                        else -> null
                    }
                    // Shows the cached items for the new albumId, or starts a fresh first-page
                    // load.
                    clickSecondCategoryOperation(position)
                    notifyItemChanged(select)
                    linearLayoutManager.smoothScrollToPosition(secondCatRv, RecyclerView.State(), position)
                }
            }

            override fun getItemCount(): Int {
                return mSecondCateList.size
            }
        }
        secondCatRv.setAdapter(albumAdapter)
        secondCatRv.setLayoutManager(linearLayoutManager)
        secondCatRv.addItemDecoration(SpacingItemDecoration3(16, 0))
    }

    private fun bindRootViews(root: View) {
        recyclerView = root.findViewById(R.id.recycler_view)
        secondCatRv = root.findViewById(R.id.second_cat_rv)
        secondCatCv = root.findViewById(R.id.second_cat_cv)
        submitRv = root.findViewById(R.id.submit_rv)
        propAnimSubmitIv = root.findViewById(R.id.prop_anim_submit_iv)
        requestExceptionRl = root.findViewById(R.id.request_exception_rl)
        requestExceptionIv = root.findViewById(R.id.request_exception_iv)
        requestExceptionTv = root.findViewById(R.id.request_exception_tv)
    }

    /**
     * The categories are fixed in code rather than fetched: "左手" with catId 1 and "右手" with catId
     * 2. Each call builds new wrappers with isSelect false, and refreshSecondCategory then selects
     * the first one.
     */
    private fun loadData() {
        val secondCatList: MutableList<SecondCatElementWrapper> =
            mutableListOf(
                SecondCatElementWrapper(
                    false,
                    "左手",
                    "The left hand",
                    1
                ),
                SecondCatElementWrapper(
                    false,
                    "右手",
                    "The right hand",
                    2
                )
            )
        loadDataSuccessRefreshUi(secondCatList)
    }

    private fun loadDataSuccessRefreshUi(datas: List<SecondCatElementWrapper>) {
        // Posted to the UI thread because refreshSecondCategory touches views and the adapter.
        AppScheduling.runOnUi { refreshSecondCategory(this, datas) }
    }

    /**
     * Switches to the initial loading state, then asks the proxy for page one. The answer comes
     * back through showInitData, showNoData or showFailView.
     */
    private fun loadContentData(cat_id: Int) {
        updateDataState(LoadState.DATA_LOADING_INIT)
        dataProxy.loadInit(cat_id)
    }

    override fun showInitData(
        data: List<ThreeDimenMaterialInfoResp>,
        hasMore: Boolean,
        upack: String,
        catId: Int
    ) {
        logger.info(
            StringBuilder()
                .append("showInitData id:").append(catId).append(" current id:").append(
                    albumId
                )
                .toString()
        )
        // Drops pages for a category that is no longer selected. Example: the user taps catId 2
        // while catId 1 is still loading. The late catId 1 page is only logged, mMaterialMap gets
        // no entry for it, and a later tap on catId 1 fetches it again.
        if (catId == albumId) {
            AppScheduling.runOnUi {
                applyInitData(
                    this,
                    upack,
                    hasMore,
                    data,
                    catId
                )
            }
        }
    }

    override fun showMoreData(
        data: List<ThreeDimenMaterialInfoResp>,
        hasMore: Boolean,
        upack: String,
        catId: Int
    ) {
        logger.info(
            StringBuilder().append("showMoreData id:").append(catId).append(" current id:").append(
                albumId
            ).toString()
        )
        // Same albumId check as showInitData, so a next page for an old category is not appended
        // to the current list.
        if (catId == albumId) {
            AppScheduling.runOnUi {
                applyMoreData(
                    this,
                    upack,
                    hasMore,
                    data,
                    catId
                )
            }
        }
    }

    /**
     * Asks for the page after subpackage in albumId. The default empty token is sent when none is
     * given.
     */
    fun loadMoreData(subpackage: String = "") {
        updateDataState(LoadState.DATA_LOADING_MORE)
        dataProxy.loadMore(albumId, 1, subpackage)
    }

    /**
     * After onDestroyView, state changes are skipped so no view is touched.
     */
    override fun showNoData() {
        if (!checkAlive()) return
        updateDataState(LoadState.DATA_SUCCESS_EMPTY)
    }

    override fun showNoMoreData() {
        if (!checkAlive()) return
        updateDataState(LoadState.DATA_SUCCESS_NO_MORE)
    }

    override fun showFailView() {
        if (!checkAlive()) return
        // This path records the state on mMaterialList as well as mDataList. The success paths do
        // that in applyInitData and applyMoreData.
        mMaterialList.state = LoadState.DATA_FAIL
        updateDataState(LoadState.DATA_FAIL)
    }

    /**
     * DATA_FAIL and DATA_SUCCESS_EMPTY show the exception view. Any other state shows the list
     * and hides the exception view before mDataList.state and the footer are changed.
     */
    private fun updateDataState(state: LoadState) {
        when (state) {
            LoadState.DATA_FAIL -> {
                recyclerView.setVisibility(View.GONE)
                requestExceptionIv.setImageResource(R.drawable.ic_request_no_network)
                requestExceptionTv.text =
                    resources.getString(R.string.exception_handling_no_network)
                requestExceptionRl.visibility = View.VISIBLE
            }

            LoadState.DATA_SUCCESS_EMPTY -> {
                recyclerView.setVisibility(View.GONE)
                requestExceptionIv.setImageResource(R.drawable.ic_request_is_empty)
                requestExceptionTv.text = resources.getString(R.string.exception_handling_is_empty)
                requestExceptionRl.visibility = View.VISIBLE
            }

            else -> {
                recyclerView.setVisibility(View.VISIBLE)
                requestExceptionRl.visibility = View.GONE
            }
        }
        // The state kept on mDataList drives the footer, which loadMoreProxy redraws for loading,
        // no-more or failure.
        mDataList.state = state
        loadMoreProxy.showState(mDataList.state)
    }

    /**
     * mDataList mirrors mMaterialList plus the loadMoreItem object as a footer. The footer is
     * added only when there is at least one item.
     */
    private fun notifyDataListChanged() {
        mDataList.items.clear()
        mDataList.items.addAll(mMaterialList.items)
        if (!mDataList.items.isEmpty()) {
            mDataList.items.add(this.loadMoreProxy.loadMoreItem)
        }
        mAdapter.notifyDataSetChanged()
    }

    /**
     * Hides the exception view first, so a failure screen from another category does not cover
     * cached items. A cache hit copies the cached list into mMaterialList, and a miss loads page
     * one. An albumPosition outside mSecondCateList is caught and only logged.
     */
    fun clickSecondCategoryOperation(albumPosition: Int) {
        try {
            recyclerView.setVisibility(View.VISIBLE)
            requestExceptionRl.visibility = View.GONE
            val cateInfo = mSecondCateList[albumPosition]
            val list = mMaterialMap[cateInfo.catId]?.list
            logger.info(
                StringBuilder().append(" clickSecondCategoryOperation position:").append(
                    albumPosition
                ).append(" cateInfo.catId:").append(cateInfo.catId).append(
                    " list:"
                ).append(list).toString()
            )
            // A category that was never loaded, or whose page was dropped by the albumId check,
            // has no cache entry and is fetched here.
            if (list.isNullOrEmpty()) {
                loadContentData(cateInfo.catId)
                return
            }
            mMaterialList.items.clear()
            mMaterialList.items.addAll(list)
            notifyDataListChanged()
        } catch (throwable: IndexOutOfBoundsException) {
            throwable.printStackTrace()
        }
    }

    /**
     * Holders and LoginGuard get the activity from here; requireActivity throws when the fragment
     * is detached.
     */
    override fun get(): Activity {
        return requireActivity()
    }

    fun clickMaterialOperation(
        pos: Int,
        dto: ThreeDimenElementWrapper
    ) {
        // DOWNLOADING is set before the work is posted, so a second tap during a download reaches
        // the toast branch instead of starting another one. Any status other than these three does
        // nothing.
        when (dto.status) {
            ThreeDimenElementStatus.DEFAULT -> {
                dto.status = ThreeDimenElementStatus.DOWNLOADING
                downloadByType(pos, dto)
            }

            ThreeDimenElementStatus.DOWNLOADING -> {
                ResourceHelper.showResourceToast(
                    R.string.is_downloading,
                    ToastHandler,
                    AppContextHolder.appContext()
                )
            }

            // OVER items are applied at once. The none entry is created as OVER, so tapping it
            // always lands here.
            ThreeDimenElementStatus.OVER -> {
                useMaterial(dto)
            }

            else -> {}
        }
    }

    /**
     * The host activity must implement IMaterialChange, and a slot type must be set; otherwise
     * nothing happens. A downloaded model goes to the host as a ThreeDimenMaterial built from the
     * J3O local path and file name. The none entry, matched by name "无" and id -333, sends null
     * for the slot. Any other OVER item without a loadingResult is ignored.
     */
    private fun useMaterial(dto: ThreeDimenElementWrapper) {
        val callback = requireActivity() as? IMaterialChange
        if (null != callback) {
            logger.info(
                StringBuilder().append("recordDiyPropType:")
                    .append(recordDiyPropType)
                    .toString()
            )
            val diyPropType = recordDiyPropType
            if (null != diyPropType) {
                if (null != dto.loadingResult) {
                    // applyLoadResult stores a J3OLoadingResult here when a download succeeds.
                    val loadingResultLeft = dto.loadingResult as J3OLoadingResult
                    callback.addPropToRoleAnim(
                        ThreeDimenMaterial(
                            dto.threeDimen,
                            J3oRes(
                                loadingResultLeft.localPath,
                                loadingResultLeft.j3oFileName
                            )
                        ),
                        diyPropType
                    )
                } else if (dto.threeDimen.name == "无" && dto.threeDimen.id == -333L) {
                    callback.addPropToRoleAnim(
                        null,
                        diyPropType
                    )
                    logger.info("wrapper.threeDimen is none")
                }
            }
        }
    }

    /**
     * Records the current prop type before posting to runOnIo, so the result is applied to this
     * slot even if the user switches category before it arrives.
     */
    private fun downloadByType(pos: Int, dto: ThreeDimenElementWrapper) {
        downloadPropTypes[dto] = recordDiyPropType
        AppScheduling.runOnIo {
            startMaterialPrepare(
                this,
                dto,
                pos
            )
        }
    }

    /**
     * False once onDestroyView has run, or once setDestroy(true) was called, until the next
     * onViewCreated.
     */
    private fun checkAlive(): Boolean {
        return !isDestroy()
    }

    class Selector {
        var select = 0
        var transitionList: MutableList<EquipmentItemData> =
            ArrayList()
    }

    fun isDestroy(): Boolean {
        return isDestroy
    }

    /**
     * Lets outside code set the flag that checkAlive reads.
     */
    fun setDestroy(destroy: Boolean) {
        isDestroy = destroy
    }

    fun getUpack(): String {
        return upack
    }

    fun setUpack(upack: String) {
        this.upack = upack
    }

    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    fun getWeapon3dMap(): Map<String, Long?> {
        return requireArguments().getSerializable(WEAPON_3D_MAP) as Map<String, Long?>
    }

    companion object {
        private val logger = LoggerFactory.getLogger(EquipmentTypeFragment::class.java)
        private const val CAT_ID = "cat_id"
        private const val WEAPON_3D_MAP = "weapon3dMap"
        /**
         * catId and weapon3dMap go into the arguments, so a page the system re-creates has them.
         */
        fun newInstance(catId: Int, weapon3dMap: Map<String, Long?>): EquipmentTypeFragment {
            val args = Bundle()
            args.putInt(CAT_ID, catId)
            // Copied into a HashMap because putSerializable needs a Serializable value, which a
            // plain Map type does not promise.
            args.putSerializable(WEAPON_3D_MAP, HashMap(weapon3dMap))
            val fragment = EquipmentTypeFragment()
            fragment.setArguments(args)
            return fragment
        }

        /**
         * weak must point to a live EquipmentTabFragment; a null referent fails the non-null cast
         * and throws.
         */
        @Suppress("UNUSED_PARAMETER")
        private fun dismissEquipmentTab(fragment: EquipmentTypeFragment, v: View) {
            (fragment.weak?.get() as EquipmentTabFragment).dismiss()
        }

        /**
         * Selects the first category and sets albumId, weapon3dId from the "left" key and
         * LEFT_HAND to match it. It then replaces the strip and fetches that category's first page
         * without looking at the cache. secondCatList must not be empty, or index 0 throws.
         */
        private fun refreshSecondCategory(
            fragment: EquipmentTypeFragment,
            secondCatList: List<SecondCatElementWrapper>
        ) {
            fragment.secondCatCv.visibility = View.VISIBLE
            secondCatList[0].isSelect = true
            fragment.albumId = secondCatList[0].catId
            fragment.weapon3dId = fragment.getWeapon3dMap()["left"]
            fragment.recordDiyPropType = DiyRole3DAdvance.DIY_PROP_TYPE.LEFT_HAND
            fragment.mSecondCateList.clear()
            fragment.mSecondCateList.addAll(secondCatList)
            fragment.albumAdapter.notifyDataSetChanged()
            fragment.loadContentData(fragment.albumId)
        }

        /**
         * Builds the first page on the UI thread. It sets the state from hasMore, wraps each
         * response item, preselects the item whose id equals weapon3dId, and puts the none entry
         * first. The result goes to both mMaterialList and the cache.
         */
        private fun applyInitData(
            fragment: EquipmentTypeFragment,
            pack: String,
            hasMore: Boolean,
            d: List<ThreeDimenMaterialInfoResp>,
            catId: Int
        ) {
            val alive = fragment.checkAlive()
            if (!alive) {
                return
            }
            fragment.upack = pack
            val state = if (hasMore) {
                LoadState.DATA_SUCCESS_HAS_MORE
            } else {
                LoadState.DATA_SUCCESS_NO_MORE
            }
            fragment.mMaterialList.state = state
            fragment.updateDataState(state)
            fragment.mMaterialList.items.clear()
            // New wrappers start as DEFAULT, so the first tap on each item downloads it; download
            // state from an earlier page of this category is discarded because the page is
            // rebuilt.
            val wrapper: List<ThreeDimenElementWrapper> = d.map { threeDimen ->
                logger.info("showInitData map iconUrl:" + threeDimen.iconUrl)
                ThreeDimenElementWrapper(
                    ThreeDimenElementStatus.DEFAULT,
                    DeviceConfig.getOsLanguage(fragment.context),
                    false,
                    threeDimen
                )
            }
            // The loop does not stop at a match, so every item with that id is selected. Example:
            // 3 items with one id equal to weapon3dId give none (unselected) followed by the
            // matching item selected. With no match, or a null weapon3dId, the none entry is
            // selected instead.
            var found = false
            for (item in wrapper) {
                if (item.threeDimen.id == fragment.weapon3dId) {
                    found = true
                    item.isSelect = true
                }
            }
            // Leading "none" entry that removes the equipped prop
            val threeDimenNone = ThreeDimenMaterialInfoResp()
            threeDimenNone.name = "无"
            threeDimenNone.id = -333L
            val resPackName =
                fragment.resources.getResourcePackageName(R.drawable.ic_item_none)
            val resTypeName =
                fragment.resources.getResourceTypeName(R.drawable.ic_item_none)
            val resEntryName =
                fragment.resources.getResourceEntryName(R.drawable.ic_item_none)
            // The icon URI is built from the drawable's package, type and entry names, so the
            // holder can load the local icon the same way it loads iconUrl values from the
            // response.
            val noneResId = ("android.resource://" + resPackName + "/" + resTypeName + "/"
                    + resEntryName)
            threeDimenNone.iconUrl = (Uri.parse(noneResId)).toString()
            if (found) {
                fragment.mMaterialList.items.add(
                    ThreeDimenElementWrapper(
                        ThreeDimenElementStatus.OVER,
                        DeviceConfig.getOsLanguage(fragment.context),
                        false,
                        threeDimenNone
                    )
                )
            } else {
                fragment.mMaterialList.items.add(
                    ThreeDimenElementWrapper(
                        ThreeDimenElementStatus.OVER,
                        DeviceConfig.getOsLanguage(fragment.context), true, threeDimenNone
                    )
                )
            }
            fragment.mMaterialList.items.addAll(wrapper)
            // Separate list for the cache, with its own none wrapper instance. The material
            // wrappers themselves are the same objects in mMaterialList and the cache, so their
            // status and selection changes show in both.
            val list: MutableList<Any?> = ArrayList()
            if (found) {
                list.add(
                    ThreeDimenElementWrapper(
                        ThreeDimenElementStatus.OVER,
                        DeviceConfig.getOsLanguage(fragment.context), false, threeDimenNone
                    )
                )
            } else {
                list.add(
                    ThreeDimenElementWrapper(
                        ThreeDimenElementStatus.OVER,
                        DeviceConfig.getOsLanguage(fragment.context), true, threeDimenNone
                    )
                )
            }
            list.addAll(wrapper)
            // Overwrites any earlier cache entry for this catId.
            fragment.mMaterialMap[catId] = TypeDataWrapper(list as MutableList<ThreeDimenElementWrapper>, pack, hasMore)
            fragment.notifyDataListChanged()
        }

        /**
         * Appends the new page to mMaterialList, then snapshots the whole list into the cache with
         * the new pack and hasMore. Example: none plus 20 items followed by 10 more gives a cache
         * of 31 entries and an mDataList of 32 with the footer.
         */
        private fun applyMoreData(
            fragment: EquipmentTypeFragment,
            pack: String,
            hasMore: Boolean,
            d: List<ThreeDimenMaterialInfoResp>,
            catId: Int
        ) {
            if (!fragment.checkAlive()) {
                return
            }
            fragment.upack = pack
            val state = if (hasMore) {
                LoadState.DATA_SUCCESS_HAS_MORE
            } else {
                LoadState.DATA_SUCCESS_NO_MORE
            }
            fragment.mMaterialList.state = state
            fragment.updateDataState(state)
            val wrappers: List<ThreeDimenElementWrapper> = d.map { threeDimen ->
                logger.info("showMoreData map iconUrl:" + threeDimen.iconUrl)
                ThreeDimenElementWrapper(
                    ThreeDimenElementStatus.DEFAULT,
                    DeviceConfig.getOsLanguage(fragment.context),
                    false,
                    threeDimen
                )
            }
            fragment.mMaterialList.items.addAll(wrappers)
            val wrapper: MutableList<Any?> = ArrayList()
            wrapper.addAll(fragment.mMaterialList.items)
            fragment.mMaterialMap[catId] = TypeDataWrapper(wrapper as MutableList<ThreeDimenElementWrapper>, pack, hasMore)
            fragment.notifyDataListChanged()
        }

        /**
         * Called from the prepare work's completion callback, and posts the result to the UI
         * thread before touching the wrapper or the adapter.
         */
        private fun onPropLoaded(
            fragment: EquipmentTypeFragment,
            result: J3OLoadingResult,
            wrapper: ThreeDimenElementWrapper,
            position: Int
        ) {
            logger.info("prop j3o loading result:$result")
            AppScheduling.runOnUi {
                applyLoadResult(
                    fragment,
                    result,
                    wrapper,
                    position
                )
            }
        }

        /**
         * Nothing changes when the fragment is no longer alive. A null or failed result returns
         * the status to DEFAULT, so a later tap retries. Success stores the result, marks OVER and
         * applies the model. The position captured at click time is redrawn in both cases.
         */
        private fun applyLoadResult(
            fragment: EquipmentTypeFragment,
            result: J3OLoadingResult?,
            wrapper: ThreeDimenElementWrapper,
            position: Int
        ) {
            if (fragment.checkAlive()) {
                val downloadType = fragment.downloadPropTypes.remove(wrapper)
                if (null == result || result.result == false) {
                    wrapper.status =
                        ThreeDimenElementStatus.DEFAULT
                    logger.info("download fail position:$position")
                } else {
                    wrapper.loadingResult = result
                    wrapper.status = ThreeDimenElementStatus.OVER
                    // A finished download is applied at once, using the prop type that was current
                    // when it started.
                    val current = fragment.recordDiyPropType
                    // Example: a download starts under LEFT_HAND and the user then switches to
                    // RIGHT_HAND. The model is applied to LEFT_HAND, and recordDiyPropType goes
                    // back to RIGHT_HAND. Without a recorded entry, the current type is used.
                    fragment.recordDiyPropType = downloadType ?: current
                    fragment.useMaterial(wrapper)
                    fragment.recordDiyPropType = current
                }
                fragment.mAdapter.notifyItemChanged(position)
            }
        }

        /**
         * Runs on the runOnIo scheduler from downloadByType. It passes the material, an empty
         * two-argument callback, the completion callback and a progress listener.
         */
        private fun startMaterialPrepare(
            fragment: EquipmentTypeFragment,
            wrapper: ThreeDimenElementWrapper,
            position: Int
        ) {
            fragment.materialDataPrepareProxy.invokeThreeDimenMaterialPrepareWork(
                wrapper.threeDimen,
                { _, _ -> },
                { result ->
                    onPropLoaded(
                        fragment,
                        result,
                        wrapper,
                        position
                    )
                },
                object : FileProgressListener {
                    // Each progress report is posted to the UI thread, stored on the wrapper and
                    // redrawn at the position captured when the download started.
                    override fun onProgressChange(progressPercent: Int) {
                        AppScheduling.runOnUi {
                            wrapper.progress = progressPercent
                            fragment.mAdapter.notifyItemChanged(position)
                        }
                    }
                })
        }
    }
}
