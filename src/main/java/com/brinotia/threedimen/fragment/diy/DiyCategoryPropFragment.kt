/*
 * Shows a bottom-sheet grid of 3D prop materials loaded from the material API, downloads a prop
 * the first time it is picked, and passes the downloaded file to the host activity through
 * IDiyMaterialChange. onCreateView inflates the binding and runs onViewCreated, which builds a
 * four-column adapter over mMaterialList, registers a session event listener and starts loadData.
 * The fetched list is applied on the main thread, with an empty "no prop" entry inserted at index
 * 0. Clicks go through clickMaterialOperation, which moves each wrapper from DEFAULT to
 * DOWNLOADING to OVER. Download callbacks are reposted to the main thread and dropped once
 * onDestroyView sets isDestroy, and a prop's optional anime material is prepared and previewed the
 * same way.
 */
package com.brinotia.threedimen.fragment.diy

import android.app.Activity
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.fastjson.JSON
import com.alnedex.android.direct.service.api.APIContext
import com.alnedex.android.direct.service.api.material.ThreeDimenMaterialInfoResp
import com.alnedex.android.direct.service.service.user.UserService
import com.selvinor.three.dimen.J3OLoadingResult
import com.selvinor.three.dimen.MaterialDataPrepareProxy
import com.selvinor.three.worker.FileProgressListener
import com.selvinor.three.worker.ThreeDimenAssembleState
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.DiyRole3DAdvance
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.J3oRes
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.ThreeDimenMaterial
import com.brinotia.threedimen.R
import com.brinotia.threedimen.databinding.LayoutPropTypeBinding
import com.brinotia.threedimen.element.ThreeDimenElementStatus
import com.brinotia.threedimen.element.ThreeDimenElementWrapper
import com.brinotia.threedimen.fragment.base.BaseMaterialConst
import com.brinotia.threedimen.holder.DiyPropHolder
import com.brinotia.threedimen.interface_.IDiyMaterialChange
import com.brinotia.threedimen.util.DiyPanelDensity
import com.callevex.android.inner.ActivityBoundViewHolder
import com.callevex.android.inner.ActivityProvider
import com.callevex.android.inner.AppContextHolder
import com.callevex.android.inner.AppScheduling
import com.callevex.android.inner.BottomSheetFragment
import com.callevex.android.inner.EventCanceler
import com.callevex.android.inner.EventListener
import com.callevex.android.inner.GridSpacingDecoration
import com.callevex.android.inner.LogHelper
import com.callevex.android.inner.MiscUtils
import com.callevex.android.inner.ResourceHelper
import com.callevex.android.inner.SessionLogRegistry
import com.callevex.android.inner.ToastHandler
import com.callevex.android.inner.onSingleClick
import com.callevex.android.library.util.DeviceConfig

import java.io.File
import java.lang.ref.WeakReference

import org.slf4j.Logger
import org.slf4j.LoggerFactory

class DiyCategoryPropFragment : BottomSheetFragment(), ActivityProvider {

