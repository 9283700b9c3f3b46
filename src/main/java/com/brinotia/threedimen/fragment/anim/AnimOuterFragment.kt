/*
 * Shows a grid of animation materials for one role and category, loaded from the server each time
 * the fragment becomes visible with its view in place. A response with several animation types
 * adds a horizontal strip of second categories, and picking one rebuilds the grid from that type's
 * animations. Tapping a grid item moves its wrapper through DEFAULT, DOWNLOADING and OVER.
 * MaterialDataPrepareProxy downloads in the background, and its progress and result are posted
 * back to the main thread. A finished item is turned into a ThreeDimenMaterial and handed to the
 * hosting activity. The grid and category lists, the select index, selectAnimId and secondCatId
 * are shared between the adapters' click handlers, the download callbacks and loadData, and
 * isDestroy stops late download results from touching the grid after the view is gone.
 */
package com.brinotia.threedimen.fragment.anim

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alnedex.android.direct.service.api.APIContext
import com.alnedex.android.direct.service.api.material.AnimTypeListResp
import com.alnedex.android.direct.service.api.material.ThreeDimenMaterialInfoResp
import com.selvinor.three.dimen.J3OLoadingResult
import com.selvinor.three.dimen.MaterialDataPrepareProxy
import com.selvinor.three.worker.FileProgressListener
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.J3oRes
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.ThreeDimenMaterial
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.anim.Anim
import com.brinotia.threedimen.AlbumShowActivity
import com.brinotia.threedimen.R
import com.brinotia.threedimen.ThreeDimenShowActivity
import com.brinotia.threedimen.TwoDimenShowActivity
import com.brinotia.threedimen.element.SecondCatElementWrapper
import com.brinotia.threedimen.element.ThreeDimenElementStatus
import com.brinotia.threedimen.element.ThreeDimenElementWrapper
import com.brinotia.threedimen.holder.ThreeDimenActionHolder
import com.brinotia.threedimen.holder.ThreeDimenAnimCatHolder
import com.brinotia.threedimen.interface_.IMaterialChange
import com.callevex.android.inner.ActivityProvider
import com.callevex.android.inner.AppContextProvider
import com.callevex.android.inner.BaseLayoutFragment
import com.callevex.android.inner.CarouselScroller
import com.callevex.android.inner.GridSpacingDecoration
import com.callevex.android.inner.ItemLayoutParams2
import com.callevex.android.inner.ToastSink
import com.callevex.android.inner.ViewExtensions
import com.callevex.android.inner.ThreadScheduler as WorkScheduler
import com.callevex.android.library.util.DeviceConfig

import java.lang.ref.WeakReference

import org.slf4j.LoggerFactory

/**
 * Also acts as an ActivityProvider whose get() returns the hosting activity, and so throws when
 * the fragment is not attached.
 */
class AnimOuterFragment : BaseLayoutFragment(), ActivityProvider {

