/*
 * Shows a four-column grid of 3D materials for one album and lets the user tap an item to download
 * its resources and pass them to the hosting activity. loadData fills mMaterialList on the main
 * thread. The adapter reads that list, and its click handler moves the single selection and calls
 * clickMaterialOperation, which advances each wrapper's status from DEFAULT to DOWNLOADING to
 * OVER. Downloads run in the background through MaterialDataPrepareProxy, and both progress and
 * the final result are posted back to the main thread before the row is refreshed. isDestroy is
 * set when the view goes, so results that arrive later leave the adapter alone.
 */
package com.brinotia.threedimen.fragment.material

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.alnedex.android.basics.service.third.json.JsonMapUtil
import com.alnedex.android.direct.service.api.APIContext
import com.alnedex.android.direct.service.service.user.UserService
import com.selvinor.three.dimen.J3OLoadingResult
import com.selvinor.three.dimen.MaterialDataPrepareProxy
import com.selvinor.three.worker.FileProgressListener
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.J3oRes
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.ThreeDimenMaterial
import com.brinotia.threedimen.R
import com.brinotia.threedimen.element.ThreeDimenElementStatus
import com.brinotia.threedimen.element.ThreeDimenElementWrapper
import com.brinotia.threedimen.fragment.base.BaseMaterialConst
import com.brinotia.threedimen.holder.PropMaterialHolder
import com.brinotia.threedimen.interface_.IMaterialChange
import com.callevex.android.inner.ActivityBoundViewHolder
import com.callevex.android.inner.ActivityProvider
import com.callevex.android.inner.AppContextHolder
import com.callevex.android.inner.BaseLayoutFragment
import com.callevex.android.inner.EventCanceler
import com.callevex.android.inner.EventListener
import com.callevex.android.inner.GridSpacingDecoration
import com.callevex.android.inner.ResourceHelper
import com.callevex.android.inner.RouterCompanion
import com.callevex.android.inner.AppScheduling as SchedulerCompanion
import com.callevex.android.inner.SessionLogRegistry
import com.callevex.android.inner.ToastHandler
import com.callevex.android.inner.UtilHelper
import com.callevex.android.inner.onClick
import com.callevex.android.library.util.DeviceConfig
import org.slf4j.LoggerFactory
import java.lang.ref.WeakReference
import java.util.ArrayList

class MaterialStyleTypeFragment : BaseLayoutFragment(), ActivityProvider {

    /**
     * Holds the cancelers for subscriptions made in addEvent; removeEvent cancels and empties it
     * in onDestroyView.
     */
    val mEventCancelerList: MutableList<EventCanceler> = mutableListOf()
    /**
     * Backing list for the adapter, replaced only on the main thread in loadData; download
     * callbacks capture positions into it, so they refer to rows of the list as it was when the
     * tap happened.
     */
    private val mMaterialList: MutableList<ThreeDimenElementWrapper> = mutableListOf()
    /**
     * Set true in onDestroyView and reset to false in onViewCreated; checkAlive reads it to drop
     * events and download results that arrive after the view is gone.
     */
    var isDestroy = false
    private lateinit var elementRecyclerView: RecyclerView
    private lateinit var mAdapter: RecyclerView.Adapter<ActivityBoundViewHolder<*>>
    /**
     * Created anew in each onViewCreated; startDownload calls it with a safe call, so no download
     * starts while it is null.
     */
    private var materialDataPrepareProxy: MaterialDataPrepareProxy? = null

    /**
     * Set by addContext; useMaterial casts what it holds to MaterialTabFragment and dismisses it
     * after a prop or scene is applied.
     */
    private var weak: WeakReference<Fragment>? = null

    /**
     * Defaults used when the fragment has no arguments; onViewCreated overwrites both from the
     * "style" and "category" keys written by newInstance.
     */
    var style: String = "不限"
    var materialType: Int = MaterialTabFragment.CATEGORY_PROP

    override var mLayoutId: Int = R.layout.layout_prop_type

