/*
 * Shows a bottom sheet grid of 3D role materials fetched from a remote list, lets the user pick
 * one, downloads it when needed and hands the loaded result to the hosting activity. onCreateView
 * registers event listeners, builds the adapter and grid, and calls loadData. The list callback
 * wraps each response item and swaps mMaterialList on the UI thread. A tap either sends unbought
 * priced items to the album page or moves the wrapper through DEFAULT, DOWNLOADING and OVER via
 * startDownload, whose callbacks hop back to the UI thread before touching the wrapper and
 * adapter. The desotry flag, set in onDestroyView, makes late download results get dropped once
 * the view is gone.
 */
package com.brinotia.threedimen.fragment

import android.app.Activity
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.alnedex.android.basics.service.third.json.JsonMapUtil
import com.alnedex.android.direct.service.api.APIContext
import com.alnedex.android.direct.service.api.material.ThreeDimenMaterialInfoResp
import com.selvinor.three.dimen.J3OLoadingResult
import com.selvinor.three.dimen.MaterialDataPrepareProxy
import com.selvinor.three.worker.FileProgressListener
import com.selvinor.three.worker.ThreeDimenAssembleState
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.J3oRes
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.ThreeDimenMaterial
import com.brinotia.threedimen.R
import com.brinotia.threedimen.databinding.FragmentOpRoleBinding
import com.brinotia.threedimen.element.ThreeDimenElementStatus
import com.brinotia.threedimen.element.ThreeDimenElementWrapper
import com.brinotia.threedimen.fragment.base.BaseMaterialConst
import com.brinotia.threedimen.holder.PropMaterialHolder
import com.brinotia.threedimen.interface_.IMaterialChange
import com.callevex.android.inner.ActivityBoundViewHolder
import com.callevex.android.inner.ActivityProvider
import com.callevex.android.inner.AppContextProvider
import com.callevex.android.inner.AppScheduling
import com.callevex.android.inner.BottomSheetFragment
import com.callevex.android.inner.EventCanceler
import com.callevex.android.inner.EventListener
import com.callevex.android.inner.GridSpacingDecoration
import com.callevex.android.inner.LoginGuard
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.callevex.android.inner.ResourceHelper
import com.callevex.android.inner.RouterCompanion
import com.callevex.android.inner.SessionLogRegistry
import com.callevex.android.inner.ToastHandlerCompanion
import com.callevex.android.inner.dp2px
import com.callevex.android.inner.setOnClickAction
import com.callevex.android.library.util.DeviceConfig
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * Acts as its own ActivityProvider so holders created by the adapter can reach the activity
 * through get(). The companion helpers take the fragment explicitly and read its private fields.
 */
class RolesFragment : BottomSheetFragment() , ActivityProvider {