    companion object {
        private val logger = LoggerFactory.getLogger(AnimOuterFragment::class.java)
        /**
         * Packs the arguments under the keys that onViewCreated reads back. The default
         * animExpressionId of -333 makes the "none" entry the preselected one when tagFlag is
         * "expression".
         */
        fun newInstance(
            roleId: Long,
            catId: Int,
            tagFlag: String = "anim",
            autoSelect: Boolean = false,
            animExpressionId: Long = -333L
        ): AnimOuterFragment {
            val fragment = AnimOuterFragment()
            val bundle = Bundle()
            bundle.putLong("role_id", roleId)
            bundle.putInt("cat_id", catId)
            bundle.putString("tag_flag", tagFlag)
            bundle.putBoolean("auto_select", autoSelect)
            bundle.putLong("anim_expression_id", animExpressionId)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * roleId and catId are the query sent by loadData. catId is also stamped into every
     * ThreeDimenMaterial, after being clamped to 0 if negative.
     */
    var roleId = 0L
    var catId = 0
    /**
     * catId of the tapped or first second-category chip. It is only updated when the response has
     * more than one type.
     */
    var secondCatId = 0
    /**
     * Id of the last material handed to the activity. clickSecondCategoryOperation uses it to
     * re-highlight that item when the user switches back to its category.
     */
    var selectAnimId = -1L
    var tagFlag = ""
    private var autoSelect = false
    /**
     * Whatever previewAnim returned for the last material shown in a ThreeDimenShowActivity or
     * TwoDimenShowActivity.
     */
    var selectedAnim: Anim? = null
    override var mLayoutId = R.layout.fragment_anim_type
    /**
     * Set false in onViewCreated and true in onDestroyView. checkAlive reads it before a download
     * result updates a wrapper or the grid.
     */
    var isDestroy = false
    private var weak: WeakReference<Fragment>? = null
    /**
     * Assigned in onViewCreated. clickMaterialOperation, downloadByType and loadData's
     * notifications all need it, so none of them may run before the view is created.
     */
    private lateinit var mAdapter: RecyclerView.Adapter<*>
    private var materialDataPrepareProxy: MaterialDataPrepareProxy? = null
    override fun get(): Activity {
        return requireActivity()
    }

    private var secondCatContainer: View? = null
    private lateinit var animCateAdapter: RecyclerView.Adapter<*>
    private var animRecyclerView: RecyclerView? = null
    private var secondCatRv: RecyclerView? = null

    // -333 is the id of the "none" entry offered for expressions
    private var animExpressionId = -333L
    /**
     * Backs the grid adapter and is mutated in place. Every change is followed by a notify call so
     * the adapter's positions stay in step with it.
     */
    private val mAnimList = mutableListOf<ThreeDimenElementWrapper>()
    private val mSecondCateList = mutableListOf<SecondCatElementWrapper>()
    /**
     * Holds the last non-empty response in the same order as mSecondCateList, so a chip position
     * indexes straight into it.
     */
    private var animeTypeListResp = mutableListOf<AnimTypeListResp>()
    /**
     * Grid position of the highlighted item, or -1 for none. It is reset to -1 whenever mAnimList
     * is replaced, so a stale index is never cleared against a new list.
     */
    var select = -1


    /**
     * If the fragment is already visible when its view is built, this runs the same path as a
     * visibility change. Without it the first showing would not load data, because
     * onVisibilityChanged only loads once the view exists.
     */
    override fun afterViewCreate() {
        super.afterViewCreate()
        if (isFragmentVisible()) {
            onVisibilityChanged(View.VISIBLE)
        }
    }

    /**
     * Reads the arguments and builds both adapters and layout managers. Because getLong without a
     * default returns 0 for a missing key, an absent anim_expression_id would not select the
     * "none" entry.
     */
    override fun onViewCreated() {
        isDestroy = false
        arguments?.let {
            roleId = it.getLong("role_id", 0L)
            catId = it.getInt("cat_id", 0)
            tagFlag = it.getString("tag_flag", "")
            autoSelect = it.getBoolean("auto_select")
            animExpressionId = it.getLong("anim_expression_id")

        }
        materialDataPrepareProxy =
            MaterialDataPrepareProxy()
        // Binding records the position of any wrapper marked selected in select. A tap then clears
        // the old highlight and marks the new one. For example, with item 2 highlighted, tapping
        // item 5 unmarks and rebinds 2, sets select to 5, runs the material action and rebinds 5.
        mAdapter = object : RecyclerView.Adapter<ThreeDimenActionHolder>() {
            override fun onBindViewHolder(holder: ThreeDimenActionHolder, position: Int) {
                val wrapper = mAnimList[position]
                if (wrapper.isSelect) {
                    select = position
                }
                holder.drawData(wrapper)
                ViewExtensions.setOnClick(holder.itemView) {
                    // Skipped when no item is highlighted, such as right after a list reload.
                    if (select > -1) {
                        mAnimList[select].isSelect = false
                        notifyItemChanged(select)
                    }
                    // position is the one captured when this holder was bound.
                    select = position
                    wrapper.isSelect = true
                    clickMaterialOperation(
                        position,
                        wrapper
                    )
                    notifyItemChanged(select)
                }
            }

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ThreeDimenActionHolder {
                // The hosting context must implement ActivityProvider, or this cast
                // throws.
                return ThreeDimenActionHolder.create(
                    parent.context,
                    this@AnimOuterFragment.context as ActivityProvider
                )
            }

            override fun getItemCount() = mAnimList.size
        }

        animRecyclerView = mRootView!!.findViewById(R.id.anim_recycler_view)
        secondCatRv = mRootView!!.findViewById(R.id.second_cat_rv)
        secondCatContainer = mRootView!!.findViewById(R.id.second_cat_cv)
        // Five columns. The default layout params are overridden so each cell fills its column
        // width and wraps its height.
        val layoutManager =
            object : GridLayoutManager(mRootView!!.context, 5) {
                override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
                    return GridLayoutManager.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                }
            }
        animRecyclerView?.adapter = mAdapter
        animRecyclerView?.layoutManager = layoutManager
        animRecyclerView?.addItemDecoration(GridSpacingDecoration(8, 8, 8))

        // A horizontal strip whose smoothScrollToPosition ignores the passed state and runs a
        // CarouselScroller aimed at the requested position.
        val secondCatLayoutManager = object : LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false) {
            override fun smoothScrollToPosition(
                recyclerView: RecyclerView?,
                state: RecyclerView.State?,
                position: Int
            ) {
                val linearSmoothScroller = CarouselScroller(context, 1)
                linearSmoothScroller.targetPosition = position
                startSmoothScroll(linearSmoothScroller)
            }

        }
        // This adapter keeps its own select, which shadows the fragment's grid index. A chip tap
        // unmarks the old chip and marks the new one. It then rebuilds the grid for that chip,
        // records its catId as secondCatId and scrolls the strip to it.
        animCateAdapter =
            object : RecyclerView.Adapter<ThreeDimenAnimCatHolder>() {
                var select = -1

                override fun onBindViewHolder(holder: ThreeDimenAnimCatHolder, position: Int) {
                    val wrapper = mSecondCateList[position]
                    if (wrapper.isSelect) {
                        select = position
                    }
                    holder.drawData(wrapper)
                    ViewExtensions.setOnClick(holder.itemView) {
                        if (select > -1) {
                            this@AnimOuterFragment.mSecondCateList[select].isSelect = false
                            notifyItemChanged(select)
                        }
                        select = position
                        wrapper.isSelect = true
                        clickSecondCategoryOperation(position)
                        notifyItemChanged(select)
                        secondCatId = wrapper.catId
                        // Since the override ignores the state argument, a fresh
                        // RecyclerView.State is enough here.
                        secondCatLayoutManager.smoothScrollToPosition(
                            secondCatRv,
                            RecyclerView.State(),
                            position
                        )
                    }
                }

                override fun onCreateViewHolder(
                    parent: ViewGroup,
                    viewType: Int
                ): ThreeDimenAnimCatHolder {
                    return ThreeDimenAnimCatHolder.create(
                        parent.context,
                        this@AnimOuterFragment.context as ActivityProvider
                    )
                }

                override fun getItemCount() = mSecondCateList.size
            }
        secondCatRv?.adapter = animCateAdapter
        secondCatRv?.layoutManager = secondCatLayoutManager
    }

