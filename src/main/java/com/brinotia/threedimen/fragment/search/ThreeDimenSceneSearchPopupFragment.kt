/*
 * Shows a bottom-sheet popup that lists 3D prop materials in a two-column grid, first for a fixed
 * recommendation term and then for whatever the user searches, and hands a chosen prop to the host
 * activity. Each list load asks materialSearchHotWord for albums, fetches every album's detail,
 * and wraps the entries of each prop_list as ThreeDimenElementWrapper items appended to
 * mMaterialList. Every load bumps requestGeneration, and each callback compares the value it
 * captured, so results from a superseded request are dropped instead of being mixed into the new
 * list. Tapping an item moves its status from DEFAULT to DOWNLOADING to OVER through
 * MaterialDataPrepareProxy. Once the files are ready, useMaterial passes them to the activity as
 * an IMaterialChange and dismisses the sheet.
 */
package com.brinotia.threedimen.fragment.search

import android.annotation.SuppressLint
import android.app.Activity
import android.content.res.Configuration
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alnedex.android.direct.service.api.APIContext
import com.alnedex.android.direct.service.api.material.MaterialAPI
import com.alnedex.android.direct.service.api.material.ThreeDimenAlbumDetailInfoResp
import com.alnedex.android.direct.service.bean.AlbumRecomRespOnApi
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
import com.callevex.android.inner.AppContextProvider
import com.callevex.android.inner.AppScheduling
import com.callevex.android.inner.BottomSheetFragment
import com.callevex.android.inner.DensityUtil
import com.callevex.android.inner.GridSpacingDecoration
import com.callevex.android.inner.LoginGuard
import com.callevex.android.inner.ResourceHelper
import com.callevex.android.inner.SearchPopupBinding
import com.callevex.android.inner.SearchState
import com.callevex.android.inner.SearchTrace
import com.callevex.android.inner.ToastHelper
import com.callevex.android.inner.hideSoftInputFromWindow
import com.callevex.android.inner.clicks as setOnClick
import com.callevex.android.inner.showSoftInput as showSoftInputFromWindow
import com.callevex.android.library.util.DeviceConfig
import org.slf4j.LoggerFactory
import java.util.concurrent.atomic.AtomicInteger

/**
 * Bottom sheet that is also an ActivityProvider; it passes itself to PropMaterialHolder.create in
 * that role. Most callbacks live in the companion and take the fragment as a parameter, reading
 * and writing its list, adapter and generation counter.
 */
class ThreeDimenSceneSearchPopupFragment : BottomSheetFragment(), ActivityProvider {
    companion object {
        private val logger = LoggerFactory.getLogger(ThreeDimenSceneSearchPopupFragment::class.java)

        /**
         * Adds one album's props to the end of the list and redraws the whole grid. It is used for
         * recommendation results, which leave the SearchState as it was. It must run on the UI
         * thread, because it changes the list the adapter reads.
         */
        internal fun appendMaterials(
            fragment: ThreeDimenSceneSearchPopupFragment,
            result: List<ThreeDimenElementWrapper>,
        ) {
            fragment.mMaterialList.addAll(result)
            fragment.mAdapter.notifyDataSetChanged()
        }

        /**
         * Assemble-state updates from the prepare proxy are dropped here; only progress and the
         * final loading result reach the UI.
         */
        @Suppress("UNUSED_PARAMETER")
        internal fun ignoreAssembleState(status: Int, result: ThreeDimenAssembleState) {
        }

        /**
         * Only the IME search action starts a search. Returning true for every action marks each
         * one as consumed, so the default editor handling never runs.
         */
        internal fun onEditorSearchAction(
            fragment: ThreeDimenSceneSearchPopupFragment,
            v: TextView,
            actionId: Int,
            event: KeyEvent?,
        ): Boolean {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                //判断为search键时候需要处理的事件
                fragment.searching()
            }
            return true
        }

        internal fun logSceneFailure(
            errcode: Int,
            errmsg: String,
        ) {
            logger.info("loadData scene onFail code:${errcode} msg:${errmsg}")
        }