    /**
     * Subscriptions are cancelled and isDestroy is set here, so pending download results stop
     * touching the adapter.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        removeEvent()
        logger.info("onDestroyView id:$id")
        isDestroy = true
    }

    override fun get(): Activity {
        return requireActivity()
    }

    /**
     * Runs every time the fragment turns visible after its view exists, so the album list is
     * fetched again and replaced on each reappearance.
     */
    override fun onVisibilityChanged(visibility: Int) {
        super.onVisibilityChanged(visibility)
        if (isViewCreated() && visibility == View.VISIBLE) {
            loadData()
        }
    }

    override fun onViewCreated() {
        isDestroy = false
        arguments?.let {
            style = it.getString("style", "不限")
            materialType = it.getInt("category", MaterialTabFragment.CATEGORY_PROP)
        }
        // The proxy and adapter must exist before any tap or download callback, because
        // startDownload and the progress listener use them.
        materialDataPrepareProxy = MaterialDataPrepareProxy()
        mAdapter = object : RecyclerView.Adapter<ActivityBoundViewHolder<*>>() {
            // Position of the selected row, or -1 when none. Binding a wrapper whose isSelect is
            // set records its position, and each click updates it.
            var select = -1
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ActivityBoundViewHolder<*> {
                return PropMaterialHolder.create(parent.context, this@MaterialStyleTypeFragment)
            }

            override fun onBindViewHolder(holder: ActivityBoundViewHolder<*>, position: Int) {
                val ele = mMaterialList[position]
                if (ele.isSelect) {
                    select = position
                }
                (holder as ActivityBoundViewHolder<Any?>).drawData(ele)
                // A tap clears the previous selection, marks this element, runs
                // clickMaterialOperation and rebinds both rows. Example: with select 2, tapping
                // row 5 sets item 2 isSelect false, notifies 2, sets select to 5 and notifies 5.
                holder.itemView.onClick {
                    logger.info("=====Click item select：${select} ele.threeDimen.albumId：${ele.threeDimen.albumId} id：${ele.threeDimen.id} type album id:$id UserService.get().isLogin:${UserService.getInstance3().isLoggedIn}")
                    if (select > -1) {
                        mMaterialList[select].isSelect = false
                        notifyItemChanged(select)
                    }
                    select = position
                    ele.isSelect = true
                    if ((mMaterialList[select].threeDimen.albumMode == 1) || (mMaterialList[select].threeDimen.albumMode == 0)) {
                        if (!UserService.getInstance3().isVip && ele.threeDimen.price > 0) {
                            this@MaterialStyleTypeFragment.clickMaterialOperation(position, ele)
                        } else {
                            this@MaterialStyleTypeFragment.clickMaterialOperation(position, ele)
                        }
                    } else {
                        if (ele.threeDimen.buyCount == 0 && ele.threeDimen.price > 0) {
                            this@MaterialStyleTypeFragment.clickMaterialOperation(position, ele)
                        } else {
                            this@MaterialStyleTypeFragment.clickMaterialOperation(position, ele)
                        }
                    }

                    notifyItemChanged(select)
                }
            }

            override fun getItemCount(): Int {
                return mMaterialList.size
            }
        }
        // Four columns per row; default item params fill the cell width and wrap their height.
        val gridLayoutManager = object : GridLayoutManager(this@MaterialStyleTypeFragment.mRootView.context, 4) {
            override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
                return GridLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
        }
        elementRecyclerView = mRootView.findViewById(R.id.element_recycler_view)
        elementRecyclerView.adapter = mAdapter
        elementRecyclerView.layoutManager = gridLayoutManager
        elementRecyclerView.addItemDecoration(GridSpacingDecoration(16, 16, 16))
        addEvent()
    }