    /**
     * Dispatches on the wrapper's status. DEFAULT marks it DOWNLOADING, rebinds it and starts the
     * download. DOWNLOADING only shows a long toast, so repeated taps do not start a second
     * download. OVER hands the material over at once. Any other status does nothing.
     */
    private fun clickMaterialOperation(position: Int, ele: ThreeDimenElementWrapper) {
        when {
            ele.status == ThreeDimenElementStatus.DEFAULT -> {
                ele.status = ThreeDimenElementStatus.DOWNLOADING
                mAdapter.notifyItemChanged(position)
                downloadByType(position, ele)
            }

            ele.status == ThreeDimenElementStatus.DOWNLOADING -> {
                ToastSink.showLongToast(AppContextProvider.context(), "资源下载中…")
            }

            ele.status == ThreeDimenElementStatus.OVER -> {
                useMaterial(ele)
            }
        }
    }

    /**
     * Out-of-range positions are ignored. Every wrapper is rebuilt as DEFAULT, so an item
     * downloaded earlier downloads again when tapped after a category switch. The one whose id
     * equals selectAnimId is marked, so binding puts its position back into select.
     */
    private fun clickSecondCategoryOperation(position: Int) {
        if (position < 0 || position >= animeTypeListResp.size) {
            return
        }
        val list = animeTypeListResp[position].animList.map {
            val ele = ThreeDimenElementWrapper(
                ThreeDimenElementStatus.DEFAULT,
                DeviceConfig.getOsLanguage(context),
                false, it
            )
            if (it.id == selectAnimId) {
                ele.isSelect = true
            }
            return@map ele
        }
        // Cleared before the notify so the rebind records only the newly marked item, if any.
        select = -1
        mAnimList.clear()
        mAnimList.addAll(list)
        mAdapter.notifyDataSetChanged()
    }