        /**
         * Called from the detail request's success callback for each album of a user search; an
         * empty prop_list adds nothing. Each prop becomes a wrapper in DEFAULT status, not
         * selected, tagged with the OS language. The generation is read again here and checked
         * once more on the UI thread, because a newer search or reload can start between the
         * network callback and the posted block.
         */
        internal fun onSearchSceneLoaded(
            fragment: ThreeDimenSceneSearchPopupFragment,
            resp: ThreeDimenAlbumDetailInfoResp,
        ) {
            if (!resp.prop_list.isEmpty()) {
                val result = resp.prop_list.map {
                    logger.info("map iconUrl:${it.iconUrl}")
                    ThreeDimenElementWrapper(
                        ThreeDimenElementStatus.DEFAULT,
                        DeviceConfig.getOsLanguage(fragment.context),
                        false,
                        it
                    )
                }
                val generation = fragment.requestGeneration
                AppScheduling.runOnUiThread { if (generation == fragment.requestGeneration) onSearchMaterialsLoaded(fragment, result) }
            }
        }

        /**
         * Recommendation counterpart of onSearchSceneLoaded. It uses the same mapping and
         * generation check, but appends through appendMaterials, so no Success state is shown.
         */
        internal fun onRecommendSceneLoaded(
            fragment: ThreeDimenSceneSearchPopupFragment,
            resp: ThreeDimenAlbumDetailInfoResp,
        ) {
            if (!resp.prop_list.isEmpty()) {
                val result = resp.prop_list.map {
                    logger.info("map iconUrl:${it.iconUrl}")
                    ThreeDimenElementWrapper(
                        ThreeDimenElementStatus.DEFAULT,
                        DeviceConfig.getOsLanguage(fragment.context),
                        false,
                        it
                    )
                }
                val generation = fragment.requestGeneration
                AppScheduling.runOnUiThread { if (generation == fragment.requestGeneration) appendMaterials(fragment, result) }
            }
        }

        /**
         * Sends one detail request for each album the search found; results are appended in
         * whatever order the requests finish. The fail layout appears only if every detail request
         * fails.
         */
        internal fun onSearchAlbumsLoaded(
            fragment: ThreeDimenSceneSearchPopupFragment,
            resp: AlbumRecomRespOnApi,
        ) {
            if (!resp.albumList.isEmpty()) {
                val generation = fragment.requestGeneration
                // Counts failed detail requests. With 3 albums, only the third failure makes the
                // count equal 3; one success among them keeps the count below the size, so no fail
                // state is shown. The atomic counter keeps the count exact even if fail callbacks
                // run at the same time.
                val failures = AtomicInteger()
                fragment.run {
                    for (album in resp.albumList) {
                        APIContext.material3Dimen()
                            .get3DPropAlbumDetail(album.album_id.toInt())
                            .onSuccess { if (generation == fragment.requestGeneration) onSearchSceneLoaded(fragment, it) }
                            .onFail { i: Int, s: String ->
                                logSceneSearchFailure(i, s)
                                if (failures.incrementAndGet() == resp.albumList.size) {
                                    AppScheduling.runOnUiThread {
                                        if (generation == fragment.requestGeneration) fragment.showAndHide(SearchState.Fail)
                                    }
                                }
                            }
                            .execute()
                    }
                }
            } else {
                // No albums matched, so the fail layout is shown and the recommendations are
                // reloaded. loadData clears the list and bumps the generation again.
                fragment.showAndHide(SearchState.Fail)
                fragment.loadData()

            }
        }

        internal fun logRecommendFailure(
            errcode: Int,
            errmsg: String,
        ) {
            logger.info("loadData onFail code:${errcode} msg:${errmsg}")
        }

        /**
         * Sends one detail request for each recommended album. Failures are only logged, so a
         * failed recommendation just leaves that album's props out of the grid.
         */
        internal fun onRecommendAlbumsLoaded(
            fragment: ThreeDimenSceneSearchPopupFragment,
            resp: AlbumRecomRespOnApi,
        ) {
            if (!resp.albumList.isEmpty()) {
                val generation = fragment.requestGeneration
                fragment.run {
                    for (album in resp.albumList) {
                        APIContext.material3Dimen()
                            .get3DPropAlbumDetail(album.album_id.toInt())
                            .onSuccess { if (generation == fragment.requestGeneration) onRecommendSceneLoaded(fragment, it) }
                            .onFail { i: Int, s: String ->
                                logSceneFailure(i, s)
                            }
                            .execute()
                    }
                }
            }
        }

        /**
         * Compares by identity (===), so only this exact wrapper matches. Returns -1 once a new
         * load has cleared the list, and callers then skip the redraw.
         */
        private fun currentIndex(fragment: ThreeDimenSceneSearchPopupFragment, wrapper: ThreeDimenElementWrapper): Int =
            fragment.mMaterialList.indexOfFirst { it === wrapper }