    private fun addEvent() {
        // Listens for BUY_MATERIAL_SUCESS and parses its arg as a JSON object, but only while
        // checkAlive is true.
        mEventCancelerList.add((SessionLogRegistry.register(BaseMaterialConst.BUY_MATERIAL_SUCESS, object : EventListener {
            override fun onEvent(name: String, arg: String) {
                logger.info("onEvent name:${name} arg:$arg checkAlive():${checkAlive()}")
                if (checkAlive()) {
                    val data = JSON.parseObject(arg)
                    if (data.containsKey(BaseMaterialConst.BUY_MATERIAL_ALBUM_ID)) {
                        data.getString(BaseMaterialConst.BUY_MATERIAL_ALBUM_ID).toInt()
                    }
                }
            }

        })))
    }

    private fun removeEvent() {
        // Loops over a copy, so the loop is not disturbed if cancel changes mEventCancelerList.
        for (canceler in ArrayList(mEventCancelerList)) {
            canceler.cancel();
        }
        mEventCancelerList.clear()
    }

    fun addContext(weak: WeakReference<Fragment>) {
        this.weak = weak
    }

    /**
     * Maps materialType to the route's type: role gives 3, prop 2, scene 4, and any other value
     * keeps 2.
     */
    private fun goToDetail(name: String, albumId: Int) {
        var type = 2
        if (materialType == MaterialTabFragment.CATEGORY_ROLE) {
            type = 3
        } else if (materialType == MaterialTabFragment.CATEGORY_PROP) {
            type = 2
        } else if (materialType == MaterialTabFragment.CATEGORY_SCENE) {
            type = 4
        }
        RouterCompanion.navigator.goWithParams(
            get(), "/create/three_dimen/album", JsonMapUtil.jsonMapOf(
                "album_id" to albumId, "album_name" to name,
                "type" to type
            )
        )
    }

    /**
     * 点击操作
     */
    private fun clickMaterialOperation(position: Int, ele: ThreeDimenElementWrapper) {
        // Status moves to DOWNLOADING before the background work starts, so a second tap during
        // the download shows a toast instead of starting another. OVER applies the stored result
        // directly, and any other status does nothing.
        if (ele.status == ThreeDimenElementStatus.DEFAULT) {
            ele.status = ThreeDimenElementStatus.DOWNLOADING
            downloadByType(position, ele)
        } else if (ele.status == ThreeDimenElementStatus.DOWNLOADING) {
            val context = AppContextHolder.getContext()
            ToastHandler.showShortToast(context, ResourceHelper.getString(R.string.is_downloading))
        } else if (ele.status == ThreeDimenElementStatus.OVER) {
            useMaterial(ele)
        }
    }

    private fun checkAlive(): Boolean {
        return !isDestroy;
    }

    private fun downloadByType(position: Int, ele: ThreeDimenElementWrapper) {
        // The prepare work runs off the main thread; its results come back through onJ3oLoaded and
        // the progress listener.
        SchedulerCompanion.runInBackground {
            startDownload(position, ele)
        }
    }

    private fun startDownload(position: Int, ele: ThreeDimenElementWrapper) {
        // The first callback is ignored. The second gets the loading result and hands it to
        // onJ3oLoaded. Each progress value is posted to the main thread, stored on the wrapper,
        // and its row at position is rebound.
        materialDataPrepareProxy?.invokeThreeDimenMaterialPrepareWork(ele.threeDimen, { _, _ -> }, {
            onJ3oLoaded(it, ele, position)
        }, object : FileProgressListener {
            override fun onProgressChange(currentProgress: Int) {
                SchedulerCompanion.runOnMainThread {
                    ele.progress = currentProgress
                    mAdapter.notifyItemChanged(position)
                }
            }
        })
    }

    /**
     * Runs on the main thread. Success needs a non-null r whose result is true; it stores r, marks
     * the element OVER and applies it. Otherwise the status goes back to DEFAULT, so a new tap
     * retries. When the view is destroyed nothing runs, and the status stays DOWNLOADING.
     */
    private fun onDownloadResult(r: J3OLoadingResult?, ele: ThreeDimenElementWrapper, position: Int) {
        if (checkAlive()) {
            if (r != null && r.result) {
                ele.loadingResult = r
                // 下载完成
                ele.status = ThreeDimenElementStatus.OVER
                useMaterial(ele)
            } else {
                // 下载失败
                ele.status = ThreeDimenElementStatus.DEFAULT
                logger.info("download fail position:${position}")
            }

            mAdapter.notifyItemChanged(position)
        }
    }