    /**
     * Runs the prepare work on a background thread. The first callback is a no-op. Completion and
     * progress are both posted to the main thread before they touch the wrapper or the adapter. On
     * success the result is stored, the status becomes OVER and the material is used at once. On
     * failure the status goes back to DEFAULT, so another tap retries.
     */
    private fun downloadByType(position: Int, ele: ThreeDimenElementWrapper) {
        WorkScheduler.runInBackground {
            materialDataPrepareProxy?.invokeThreeDimenMaterialPrepareWork(
                ele.threeDimen,
                { _, _ -> },
                {
                    WorkScheduler.runOnMainThread {
                        // When the view has been destroyed, the result is dropped and the wrapper
                        // is not updated.
                        if (checkAlive()) {
                            if (it.result) {
                                ele.loadingResult = it
                                ele.status = ThreeDimenElementStatus.OVER
                                useMaterial(ele)
                            } else {
                                ele.status = ThreeDimenElementStatus.DEFAULT
                            }
                            mAdapter.notifyItemChanged(position)
                        }
                    }
                },
                object : FileProgressListener {
                    // Each progress report rebinds the same position, so the holder can redraw
                    // from the wrapper's progress.
                    override fun onProgressChange(progressPercent: Int) {
                        WorkScheduler.runOnMainThread {
                            ele.progress = progressPercent
                            mAdapter.notifyItemChanged(position)
                        }
                    }
                })
        }
    }

    /**
     * With a loaded result, this builds a ThreeDimenMaterial from the result's local path and file
     * name plus both category ids. It records the id as selectAnimId and passes the material to
     * whichever of the two preview activities hosts the fragment. The AlbumShowActivity block is
     * checked separately, so an activity matching both gets both calls.
     */
    private fun useMaterial(ele: ThreeDimenElementWrapper) {
        if (catId < 0) catId = 0
        (requireActivity() as? IMaterialChange)?.let {
            val result = ele.loadingResult
            if (result != null) {
                // Throws ClassCastException if the stored result is not a J3OLoadingResult.
                val result: J3OLoadingResult = result as J3OLoadingResult
                val j3oMaterial = ThreeDimenMaterial(
                    ele.threeDimen,
                    J3oRes(result.localPath, result.j3oFileName),
                    catId,
                    secondCatId,
                )
                selectAnimId = ele.threeDimen.id
                when (val activity = requireActivity()) {
                    is ThreeDimenShowActivity -> {
                        selectedAnim =
                            activity.previewAnim(
                                j3oMaterial,
                            )
                    }
                    is TwoDimenShowActivity -> {
                        selectedAnim =
                            activity.previewAnim(j3oMaterial,
                            )
                    }
                }
            } else {
                // Without a result, only the "none" entry goes on. It is created already OVER and
                // never downloaded, so it arrives here with an empty J3oRes.
                if (ele.threeDimen.id == -333L) {
                    val j3oMaterial = ThreeDimenMaterial(
                        ele.threeDimen,
                        J3oRes("", ""),
                        catId,
                        secondCatId,
                    )
                    selectAnimId = ele.threeDimen.id
                    when (val activity = requireActivity()) {
                        is ThreeDimenShowActivity -> {
                            selectedAnim =
                                activity.previewAnim(
                                    j3oMaterial,
                                )
                        }
                        is TwoDimenShowActivity -> {
                            selectedAnim =
                                activity.previewAnim(j3oMaterial,
                                )
                        }
                    }
                }
            }

        }
        (requireActivity() as? AlbumShowActivity)?.let {
            // Here the wrapper itself is handed to the album proxy, but only once a loading result
            // exists.
            val result = ele.loadingResult
            if (result != null) {
                val result: J3OLoadingResult = result as J3OLoadingResult
                it.albumActionProxy?.useMaterial(
                    ele,
                    catId,
                    secondCatId,
                )
            }
        }
    }

