/*
 * Shows a four-column grid of custom map images fetched for the "type" argument, lets the user
 * pick one, and downloads the picked image's file in the background while tracking each item's
 * status and progress. Data is loaded when the view becomes visible or the error area is tapped.
 * Companion handlers then rebuild mMaterialList with a placeholder at index 0 and refresh
 * mAdapter. A tap on an item runs clickMaterialOperation, which starts a SimpleFileWorker off the
 * UI thread. The worker's callbacks are posted back to the UI thread, where they update the
 * element and redraw its position.
 */
package com.brinotia.threedimen.fragment.diy

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alnedex.android.direct.service.api.APIContext
import com.alnedex.android.direct.service.api.material.CustomMapImgResp
import com.alnedex.android.direct.service.api.material.MapImgInfoResp
import com.alnedex.android.direct.service.service.user.UserService
import com.selvinor.three.dimen.J3OLoadingResult
import com.selvinor.three.dimen.MaterialDataPrepareProxy
import com.selvinor.three.worker.OnJ3oFileAssembleResultListener
import com.selvinor.three.worker.SimpleFileWorker
import com.selvinor.three.worker.ThreeDimenAssembleState
import com.brinotia.threedimen.R
import com.brinotia.threedimen.element.CustomImgElementWrapper
import com.brinotia.threedimen.element.ThreeDimenElementStatus
import com.brinotia.threedimen.holder.RolePartsMaterialHolder
import com.callevex.android.inner.ActivityBoundViewHolder
import com.callevex.android.inner.ActivityProvider
import com.callevex.android.inner.AppContextHolder
import com.callevex.android.inner.AppScheduling
import com.callevex.android.inner.BaseLayoutFragment
import com.callevex.android.inner.GridSpacingDecoration
import com.callevex.android.inner.ResourceHelper
import com.callevex.android.inner.ToastHandlerCompanion
import com.callevex.android.inner.onClick
import java.lang.ref.WeakReference
import org.slf4j.LoggerFactory

/**
 * ActivityProvider lets the holders created in onCreateViewHolder, which receive this fragment,
 * reach the hosting Activity through get().
 */
class DiyCategoryFragment : BaseLayoutFragment(), ActivityProvider {
    /**
     * Assigned only in onViewCreated, and every companion handler calls notify on it, so those
     * handlers must not run before the view is created.
     */
    lateinit var mAdapter: RecyclerView.Adapter<ActivityBoundViewHolder<*>>
    /**
     * Overwritten from the "type" argument, defaulting to 1 when the key is absent, and passed to
     * getCustomMaterialImg.
     */
    var type: Int = 0
    var category = 200
    private var materialDataPrepareProxy: MaterialDataPrepareProxy? = null

    /**
     * Backing list for mAdapter: index 0 is the placeholder added by updateMaterialList, so server
     * items occupy indexes 1 and up.
     */
    val mMaterialList = arrayListOf<CustomImgElementWrapper>()

    override var mLayoutId: Int = R.layout.fragment_diy_category

    private var weak: WeakReference<Fragment>? = null
    fun addContext(weak: WeakReference<Fragment>) {
        this.weak = weak
    }

    /**
     * Set in onDestroyView and cleared in onViewCreated, because a fragment's view can be
     * recreated; only handleAssembleSuccess consults it, via checkAlive.
     */
    var isDestroy = false

    fun checkAlive(): Boolean {
        return !isDestroy
    }

    private fun removeEvent() {

    }

    override fun onDestroyView() {
        super.onDestroyView()
        removeEvent()
        logger.info("onDestroyView id:$id")
        isDestroy = true
    }