        /**
         * Runs on a background thread started by downloadByType. position is carried through only
         * for the failure log; the item itself is found again with currentIndex.
         */
        internal fun startDownload(
            fragment: ThreeDimenSceneSearchPopupFragment,
            wrapper: ThreeDimenElementWrapper,
            position: Int,
        ) {
            // Progress and result refreshes look up the wrapper's current index in the list, so
            // they follow the item if the list is rebuilt while the download runs.
            fragment.materialDataPrepareProxy.invokeThreeDimenMaterialPrepareWork(wrapper.threeDimen,
                { i: Int, state: ThreeDimenAssembleState ->
                    ignoreAssembleState(i, state)
                }, {
                    handleLoadingResult(fragment, it, wrapper, position)
                }, object : FileProgressListener {
                    // The percentage is stored on the wrapper even when the wrapper is no longer
                    // in the list; only the item redraw is skipped in that case.
                    override fun onProgressChange(progressPercent: Int) {
                        AppScheduling.runOnUiThread {
                            wrapper.progress = progressPercent
                            val index = currentIndex(fragment, wrapper)
                            if (index >= 0) fragment.mAdapter.notifyItemChanged(index)
                        }
                    }

                })
        }

        /**
         * Logs the result and moves to the UI thread, since onDownloadFinished changes wrapper
         * state and the adapter.
         */
        internal fun handleLoadingResult(
            fragment: ThreeDimenSceneSearchPopupFragment,
            result: J3OLoadingResult,
            wrapper: ThreeDimenElementWrapper,
            position: Int,
        ) {
            logger.info("j3o loading result:${result}")
            AppScheduling.runOnUiThread {
                onDownloadFinished(fragment, result, wrapper, position)
            }
        }

        /**
         * Does nothing once onDestroyView has run, so a download that finishes late leaves the
         * destroyed view's adapter alone and skips useMaterial. On failure the status goes back to
         * DEFAULT, so the next tap on this item starts the download again.
         */
        internal fun onDownloadFinished(
            fragment: ThreeDimenSceneSearchPopupFragment,
            loadingResult: J3OLoadingResult?,
            material: ThreeDimenElementWrapper,
            position: Int,
        ) {
            if (fragment.checkAlive()) {
                // A null result counts as a failure, the same as result false.
                if (loadingResult?.result == true) {
                    material.run {
                        // The result is stored and the status set to OVER before useMaterial runs.
                        // useMaterial reads loadingResult, and a later tap on an OVER item calls
                        // useMaterial directly instead of downloading again.
                        this.loadingResult = loadingResult
                        status = ThreeDimenElementStatus.OVER
                        fragment.useMaterial(material)
                    }

                } else {
                    // failed
                    material.status = ThreeDimenElementStatus.DEFAULT
                    if (logger.isDebugEnabled) {
                        logger.debug("download fail position:${position}")
                    }
                }
                val index = currentIndex(fragment, material)
                if (index >= 0) fragment.mAdapter.notifyItemChanged(index)
            }
        }

        /**
         * Runs on the UI thread once for each album that has props. The first album to arrive
         * switches to Success, which hides the loading and recommend layouts; later albums only
         * append.
         */
        internal fun onSearchMaterialsLoaded(
            fragment: ThreeDimenSceneSearchPopupFragment,
            msCenter: List<ThreeDimenElementWrapper>,
        ) {
            fragment.mMaterialList.addAll(msCenter)
            fragment.mAdapter.notifyDataSetChanged()
            fragment.showAndHide(SearchState.Success)
        }

        internal fun logSceneSearchFailure(
            errcode: Int,
            errmsg: String,
        ) {
            logger.info("loadData scene onFail code:${errcode} msg:${errmsg}")
        }

        /**
         * The album search request itself failed, so no detail requests were sent; the fail layout
         * is shown directly.
         */
        internal fun onSearchFailure(
            fragment: ThreeDimenSceneSearchPopupFragment,
            errcode: Int,
            errmsg: String,
        ) {
            logger.info("loadData onFail code:${errcode} msg:${errmsg}")
            fragment.showAndHide(SearchState.Fail)
        }

