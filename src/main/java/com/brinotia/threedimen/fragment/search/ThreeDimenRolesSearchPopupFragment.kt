/*
 * A bottom sheet for browsing 3D role albums, searching albums by keyword and applying a chosen
 * role to the host activity. onCreateView builds a horizontal album strip over rolesCatalogueList
 * and a two-column prop grid over mMaterialList, then calls loadData. refreshAlbumUi selects the
 * first album, and loadContentData fetches that album's props; onMaterialListReady caches the
 * props per album id in mMaterialMap and shows them in the grid. Tapping a prop moves its wrapper
 * from DEFAULT to DOWNLOADING to OVER: MaterialDataPrepareProxy runs the preparation on a
 * background thread, and progress and results are posted back to the main thread. isDestroy drops
 * results that arrive after the view is gone, and a successful result is handed to IMaterialChange
 * before the sheet closes.
 */
package com.brinotia.threedimen.fragment.search

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alnedex.android.direct.service.api.APIContext
import com.alnedex.android.direct.service.api.material.MaterialAPI
import com.alnedex.android.direct.service.api.material.ThreeDimenAlbumDetailInfoResp
import com.selvinor.three.dimen.J3OLoadingResult
import com.selvinor.three.dimen.MaterialDataPrepareProxy
import com.selvinor.three.worker.FileProgressListener
import com.selvinor.three.worker.ThreeDimenAssembleState
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.J3oRes
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.ThreeDimenMaterial
import com.brinotia.threedimen.R
import com.brinotia.threedimen.element.ThreeDimenElementStatus
import com.brinotia.threedimen.element.ThreeDimenElementWrapper
import com.brinotia.threedimen.holder.PropMaterialHolder
import com.brinotia.threedimen.interface_.IMaterialChange
import com.callevex.android.inner.ActivityBoundViewHolder
import com.callevex.android.inner.ActivityProvider
import com.callevex.android.inner.AlbumHolder
import com.callevex.android.inner.AnalyticsEvents
import com.callevex.android.inner.AppContextProvider
import com.callevex.android.inner.AppScheduling
import com.callevex.android.inner.BottomSheetFragment
import com.callevex.android.inner.CarouselScroller
import com.callevex.android.inner.LoginGuard
import com.callevex.android.inner.GridSpacingDecoration
import com.callevex.android.inner.ResourceHelper
import com.callevex.android.inner.RoleItem
import com.callevex.android.inner.SearchPopupBinding
import com.callevex.android.inner.SearchState
import com.callevex.android.inner.ToastHandler
import com.callevex.android.inner.dpToPx
import com.callevex.android.inner.hideSoftInput
import com.callevex.android.inner.reportEvent
import com.callevex.android.inner.clicks as setOnDebouncedClick
import com.callevex.android.inner.showSoftInput
import com.callevex.android.library.util.DeviceConfig

import org.slf4j.LoggerFactory

/**
 * Implements ActivityProvider so that PropMaterialHolder, AlbumHolder and LoginGuard can reach the
 * host activity through get().
 */
class ThreeDimenRolesSearchPopupFragment : BottomSheetFragment(), ActivityProvider {

    /**
     * requireActivity throws IllegalStateException when the fragment is not attached, so only call
     * this while the sheet is showing.
     */
    override fun get(): Activity {
        return requireActivity()
    }

    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var viewBinding: SearchPopupBinding
    private lateinit var materialDataPrepareProxy: MaterialDataPrepareProxy

    /**
     * Grid adapter over mMaterialList. It is not private because the download callbacks reach it
     * through their fragment parameter.
     */
    lateinit var mAdapter: RecyclerView.Adapter<*>
    private lateinit var albumAdapter: RecyclerView.Adapter<*>

    /**
     * Backs the album strip. refreshAlbumUi replaces its whole content each time, for both the
     * full album list and search results.
     */
    val rolesCatalogueList: ArrayList<RoleItem> = ArrayList()
    var orientation = Configuration.ORIENTATION_PORTRAIT
    /**
     * Id of the selected album. It stays 0 until the first album list arrives.
     */
    var albumId: Int = 0