    override fun onViewCreated() {
        logger.info("=====onViewCreated=======")
        isDestroy = false
        arguments?.let {
            type = it.getInt("type", 1)
            category = it.getInt("category", 200)
        }

        materialDataPrepareProxy = MaterialDataPrepareProxy()

        mAdapter = object : RecyclerView.Adapter<ActivityBoundViewHolder<*>>() {
            // Adapter index of the selected element, or -1 for none; binding re-derives it from
            // isSelect so it follows the list after a rebind.
            var select = -1

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ActivityBoundViewHolder<*> {
                return RolePartsMaterialHolder.create(parent.context, this@DiyCategoryFragment)
            }

            override fun getItemCount() = mMaterialList.size

            override fun onBindViewHolder(holder: ActivityBoundViewHolder<*>, position: Int) {
                val ele = mMaterialList[position]

                if (ele.isSelect) {
                    select = position
                }
                // Position 0 holds the placeholder and is drawn as "none"; if the holder is not a
                // RolePartsMaterialHolder, the safe cast skips it and no click handler is
                // attached.
                if (position == 0) {
                    (holder as? RolePartsMaterialHolder)?.let {
                        it.drawNone(ele.isSelect)
                        holder.itemView.onClick { v -> handleNoneClick(v) }
                    }
                } else {
                    (holder as ActivityBoundViewHolder<Any?>).drawData(ele)
                    // The bind-time position is captured here and later used by the download
                    // callbacks to redraw this row.
                    holder.itemView.onClick { v -> handleItemClick(ele, position, v) }
                }
            }

            // Deselects and redraws the previous item, records the new one, acts on its status,
            // then redraws it; for example, with select=2 and a tap on 5, item 2 loses isSelect,
            // select becomes 5, and item 5 is marked and redrawn. The bounds check covers -1 and a
            // list that shrank after a reload.
            private fun handleItemClick(ele: CustomImgElementWrapper, position: Int, v: View?) {
                logger.info("=====Click item select：$select ele.name：${ele.mapImgInfo.name} id：${ele.mapImgInfo.id} icon:${ele.mapImgInfo.icon} UserService.get().isLogin:${UserService.getInstance().isLoggedIn} mapImgUrl:${ele.mapImgInfo.mapImgUrl}")
                if (select > -1 && select < mMaterialList.size) {
                    mMaterialList[select].isSelect = false
                    notifyItemChanged(select)
                }

                clickReport(ele.mapImgInfo.id, ele.mapImgInfo.name)

                select = position
                ele.isSelect = true
                clickMaterialOperation(position, ele)
                notifyItemChanged(select)
            }

            // Clears any selection and leaves select at -1; the placeholder itself is not marked
            // selected here.
            private fun handleNoneClick(v: View?) {
                if (select > -1 && select < mMaterialList.size) {
                    mMaterialList[select].isSelect = false
                    notifyItemChanged(select)
                }
                select = -1
            }
        }

        // Four columns; each child gets parent width and wrap-content height by default.
        val layoutManager = object : GridLayoutManager(mRootView.context, 4) {

            override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
                return GridLayoutManager.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        }
        val recyclerView: RecyclerView? = mRootView.findViewById(R.id.element_recycler_view)
        val nullLl: View? = mRootView.findViewById(R.id.null_data_ll)
        // The layout must contain element_recycler_view, otherwise this throws
        // NullPointerException.
        recyclerView!!.adapter = mAdapter
        recyclerView.layoutManager = layoutManager
        recyclerView.addItemDecoration(GridSpacingDecoration(16, 16, 16))

        // Tapping the error area hides it and requests the data again.
        nullLl?.onClick {
            onTipsClick(it)
        }
    }

    private fun onTipsClick(v: View) {
        showOrNotErrorUi(false)
        loadData()
    }

    /**
     * 根据状态点击后操作
     */
    fun clickMaterialOperation(position: Int, ele: CustomImgElementWrapper) {
        // Status flow: DEFAULT moves to DOWNLOADING and starts the download, DOWNLOADING only
        // shows a toast, and OVER does nothing; handleAssembleFail returns an element to DEFAULT
        // so a later tap retries.
        when (ele.status) {

            ThreeDimenElementStatus.DEFAULT -> {

                // The status changes before the async work is queued, so a quick second tap shows
                // the toast instead of starting a second download.
                ele.status = ThreeDimenElementStatus.DOWNLOADING
                downloadByType(position, ele)
            }

            ThreeDimenElementStatus.DOWNLOADING -> {
                val context = AppContextHolder.appContext()
                ToastHandlerCompanion.showToast(context, ResourceHelper.getString(R.string.is_downloading))
            }

            ThreeDimenElementStatus.OVER -> {



            }
        }
    }