    companion object {
        private val logger: Logger =
            LoggerFactory.getLogger(DiyCategoryPropFragment::class.java)

        /**
         * Puts type and mode into the fragment arguments under the keys "type" and "mode" before
         * the fragment is returned.
         */
        fun newInstance(type: Int, mode: Int): DiyCategoryPropFragment {
            val args = Bundle()
            args.putInt("type", type)
            args.putInt("mode", mode)
            val fragment = DiyCategoryPropFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Assigned only through addContext; the WeakReference lets the fragment it points to be
     * collected even while this sheet holds it.
     */
    private var weak: WeakReference<Fragment>? = null
    /**
     * False from onViewCreated until onDestroyView; every main-thread download callback tests it
     * through checkAlive before touching the adapter.
     */
    var isDestroy = false
    private lateinit var viewBinding: LayoutPropTypeBinding
    /**
     * Backing list for mAdapter, so adapter positions equal list indices; after applyMaterialList,
     * index 0 is the empty entry and real materials start at 1.
     */
    val mMaterialList = mutableListOf<ThreeDimenElementWrapper>()

    /**
     * Assigned in onViewCreated; the download callbacks call notifyItemChanged on it, so no
     * download may start before the view is created.
     */
    lateinit var mAdapter: RecyclerView.Adapter<*>
    /**
     * Recreated on every onViewCreated; the prepare calls do nothing while it is null.
     */
    private var materialDataPrepareProxy: MaterialDataPrepareProxy? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(0, com.brinotia.pieces.R.style.CustomDialogStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates without a parent and then calls onViewCreated directly, so all list setup and
        // the first load happen inside onCreateView, before the root view is returned.
        viewBinding = LayoutPropTypeBinding.inflate(layoutInflater)
        onViewCreated()
        return viewBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Listener registrations are cancelled first, then isDestroy is set, so callbacks already
        // posted to the main thread see checkAlive() as false and skip their work.
        removeEvent()
        MiscUtils.logWithNumber("onDestroyView id:", id, logger)
        isDestroy = true
    }

    fun onViewCreated() {
        isDestroy = false
        materialDataPrepareProxy = MaterialDataPrepareProxy()

        // Four columns; children that get default params fill the cell width and wrap their
        // height.
        val layoutManager = object : GridLayoutManager(viewBinding.root.context, 4) {
            override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
                return GridLayoutManager.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        }

        mAdapter = object : RecyclerView.Adapter<ActivityBoundViewHolder<*>>() {

            // Index of the selected item, or -1 for none. Binding an item whose isSelect is true
            // records its index here, so the value survives rebinds; each click handler clears the
            // old index before marking the new one.
            var select: Int = -1

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ActivityBoundViewHolder<*> {
                val holder = DiyPropHolder(LayoutInflater.from(parent.context))
                holder.mActivityProvider = this@DiyCategoryPropFragment
                return holder
            }

            /**
             * 第0项为空，需要特殊处理
             */
            override fun onBindViewHolder(holder: ActivityBoundViewHolder<*>, index: Int) {
                // Example: item 3 is selected and item 5 is tapped; item 3's flag is cleared and
                // it is rebound, select becomes 5, item 5 is flagged, clickMaterialOperation(5,
                // item) runs and item 5 is rebound.
                val item = mMaterialList[index]
                if (item.isSelect) {
                    select = index
                }

                // Index 0 is the empty entry: it only draws the "none" state, and tapping it moves
                // the selection to 0 and has the activity clear the prop, without any download.
                if (index == 0) {
                    if (holder is DiyPropHolder) {
                        holder.drawNone(item.isSelect)
                        holder.itemView.onSingleClick {
                            if (select > -1) {
                                mMaterialList[select].isSelect = false
                                notifyItemChanged(select)
                            }
                            select = 0
                            item.isSelect = true
                            notifyItemChanged(0)
                            clearSelectProp()
                        }
                    }
                    return
                }
                (holder as ActivityBoundViewHolder<Any?>).drawData(item)
                holder.itemView.onSingleClick {
                    logger.info(
                        "=====Click item select\uff1a$select ele.threeDimen.albumId\uff1a${item.threeDimen.albumId}" +
                            " id\uff1a${item.threeDimen.id} type album id:${this@DiyCategoryPropFragment.id}" +
                            " UserService.get().isLogin:${UserService.get().isLogin()}"
                    )
                    if (select > -1 && select < mMaterialList.size) {
                        mMaterialList[select].isSelect = false
                        notifyItemChanged(select)
                    }
                    select = index
                    item.isSelect = true
                    // Runs before the rebind, so a DEFAULT item already shows DOWNLOADING when it
                    // is redrawn.
                    clickMaterialOperation(index, item)
                    notifyItemChanged(select)
                }
            }

            // Stable ids require a unique id per position: the empty entry gets -1 and every other
            // entry its material id, so two entries with the same id would confuse RecyclerView.
            override fun getItemId(position: Int): Long {
                return (if (position == 0) {
                    -1
                } else {
                    mMaterialList[position].threeDimen.id
                })
            }

            override fun getItemCount() = mMaterialList.size
        }.apply {
            this.setHasStableIds(true)
        }
        viewBinding.elementRecyclerView.adapter = mAdapter
        viewBinding.elementRecyclerView.layoutManager = layoutManager

        // Without an item animator, the frequent notifyItemChanged calls made by download progress
        // redraw in place instead of running a change animation.
        viewBinding.elementRecyclerView.itemAnimator = null
        viewBinding.elementRecyclerView.setHasFixedSize(true)
        viewBinding.elementRecyclerView.addItemDecoration(GridSpacingDecoration(
            8, 8, 8
        ))

        // The listener is registered before loading starts; both are undone or replaced on the
        // next onDestroyView and onViewCreated.
        addEvent()
        loadData()
    }

    fun clickMaterialOperation(
        position: Int,
        item: ThreeDimenElementWrapper
    ) {
        // DEFAULT starts a background download; DOWNLOADING shows a toast and waits; OVER applies
        // the already downloaded prop. Any other status does nothing.
        val status = item.status
        if (status == ThreeDimenElementStatus.DEFAULT) {
            item.status = ThreeDimenElementStatus.DOWNLOADING
            downloadByType(position, item)
        } else if (status == ThreeDimenElementStatus.DOWNLOADING) {
            val context = AppContextHolder.getAppContext()
            ToastHandler.showShortToast(context, ResourceHelper.getString(R.string.is_downloading))
        } else if (status == ThreeDimenElementStatus.OVER) {
            useMaterial(item)
        }
    }

    /**
     * Needs the host activity to implement IDiyMaterialChange and the item to hold a
     * J3OLoadingResult; if the result is null, it returns without a message.
     */
    private fun useMaterial(item: ThreeDimenElementWrapper) {
        val requireActivity = requireActivity()
        val diyMaterialChange = requireActivity as? IDiyMaterialChange
        if (diyMaterialChange != null) {
            val loadingResult = item.loadingResult as J3OLoadingResult? ?: return
            // The material's pos is mapped to a prop type; UNKONW means the host cannot place it,
            // so a toast is shown and nothing is applied.
            val type = DiyRole3DAdvance.DIY_PROP_TYPE.propType(item.threeDimen.pos)
            if (type == DiyRole3DAdvance.DIY_PROP_TYPE.UNKONW) {
                ToastHandler.showLongToast(requireActivity(), "道具不支持")
                return
            }
            diyMaterialChange.changeProp(type,
                File(loadingResult.localPath).name,
                JSON.toJSONString(item.threeDimen),
                item.threeDimen.posInfo
            )
            // A prop with an attached anime material also triggers that material's download, which
            // ends in a preview.
            item.threeDimen.anime?.let {
                this.downloadByAnimType(it)
            }
        }
    }

    private fun downloadByAnimType(it: ThreeDimenMaterialInfoResp) {
        AppScheduling.runInBackground {
            prepareAnimMaterial(it)
        }
    }

    private fun prepareAnimMaterial(it: ThreeDimenMaterialInfoResp) {
        // The state callback is empty and progress is ignored; only the result is used, logged,
        // then reposted to the main thread.
        materialDataPrepareProxy?.invokeThreeDimenMaterialPrepareWork(
            it,
            ::onAnimLoadingResult,
            { j3OLoadingResult: J3OLoadingResult ->
                logger.info("prop j3o loading result:$j3OLoadingResult")
                AppScheduling.runOnMainThread {
                    applyAnimLoadingResult(it, j3OLoadingResult)
                }
            },
            object : FileProgressListener {
                override fun onProgressChange(progressPercent: Int) {
                }
            })
    }

    private fun applyAnimLoadingResult(
        anime: ThreeDimenMaterialInfoResp,
        it: J3OLoadingResult
    ) {
        // A failed anime load is dropped without a message, as is any result that arrives after
        // the view is destroyed.
        if (checkAlive()) {
            if (it.result) {
                useAnimeMaterial(anime, it)
            }
        }
    }

    private fun onAnimLoadingResult(
        progress: Int,
        assembleState: ThreeDimenAssembleState
    ) {

    }

    private fun useAnimeMaterial(
        anime: ThreeDimenMaterialInfoResp,
        it: J3OLoadingResult
    ) {
        val requireActivity = requireActivity()
        // Returns quietly when the host is not an IDiyMaterialChange.
        val diyMaterialChange = requireActivity as? IDiyMaterialChange ?: return
        diyMaterialChange.previewAnimHttp(
            ThreeDimenMaterial(
                anime,
                J3oRes(it.localPath, it.j3oFileName)
            )
        )
    }

    /**
     * 通过type下载素材
     */
    private fun downloadByType(position: Int, item: ThreeDimenElementWrapper) {
        AppScheduling.runInBackground {
            prepareTypeMaterial(item, position)
        }
    }

    private fun prepareTypeMaterial(
        item: ThreeDimenElementWrapper,
        position: Int
    ) {
        // Progress is reposted to the main thread and applied only while the view is alive, the
        // item is still DOWNLOADING and the position is a real material rather than the empty
        // entry.
        materialDataPrepareProxy?.invokeThreeDimenMaterialPrepareWork(
            item.threeDimen,
            ::ignoreTypeAssembleState,
            { j3OLoadingResult: J3OLoadingResult ->
                onTypeLoadingResult(item, position, j3OLoadingResult)
            },
            object : FileProgressListener {
                override fun onProgressChange(progressPercent: Int) {
                    AppScheduling.runOnMainThread {
                        if (checkAlive() && item.status == ThreeDimenElementStatus.DOWNLOADING && position > 0) {
                            item.progress = progressPercent
                            mAdapter.notifyItemChanged(position)
                        }
                    }
                }
            })
    }

    /**
     * 忽略状态回调
     */
    private fun ignoreTypeAssembleState(
        progress: Int,
        assembleState: ThreeDimenAssembleState
    ) {
    }

    private fun applyTypeLoadingResult(
        item: ThreeDimenElementWrapper,
        j3OLoadingResult: J3OLoadingResult,
        position: Int
    ) {
        // On success the result is stored, the status becomes OVER and the prop is applied at
        // once, so the first tap both downloads and uses it. On failure the status returns to
        // DEFAULT, so the next tap retries. The item is rebound in both cases.
        if (checkAlive()) {
            if (j3OLoadingResult.result) {
                item.loadingResult = j3OLoadingResult
                item.status = ThreeDimenElementStatus.OVER
                useMaterial(item)

            } else {
                item.status = ThreeDimenElementStatus.DEFAULT
                MiscUtils.logWithNumber("download fail position:", position, logger)
            }
            mAdapter.notifyItemChanged(position)
        }
    }

    private fun onTypeLoadingResult(
        item: ThreeDimenElementWrapper,
        position: Int,
        it: J3OLoadingResult
    ) {
        logger.info("prop j3o loading result:$it")
        // The proxy's result callback is not assumed to run on the main thread, so the UI update
        // is posted there.
        AppScheduling.runOnMainThread {
            applyTypeLoadingResult(item, it, position)
        }
    }

    /**
     * Filled by addEvent; removeEvent cancels every entry and empties the list.
     */
    val mEventCancelerList = mutableListOf<EventCanceler>()

    fun checkAlive(): Boolean {
        return !isDestroy
    }

    private fun addEvent() {
        // The listener for the BUY_MATERIAL_SUCESS event only logs its name, argument and
        // liveness.
        mEventCancelerList.add(SessionLogRegistry.register(BaseMaterialConst.BUY_MATERIAL_SUCESS, object : EventListener {
            override fun onEvent(name: String, arg: String) {
                val checkAlive = checkAlive()
                logger.info("onEvent name:$name arg:$arg checkAlive():$checkAlive")
            }
        }))
    }

    private fun loadData() {
        APIContext.material3Dimen()
            .get3DPropList(50, 4)
            .onSuccess {
                logger.info("loadData onSuccess it:${it.size}")
                // An empty response changes nothing, and a failure is only logged, so the grid
                // keeps whatever it showed before.
                if (it.isNotEmpty()) {
                    val elementList = it.map { resp ->
                        logger.info("map iconUrl:${resp.iconUrl}")
                        // Each material starts as DEFAULT and unselected, with the OS language
                        // read from the fragment's context.
                        ThreeDimenElementWrapper(
                            ThreeDimenElementStatus.DEFAULT,
                            DeviceConfig.getOsLanguage(context),
                            false,
                            resp
                        )
                    }
                    // The list is applied on the main thread because applyMaterialList changes the
                    // adapter's data.
                    AppScheduling.runOnMainThread {
                        applyMaterialList(elementList)
                    }
                }
            }
            .onFail { code, msg ->
                LogHelper.logWithCodeAndMessage("loadData onFail code:", code, " msg:", msg, logger)
            }
            .execute()
    }

    private fun applyMaterialList(elementList: List<ThreeDimenElementWrapper>) {
        // The list is replaced, then the empty entry goes in front: six materials give seven
        // entries, with the materials at indices 1 to 6. Because the whole list changes,
        // notifyDataSetChanged is used.
        mMaterialList.clear()
        mMaterialList.addAll(elementList)
        // Position 0 holds the empty "no prop" entry
        mMaterialList.add(
            0,
            ThreeDimenElementWrapper(
                ThreeDimenElementStatus.DEFAULT,
                DeviceConfig.getOsLanguage(context),
                false,
                ThreeDimenMaterialInfoResp()
            )
        )
        mAdapter.notifyDataSetChanged()
    }

    private fun removeEvent() {
        // The loop runs over a copy, so it is not disturbed if a cancel call changes
        // mEventCancelerList.
        val listCopy = mEventCancelerList.toMutableList()
        listCopy.forEach {
            it.cancel()
        }
        mEventCancelerList.clear()
    }

    fun clearSelectProp() {
        // Passes UNKONW with empty strings to remove the current prop; nothing happens when the
        // host is not an IDiyMaterialChange.
        val requireActivity = requireActivity()
        val diyMaterialChange = requireActivity as? IDiyMaterialChange
        diyMaterialChange?.changeProp(DiyRole3DAdvance.DIY_PROP_TYPE.UNKONW, "", "", "")
    }

    fun addContext(weak: WeakReference<Fragment>) {
        this.weak = weak
    }

    /**
     * An empty Rect gives the sheet no padding on any side.
     */
    override fun getPadding(): Rect {
        return Rect()
    }

    override fun getHeight(): Int {
        // The sheet height in pixels comes from DiyPanelDensity for the current context.
        return DiyPanelDensity.propSheetHeightPx(requireContext())
    }

    /**
     * Each DiyPropHolder receives this fragment as its ActivityProvider; requireActivity throws if
     * the fragment is not attached.
     */
    override fun get(): Activity {
        return requireActivity()
    }
}