    companion object {
        private val logger: Logger = LoggerFactory.getLogger(RolesFragment::class.java)
        /**
         * Runs on whatever thread delivers the list result. It builds a new wrapper per response
         * item, each at DEFAULT status, unselected and tagged with the current OS language, then
         * posts the swap to the UI thread so the list and adapter change together. An empty
         * response clears the grid.
         */
        private fun buildMaterialWrappers(
            fragment: RolesFragment,
            materialInfos: List<ThreeDimenMaterialInfoResp>
        ) {
            RolesFragment.logger.info("3DRoleList size:" + materialInfos.size)
            val wrappers: ArrayList<ThreeDimenElementWrapper> = ArrayList<ThreeDimenElementWrapper>(materialInfos.size)
            for (threeDimenMaterialInfoResp in materialInfos) {
                val status: Int = ThreeDimenElementStatus.DEFAULT
                // Read inside the loop, so each wrapper gets the language at build time;
                // fragment.context is nullable here.
                val osLanguage = DeviceConfig.getOsLanguage(fragment.context)
                val threeDimenElementWrapper =
                    ThreeDimenElementWrapper(status, osLanguage, false, threeDimenMaterialInfoResp)
                wrappers.add(threeDimenElementWrapper)
            }
            AppScheduling.runOnUiThread {
                replaceMaterialList(fragment, wrappers)
            }
        }

        /**
         * Runs on the UI thread and does nothing once the view is destroyed. Success stores the
         * result, marks OVER and applies it at once through useMaterial, which can dismiss the
         * sheet. Any other outcome resets to DEFAULT, so a later tap starts a fresh download.
         * Either way the row at position is redrawn.
         */
        private fun applyDownloadResult(fragment: RolesFragment, result: J3OLoadingResult, wrapper: ThreeDimenElementWrapper, position: Int) {
            if (fragment.checkAlive()) {
                if (result != null && result.result) {
                    wrapper.loadingResult = result
                    wrapper.status = ThreeDimenElementStatus.OVER
                    fragment.useMaterial(wrapper)
                } else {
                    wrapper.status = ThreeDimenElementStatus.DEFAULT
                    RolesFragment.logger.info("download fail position:" + position)
                }
                val adapter = fragment.mAdapter
                adapter.notifyItemChanged(position)
            }
        }

        /**
         * Called on a background thread by downloadByType. Assemble-state updates are dropped, the
         * final result goes to onLoadingResult, and file progress is posted to the UI thread.
         * position is captured when the download starts, so every later callback redraws that row
         * index.
         */
        private fun startDownload(fragment: RolesFragment, wrapper: ThreeDimenElementWrapper, position: Int) {
            val proxy: MaterialDataPrepareProxy = fragment.materialDataPrepareProxy
            proxy.invokeThreeDimenMaterialPrepareWork(
                wrapper.threeDimen,
                { progress, state -> ignoreAssembleState(progress, state) },
                { result -> onLoadingResult(fragment, result, wrapper, position) },
                object : FileProgressListener {
                    override fun onProgressChange(progressPercent: Int) {
                        AppScheduling.runOnUiThread {
                            updateProgress(wrapper, progressPercent, fragment, position)
                        }
                    }
                }
            )
        }

        /**
         * Receives assemble-state updates and discards them; only file progress and the final
         * result reach the grid.
         */
        private fun ignoreAssembleState(progress: Int, state: ThreeDimenAssembleState) {}
        /**
         * Runs on the UI thread; stores the percent on the wrapper so the holder draws it when the
         * row is rebound, then redraws only that row.
         */
        private fun updateProgress(
            wrapper: ThreeDimenElementWrapper,
            progress: Int,
            fragment: RolesFragment,
            position: Int
        ) {
            wrapper.progress = progress
            val adapter = fragment.mAdapter
            adapter.notifyItemChanged(position)
        }

        /**
         * Logs on the callback's thread, then hands off to the UI thread, where
         * applyDownloadResult checks whether the view is still alive.
         */
        private fun onLoadingResult(fragment: RolesFragment, result: J3OLoadingResult, wrapper: ThreeDimenElementWrapper, position: Int) {
            RolesFragment.logger.info("j3o loading result:" + result)
            AppScheduling.runOnUiThread {
                applyDownloadResult(fragment, result, wrapper, position)
            }
        }

        /**
         * Opens the prop album route with the fixed parameter "3" and closes the sheet; the view
         * argument is not used.
         */
        private fun onMorePropClick(fragment: RolesFragment, view: View) {
            val navigator = RouterCompanion.navigator
            val requireActivity = fragment.requireActivity()
            navigator.goWithParams(requireActivity, "/create/three_dimen/album/prop", "3")
            fragment.dismiss()
        }

        /**
         * Stores type and orientation in the arguments bundle, which onCreateView reads back.
         * Example: newInstance(1, Configuration.ORIENTATION_LANDSCAPE) makes getHeight return 200
         * dp.
         */
        fun newInstance(type: Int, orientation: Int): RolesFragment {
            val roleFragment = RolesFragment()
            val bundle = Bundle().apply {
                putInt("type", type)
                putInt("orientation", orientation)
            }
            roleFragment.arguments = bundle
            return roleFragment
        }

        /**
         * Refills the list in place instead of reassigning it, because the adapter reads
         * mMaterialList directly. A full notifyDataSetChanged follows, since every position may
         * have changed.
         */
        private fun replaceMaterialList(fragment: RolesFragment, list: ArrayList<ThreeDimenElementWrapper>) {
            fragment.mMaterialList.clear()
            fragment.mMaterialList.addAll(list)
            val adapter = fragment.mAdapter
            adapter.notifyDataSetChanged()
        }

        /**
         * Logs the failure and posts a long toast to the UI thread; the grid keeps whatever list
         * it already shows.
         */
        private fun onLoadError(code: Int, message: String) {
            logger.info("loadData code:$code message:$message")
            AppScheduling.runOnUiThread {
                showLoadError(code, message)
            }
        }

        private fun showLoadError(code: Int, message: String) {
            // Uses the application context, so the toast does not depend on the fragment still
            // being attached.
            val context = AppContextProvider.getAppContext()
            val text = "error code:$code message:$message"
            ToastHandlerCompanion.showLongToast(context, text)
        }
    }

    /**
     * Used by the holders and the click handler; requireActivity throws if the fragment is not
     * attached.
     */
    override fun get(): Activity {
        return requireActivity()
    }