        /**
         * Clearing the text fires the TextWatcher, which resets recordSearchTerm to empty and
         * hides the clear button.
         */
        internal fun onClearClick(
            fragment: ThreeDimenSceneSearchPopupFragment,
            it: View,
        ) {
            fragment.searchEt.setText("")
        }

        internal fun onSearchClick(
            fragment: ThreeDimenSceneSearchPopupFragment,
            it: View,
        ) {
            fragment.searching()
        }

        /**
         * orientation should be one of the Configuration.ORIENTATION_ values. onCreateView reads
         * it back from the arguments, and the fragment created here always has an arguments
         * bundle.
         */
        fun newInstance(orientation: Int): ThreeDimenSceneSearchPopupFragment {
            val args = Bundle()
            args.putInt("orientation", orientation)
            val fragment = ThreeDimenSceneSearchPopupFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Stays portrait until onCreateView copies the value passed to newInstance.
     */
    var orientation = Configuration.ORIENTATION_PORTRAIT
    /**
     * Backing list for the adapter. Each load clears it, album details append to it, and download
     * callbacks find wrappers in it by identity.
     */
    val mMaterialList: MutableList<ThreeDimenElementWrapper> = ArrayList()

    override fun get(): Activity {
        return requireActivity()
    }

    /**
     * False once onDestroyView has set the flag; download completions check it before touching the
     * UI.
     */
    private fun checkAlive(): Boolean {
        return !(desotry)
    }

    /**
     * Status must already be DOWNLOADING when this is called; the click handler sets it first.
     */
    internal fun downloadByType(position: Int, wrapper: ThreeDimenElementWrapper) {
        AppScheduling.runInBackground { startDownload(this, wrapper, position) }
    }

    private lateinit var icAiClearIv: View
    private lateinit var searchTv: View
    private var savedState: Bundle? = null
    private lateinit var searchEt: EditText

    private lateinit var viewBinding: SearchPopupBinding

    /**
     * @return 弹出框高度 默认屏幕高度83%
     */
    override fun getHeight(): Int {
            // Landscape uses a fixed 200dp. Otherwise the height is 83% of the screen: for a
            // screen 2400px tall, (2400 * 0.83).toInt() = 1992px. If reading the resources throws,
            // for example when the fragment is not attached, the height falls back to 320dp.
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                return DensityUtil.dp2px(context, 200f)
            }
            return try {
                val display = resources.displayMetrics
                val height = display.heightPixels
                (height * 0.83).toInt()
            } catch (e: Exception) {
                DensityUtil.dp2px(context, 320f)
            }
        }

    lateinit var mAdapter: RecyclerView.Adapter<ActivityBoundViewHolder<*>>

    private lateinit var materialDataPrepareProxy: MaterialDataPrepareProxy
    private var recordSearchTerm: String = ""
    private var albumId: Int = 0
    @Volatile
    private var requestGeneration = 0
    private val mMaterialMap: Map<Int, List<ThreeDimenElementWrapper>> = LinkedHashMap()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        viewBinding = SearchPopupBinding.inflate(layoutInflater)
        // newInstance's orientation, which getHeight reads for a landscape work's low sheet.
        orientation = arguments?.getInt("orientation", orientation) ?: orientation
        materialDataPrepareProxy = MaterialDataPrepareProxy()