    private fun loadData() {
        // Requests the album detail for this fragment's id. Wrappers are built in the success
        // callback, and only the list swap is posted to the main thread.
        APIContext.material3Dimen().get3DPropAlbumDetail(
            id
        )
            .onSuccess {
                logger.info("loadData onSuccess it:${it.prop_list.size}")
                // An empty prop_list returns early and keeps whatever the grid already shows.
                if (it.prop_list.isEmpty()) {
                    return@onSuccess
                }
                val data = it.prop_list.map {
                    logger.info("map iconUrl:${it.iconUrl}")
                    // Each wrapper starts as DEFAULT and unselected, carries the OS language and
                    // wraps one prop.
                    ThreeDimenElementWrapper(
                        ThreeDimenElementStatus.DEFAULT,
                        DeviceConfig.getOsLanguage(
                        context), false, it)
                }
                SchedulerCompanion.runOnMainThread {
                    mMaterialList.clear()
                    mMaterialList.addAll(data)
                    mAdapter.notifyDataSetChanged()
                }
            }
            .onFail { code, msg ->
                logger.info("loadData onFail code:$code msg:$msg")
            }
            .execute()
    }

    /**
     * Logs the result, then moves handling to the main thread, where onDownloadResult may touch
     * the adapter.
     */
    private fun onJ3oLoaded(r: J3OLoadingResult, ele: ThreeDimenElementWrapper, position: Int) {
        logger.info("prop j3o loading result:$r")
        SchedulerCompanion.runOnMainThread {
            onDownloadResult(r, ele, position)
        }
    }

    /**
     * Acts only when the activity implements IMaterialChange and the element has a loadingResult.
     * It builds J3oRes from localPath and j3oFileName. A role is changed without dismissing; a
     * prop or scene also dismisses the tab fragment held in weak. Any other materialType does
     * nothing.
     */
    private fun useMaterial(ele: ThreeDimenElementWrapper) {
        (requireActivity() as? IMaterialChange)?.run {
            ele.loadingResult?.let {
                val result = it as J3OLoadingResult
                val j3oRes = J3oRes(result.localPath, result.j3oFileName)
                if (materialType == MaterialTabFragment.CATEGORY_ROLE) {
                    changeRole(ThreeDimenMaterial(ele.threeDimen, j3oRes))
                } else if (materialType == MaterialTabFragment.CATEGORY_PROP) {
                    changeProp(ThreeDimenMaterial(ele.threeDimen, j3oRes))
                    (weak?.get() as MaterialTabFragment).dismiss()
                } else if (materialType == MaterialTabFragment.CATEGORY_SCENE) {
                    changeScene(ThreeDimenMaterial(ele.threeDimen, j3oRes))
                    (weak?.get() as MaterialTabFragment).dismiss()
                }
            }
        }
    }

    /**
     * When the fragment is already visible once its view is set up, this goes through the same
     * path as a visibility change, so loadData runs.
     */
    override fun afterViewCreate() {
        super.afterViewCreate()
        if (isFragmentVisible()) {
            onVisibilityChanged(View.VISIBLE)
        }
    }

    companion object {
        private val logger = LoggerFactory.getLogger(MaterialStyleTypeFragment::class.java)
        /**
         * The "style" and "category" keys written here are the ones onViewCreated reads back into
         * style and materialType.
         */
        fun newInstance(style: String, materialType: Int): MaterialStyleTypeFragment {
            val bundle = Bundle()
            bundle.putString("style", style)
            bundle.putInt("category", materialType)

            val fragment = MaterialStyleTypeFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