    /**
     * A Configuration orientation value: 1 until onCreateView reads the argument, then updated on
     * each configuration change to drive getHeight.
     */
    var orientation: Int = 1
    /**
     * Bundle written by saveStateToArguments and read back by restoreStateFromArguments.
     */
    private var savedState: Bundle? = null

    private var type: Int = 0
    /**
     * Backing list that the adapter reads directly for count and binding.
     */
    private val mMaterialList: MutableList<ThreeDimenElementWrapper> = ArrayList()

    /**
     * Assigned in onCreateView; companion callbacks read it, so they must not run before the view
     * exists.
     */
    private lateinit var mAdapter: RecyclerView.Adapter<*>
    private lateinit var viewBinding: FragmentOpRoleBinding
    /**
     * Created anew in each onCreateView; downloads already running keep the instance they were
     * started with.
     */
    private lateinit var materialDataPrepareProxy: MaterialDataPrepareProxy
    /**
     * Holds the cancellers for the listeners addEvent registers; removeEvent cancels them and
     * empties the list.
     */
    val mEventCancelerList: MutableList<EventCanceler> = ArrayList()
    /**
     * Set true in onDestroyView and back to false in onCreateView; checkAlive reads it.
     */
    private var desotry: Boolean = false

    /**
     * Registers two listeners each time the view is created: a purchase listener that marks bought
     * materials and redraws, and a login listener that reloads the list. Each canceller is kept so
     * onDestroyView can unregister it; calling this twice without removeEvent would register
     * duplicates.
     */
    private fun addEvent() {
        mEventCancelerList.add(
            SessionLogRegistry.register(
                BaseMaterialConst.BUY_MATERIAL_SUCESS,
                object : EventListener {
                    override fun onEvent(name: String, arg: String) {
                        logger.info("onEvent name:$name arg:$arg checkAlive():${checkAlive()}")
                        if (checkAlive()) {
                            // arg is parsed as a JSON object; an item id is checked before an
                            // album id, so it wins when both are present.
                            val jsonObject = JSON.parseObject(arg)
                            if (jsonObject.containsKey(BaseMaterialConst.BUY_MATERIAL_ID)) {
                                val stringElement = jsonObject.getString(BaseMaterialConst.BUY_MATERIAL_ID)
                                // parseLong throws NumberFormatException if the id string is not a
                                // number.
                                val targetElementId = java.lang.Long.parseLong(stringElement)
                                //兼容单个购买 刷新状态
                                for (index in 0 until mMaterialList.size){
                                    val wrapper = mMaterialList[index]
                                    if (targetElementId == wrapper.threeDimen.id) {
                                        logger.info("找到购买的元素 id：$targetElementId index:$index")
                                        wrapper.threeDimen.buyCount =1
                                        mAdapter.notifyItemChanged(index)
                                        // Returns at the first match, so only one row with that id
                                        // is updated.
                                        return
                                    }
                                }
                            }else if (jsonObject.containsKey(BaseMaterialConst.BUY_MATERIAL_ALBUM_ID)){
                                //兼容全部购买 刷新状态
                                for (index in 0 until mMaterialList.size){
                                    // Every loaded item is marked bought, whatever its album, and
                                    // the whole grid is redrawn once afterwards.
                                    val wrapper = mMaterialList[index]
                                    val threeDimen = wrapper.threeDimen
                                    threeDimen.buyCount =1
                                }
                                mAdapter.notifyDataSetChanged()
                            }
                        }
                    }
                })
        )
        mEventCancelerList.add(
            SessionLogRegistry.register(
                "user_login",
                object : EventListener {
                    override fun onEvent(name: String, arg: String) {
                        logger.info("login status change")
                        // Reloads the list on any login event; the rebuilt wrappers start again at
                        // DEFAULT and unselected, so selection and download state shown before are
                        // replaced.
                        loadData()
                    }
                })
        )
    }

    private fun checkAlive(): Boolean {
        return !desotry
    }

    /**
     * Stores the new orientation before updateHeight so getHeight returns the matching size.
     * Example: rotating to landscape switches the sheet from 360 dp to 200 dp.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        logger.info("=====onConfigurationChanged newConfig:${newConfig.orientation}")
        orientation = newConfig.orientation
        updateHeight()
    }

    /**
     * 200 dp in landscape, 360 dp for any other orientation value, including portrait and
     * undefined.
     */
    override fun getHeight(): Int {
        return if (orientation==Configuration.ORIENTATION_LANDSCAPE) dp2px(context, 200f) else dp2px(context, 360f)
    }