        mAdapter = object : RecyclerView.Adapter<ActivityBoundViewHolder<*>>() {
            // Adapter position of the selected item, learned while binding or on a click; -1 means
            // nothing is selected yet.
            var select = -1

            override fun onCreateViewHolder(
                parent: ViewGroup,
                viewType: Int
            ): ActivityBoundViewHolder<*> {
                return PropMaterialHolder.create(parent.context,this@ThreeDimenSceneSearchPopupFragment)
            }

            override fun onBindViewHolder(
                holder:ActivityBoundViewHolder<*>,
                position: Int
            ) {
                // The click lambda below captures this bind-time position and model, so a click
                // acts on the item as it was when the row was last bound.
                val model: ThreeDimenElementWrapper = mMaterialList[position]
                if (model.isSelect) {
                    select = position
                }
                (holder as ActivityBoundViewHolder<Any?>).drawData(model)
                holder.itemView.setOnClick {
                    hideSoftInputFromWindow(holder.itemView)
                    if (logger.isDebugEnabled) {
                        logger.debug("=====Click item select：${select}")
                    }
                    // The range check skips -1 and any stale index left after the list was cleared
                    // and reloaded.
                    if (select in mMaterialList.indices) {
                        mMaterialList[select].isSelect = false
                        notifyItemChanged(select)
                    }
                    select = position
                    model.isSelect = true
                    val map = hashMapOf<String, String>()
                    map.put("cid", model.threeDimen.id.toString())
                    map.put("c_name", model.threeDimen.name)
                    map.put("album_id", model.threeDimen.albumId.toString())
                    requireActivity()
                    // A priced prop with no purchase needs a logged-in user first. If requireLogin
                    // returns false, nothing is downloaded or applied, but the selection still
                    // moves to this item.
                    if (model.threeDimen.buyCount == 0 && model.threeDimen.price > 0) {
                        if (LoginGuard.requireLogin(get())) {
                            when (model.status) {
                                ThreeDimenElementStatus.DEFAULT -> {
                                    // The status is set to DOWNLOADING before the work starts, so
                                    // a second tap shows the is-downloading toast instead of
                                    // starting a second download.
                                    model.status = ThreeDimenElementStatus.DOWNLOADING
                                    downloadByType(position, model)
                                }

                                ThreeDimenElementStatus.DOWNLOADING -> ToastHelper.show(
                                    AppContextProvider.getAppContext(),
                                    ResourceHelper.getString(R.string.is_downloading)
                                )

                                ThreeDimenElementStatus.OVER -> {
                                    useMaterial(model)
                                }
                            }
                        }
                    } else {
                        when (model.status) {
                            ThreeDimenElementStatus.DEFAULT -> {
                                model.status = ThreeDimenElementStatus.DOWNLOADING
                                downloadByType(position, model)
                            }

                            ThreeDimenElementStatus.DOWNLOADING -> ToastHelper.show(
                                AppContextProvider.getAppContext(),
                                ResourceHelper.getString(R.string.is_downloading)
                            )

                            ThreeDimenElementStatus.OVER -> {
                                useMaterial(model)
                            }
                        }
                    }
                    // Redraws the newly selected item; the previous selection was redrawn above.
                    notifyItemChanged(select)
                }

            }

            override fun getItemCount(): Int {
                return mMaterialList.size
            }
        }


