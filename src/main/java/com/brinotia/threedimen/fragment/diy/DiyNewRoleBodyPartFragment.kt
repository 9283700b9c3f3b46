/*
 * Shows a horizontal list of body parts for a DIY 3D role and a four-column grid of textures for
 * the chosen part. It downloads each item on click and hands the result to the host activity
 * through IDiyMaterialChange. Arguments stored by newInstance are read back in onViewCreated, and
 * data is requested again each time the fragment turns visible. With REPLACE 0 the texture grid is
 * loaded straight from modelId; otherwise the part list comes first and a part click leads to its
 * textures. Each part and texture item moves from DEFAULT through DOWNLOADING to OVER, and
 * download callbacks act only while the view is not destroyed and the item is still selected.
 * Texture pages of nine are fetched as the grid reaches its bottom, and the pages loaded so far
 * are cached per part id.
 */
package com.brinotia.threedimen.fragment.diy

import android.app.Activity
import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.alnedex.android.direct.service.api.APIContext
import com.alnedex.android.direct.service.service.user.UserService
import com.selvinor.three.dimen.J3OLoadingResult
import com.selvinor.three.dimen.MaterialDataPrepareProxy
import com.selvinor.three.worker.FileProgressListener
import com.selvinor.three.worker.OnJ3oFileAssembleResultListener
import com.selvinor.three.worker.SimpleFileWorker
import com.selvinor.three.worker.ThreeDimenAssembleState
import com.brinotia.threedimen.R
import com.brinotia.threedimen.element.ThreeDimenElementStatus
import com.brinotia.threedimen.fragment.panda_expresion.PandaExpressionTabFragment
import com.brinotia.threedimen.holder.ElementHolder
import com.brinotia.threedimen.holder.ElementNoneHolder
import com.brinotia.threedimen.holder.ElementShowDownHolder
import com.brinotia.threedimen.holder.ElementShowUpHolder
import com.brinotia.threedimen.holder.PartBranchItem
import com.brinotia.threedimen.holder.PartElementHolder
import com.brinotia.threedimen.holder.PartElementItem
import com.brinotia.threedimen.interface_.IDiyMaterialChange
import com.brinotia.threedimen.proxy.paragraph.CenterSmoothScroller
import com.brinotia.threedimen.util.DiyPanelDensity
import com.callevex.android.inner.ActivityBoundViewHolder
import com.callevex.android.inner.ActivityProvider
import com.callevex.android.inner.AppContextHolder
import com.callevex.android.inner.BaseLayoutFragment
import com.callevex.android.inner.GridSpacingDecoration
import com.callevex.android.inner.ResourceHelper
import com.callevex.android.inner.AppScheduling as SchedulerCompanion
import androidx.recyclerview.widget.RecyclerView.OnScrollListener
import com.callevex.android.inner.ToastHandlerCompanion
import com.callevex.android.inner.dpToPx
import com.callevex.android.inner.onClick

import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * Also serves as the ActivityProvider for every view holder it creates, so holders reach the host
 * activity through get().
 */
class DiyNewRoleBodyPartFragment : BaseLayoutFragment(), ActivityProvider {

    override var mLayoutId: Int = R.layout.fragment_diy_role_body_part
    /**
     * Part key sent with every request and to the host activity, read from the "id" argument; the
     * value "HEAD" enables the panda expression step in usePartTexture.
     */
    var KEY = ""
    /**
     * 0 loads the texture grid directly for modelId; any other value loads the part list first. It
     * is also passed through to the texture list request.
     */
    var REPLACE = 0
    private var modelId = 0
    /**
     * When 0, a "none" entry is put at the head of the full part list, and tapping it asks the
     * host activity for the default part.
     */
    private var cancel = 0
    /**
     * Only with KEY "HEAD" and a value of 0 does usePartTexture run the panda head steps; it stays
     * -1 until the arguments are read.
     */
    private var bodyType = -1
    /**
     * Set in onDestroyView and cleared in onViewCreated; download callbacks read it through
     * checkAlive.
     */
    private var isDestory = false
    lateinit var mPartAdatper: RecyclerView.Adapter<ActivityBoundViewHolder<*>>
    lateinit var mPartElementAdatper: RecyclerView.Adapter<ActivityBoundViewHolder<*>>
    /**
     * The first four parts, shown when the list is collapsed; it never holds the none entry.
     */
    val mDataPartLess: MutableList<PartBranchItem> = mutableListOf()
    /**
     * Every part, plus the none entry at index 0 when cancel is 0.
     */
    val mDataPartAll: MutableList<PartBranchItem> = mutableListOf()
    /**
     * What the part adapter actually shows: a copy of either mDataPartLess or mDataPartAll.
     */
    val mDataPart: MutableList<PartBranchItem> = mutableListOf()
    /**
     * Texture items already loaded, keyed by part id; each value is a snapshot of mDataPartElement
     * taken after a page arrives.
     */
    val mDataPartElementMap: MutableMap<Long, MutableList<PartElementItem>> = mutableMapOf()
    val mDataPartElement: MutableList<PartElementItem> = mutableListOf()
    private val materialDataPrepareProxy = MaterialDataPrepareProxy()
    /**
     * Adapter position of the selected part, or -1. Binding sets it from isSelected, clicks set it
     * directly, and loadData reads it to restore a selection after a reload.
     */
    var partSelected = -1
    /**
     * Adapter position of the selected texture, or -1; kept the same way as partSelected.
     */
    var partElementSelected = -1
    /**
     * 1-based page of textures last requested for partElementDataId; every page holds 9 items.
     */
    var pageIndex = 1
    var partElementDataId = -1L
    var scrollY = 0
    /**
     * Page count from the last texture response; the scroll listener asks for no page beyond it.
     */
    var totalPage = 0
    /**
     * Blocks a second page request while one is in flight.
     */
    private var isLoadingPage = false
    var bodyPartListRv: RecyclerView? = null
    var bodyPartListV: View? = null