    /**
     * 点击上报
     */
    fun clickReport(id: Long, name: String) {
        when (type) {
            1 -> {

            }

            2 -> {

            }

            3 -> {

            }
        }
    }

    /**
     * 下载素材
     */
    private fun downloadByType(position: Int, ele: CustomImgElementWrapper) {
        // Runs the worker setup off the UI thread; its results return through runOnUiThread in
        // startDownload.
        AppScheduling.runAsync {
            startDownload(ele, this, position)
        }
    }

    /**
     * 拉取数据
     */
    private fun loadData() {
        // Results are handed to the companion handlers together with this fragment, which apply
        // them to mMaterialList and the error view.
        APIContext.material3Dimen()
            .getCustomMaterialImg(type)
            .onSuccess { DiyCategoryFragment.handleLoadDataSuccess(this, it) }
            .onFail { code, msg -> DiyCategoryFragment.handleLoadDataFail(this, code, msg) }
            .execute()
    }

    /**
     * requireActivity throws IllegalStateException when the fragment is not attached.
     */
    override fun get(): Activity {
        return requireActivity()
    }

    /**
     * Each switch to VISIBLE after the view exists reloads the list, which replaces every element
     * with a fresh unselected wrapper.
     */
    override fun onVisibilityChanged(visibility: Int) {
        super.onVisibilityChanged(visibility)
        logger.info("=====onVisibilityChanged isViewCreated():${isViewCreated()} visibility:$visibility")
        if (isViewCreated() && visibility == View.VISIBLE) {
            loadData()
        }
    }

    /**
     * Views that are missing from the layout are skipped silently; message is shown only when show
     * is true.
     */
    private fun showOrNotErrorUi(show: Boolean, message: String? = "数据异常，点击刷新试试..") {
        if (show) {
            val nullLl: View? = mRootView.findViewById(R.id.null_data_ll)
            val tv: View? = mRootView.findViewById(R.id.null_data_tv)
            if (nullLl != null) {
                nullLl.visibility = View.VISIBLE
            }
            val content = tv as? TextView
            if (content != null) {
                content.text = message
            }
        } else {
            val nullLl: View? = mRootView.findViewById(R.id.null_data_ll)
            if (nullLl != null) {
                nullLl.visibility = View.GONE
            }
        }
    }

    /**
     * Replays the visible state so the first load happens when the fragment is already visible
     * once its view is ready.
     */
    override fun afterViewCreate() {
        super.afterViewCreate()
        if (isFragmentVisible()) {
            onVisibilityChanged(View.VISIBLE)
        }
    }