    /**
     * Starts the download on a background thread. The caller marks ele DOWNLOADING first, so a
     * repeat tap shows a toast instead of starting a second download.
     */
    internal fun downloadByType(position: Int, ele:ThreeDimenElementWrapper){
        AppScheduling.runInBackground {
            startDownload(this, ele, position)
        }
    }

    /**
     * Fetches the role list; success goes to buildMaterialWrappers and failure to onLoadError, and
     * each posts its UI work to the UI thread.
     */
    private fun loadData() {
        APIContext.material3Dimen()
            .get3DRoleList(20)
            .onSuccess { buildMaterialWrappers(this, it) }
            .onFail { code, message -> onLoadError(code, message) }
            .execute()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must be called before the dialog is created, which is why it sits in onCreate.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomDialogStyle)
    }

    /**
     * Order matters: the flag is reset and the arguments are read first, then listeners are
     * registered. The proxy, binding and adapter are created before loadData, because the load
     * callbacks use mAdapter.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        desotry = false
        arguments?.let {
            orientation = it.getInt("orientation")
            type = it.getInt("type")
        }
        addEvent()
        logger.info("=====onCreateView type:$type this:$this savedInstanceState:$savedInstanceState")
        // Only on re-creation with saved state is the bundle kept in the arguments read back, and
        // restoring it only logs the stored string.
        if (savedInstanceState != null) {
            restoreStateFromArguments()
        }
        materialDataPrepareProxy = MaterialDataPrepareProxy()
        // Inflated without a parent; the dialog attaches the returned root.
        viewBinding = FragmentOpRoleBinding.inflate(layoutInflater)
        viewBinding.morePropBtn.setOnClickListener { onMorePropClick(this, it) }
        mAdapter = object : RecyclerView.Adapter<ActivityBoundViewHolder<*>>(){
            // Index of the selected row, or -1 when none. It is set when a selected wrapper is
            // bound and on each click, so the click handler can clear the previous selection.
            var select = -1
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ActivityBoundViewHolder<*> {
                return PropMaterialHolder.create(parent.context, this@RolesFragment)
            }

            override fun getItemCount(): Int {
                return mMaterialList.size
            }

            // The click action captures position and wrapper at bind time; each notify rebinds the
            // row, which refreshes those captured values.
            override fun onBindViewHolder(holder: ActivityBoundViewHolder<*>, position: Int) {
                val wrapper = mMaterialList[position]
                if (wrapper.isSelect) {
                    select = position
                }
                (holder as ActivityBoundViewHolder<Any?>).drawData(wrapper)
                holder.itemView.setOnClickAction { view ->
                    onItemClick(this@RolesFragment, position, wrapper, view)
                }
            }

            // Clears the old selection's flag and redraws it, marks this item, then either routes
            // to purchase or acts on download status. Example: with row 2 selected, tapping row 5
            // redraws row 2 unselected, sets select to 5, and finally redraws row 5.
            private fun onItemClick(
                fragment: RolesFragment,
                position: Int,
                wrapper: ThreeDimenElementWrapper,
                view: View
            ) {
                logger.info("=====Click item select：$select")
                if (select > -1) {
                    mMaterialList[select].isSelect = false
                    notifyItemChanged(select)
                }
                select = position
                wrapper.isSelect = true
                // Report parameters are the tapped material's name, id and album id, logged as
                // JSON under a fixed key.
                var map = HashMap<String,String>().apply {
                    put("c_name", wrapper.threeDimen.name);
                    put("cid", wrapper.threeDimen.id.toString());
                    put("album_id", wrapper.threeDimen.albumId.toString())
                }

                fragment.requireActivity()
                logger.info("report key {} param {}", "1412", JSON.toJSONString(map));

                // Items with buyCount 0 and a positive price go to the album page, but only when
                // LoginGuard.requireLogin returns true. Bought items and items with price 0 or
                // less fall through to download or use.
                if (wrapper.threeDimen.buyCount == 0 && wrapper.threeDimen.price > 0){
                    if (LoginGuard.requireLogin(fragment.get())) {
                        RouterCompanion.navigator.goWithParams(fragment.get(), "/create/three_dimen/album",
                            JsonMapUtil.jsonMapOf("from_type" to 1, "album_id" to wrapper.threeDimen.albumId,
                                "album_name" to wrapper.threeDimen.name, "type" to 3))
                    }
                }else{
                    // DEFAULT starts a download, DOWNLOADING only shows a toast so a second tap
                    // does not start another download, and OVER applies the already loaded result.
                    when (wrapper.status) {
                        ThreeDimenElementStatus.DEFAULT -> {
                            wrapper.status = ThreeDimenElementStatus.DOWNLOADING
                            fragment.downloadByType(position, wrapper)
                        }
                        ThreeDimenElementStatus.DOWNLOADING -> {
                            ToastHandlerCompanion.showToast(AppContextProvider.getAppContext(), ResourceHelper.getString(R.string.is_downloading))
                        }
                        ThreeDimenElementStatus.OVER -> fragment.useMaterial(wrapper)
                    }
                }
                notifyItemChanged(select)
            }
        }
        // Four columns per row; GridSpacingDecoration below adds the gaps between cells.
        val gridLayoutManager = object :GridLayoutManager(requireContext(), 4){
            override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
                // Each cell fills its column of the 4-column grid and wraps its height.
                return GridLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
        }

        viewBinding.elementRecyclerView.apply {
            adapter = mAdapter
            layoutManager = gridLayoutManager
            addItemDecoration(GridSpacingDecoration(16, 16, 16))
        }
        loadData()
        return viewBinding.root
    }

    /**
     * Cancels from a copy, so a cancel callback that changes mEventCancelerList cannot disturb the
     * loop. The list is then emptied so the next onCreateView starts with none.
     */
    private fun removeEvent() {
        val eventCancelerList = ArrayList<EventCanceler>(mEventCancelerList)
        for (item in eventCancelerList) {
            item.cancel()
        }
        mEventCancelerList.clear()
    }

    /**
     * Marks the fragment dead before unregistering, so download callbacks that arrive later are
     * dropped; the purchase listener checks the same flag. The view state is then stored in the
     * arguments.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        desotry = true
        logger.info("=====onDestroyView this:$this")
        removeEvent();
        saveStateToArguments()
    }


    private fun onRestoreState(savedInstanceState: Bundle) {
        logger.info("onRestoreState object:${savedInstanceState.getString("object")}")
    }

    // The view state is kept in the fragment arguments so it survives view recreation
    private fun restoreStateFromArguments(): Boolean {
        // The !! throws if the fragment has no arguments; newInstance sets them. Returns true only
        // when a stored bundle was found.
        savedState = arguments!!.getBundle("internalSavedViewState8954201239547")
        if (savedState != null) {
            restoreState()
            return true
        }
        return false
    }

    /**
     * Stores the fragment's toString under "object", the key onRestoreState reads.
     */
    private fun onSaveState(outState: Bundle) {
        outState.putString("object", toString())
    }
    private fun saveState(): Bundle? {
        var state: Bundle? = Bundle()
        onSaveState(state!!)
        return state
    }

    /**
     * Captures fresh state only while a view exists; otherwise the last saved bundle is written
     * again. Both onDestroyView and onSaveInstanceState call this, so the arguments hold the
     * latest state.
     */
    private fun saveStateToArguments() {
        if (view != null)
            savedState = saveState()
        if (savedState != null) {
            val args = arguments
            args!!.putBundle("internalSavedViewState8954201239547", savedState)
        }
    }

    private fun restoreState() {
        if (savedState == null) return
        onRestoreState(savedState!!)
    }

    /**
     * Also writes into the arguments, because restoreStateFromArguments reads them rather than
     * outState.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        logger.info("=====onSaveInstanceState this:$this")
        saveStateToArguments()
    }

    /**
     * Does nothing until a loading result is stored. Only an activity implementing IMaterialChange
     * receives the role, built from the material info and the result's local path and file name.
     * The sheet is dismissed only in that case.
     */
    internal fun useMaterial(wrapper: ThreeDimenElementWrapper) {
        val result = wrapper.loadingResult
        if (result != null) {
            // requireActivity throws if the fragment is detached.
            val requireActivity = requireActivity()
            val materialChange = if (requireActivity is IMaterialChange) {
                requireActivity
            } else {
                null
            }

            if (materialChange != null) {
                val j3oResult = result as J3OLoadingResult
                materialChange.changeRole(
                    ThreeDimenMaterial(
                        wrapper.threeDimen,
                        J3oRes(j3oResult.localPath,j3oResult.j3oFileName)
                    )
                )
                dismiss()
            }
        }
    }

    /**
     * Finds the sheet container as the parent of the root view. It measures the root with
     * unspecified (0) specs to get its natural height, uses that as the peek height, then expands
     * the sheet.
     */
    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog is BottomSheetDialog) {
            // The root has this parent only once the dialog has attached the view, which is why
            // this runs in onStart.
            val bottomSheet = viewBinding.root.parent as View
            val behavior = BottomSheetBehavior.from(bottomSheet)
            viewBinding.root.measure(0, 0)
            val maxPeekHeight = viewBinding.root.measuredHeight
            behavior.peekHeight = maxPeekHeight
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }
}