    companion object {
        val VIEW_TYPE_NONE = 0 // 无部件占位
        val VIEW_TYPE_ELEMENT = 1 // 部件元素
        val VIEW_TYPE_DOWN = 2 // 部件元素展开折叠
        val VIEW_TYPE_UP = 3 // 部件元素展开折叠

        @JvmField
        val logger: Logger = LoggerFactory.getLogger(DiyNewRoleBodyPartFragment::class.java)

        /**
         * 创建DiyNewRoleBodyPartFragment实例
         *
         */
        fun newInstance(
            modelId: Int,
            id: String,
            replace: Int,
            bodyType: Int,
            cancel: Int
        ): DiyNewRoleBodyPartFragment {
            // Stores the arguments under the keys onViewCreated reads back: modelId goes under
            // "model" and the part key under "id".
            return DiyNewRoleBodyPartFragment()
                .apply {
                    arguments = Bundle()
                        .apply {
                            putInt("bodyType", bodyType)
                            putInt("model", modelId)
                            putString("id", id)
                            putInt("replace", replace)
                            putInt("cancel", cancel)
                        }
                }
        }
    }

    /**
     * onVisibilityChanged only loads once the view exists, so this starts the first load for a
     * fragment that is already visible when its view is set up.
     */
    override fun afterViewCreate() {
        super.afterViewCreate()
        logger.info("afterViewCreate isFragmentVisible():${isFragmentVisible()} KEY:${KEY}")
        if (isFragmentVisible()) {
            onVisibilityChanged(View.VISIBLE)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // From here checkAlive returns true, and pending download callbacks leave items and
        // adapters alone.
        isDestory = true
    }

    override fun onViewCreated() {
        isDestory = false
        // Reset to -1 so the next loadData takes its first-load path and marks the none entry as
        // selected.
        partSelected = -1
        logger.info("onViewCreated partSelected:${partSelected} partElementSelected:${partElementSelected}")
        // Cached parts and texture pages are dropped, so a recreated view reloads everything from
        // the server.
        mDataPartLess.clear()
        mDataPartAll.clear()
        mDataPart.clear()
        mDataPartElement.clear()
        mDataPartElementMap.clear()
        arguments?.let {
            // A missing "id" gives the text "null", because toString is called on a nullable
            // String.
            KEY = it.getString("id").toString()
            REPLACE = it.getInt("replace")
            modelId = it.getInt("model")
            bodyType = it.getInt("bodyType")
            cancel = it.getInt("cancel")
            logger.info("onViewCreated KEY:${KEY} REPLACE:${REPLACE} modelId:${modelId}")
        }
        // 设置当前Fragment为输入焦点
        mRootView.run {
            this.isFocusableInTouchMode = true
            this.isFocusable = true
            this.requestFocus()
        }
        initPartUi()
        initPartElementUi()
    }

    override fun onVisibilityChanged(visibility: Int) {
        super@DiyNewRoleBodyPartFragment.onVisibilityChanged(visibility)
        if (isViewCreated()) {
            logger.info("onVisibilityChanged visibility:${visibility} KEY:${KEY}")
            // Every switch to VISIBLE requests the data again; other visibility values do nothing
            // here.
            when (visibility) {
                View.VISIBLE -> {
                    loadServer()
                }
            }
        }
    }

    /**
     * With REPLACE 0 there is no part list, and modelId is used as the id for the texture pages.
     * Otherwise loadData fetches the parts, and textures follow from the selected part.
     */
    private fun loadServer() {
        if (REPLACE == 0) {
            loadPartElementData(modelId.toLong())
        } else {
            loadData()
        }
    }

    private fun initPartUi() {
        // Horizontal list whose items get a square default size from DiyPanelDensity. Smooth
        // scrolling uses a CenterSmoothScroller built with the host activity from get().
        val layoutManager: LinearLayoutManager =
            object : LinearLayoutManager(mRootView.context, RecyclerView.HORIZONTAL, false) {
                override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
                    val partTabItemSizePx = DiyPanelDensity.partTabItemSizePx(mRootView.context)
                    return RecyclerView.LayoutParams(partTabItemSizePx, partTabItemSizePx)
                }

                override fun smoothScrollToPosition(
                    recyclerView: RecyclerView?,
                    state: RecyclerView.State?,
                    position: Int
                ) {
                    val linearSmoothScroller = CenterSmoothScroller(get())
                    linearSmoothScroller.targetPosition = position
                    startSmoothScroll(linearSmoothScroller)
                }
            }
        mPartAdatper = object : RecyclerView.Adapter<ActivityBoundViewHolder<*>>() {
            override fun getItemCount(): Int {
                // Side effect: every count query hides the part list container when there is
                // nothing to show and reveals it otherwise.
                bodyPartListV?.let {
                    if (mDataPart.size == 0) {
                        it.visibility = View.GONE
                    } else {
                        it.visibility = View.VISIBLE
                    }
                }
                return mDataPart.size
            }

            override fun onCreateViewHolder(
                parent: ViewGroup,
                viewType: Int
            ): ActivityBoundViewHolder<*> {
                // The view type comes from PartBranchItem.type through getItemViewType; an unknown
                // type falls back to ElementHolder.
                val holder: ActivityBoundViewHolder<*> = if (viewType == VIEW_TYPE_NONE) {
                    ElementNoneHolder(
                        LayoutInflater.from(parent.context)
                    )
                } else if (viewType == VIEW_TYPE_ELEMENT) {
                    ElementHolder(
                        LayoutInflater.from(parent.context)
                    )
                } else if (viewType == VIEW_TYPE_DOWN) {
                    ElementShowDownHolder(
                        LayoutInflater.from(parent.context)
                    )
                } else if (viewType == VIEW_TYPE_UP) {
                    ElementShowUpHolder(
                        LayoutInflater.from(parent.context)
                    )
                } else {
                    ElementHolder(
                        LayoutInflater.from(parent.context)
                    )
                }
                holder.mActivityProvider = this@DiyNewRoleBodyPartFragment
                return holder
            }

            override fun onBindViewHolder(holder: ActivityBoundViewHolder<*>, position: Int) {
                val info = mDataPart[position]
                // 将数据绑定到ViewHolder上进行展示
                (holder as ActivityBoundViewHolder<Any?>).drawData(info)
                // Binding keeps partSelected in step with the data, so after notifyDataSetChanged
                // the index follows whichever item is flagged isSelected.
                if (info.isSelected) {
                    partSelected = position
                }
                logger.info("part onBindViewHolder partSelected: $partSelected position:$position info.isSelected:${info.isSelected}")
                // Each holder kind gets exactly one click action and then returns, so a rebound
                // holder carries only the listener for its current kind.
                if (holder is ElementHolder) {
                    holder.itemView.setOnClickListener {
                        normalItemClick(position, info)
                        layoutManager.smoothScrollToPosition(
                            bodyPartListRv, RecyclerView.State(),
                            position
                        )
                    }
                    return
                }
                if (holder is ElementNoneHolder) {
                    holder.itemView.setOnClickListener {
                        selectDefaultParts(position, info)
                    }
                    return
                }
                // Tapping the down holder calls showUp, which shows every part; tapping the up
                // holder calls showDown, which shows the first four.
                if (holder is ElementShowDownHolder) {
                    holder.itemView.onClick {
                        showUp()
                    }
                    return
                }
                if (holder is ElementShowUpHolder) {
                    holder.itemView.onClick {
                        showDown()
                    }
                    return
                }
            }

            // Clears the old selection if its index is still in range, selects the tapped part,
            // and clears the texture selection. It then runs the download-or-apply step. Example:
            // with partSelected 2 and a tap on 5, row 2 is redrawn unselected, partSelected
            // becomes 5, and part 5 is downloaded or applied and redrawn.
            private fun normalItemClick(position: Int, info: PartBranchItem) {
                logger.info("normalItemClick position: $position partSelected:$partSelected mDataPart.size:${mDataPart.size}")
                if (partSelected > -1 && partSelected < mDataPart.size) {
                    mDataPart[partSelected].isSelected =
                        false
                    notifyItemChanged(partSelected)
                    logger.info("去除 partSelected:$partSelected 选中态")
                }
                partSelected = position
                cancelSelectPartElement()
                info.isSelected = true
                clickPartOperation(position, info)
                notifyItemChanged(partSelected)
            }

            // Makes the same selection swap as normalItemClick but downloads nothing. Instead, the
            // host activity is asked to restore the default part for KEY.
            private fun selectDefaultParts(position: Int, info: PartBranchItem) {
                logger.info("selectDefaultParts position: $position partSelected:$partSelected mDataPart.size:${mDataPart.size}")
                if (partSelected > -1 && partSelected < mDataPart.size) {
                    mDataPart[partSelected].isSelected =
                        false
                    notifyItemChanged(partSelected)
                    logger.info("去除 partSelected:$partSelected 选中态")
                }
                partSelected = position
                cancelSelectPartElement()
                info.isSelected = true
                notifyItemChanged(partSelected)
                logger.info("selectDefaultParts key ${KEY} ")
                (requireActivity() as? IDiyMaterialChange)?.selectDefaultParts(KEY)
            }

            // Collapsing puts only the first four parts on screen. Selection flags live on the
            // shared item objects, so partSelected is set again from isSelected when the rows
            // rebind.
            private fun showDown() {
                logger.info("click showUp Less: ${mDataPartLess.size}")
                mDataPart.clear()
                mDataPart.addAll(mDataPartLess)
                notifyDataSetChanged()
            }

            // Expanding puts every part on screen, the none entry included.
            private fun showUp() {
                logger.info("click showDown All: ${mDataPartAll.size}")
                mDataPart.clear()
                mDataPart.addAll(mDataPartAll)
                notifyDataSetChanged()
            }

            // Parts with material use its id. Others get a negative id from type and position:
            // type 2 at position 5 gives -2 - 5 = -7, and the none entry (type 0) at position 0
            // gives 0.
            override fun getItemId(position: Int): Long {
                val info = mDataPart[position]
                return info.materialInfo?.id ?: (info.type * (-1L) - position)
            }

            override fun getItemViewType(position: Int): Int {
                return mDataPart[position].type
            }
        }
        // Stable ids let RecyclerView match rows across notifyDataSetChanged; getItemId supplies
        // them.
        mPartAdatper.setHasStableIds(true)
        bodyPartListRv = mRootView.findViewById(R.id.diy_body_part_list_rv)
        bodyPartListV = mRootView.findViewById(R.id.diy_body_part_list_v)
        bodyPartListRv?.adapter = mPartAdatper
        layoutManager.isAutoMeasureEnabled = false
        bodyPartListRv?.layoutManager = layoutManager
        bodyPartListRv?.addItemDecoration(
            object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    // 4dp on each side leaves 8dp between neighbouring parts.
                    outRect.left = dpToPx(view.context, 4f)
                    outRect.right = dpToPx(view.context, 4f)
                }
            })
        bodyPartListRv?.layoutManager = layoutManager
        bodyPartListRv?.setHasFixedSize(true)
        // With no item animator, the frequent notifyItemChanged calls from download progress
        // redraw rows without animation.
        bodyPartListRv?.itemAnimator = null
        bodyPartListRv?.isNestedScrollingEnabled = false
    }

    private fun initPartElementUi() {
        mPartElementAdatper = object : RecyclerView.Adapter<ActivityBoundViewHolder<*>>() {
            override fun getItemCount(): Int {
                return mDataPartElement.size
            }

            override fun onCreateViewHolder(
                parent: ViewGroup,
                viewType: Int
            ): ActivityBoundViewHolder<*> {
                val holder: ActivityBoundViewHolder<*> = PartElementHolder(
                    LayoutInflater.from(parent.context)
                )
                holder.mActivityProvider = this@DiyNewRoleBodyPartFragment
                return holder
            }

            override fun onBindViewHolder(holder: ActivityBoundViewHolder<*>, position: Int) {
                // Delegates to the payload overload with an empty list, so both entry points bind
                // the same way.
                onBindViewHolder(holder, position, mutableListOf())
            }

            // Payloads are not read: the item is always redrawn in full through drawData, and the
            // payload 1 passed by clicks only marks the change as partial for RecyclerView.
            override fun onBindViewHolder(
                holder: ActivityBoundViewHolder<*>,
                position: Int,
                payloads: MutableList<Any>
            ) {
                val info = mDataPartElement[position]
                if (info.isSelect) {
                    partElementSelected = position
                }
                // 将数据绑定到ViewHolder上进行展示
                (holder as ActivityBoundViewHolder<Any?>).drawData(info)
                // Swaps the selection as the part list does, then either downloads the texture or
                // applies it if it is already downloaded.
                holder.itemView.onClick {
                    logger.info("=====Click item select：${partElementSelected} ele.name：${info.mapImgInfo.name} id：${info.mapImgInfo.id} icon:${info.mapImgInfo.icon} UserService.get().isLogin:${UserService.get().isLogin} mapImgUrl:${info.mapImgInfo.mapImgUrl} scroolY:${scrollY}")
                    if (partElementSelected > -1 && partElementSelected < mDataPartElement.size) {
                        mDataPartElement[partElementSelected].isSelect =
                            false
                        notifyItemChanged(partElementSelected, 1)
                    }
                    partElementSelected = position
                    info.isSelect = true
                    clickPartTextureOperation(position, info)
                    notifyItemChanged(partElementSelected, 1)
                }
            }

            override fun getItemId(position: Int): Long {
                // Texture ids double as stable ids, which assumes each id appears only once in the
                // shown list.
                return mDataPartElement[position].mapImgInfo.id
            }
        }
        mPartElementAdatper.setHasStableIds(true)
        val dataList = mRootView.findViewById<RecyclerView>(R.id.diy_body_part_ele_list_rv)
        dataList.adapter = mPartElementAdatper
        val layoutManager: GridLayoutManager = object : GridLayoutManager(mRootView.context, 4) {
            override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
                // Each cell fills its column width and wraps its height.
                return GridLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
        }
        layoutManager.isAutoMeasureEnabled = false
        dataList.run {
            // 禁止重置布局
            this.setHasFixedSize(true)
            // 禁止默认动画
            this.itemAnimator = null
            this.layoutManager = layoutManager
            // 添加列表项修饰
            this.addItemDecoration(GridSpacingDecoration(8, 8, 8))
            // 为列表注册滚动事件监听器，实现上拉加载功能
            this.addOnScrollListener(object : OnScrollListener() {
                // A call made while the grid is at its end, no page is loading and pages remain
                // increments pageIndex and requests the next page of 9 items for partElementDataId.
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // 判断列表是否滑动到底部
                    if (isSlideToBottom(recyclerView) && !isLoadingPage && pageIndex < totalPage) {
                        // 页码加一并加载下一页部件贴图
                        isLoadingPage = true
                        // pageIndex is raised before the request, and requestPage remembers that
                        // value so a failure can roll back exactly this increment.
                        this@DiyNewRoleBodyPartFragment.pageIndex++
                        val requestPage = this@DiyNewRoleBodyPartFragment.pageIndex
                        APIContext.diy3Dimen().get3DDiyMaterialList(
                            this@DiyNewRoleBodyPartFragment.partElementDataId,
                            this@DiyNewRoleBodyPartFragment.KEY,
                            this@DiyNewRoleBodyPartFragment.REPLACE,
                            this@DiyNewRoleBodyPartFragment.pageIndex,
                            9
                        )
                            .onSuccess {
                                logger.info("loadPartElementData size:${it.mapList.size}")
                                // Cleared on both success and failure, so one finished request
                                // allows the next scroll to ask again.
                                isLoadingPage = false
                                this@DiyNewRoleBodyPartFragment.totalPage = it.totalPage
                                // An empty page changes nothing except totalPage.
                                if (it.mapList.size == 0) {
                                    SchedulerCompanion.runOnUiThread { }
                                } else {
                                    // New items are appended to the shown list, and then the whole
                                    // list is cached under partElementDataId, so returning to this
                                    // part restores every page loaded so far.
                                    for (i in 0 until it.mapList.size) {
                                        val info = PartElementItem(
                                            it.mapList[i],
                                            false,
                                            null,
                                            0,
                                            ThreeDimenElementStatus.DEFAULT
                                        )
                                        this@DiyNewRoleBodyPartFragment.mDataPartElement.add(info)
                                    }
                                    SchedulerCompanion.runOnUiThread {
                                        val cacheList = mutableListOf<PartElementItem>()
                                        cacheList.addAll(this@DiyNewRoleBodyPartFragment.mDataPartElement)
                                        this@DiyNewRoleBodyPartFragment.mDataPartElementMap.put(
                                            this@DiyNewRoleBodyPartFragment.partElementDataId,
                                            cacheList
                                        )
                                        this@DiyNewRoleBodyPartFragment.mPartElementAdatper.notifyDataSetChanged()
                                    }
                                }
                            }
                            .onFail { code, message ->
                                logger.error("loadPartElementData error :$code message:$message")
                                isLoadingPage = false
                                SchedulerCompanion.runOnUiThread {
                                    // Rolls back only if no other load changed pageIndex
                                    // meanwhile. Example: a request for page 3 fails while
                                    // pageIndex is still 3, so it returns to 2 and the next scroll
                                    // asks for page 3 again; if a part switch reset it to 1, it
                                    // stays 1.
                                    if (this@DiyNewRoleBodyPartFragment.pageIndex == requestPage) {
                                        this@DiyNewRoleBodyPartFragment.pageIndex--
                                    }
                                }
                            }
                            .execute()
                    }
                }
            })
        }
    }

    /**
     * Passes the type straight to the host activity, and does nothing if the activity does not
     * implement IDiyMaterialChange.
     */
    private fun clickLocalPhoto(type: String) {
        (requireActivity() as? IDiyMaterialChange)?.clickLocalPhoto(type)
    }

    /**
     * Fetches parts for modelId and KEY and rebuilds the three part lists. On a reload, it also
     * restores the selected part and its textures. An empty answer only shows a toast and leaves
     * the lists as they were.
     */
    private fun loadData() {
        APIContext.diy3Dimen().get3DAlbugBodyList(
            this.modelId.toLong(),
            KEY
        )
            .onSuccess {
                logger.info("loadData it:${it.size} partSelected:$partSelected")
                if (it.size == 0) {
                    SchedulerCompanion.runOnUiThread {
                        ToastHandlerCompanion.showToast(AppContextHolder.getContext(), "没有部件数据!")
                    }
                } else {
                    mDataPart.clear()
                    mDataPartLess.clear()
                    mDataPartAll.clear()
                    for (i in 0 until it.size) {
                        val ele = it[i]
                        logger.info("for it i:" + i + " icon:" + ele.iconUrl)
                        val info = PartBranchItem(ele, false, VIEW_TYPE_ELEMENT, null, 0, ThreeDimenElementStatus.DEFAULT)
                        // Example: 7 parts give 4 entries in mDataPartLess and 7 in mDataPartAll,
                        // or 8 once the none entry is added.
                        if (i < 4) {
                            mDataPartLess.add(info)
                        }
                        mDataPartAll.add(info)
                    }
                    // A selection survives from an earlier load, so the none entry is added
                    // unselected and the part at the old index is marked again. New PartBranchItem
                    // objects are built, so download status and results from the earlier list do
                    // not carry over.
                    if (partSelected != -1) {
                        if (cancel == 0) {
                            val none =
                                PartBranchItem(null, false, VIEW_TYPE_NONE, null, 0, ThreeDimenElementStatus.DEFAULT)
                            mDataPartAll.add(0, none)
                        }
                        if (partSelected < mDataPartAll.size) {
                            // Index 0 is skipped when cancel is 0: it then holds the none entry,
                            // whose materialInfo is null, so the !! below would throw.
                            if (partSelected > 0 || cancel != 0) {
                                mDataPartAll[partSelected].isSelected = true
                                // Textures for the restored part are loaded without downloading
                                // the part itself.
                                loadPartElementData(
                                    mDataPartAll[partSelected].materialInfo!!.id
                                )
                            }
                        }
                    } else {
                        // First load: with cancel 0 the none entry starts out selected; with any
                        // other cancel value nothing is selected.
                        if (cancel == 0) {
                            val none =
                                PartBranchItem(null, true, VIEW_TYPE_NONE, null, 0, ThreeDimenElementStatus.DEFAULT)
                            mDataPartAll.add(0, none)
                        }
                    }
                    // The full list is what the adapter shows after a load, so partSelected
                    // indexes into mDataPartAll and mDataPart alike.
                    mDataPart.addAll(mDataPartAll)
                    SchedulerCompanion.runOnUiThread {
                        mPartAdatper.notifyDataSetChanged()
                        if (partSelected != -1) {
                            logger.info("loaddata scrollToPosition partSelected:$partSelected")
                            val partList = mRootView.findViewById<RecyclerView>(R.id.diy_body_part_list_rv)
                            // Brings the restored selection into view.
                            partList?.scrollToPosition(partSelected)
                        }
                    }
                }
            }
            .onFail { code, message ->
                logger.info("error :$code message:$message")
                // Failures show their code and message in a toast; the lists are left as they
                // were.
                SchedulerCompanion.runOnUiThread {
                    ToastHandlerCompanion.showToast(AppContextHolder.getContext(), "error code:$code message:$message")
                }
            }
            .execute()
    }

    /**
     * Only the flag and the index are cleared and nothing is redrawn here. An index outside the
     * list leaves partElementSelected unchanged.
     */
    fun cancelSelectPartElement() {
        if (partElementSelected > -1 && partElementSelected < mDataPartElement.size) {
            mDataPartElement[partElementSelected].isSelect =
                false
            partElementSelected = -1
        }
    }

    /**
     * Returns true once the view is destroyed; every caller here goes on only when it returns
     * false.
     */
    fun checkAlive(): Boolean {
        return isDestory
    }

    /**
     * Advances a part through its states: DEFAULT marks DOWNLOADING and starts the download,
     * DOWNLOADING only shows a toast, and OVER applies the part and loads its texture pages. The
     * none entry never reaches here, because its clicks go through selectDefaultParts.
     */
    fun clickPartOperation(position: Int, info: PartBranchItem) {
        when (info.status) {
            ThreeDimenElementStatus.DEFAULT -> {
                info.status = ThreeDimenElementStatus.DOWNLOADING
                downloadPart(position, info)
            }

            ThreeDimenElementStatus.DOWNLOADING -> {
                ToastHandlerCompanion.showToast(
                    AppContextHolder.getContext(),
                    ResourceHelper.getString(R.string.is_downloading)
                )
            }

            ThreeDimenElementStatus.OVER -> {
                usePart(info)
                loadPartElementData(info.materialInfo!!.id)
            }
        }
    }

    /**
     * Advances a texture through its states like clickPartOperation, except that OVER only applies
     * the texture and loads no further list.
     */
    fun clickPartTextureOperation(position: Int, info: PartElementItem) {
        when (info.status) {
            ThreeDimenElementStatus.DEFAULT -> {
                info.status = ThreeDimenElementStatus.DOWNLOADING
                downloadPartTexture(position, info)
            }

            ThreeDimenElementStatus.DOWNLOADING -> {
                ToastHandlerCompanion.showToast(
                    AppContextHolder.getContext(),
                    ResourceHelper.getString(R.string.is_downloading)
                )
            }

            ThreeDimenElementStatus.OVER -> {
                usePartTexture(info)
            }
        }
    }

    /**
     * Does nothing unless the host activity implements IDiyMaterialChange and a loading result is
     * present. It then sends KEY, the j3o file name and the part material serialized as JSON.
     */
    private fun usePart(wrapper: PartBranchItem) {
        logger.info("usePart $wrapper ")
        (requireActivity() as? IDiyMaterialChange)?.let { change ->
            wrapper.loadingResult?.let { loadingResult ->
                change.changeParts(
                    KEY,
                    (loadingResult as J3OLoadingResult).j3oFileName,
                    JSON.toJSONString(wrapper.materialInfo!!)
                )
            }
        }
    }

    /**
     * Sends the downloaded texture path, KEY and the texture URL to the host activity; a missing
     * loading result or a host without IDiyMaterialChange means nothing happens.
     */
    fun usePartTexture(wrapper: PartElementItem) {
        (requireActivity() as? IDiyMaterialChange)?.let { change ->
            wrapper.loadingResult?.let { loadingResult ->
                val j3o = loadingResult as J3OLoadingResult
                logger.info("usePartTexture j3o.localPath:${j3o.localPath} KEY:${KEY} wrapper.mapImgInfo.mapImgUrl:${wrapper.mapImgInfo.mapImgUrl}")
                change.changTexture(
                    j3o.localPath,
                    KEY,
                    wrapper.mapImgInfo.mapImgUrl
                )
                // Only for the HEAD part with bodyType 0: it removes the gif animation, records
                // the head id and fetches the matching expressions.
                if (KEY == "HEAD" && bodyType == 0) {
                    change.deleteGifAnim()
                    change.changePandaHeadId(wrapper.mapImgInfo.id)
                    APIContext.material3Dimen().getCustomPandaExpression(wrapper.mapImgInfo.id)
                        .onSuccess {
                            val host = activity
                            // The dialog is shown only with a non-empty list and an attached
                            // activity whose state is not saved, since a fragment transaction
                            // after state saving throws.
                            if (!it.mapList.isEmpty() && host != null && !host.supportFragmentManager.isStateSaved) {
                                PandaExpressionTabFragment(
                                    it.mapList,
                                    null,
                                    true
                                )
                                    .show(host.getSupportFragmentManager(), "panda_expression")
                            }
                        }
                        .onFail { code, message ->
                            logger.error("getCustomPandaExpression onFail code：$code message：$message")
                        }
                        .execute()
                }
            }
        }
    }

    /**
     * Runs the material preparation in the background. The progress callback updates the item's
     * percentage, and the result callback stores the result and applies it; both act on the UI
     * thread.
     */
    private fun downloadPart(position: Int, info: PartBranchItem) {
        SchedulerCompanion.runInBackground {
            materialDataPrepareProxy?.invokeThreeDimenMaterialPrepareWork(
                info.materialInfo!!,
                { _, _ -> },
                { result ->
                    logger.info("downloadPart j3o loading result:${result.j3oFileName} ${result.localPath} position:$position currentPartSelect:$partSelected")
                    SchedulerCompanion.runOnUiThread {
                        logger.info("downloadPart checkAlive:${checkAlive()}")
                        // Nothing is touched once the view is destroyed.
                        if (!checkAlive()) {
                            // An empty file name puts the part back to DEFAULT so the next tap
                            // starts the download over.
                            if (TextUtils.isEmpty(result.j3oFileName)) {
                                info.status = ThreeDimenElementStatus.DEFAULT
                                ToastHandlerCompanion.showToast(
                                    AppContextHolder.getContext(),
                                    "部件j3oFileName is null error"
                                )
                            } else {
                                info.loadingResult = result
                                info.status = ThreeDimenElementStatus.OVER
                                logger.info("downloadPart position:$position partSelected：$partSelected")
                                // Applied only if the part is still selected; a part the user
                                // moved away from stays OVER and is applied on its next tap.
                                if (position == partSelected) {
                                    usePart(info)
                                    loadPartElementData(info.materialInfo!!.id)
                                }
                            }
                            // Redraws the row for both outcomes so its status and progress show.
                            mPartAdatper.notifyItemChanged(position)
                        }
                    }
                },
                object : FileProgressListener {
                    override fun onProgressChange(progressPercent: Int) {
                        logger.info("downloadPart j3o onProgressChange progressPercent:${progressPercent}")
                        SchedulerCompanion.runOnUiThread {
                            if (!checkAlive()) {
                                info.progress = progressPercent
                                mPartAdatper.notifyItemChanged(position)
                            }
                        }
                    }
                }
            )
        }
    }

    /**
     * Downloads the texture file at mapImgUrl with SimpleFileWorker in the background; every
     * listener callback posts its work to the UI thread.
     */
    private fun downloadPartTexture(position: Int, info: PartElementItem) {
        SchedulerCompanion.runInBackground {
            val simpleFileWorker = SimpleFileWorker(
                info.mapImgInfo.mapImgUrl,
                "custom",
                false,
                object : OnJ3oFileAssembleResultListener {
                    override fun onJ3oFileAssembleFail(code: Int, reason: String?) {
                        logger.info("onJ3oFileAssembleFail code $code reason:$reason")
                        SchedulerCompanion.runOnUiThread {
                            // A failure resets the texture to DEFAULT so the next tap retries.
                            info.status = ThreeDimenElementStatus.DEFAULT
                            mPartElementAdatper.notifyItemChanged(position)
                        }
                    }

                    override fun onJ3oFileAssembleProgress(progress: Int) {
                        logger.info("onJ3oFileAssembleProgress progress:$progress")
                        SchedulerCompanion.runOnUiThread {
                            info.progress = progress
                            mPartElementAdatper.notifyItemChanged(position)
                        }
                    }

                    override fun onJ3oFileAssembleSuccess(j3oLocalPath: String) {
                        SchedulerCompanion.runOnUiThread {
                            logger.info("downloadPartTexture $position  partElementSelected:$partElementSelected j3oLocalPath:$j3oLocalPath checkAlive():${checkAlive()}")
                            if (!checkAlive()) {
                                info.status = ThreeDimenElementStatus.OVER
                                // The local path is wrapped in a J3OLoadingResult so
                                // usePartTexture reads it the same way it reads part results.
                                val result = J3OLoadingResult()
                                result.localPath = j3oLocalPath
                                info.loadingResult = result
                                // Applied only if the texture is still the selected one; otherwise
                                // it waits, downloaded, for its next tap.
                                if (position == partElementSelected) {
                                    usePartTexture(info)
                                }
                                mPartElementAdatper.notifyItemChanged(position)
                            }
                        }
                    }

                    override fun onJ3oFileStateChange(state: ThreeDimenAssembleState) {
                        logger.info("onJ3oFileStateChange state :${state.name}")
                    }
                })
            simpleFileWorker.invokePrepareWorkerAndDownLoad()
        }
    }

    /**
     * 判断列表是否滑动到底部
     */
    fun isSlideToBottom(rv: RecyclerView?): Boolean {
        if (rv == null) {
            return false
        }

        // 获取垂直方向可见范围
        val extent: Int = rv.computeVerticalScrollExtent()
        // 获取垂直方向滚动的偏移量
        val offset: Int = rv.computeVerticalScrollOffset()
        // 获取垂直方向滚动的范围
        val range: Int = rv.computeVerticalScrollRange()
        // Example: extent 600, offset 1400, range 2000: 1400 + 600 reaches 2000, so the bottom is
        // reached. A list shorter than its view counts as being at the bottom straight away.
        if (offset + extent >= range) {
            return true
        }
        return false
    }

    /**
     * Shows the textures of one part id, from the cache when present and otherwise by fetching
     * page 1 of 9 items. It also sets partElementDataId, pageIndex and totalPage for the scroll
     * listener.
     */
    private fun loadPartElementData(id: Long) {
        logger.info("loadPartElementData id:${id}")
        val cacheList = mDataPartElementMap.get(id)
        if (cacheList != null) {
            logger.info("loadPartElementData cache:${cacheList}")
            partElementDataId = id
            // Counts the pages already loaded, rounding up: 18 items give (18 + 8) / 9 = 2, and 19
            // items give 27 / 9 = 3.
            pageIndex = (cacheList.size + 8) / 9
            // The page count of this id is not kept, so one more page may be asked for; its answer
            // sets totalPage.
            totalPage = pageIndex + 1
            mDataPartElement.clear()
            mDataPartElement.addAll(cacheList)
            mPartElementAdatper.notifyDataSetChanged()
        } else {
            logger.info("loadPartElementData server id:${id}")
            // The grid is emptied at once so the previous part's textures do not stay on screen
            // while page 1 loads.
            mDataPartElement.clear()
            mPartElementAdatper.notifyDataSetChanged()
            pageIndex = 1
            totalPage = 0
            partElementDataId = id
            APIContext.diy3Dimen().get3DDiyMaterialList(
                id,
                KEY,
                REPLACE,
                pageIndex,
                9
            )
                .onSuccess {
                    logger.info("loadPartElementData size:${it.mapList.size}")
                    totalPage = it.totalPage
                    if (it.mapList.size == 0) {
                        SchedulerCompanion.runOnUiThread {
                            ToastHandlerCompanion.showToast(AppContextHolder.getContext(), "没有部件数据!")
                        }
                    } else {
                        // Cleared again before filling, so only page 1 of this id is shown.
                        mDataPartElement.clear()
                        for (i in 0 until it.mapList.size) {
                            val info = PartElementItem(
                                it.mapList[i],
                                false,
                                null,
                                0,
                                ThreeDimenElementStatus.DEFAULT
                            )
                            mDataPartElement.add(info)
                        }
                        // The snapshot is cached under the id argument of this call rather than
                        // under partElementDataId.
                        SchedulerCompanion.runOnUiThread {
                            val pageList = mutableListOf<PartElementItem>()
                            pageList.addAll(mDataPartElement)
                            mDataPartElementMap.put(id, pageList)
                            mPartElementAdatper.notifyDataSetChanged()
                        }
                    }
                }
                .onFail { code, message ->
                    logger.error("loadPartElementData error :$code message:$message")
                }
                .execute()
        }

    }

    /**
     * Holders use this to reach the host activity; requireActivity throws when the fragment is not
     * attached.
     */
    override fun `get`(): Activity {
        return requireActivity()
    }
}
