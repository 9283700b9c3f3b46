/*
 * Shows a 4-column grid of material elements: the special elements installed for the tab come
 * first, followed by the frequently used materials that FreqUseProxy loads. Clicking an element
 * posts a CHOOSE_MATERIAL event and increments the prop count on the play script detail. The grid
 * is built in onViewCreated and asks the proxy again each time the fragment becomes visible. The
 * grid is rebuilt only when the proxy list is non-empty and differs from what is shown.
 * onDestroyView empties the lists and detaches the click listener.
 */
package com.alnedex.android.page.stage.ui.main.operate.bar.content.element.choose.tool

import android.app.Activity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alnedex.android.basics.service.event.EventCanceler
import com.alnedex.android.basics.service.event.EventService
import com.alnedex.android.basics.service.third.json.JsonUtil
import com.alnedex.android.basics.ui.provider.ComponentProvider
import com.alnedex.android.basics.ui.recyclerview.item.decoration.SimpleItemDecoration
import com.alnedex.android.direct.service.bean.MaterialElement
import com.alnedex.android.direct.service.bean.PlayScriptDetail
import com.alnedex.android.direct.service.bean.TypedMaterialElement
import com.alnedex.android.direct.service.event.EventContract
import com.alnedex.android.page.stage.R
import com.alnedex.android.page.stage.material.contract.action.MaterialSpecialElementUtil
import com.alnedex.android.page.stage.model.TabItem
import com.alnedex.android.page.stage.ui.main.bar.toolbar.element.TAB_ITEM_GOOD
import com.alnedex.android.page.stage.ui.main.bar.toolbar.element.adapter.MaterialElementAdapter
import com.alnedex.android.page.stage.ui.main.bar.toolbar.element.listener.OnMaterialElementClickListener
import com.alnedex.android.page.stage.ui.main.operate.bar.content.base.BaseStageFragment
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * The proxy keeps its loaded list across calls. The no-arg constructor creates a new proxy, which
 * starts with nothing loaded and must read the file.
 */
class FreqUseFragment(val freqUseProxy: FreqUseProxy): BaseStageFragment(), ComponentProvider<Activity> {

    companion object {
        private var logger: Logger = LoggerFactory.getLogger(FreqUseFragment::class.java)
    }

    private lateinit var adapter: MaterialElementAdapter


    override var mLayoutId = R.layout.layout_elements_bg


    // 元素列表
    private val mElementList: MutableList<MaterialElement> = mutableListOf()  // 用于存储元素的数据
    /**
     * The special elements are kept apart so that every rebuild can put them ahead of the proxy
     * list, and so the equality check can compare the grid against them plus that list.
     */
    private val mCustomElementList: MutableList<MaterialElement> = mutableListOf()


    /**
     * Never reassigned here. Its id selects which special elements are installed and is paired
     * with each clicked element in the event payload.
     */
    private var tabItem: TabItem = TAB_ITEM_GOOD

    private var playScriptDetail: PlayScriptDetail? = null
    private val mEventCancelerList: MutableList<EventCanceler> = mutableListOf()

    /**
     * 构造函数
     */
    constructor() : this(FreqUseProxy())


    override fun onViewCreated() {
        // Both lists are cleared before refilling, so a recreated view does not append duplicates.
        mElementList.clear()

        mCustomElementList.clear()
        MaterialSpecialElementUtil.installSpecialElement(mCustomElementList, tabItem.id)
        mElementList.addAll(mCustomElementList)

        // With no stage provider, playScriptDetail stays null and clicks are not counted.
        requireStageComponentProviderOrNull()?.let {
            playScriptDetail = it.provideParagraphManager().playScriptDetail}

        // The adapter is handed mElementList itself, so in-place edits followed by
        // notifyDataSetChanged update the grid.
        adapter = MaterialElementAdapter(get(), mElementList)

        adapter.setOnMaterialElementClickListener(object : OnMaterialElementClickListener {
            override fun onMaterialElementListener(element: MaterialElement, index: Int) {
                // The payload is a JSON object with "material_item" (the tab id plus the element)
                // and "main_type" as the string "1".
                EventService.postWith(EventContract.CHOOSE_MATERIAL,
                    JsonUtil.toJson(mapOf("material_item" to TypedMaterialElement(tabItem.id, element), "main_type" to 1.toString())))
                playScriptDetail?.addPropCount()
            }
        })

        // 设置RecyclerView的布局管理器为GridLayoutManager，每行4个item
        mRootView.findViewById<RecyclerView>(R.id.element_recycler_view).layoutManager = GridLayoutManager(mRootView.context, 4)
        mRootView.findViewById<RecyclerView>(R.id.element_recycler_view).addItemDecoration(SimpleItemDecoration(
            16, 16, 16))
        mRootView.findViewById<RecyclerView>(R.id.element_recycler_view).adapter = adapter
        // At this point the grid shows only the special elements. The proxy may call back later or
        // not at all, because an empty file never invokes the callback.
        adapter.notifyDataSetChanged()

        // If the proxy has already loaded, this runs immediately on the calling thread. Otherwise
        // it runs later on the Main dispatcher.
        freqUseProxy.getFreqMaterialData {
            logger.info("onViewCreated list:${it.size} mElementList:${mElementList.size} Math.abs(mElementList.size-it.size):${Math.abs(mElementList.size-it.size)}")
            // Returns early when the proxy list is empty, which keeps only the special elements.
            // It also returns when the grid already shows the special elements followed by the
            // proxy list.
            if (mElementList == mCustomElementList + it || it.size <= 0) return@getFreqMaterialData

            logger.info("onViewCreated add")
            mElementList.clear()
            mElementList.addAll(mCustomElementList)
            mElementList.addAll(it)
            adapter.notifyDataSetChanged()
        }
    }
    override fun onVisibilityChanged(visibility: Int) {
        super.onVisibilityChanged(visibility)
        // The isViewCreated check matters because adapter is lateinit and only assigned in
        // onViewCreated.
        if (isFragmentVisible(visibility) && isViewCreated()) {
            freqUseProxy.getFreqMaterialData {
                logger.info("onVisibilityChanged list:${it.size} mElementList:${mElementList.size} Math.abs(mElementList.size-it.size):${Math.abs(mElementList.size-it.size)}")
                // With special elements [s1, s2] and proxy list [A, B], a grid of [s1, s2, A, B]
                // compares equal element by element, so nothing is redrawn.
                if (mElementList == mCustomElementList + it || it.size <= 0) return@getFreqMaterialData

                logger.info("onVisibilityChangedk add")
                mElementList.clear()
                mElementList.addAll(mCustomElementList)
                mElementList.addAll(it)
                adapter.notifyDataSetChanged()
            }
        }
    }

    override fun get(): Activity {
        // requireActivity throws if the fragment is not attached.
        return requireActivity()
    }

    override fun dataLoad() {
        super.dataLoad()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        //清空数据
        mElementList.clear()
        mCustomElementList.clear()

        for (canceler in mEventCancelerList) {
            canceler.cancel()
        }
        mEventCancelerList.clear()

        playScriptDetail = null
        // Detaches the click handler, which captures this fragment and playScriptDetail.
        adapter.setOnMaterialElementClickListener(null)
    }
}