        // Two columns. Default item params span the cell's width and wrap the item's height.
        val mLayoutManager: GridLayoutManager =
            object : GridLayoutManager(context, 2) {
                override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
                    return GridLayoutManager.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                }
            }
        val rvMaterials = viewBinding.materialRv
        rvMaterials.adapter = mAdapter
        rvMaterials.layoutManager = mLayoutManager

        rvMaterials.addItemDecoration(GridSpacingDecoration(16,16,16))

        loadData()

        searchEt = viewBinding.root.findViewById(R.id.search_et)
        icAiClearIv = viewBinding.root.findViewById(R.id.ic_ai_clear_iv)
        searchTv = viewBinding.root.findViewById(R.id.search_tv)
        return viewBinding.root
    }

    private var desotry: Boolean = false

    /**
     * The flag set here makes pending download completions do nothing. The state is then saved
     * into the arguments.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        desotry = true
        logger.info("=====onDestroyView this:${this}")
        saveStateToArguments()
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun loadData() {
        mMaterialList.clear()
        val generation = ++requestGeneration
        val searchTerm = "皮"
        // Results go through onRecommendAlbumsLoaded, which fetches each album's detail and
        // appends the props without changing the SearchState.
        MaterialAPI().materialSearchHotWord(searchTerm, "", 5)
            .onSuccess { if (generation == requestGeneration) onRecommendAlbumsLoaded(this, it) }
            .onFail { i: Int, s: String ->
                logRecommendFailure(i, s)
            }
            .execute()
    }

    private fun onSaveState(outState: Bundle) {
        // The saved state holds only the fragment's toString under the key "object".
        outState.putString("object", this.toString())
    }

    private fun saveState(): Bundle {
        val state = Bundle()
        onSaveState(state)
        return state
    }

    private fun saveStateToArguments() {
        // A new snapshot is taken only while the view exists; otherwise any earlier snapshot is
        // written again. arguments!! throws if the fragment was built without arguments, but
        // newInstance always sets them.
        if (this.getView() != null) this.savedState = saveState()
        if (this.savedState != null) this.arguments!!
            .putBundle("internalSavedViewState8954201239548", this.savedState)
    }


    /**
     * The listeners are attached here, after onCreateView has bound searchEt, icAiClearIv and
     * searchTv. The method ends in NotStarted: recommend layout visible; loading, fail, empty
     * layouts and the clear button hidden.
     */
    override fun onResume() {
        super.onResume()
        searchEt.requestFocus()
        //显示软键盘
        showSoftInputFromWindow()
        searchEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // recordSearchTerm mirrors the text on every edit; searching reads this field instead
            // of the EditText. Any non-empty text shows the clear button.
            override fun afterTextChanged(s: Editable?) {
                val text = s.toString()
                recordSearchTerm = text
                if (recordSearchTerm != "") {
                    showAndHide(SearchState.WithInput)
                } else {
                    showAndHide(SearchState.NoInput)
                }
            }
        })
        searchEt.setOnEditorActionListener { v, actionId, event ->
            onEditorSearchAction(this, v, actionId, event)
        }
        //搜索框clear
        icAiClearIv.setOnClickListener { onClearClick(this, it) }
        //搜索
        searchTv.setOnClickListener { onSearchClick(this, it) }
        showAndHide(SearchState.NotStarted)
    }

    /**
     * An empty term only shows a toast. Otherwise the list is cleared and the generation bumped
     * before the request, so recommendation or older search results that arrive later are ignored.
     */
    private fun searching() {
        if (recordSearchTerm == "") {
            ToastHelper.show(this.get(), "搜索词不能为空")
        } else {
            showAndHide(SearchState.Searching)
            mMaterialList.clear()
            mAdapter.notifyDataSetChanged()
            val generation = ++requestGeneration
            MaterialAPI().materialSearchHotWord(recordSearchTerm, "", 5)
                .onSuccess { if (generation == requestGeneration) onSearchAlbumsLoaded(this, it) }
                .onFail { i: Int, s: String ->
                    onSearchFailure(this, i, s)
                }
                .execute()
            // 用户点击搜索事件上报
            SearchTrace.reportSearchTerm(requireContext(), recordSearchTerm)
            logger.info("已上报友盟，key：Create_3D_1315，searchTerm：$recordSearchTerm")
        }
    }

    /**
     * Only NotStarted sets every layout. Fail, WithInput and NoInput change a single view and
     * leave the others as they were, and USED changes nothing. Searching shows the loading layout
     * over a recommend layout that stays visible, and only NotStarted hides the empty layout.
     */
    private fun showAndHide(type: SearchState) {
        when (type) {
            SearchState.NotStarted -> {
                viewBinding.loadingLayout.setVisibility(View.GONE)
                viewBinding.recommendLayout.setVisibility(View.VISIBLE)
                icAiClearIv.setVisibility(View.GONE)
                viewBinding.failLayout.setVisibility(View.GONE)
                viewBinding.emptyLayout.setVisibility(View.GONE)
            }

            SearchState.Fail -> {
                viewBinding.failLayout.setVisibility(View.VISIBLE)
            }

            SearchState.Success -> {
                viewBinding.loadingLayout.setVisibility(View.GONE)
                viewBinding.recommendLayout.setVisibility(View.GONE)
                viewBinding.failLayout.setVisibility(View.GONE)
            }

            SearchState.Searching -> {
                viewBinding.loadingLayout.setVisibility(View.VISIBLE)
                viewBinding.recommendLayout.setVisibility(View.VISIBLE)
                viewBinding.failLayout.setVisibility(View.GONE)
            }
            SearchState.WithInput -> {
                icAiClearIv.setVisibility(View.VISIBLE)
            }

            SearchState.NoInput -> {
                icAiClearIv.setVisibility(View.GONE)
            }

            SearchState.USED -> {

            }
        }
    }

    /**
     * Returns without dismissing if the wrapper has no loading result or the activity does not
     * implement IMaterialChange. Otherwise it builds a ThreeDimenMaterial from the prop and the
     * local j3o path and file name, passes it to changeScene, and then closes the sheet.
     */
    internal fun useMaterial(material: ThreeDimenElementWrapper) {
        val loadingResult = material.loadingResult ?: return
        val function = requireActivity()
        val changeScene = function as? IMaterialChange ?: return
        val res = loadingResult as J3OLoadingResult
        changeScene.changeScene(
            ThreeDimenMaterial(
                material.threeDimen,
                J3oRes(res.localPath, res.j3oFileName)
            )
        )

        showAndHide(SearchState.USED)
        dismiss()
    }
}