    /**
     * Asks for roleId and catId's animation types. An empty answer hides the strip and leaves the
     * grid lists as they were. Any other answer clears both lists and select before refilling
     * them. Failures are only logged.
     */
    private fun loadData() {

        APIContext.material3Dimen().get3DAnimeListWithType(roleId, catId)
            .onSuccess {
                logger.info("loadData onSuccess it:${it.size}")
                animeTypeListResp.clear()
                if (it.isEmpty()) {
                    secondCatContainer?.visibility = View.GONE
                } else {
                    animeTypeListResp.addAll(it)
                    mSecondCateList.clear()
                    mAnimList.clear()
                    select = -1
                    // With several types, a chip is added for each one and the first is
                    // preselected, with its catId as secondCatId. The grid then shows only the
                    // first type's animations. For example, three types give three chips with chip
                    // 0 marked and the grid filled from it[0].animList.
                    if (it.size > 1) {
                        secondCatContainer?.visibility = View.VISIBLE
                        val wrapper = it.map {
                            SecondCatElementWrapper(false, it.name, it.name, it.catId)

                        }
                        wrapper[0].isSelect = true
                        secondCatId = wrapper[0].catId
                        mSecondCateList.addAll(wrapper)
                        val list = it[0].animList.map {
                            val ele = ThreeDimenElementWrapper(
                                ThreeDimenElementStatus.DEFAULT,
                                DeviceConfig.getOsLanguage(context),
                                false, it
                            )
                            return@map ele
                        }
                        // The first item is marked and its click action runs before the list is
                        // added to mAnimList, so its download starts with position 0 as the
                        // position to refresh.
                        if (autoSelect && list.isNotEmpty()) {
                            list[0].isSelect = true
                            clickMaterialOperation(0, list[0])
                        }
                        mAnimList.addAll(list)
                        // Adapter notifications are posted through runOnMainThread so the
                        // RecyclerViews are refreshed on the main thread.
                        WorkScheduler.runOnMainThread {
                            animCateAdapter.notifyDataSetChanged()
                            mAdapter.notifyDataSetChanged()
                        }
                    } else if (it.size == 1) {
                        secondCatContainer?.visibility = View.GONE
                        val list = it[0].animList.map {
                            val ele = ThreeDimenElementWrapper(
                                ThreeDimenElementStatus.DEFAULT,
                                DeviceConfig.getOsLanguage(context),
                                false, it
                            )
                            return@map ele
                        }
                        val respnoe = ThreeDimenMaterialInfoResp()
                        // For expressions, a synthetic "none" entry with id -333 is added ahead of
                        // the real items, already OVER, so tapping it previews an empty resource.
                        // If animExpressionId is -333 that entry is marked. Otherwise any item
                        // with a matching id is, so with animExpressionId 42 the item whose id is
                        // 42 is highlighted. In this branch autoSelect is ignored.
                        if (tagFlag == "expression") {
                            respnoe.id = -333
                            respnoe.name = "无"
                            var selectNone = false
                            if (animExpressionId == -333L) {
                                selectNone = true
                            } else {
                                list.forEachIndexed { index, threeDimenElementWrapper ->
                                    if (threeDimenElementWrapper.threeDimen.id == animExpressionId) {
                                        list[index].isSelect = true
                                    }
                                }
                            }
                            val ele = ThreeDimenElementWrapper(
                                ThreeDimenElementStatus.OVER,
                                DeviceConfig.getOsLanguage(context),
                                selectNone, respnoe
                            )
                            mAnimList.add(ele)


                        } else {
                            // Same auto-selection as in the several-types case: the first item is
                            // marked and its click action runs before it is added to the grid.
                            if (autoSelect && list.isNotEmpty()) {
                                list[0].let {

                                    it.isSelect = true
                                    clickMaterialOperation(0, list[0])
                                }
                            }
                        }
                        mAnimList.addAll(list)
                        WorkScheduler.runOnMainThread {
                            mAdapter.notifyDataSetChanged()
                        }

                    }

                }

            }
            .onFail { code, message ->
                logger.info("loadData onFail code:${code} msg:${message}")
            }
            .execute()

    }


    fun addContext(weak: WeakReference<Fragment>) {
        this.weak = weak
    }

    /**
     * True until onDestroyView. It guards the download completion callback.
     */
    private fun checkAlive(): Boolean {
        return !isDestroy
    }

    /**
     * Each time the fragment becomes visible with its view created, the data is requested again
     * and the grid is rebuilt from the response, with every wrapper back in DEFAULT.
     */
    override fun onVisibilityChanged(visibility: Int) {
        super.onVisibilityChanged(visibility)
        if (isViewCreated()) {
            if (visibility == View.VISIBLE) {
                loadData()
            }
        }
    }


    /**
     * Marks the fragment destroyed so download results that arrive later do not update wrappers or
     * the adapter.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        logger.info("onDestroyView id:${id}")
        isDestroy = true

    }


}