    /**
     * The props the grid shows. Its elements are the same wrapper objects stored in mMaterialMap.
     */
    val mMaterialList = ArrayList<ThreeDimenElementWrapper>()
    /**
     * Cache of album id to its props. The grid and this map share wrapper objects, so a wrapper's
     * status and progress carry over when the user switches albums and comes back.
     */
    private val mMaterialMap: MutableMap<Int, List<ThreeDimenElementWrapper>> = LinkedHashMap()

    /**
     * In landscape the height is fixed at 200dp. In portrait it is 83% of the screen, e.g. 2400px
     * gives (2400 * 0.83).toInt() = 1992px; if reading resources throws, it falls back to 320dp.
     */
    override fun getHeight(): Int {
        return if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            dpToPx(context, 200f)
        } else {
            try {
                val heightPixels = resources.displayMetrics.heightPixels
                (heightPixels * 0.83).toInt()
            } catch (ex: Exception) {
                dpToPx(context, 320f)
            }
        }
    }

    companion object {
        private val logger = LoggerFactory.getLogger(ThreeDimenRolesSearchPopupFragment::class.java)

        /**
         * Orientation goes into the arguments Bundle so it survives fragment recreation.
         */
        fun newInstance(orientation: Int): ThreeDimenRolesSearchPopupFragment {
            val fragment = ThreeDimenRolesSearchPopupFragment()
            val args = Bundle()
            args.putInt("orientation", orientation)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates with the fragment's own layoutInflater and no container, so the root is not
        // attached here.
        viewBinding = SearchPopupBinding.inflate(layoutInflater)
        // newInstance's orientation, which getHeight reads for a landscape work's low sheet.
        orientation = arguments?.getInt("orientation", orientation) ?: orientation
        // A fresh proxy for each view creation; prepareMaterialDownload uses it.
        materialDataPrepareProxy = MaterialDataPrepareProxy()
        // Single-choice grid. The selected item is tracked by index in select and also by each
        // wrapper's isSelect flag.
        mAdapter = object : RecyclerView.Adapter<ActivityBoundViewHolder<*>>() {
            // Index of the selected prop, or -1 for none. Binding an item whose isSelect is true
            // sets it again.
            var select = -1

            @SuppressLint("NotifyDataSetChanged")
            override fun onBindViewHolder(holder: ActivityBoundViewHolder<*>, position: Int) {
                val ele = mMaterialList[position]
                if (ele.isSelect) {
                    select = position
                }
                (holder as ActivityBoundViewHolder<Any?>).drawData(ele)
                // On tap, the previous selection is cleared and redrawn, and this item is marked
                // selected. A paid prop the user has not bought needs login first; if requireLogin
                // returns false, no download starts but the item stays selected.
                holder.itemView.setOnDebouncedClick {
                    holder.itemView.hideSoftInput()
                    // The range check covers -1 and an index left over from a longer, earlier
                    // list.
                    if (select in mMaterialList.indices) {
                        mMaterialList[select].isSelect = false
                        notifyItemChanged(select)
                    }
                    select = position
                    ele.isSelect = true
                    // Example: price 5 with buyCount 0 goes through LoginGuard, while price 0, or
                    // any bought prop, goes straight to clickMaterialOperation.
                    if (ele.threeDimen.buyCount == 0 && ele.threeDimen.price > 0) {
                        if (LoginGuard.requireLogin(get())) {
                            clickMaterialOperation(position, ele)
                        }
                    } else {
                        clickMaterialOperation(position, ele)
                    }
                    // Redraws the tapped item after clickMaterialOperation may have switched it to
                    // DOWNLOADING.
                    notifyItemChanged(select)
                }
            }

            // Each prop holder gets this fragment as its ActivityProvider.
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ActivityBoundViewHolder<*> =
                PropMaterialHolder.create(parent.context, this@ThreeDimenRolesSearchPopupFragment)

            override fun getItemCount(): Int {
                return mMaterialList.size
            }
        }
        viewBinding.materialRv.adapter = mAdapter

        // Two columns. Default child params are full cell width with wrapped height.
        viewBinding.materialRv.layoutManager = object : GridLayoutManager(context, 2) {
            override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
                return GridLayoutManager.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        }
        viewBinding.materialRv.addItemDecoration(GridSpacingDecoration(16, 16, 16))

        // Horizontal album strip whose smoothScrollToPosition uses CarouselScroller instead of the
        // default scroller.
        val catLayoutManager: LinearLayoutManager =
            object : LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false) {
                override fun smoothScrollToPosition(
                    recyclerView: RecyclerView?,
                    state: RecyclerView.State?,
                    position: Int
                ) {
                    val smoothScroller: RecyclerView.SmoothScroller = CarouselScroller(context, 1)
                    smoothScroller.targetPosition = position
                    startSmoothScroll(smoothScroller)
                }
            }
        // Single-choice album strip backed by rolesCatalogueList and each RoleItem's isSelected
        // flag.
        albumAdapter = object : RecyclerView.Adapter<AlbumHolder>() {
            var select = -1

            @SuppressLint("NotifyDataSetChanged")
            override fun onBindViewHolder(holder: AlbumHolder, position: Int) {
                val roleItem = rolesCatalogueList[position]
                if (roleItem.isSelected) {
                    select = position
                }
                (holder).bind(roleItem)
                holder.itemView.setOnDebouncedClick {
                    // Unmarks and redraws the previously selected album before marking the tapped
                    // one.
                    if (select > -1) {
                        rolesCatalogueList[select].isSelected = false
                        notifyItemChanged(select)
                    }
                    select = position
                    roleItem.isSelected = true
                    // albumId is updated before clickCategoryOperation runs, so it already names
                    // the tapped album while its props load.
                    albumId = roleItem.albumId
                    clickCategoryOperation(position)
                    notifyItemChanged(select)

                    // The override ignores the state argument, so a new empty State is enough.
                    catLayoutManager.smoothScrollToPosition(
                        viewBinding.albumRv,
                        RecyclerView.State(),
                        position
                    )
                }
            }

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AlbumHolder {
                val holder = AlbumHolder(parent.context)
                // AlbumHolder needs the activity provider set before binding.
                holder.bindActivityProvider(this@ThreeDimenRolesSearchPopupFragment)
                return holder
            }

            override fun getItemCount(): Int {
                return rolesCatalogueList.size
            }
        }

        viewBinding.albumRv.adapter = albumAdapter
        viewBinding.albumRv.layoutManager = catLayoutManager

        // Starts the album request. Its results reach the views only after being posted to the
        // main thread.
        loadData()

        // The search views are looked up by id on the root. onResume needs them, so they must be
        // assigned before it runs.
        this.searchEt = viewBinding.root.findViewById(R.id.search_et)
        this.icAiClearIv = viewBinding.root.findViewById(R.id.ic_ai_clear_iv)
        this.searchTv = viewBinding.root.findViewById(R.id.search_tv)


        return viewBinding.root
    }

    /**
     * 专辑分类点击操作
     */
    @SuppressLint("NotifyDataSetChanged")
    internal fun clickCategoryOperation(position: Int) {
        // A cached non-empty list is swapped into the grid at once. A missing or empty entry
        // triggers a fetch, and onMaterialListReady fills the cache later. Empty albums are never
        // cached, so each tap on one fetches again. A stale position only prints a stack trace.
        try {
            val roleItem: RoleItem = rolesCatalogueList[position]
            mMaterialMap[roleItem.albumId]
                ?.takeIf {
                    it.isNotEmpty()
                }?.also {
                mMaterialList.clear()
                mMaterialList.addAll(it)
                mAdapter.notifyDataSetChanged()
            } ?: loadContentData(roleItem.albumId)
        } catch (e: IndexOutOfBoundsException) {
            e.printStackTrace()
        }
    }

    /**
     * Status drives the tap: DEFAULT starts a download, DOWNLOADING shows a toast, OVER applies
     * the role, and any other status does nothing. DOWNLOADING is set synchronously, before the
     * background work starts, so a second tap during a download gets the toast.
     */
    internal fun clickMaterialOperation(position: Int, ele: ThreeDimenElementWrapper) {
        if (ele.status == ThreeDimenElementStatus.DEFAULT) {
            ele.status = ThreeDimenElementStatus.DOWNLOADING
            downloadByType(position, ele)
        } else if (ele.status == ThreeDimenElementStatus.DOWNLOADING) {
            ResourceHelper.showToastByResId(
                AppContextProvider.getAppContext(),
                R.string.is_downloading
            )
        } else if (ele.status == ThreeDimenElementStatus.OVER) {
            useMaterial(ele)
        }
    }

    /**
     * Set in onDestroyView and never reset. checkAlive reads it so that download results arriving
     * after the view is gone are ignored.
     */
    var isDestroy: Boolean = false

    override fun onDestroyView() {
        super.onDestroyView()
        isDestroy = true
    }

    private fun downloadByType(position: Int, ele: ThreeDimenElementWrapper) {
        // Runs the whole preparation off the main thread.
        AppScheduling.postBackground { prepareMaterialDownload(this, ele, position) }
    }

    /**
     * i is the adapter position captured at tap time. Progress and finish updates redraw that
     * position.
     */
    private fun prepareMaterialDownload(
        fragment: ThreeDimenRolesSearchPopupFragment,
        wrapper: ThreeDimenElementWrapper,
        i: Int
    ) {
        // Passes three callbacks: assembly state, the final loading result, and file progress.
        materialDataPrepareProxy.invokeThreeDimenMaterialPrepareWork(
            wrapper.threeDimen,
            { position, state -> onAssembleState(position, state) },
            { onJ3oLoadingResult(fragment, wrapper, i, it) },
            object : FileProgressListener {
                // Progress may arrive off the main thread, so it is posted before writing
                // wrapper.progress and redrawing the item.
                override fun onProgressChange(progressPercent: Int) {
                    AppScheduling.postMain {
                        wrapper.progress = progressPercent
                        fragment.mAdapter.notifyItemChanged(i)
                    }
                }
            },
        )
    }

    private fun onAssembleState(position: Int, state: ThreeDimenAssembleState) {
    }

    /**
     * On each resume, the search box takes focus, the keyboard opens, the listeners are attached,
     * and the sheet resets to the NotStarted layout.
     */
    override fun onResume() {
        super.onResume()
        searchEt.requestFocus()
        showSoftInput()
        searchEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Records the current text; a non-empty term shows the clear icon and an empty one
            // hides it.
            override fun afterTextChanged(s: Editable?) {
                recordSearchTerm = s.toString()
                if (recordSearchTerm != "") {
                    showAndHide(SearchState.WithInput)
                } else {
                    showAndHide(SearchState.NoInput)
                }
            }
        })
        // Returns true for every editor action, consuming it; only IME_ACTION_SEARCH starts a
        // search.
        searchEt.setOnEditorActionListener(TextView.OnEditorActionListener { _, i, _ ->
            if (i == EditorInfo.IME_ACTION_SEARCH) {
                searching()
            }
            true
        })
        icAiClearIv.setOnClickListener {
            // Clearing the text fires the watcher, which stores "" and hides the clear icon.
            searchEt.setText("")
        }
        searchTv.setOnClickListener {
            searching()
        }
        showAndHide(SearchState.NotStarted)
    }

    private fun onJ3oLoadingResult(
        fragment: ThreeDimenRolesSearchPopupFragment,
        wrapper: ThreeDimenElementWrapper,
        i: Int,
        it: J3OLoadingResult
    ) {
        logger.info("prop j3o loading result:$it")
        // The result may arrive on a worker thread, so it is handed to the main thread before any
        // view or adapter work.
        AppScheduling.postMain { onDownloadFinished(fragment, it, wrapper, i) }
    }

    private fun onDownloadFinished(
        fragment: ThreeDimenRolesSearchPopupFragment,
        result: J3OLoadingResult?,
        wrapper: ThreeDimenElementWrapper,
        i: Int
    ) {
        // If the view is destroyed, the wrapper is left unchanged and no redraw happens.
        if (fragment.checkAlive()) {
            // Success needs both a non-null result and result.result true. Applying the role
            // dismisses the sheet.
            if (result != null && result.result) {
                wrapper.loadingResult = result
                wrapper.status = ThreeDimenElementStatus.OVER
                fragment.useMaterial(wrapper)
            } else {
                // Back to DEFAULT so that the next tap retries the download.
                wrapper.status = ThreeDimenElementStatus.DEFAULT
                logger.info("download fail position:$i")
            }
            fragment.mAdapter.notifyItemChanged(i)
        }
    }

    private fun checkAlive(): Boolean {
        return !isDestroy
    }

    /**
     * Applies the prop only if the host activity implements IMaterialChange and the wrapper holds
     * a loading result. Otherwise nothing happens and the sheet stays open.
     */
    private fun useMaterial(ele: ThreeDimenElementWrapper) {
        val activity = requireActivity()
        if (activity is IMaterialChange) {
            val j3oResult = ele.loadingResult as J3OLoadingResult?
            if (j3oResult != null) {
                // Builds the material from the prop plus the local path and j3o file name of its
                // prepared files.
                activity.changeRole(
                    ThreeDimenMaterial(
                        ele.threeDimen, J3oRes(j3oResult.localPath, j3oResult.j3oFileName)
                    )
                )
                dismiss()
            }
        }
    }


    private lateinit var searchEt: EditText
    /**
     * Last text of the search box, kept by the watcher; "" means no input.
     */
    private var recordSearchTerm = ""
    private lateinit var icAiClearIv: View
    private lateinit var searchTv: View

    /**
     * 替换角色入口
     * 加载【专辑列表接口】，在专辑列表接口中拿到第一个专辑ID之后，立即加载【专辑详情接口】
     * 1.左侧默认选中第一个专辑，对应右侧刷新为第一个专辑专辑详情的数据。
     * 2.点击左侧专辑，更新右侧专辑。
     */
    private fun loadData() {
        // album_id is converted with toInt. An empty album list leaves the UI unchanged, and a
        // failure is only logged.
        APIContext.material().albumOwnType()
            .onSuccess {
                if (it.albumList.isNotEmpty()) {
                    logger.info("loadData album size:${it.albumList.size}")
                    loadDataSuccessRefreshUi(it.albumList.map { rowsBeanX ->
                        logger.info("map album iconUrl:${rowsBeanX.icon} it.name:${rowsBeanX.name}")
                        RoleItem(rowsBeanX.name, rowsBeanX.album_id.toInt())
                    })
                }
            }
            .onFail { _, _ ->
                logger.error("loadData接口未搜索到数据")
            }.execute()
    }

    /**
     * Used by both loadData and searching. It moves the album refresh onto the main thread before
     * any view is touched.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun loadDataSuccessRefreshUi(list: List<RoleItem>) {
        AppScheduling.postMain { refreshAlbumUi(this, list) }
    }

    /**
     * Needs a non-empty list because of list[0]; both callers check this. It shows the album
     * layout, selects the first album, replaces the strip and loads that album's props.
     */
    private fun refreshAlbumUi(
        fragment: ThreeDimenRolesSearchPopupFragment,
        list: List<RoleItem>
    ) {
        fragment.viewBinding.albumLayout.visibility = View.VISIBLE
        list[0].isSelected = true
        fragment.albumId = list[0].albumId
        fragment.rolesCatalogueList.clear()
        fragment.rolesCatalogueList.addAll(list)
        fragment.albumAdapter.notifyDataSetChanged()
        fragment.loadContentData(fragment.albumId)
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun loadContentData(albumId: Int) {
        // The album id is passed on to onContentLoaded, so the response is cached under the album
        // it was requested for.
        APIContext.material3Dimen().get3DPropAlbumDetail(albumId)
            .onSuccess { onContentLoaded(this, albumId, it) }
            .onFail { i, message -> onContentLoadFailed(i, message) }
            .execute()
    }

    /**
     * Wraps each prop as unselected with DEFAULT status and the device language. An empty
     * prop_list posts nothing, so both the grid and the cache stay as they were.
     */
    private fun onContentLoaded(
        fragment: ThreeDimenRolesSearchPopupFragment,
        i: Int,
        it: ThreeDimenAlbumDetailInfoResp
    ) {
        logger.info("loadData onSuccess it:" + it.prop_list.size)
        if (it.prop_list.isNotEmpty()) {
            val list =
                it.prop_list.map {
                    logger.info("map iconUrl:" + it.iconUrl)
                    ThreeDimenElementWrapper(
                        ThreeDimenElementStatus.DEFAULT,
                        DeviceConfig.getOsLanguage(fragment.context),
                        false,
                        it
                    )
                }
            AppScheduling.postMain { onMaterialListReady(fragment, i, list) }
        }
    }

    private fun onContentLoadFailed(i: Int, message: String) {
        logger.info("loadData onFail code:$i msg:$message")
    }

    private fun onMaterialListReady(
        fragment: ThreeDimenRolesSearchPopupFragment,
        i: Int,
        list: List<ThreeDimenElementWrapper>
    ) {
        // Caches under the requested album id, then replaces the grid content with the same
        // wrapper objects.
        fragment.mMaterialMap[i] = list
        fragment.mMaterialList.apply {
            clear()
            addAll(list)
        }
        fragment.mAdapter.notifyDataSetChanged()
    }

    private fun hideSoftKeyboard(context: Context, viewList: List<View>) {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        for (view in viewList) {
            imm.hideSoftInputFromWindow(view.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)

        }
    }

    private fun searching() {
        // An empty term only shows a toast; no request is sent and no event is reported.
        if (recordSearchTerm == "") {
            ToastHandler.showDefaultToast(get(), "搜索词不能为空")
            return
        }
        showAndHide(SearchState.Searching)
        // Success with albums shows the result layout and replaces the album strip, selecting and
        // loading the first result. No albums shows Fail and reloads the full album list, and a
        // request failure shows Fail only.
        MaterialAPI().materialSearchHotWord(recordSearchTerm, "", 4)
            .onSuccess {
                if (it.albumList.isEmpty()) {
                    showAndHide(SearchState.Fail)
                    loadData()
                } else {
                    showAndHide(SearchState.Success)
                    loadDataSuccessRefreshUi(it.albumList.map { rowsBeanX ->
                        logger.info("map album iconUrl:" + rowsBeanX.icon + " it.name:" + rowsBeanX.name)
                        RoleItem(rowsBeanX.name, rowsBeanX.album_id.toInt())
                    })
                }
            }
            .onFail { _, _ ->
                showAndHide(SearchState.Fail)
                logger.error("searching接口未搜索到数据")
            }.execute()
        requireContext()
        // Reported on every search that passes the empty-term check, whatever the outcome.
        reportEvent(AnalyticsEvents.proCreate3dSearchEnd)
        logger.info("已上报友盟，key：Create_3D_1114，searchTerm：$recordSearchTerm")
    }

    /**
     * Maps each SearchState to the visibility of the result, content, loading and clear-icon
     * views. WithInput and NoInput touch only the clear icon, and Searching only shows loading.
     * For example, typing then pressing search goes WithInput, Searching, then Success or Fail.
     */
    private fun showAndHide(typing: SearchState) {
        when (typing) {
            SearchState.NotStarted -> {
                viewBinding.searchResultLayout.visibility = View.GONE
                viewBinding.contentLayout.visibility = View.VISIBLE
                icAiClearIv.visibility = View.GONE
                viewBinding.loadingLayout.visibility = View.GONE
            }

            SearchState.WithInput -> {
                icAiClearIv.visibility = View.VISIBLE
            }

            SearchState.NoInput -> {
                icAiClearIv.visibility = View.GONE
            }

            SearchState.Success -> {
                viewBinding.searchResultLayout.visibility = View.VISIBLE
                viewBinding.contentLayout.visibility = View.VISIBLE
                viewBinding.loadingLayout.visibility = View.GONE
            }

            SearchState.Searching -> {
                viewBinding.loadingLayout.visibility = View.VISIBLE
            }

            // Fail hides the content layout too, so the strip and grid stay hidden until a later
            // state shows them again.
            SearchState.Fail -> {
                viewBinding.searchResultLayout.visibility = View.GONE
                viewBinding.contentLayout.visibility = View.GONE
                viewBinding.loadingLayout.visibility = View.GONE
            }

            else -> TODO()
        }
    }
}