    companion object {
        private val logger = LoggerFactory.getLogger(DiyCategoryFragment::class.java)

        /**
         * The arguments are read back in onViewCreated.
         */
        fun newInstance(
            type: Int,
            category: Int,
            mode: Int
        ): DiyCategoryFragment {
            val args = Bundle()
            args.putInt("type", type)
            args.putInt("category", category)
            args.putInt("mode", mode)

            val fragment = DiyCategoryFragment()
            fragment.arguments = args
            return fragment
        }

        /**
         * An empty mapList leaves the current list and error view untouched. The wrappers are
         * built in the callback, while the list swap and the hiding of the error view are posted
         * to the UI thread.
         */
        private fun handleLoadDataSuccess(fragment: DiyCategoryFragment, it: CustomMapImgResp) {
            logger.info("loadData onSuccess it:" + it.mapList.size)
            if (it.mapList.isNotEmpty()) {

                val list = it.mapList.map {
                    logger.info("map iconUrl:" + it.icon)
                    CustomImgElementWrapper(
                        ThreeDimenElementStatus.DEFAULT,
                        false,
                        mapImgInfo = it
                    )
                }
                AppScheduling.runOnUiThread {
                    fragment.showOrNotErrorUi(false)
                    updateMaterialList(fragment, list)
                }
            }
        }

        /**
         * For three server items, the list ends with four entries: an empty MapImgInfoResp
         * placeholder at 0 and the items at 1 to 3. The whole list changes, hence
         * notifyDataSetChanged.
         */
        private fun updateMaterialList(
            fragment: DiyCategoryFragment,
            list: List<CustomImgElementWrapper>
        ) {
            fragment.mMaterialList.clear()
            fragment.mMaterialList.addAll(list)
            fragment.mMaterialList.add(
                0,
                CustomImgElementWrapper(ThreeDimenElementStatus.DEFAULT, false, mapImgInfo = MapImgInfoResp())
            )
            fragment.mAdapter.notifyDataSetChanged()
        }

        /**
         * The server message replaces the default error text.
         */
        private fun handleLoadDataFail(fragment: DiyCategoryFragment, code: Int, msg: String) {
            logger.info("loadData onFail code:" + code + " msg:" + msg)
            fragment.showOrNotErrorUi(true, msg)
        }

        /**
         * Each worker callback hops to the UI thread before touching the element or adapter; state
         * changes are ignored.
         */
        private fun startDownload(
            ele: CustomImgElementWrapper,
            fragment: DiyCategoryFragment,
            position: Int
        ) {
            (SimpleFileWorker(ele.mapImgInfo.mapImgUrl, "custom",
                false, object : OnJ3oFileAssembleResultListener {
                    override fun onJ3oFileAssembleSuccess(j3oLocalPath: String) {
                        AppScheduling.runOnUiThread {
                            handleAssembleSuccess(fragment, ele, position, j3oLocalPath)
                        }
                    }

                    override fun onJ3oFileAssembleFail(code: Int, msg: String?) {
                        logger.info("code $code ")
                        AppScheduling.runOnUiThread {
                            handleAssembleFail(ele, fragment, position)
                        }
                    }

                    override fun onJ3oFileAssembleProgress(progress: Int) {
                        AppScheduling.runOnUiThread {
                            handleAssembleProgress(ele, progress, fragment, position)
                        }
                    }

                    override fun onJ3oFileStateChange(state: ThreeDimenAssembleState) {
                    }

                })).invokePrepareWorkerAndDownLoad()
        }

        /**
         * Stores the progress on the element and redraws the position captured at bind time.
         */
        private fun handleAssembleProgress(
            ele: CustomImgElementWrapper,
            progress: Int,
            v: DiyCategoryFragment,
            position: Int
        ) {

            ele.progress = progress
            v.mAdapter.notifyItemChanged(position)
        }

        /**
         * Resetting to DEFAULT lets the next tap start a new download; unlike success, this runs
         * without checkAlive.
         */
        private fun handleAssembleFail(
            ele: CustomImgElementWrapper,
            v: DiyCategoryFragment,
            position: Int
        ) {
            ele.status = ThreeDimenElementStatus.DEFAULT
            v.mAdapter.notifyItemChanged(position)
        }

        /**
         * If the view was destroyed, the element stays DOWNLOADING; otherwise it becomes OVER and
         * keeps the local file path in its loadingResult.
         */
        private fun handleAssembleSuccess(
            v: DiyCategoryFragment,
            ele: CustomImgElementWrapper,
            position: Int,
            j3oLocalPath: String
        ) {
            if (!v.checkAlive()) {
                return
            }

            ele.status = ThreeDimenElementStatus.OVER
            val loadingResult = J3OLoadingResult().also {
                it.localPath = j3oLocalPath

            }
            ele.loadingResult = loadingResult
            v.mAdapter.notifyItemChanged(position)
        }
    }


}
