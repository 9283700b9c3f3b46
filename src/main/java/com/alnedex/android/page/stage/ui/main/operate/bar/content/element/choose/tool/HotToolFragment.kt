/*
 * Shows a four-column grid of image and GIF materials fetched from the material API and turns a
 * tap on one into a CHOOSE_MATERIAL event. onViewCreated connects the adapter to the shared
 * mElementList, attaches it to the RecyclerView and starts a fetch that replaces the list
 * contents. dataLoad starts another fetch that appends, but only while the element list is the
 * same size as mCustomElementList. Both fetch paths convert each API item the same way, so the
 * type an item shows with depends only on its numeric type field. onDestroyView cancels any
 * collected event subscriptions before the base class tears the view down.
 */
package com.alnedex.android.page.stage.ui.main.operate.bar.content.element.choose.tool

import android.app.Activity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alnedex.android.basics.service.event.EventCanceler
import com.alnedex.android.basics.service.event.EventService
import com.alnedex.android.basics.service.third.json.JsonUtil
import com.alnedex.android.basics.ui.app.fragment.BasicsFragment
import com.alnedex.android.basics.ui.provider.ComponentProvider
import com.alnedex.android.basics.ui.recyclerview.item.decoration.SimpleItemDecoration
import com.alnedex.android.direct.service.api.APIContext
import com.alnedex.android.direct.service.bean.MaterialElement
import com.alnedex.android.direct.service.bean.MaterialElementType
import com.alnedex.android.direct.service.bean.TypedMaterialElement
import com.alnedex.android.direct.service.event.EventContract
import com.alnedex.android.page.stage.R
import com.alnedex.android.page.stage.ui.main.bar.toolbar.element.TAB_ITEM_GOOD
import com.alnedex.android.page.stage.ui.main.bar.toolbar.element.adapter.MaterialElementAdapter
import com.alnedex.android.page.stage.ui.main.bar.toolbar.element.listener.OnMaterialElementClickListener
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class HotToolFragment(val freqUseProxy: FreqUseProxy) : BasicsFragment(), ComponentProvider<Activity> {

    companion object {
        private var logger: Logger = LoggerFactory.getLogger(FreqUseFragment::class.java)
    }

    /**
     * Serves as the ComponentProvider so the adapter is built with the hosting Activity;
     * requireActivity throws if this is called while the fragment is detached.
     */
    override fun get(): Activity = requireActivity()

    override var mLayoutId: Int = R.layout.layout_elements_bg

    private lateinit var adapter: MaterialElementAdapter
    /**
     * Handed to the adapter by reference, so every change here must be followed by
     * adapter.notifyDataSetChanged to reach the grid.
     */
    private val mElementList = mutableListOf<MaterialElement>()
    /**
     * Nothing in this class adds to it, so it stays empty and the size check in dataLoad passes
     * only while mElementList is empty.
     */
    private val mCustomElementList = mutableListOf<MaterialElement>()
    /**
     * Never reassigned here; its id tags every chosen element in the posted event.
     */
    private var tabItem = TAB_ITEM_GOOD

    private val mEventCancelerList = mutableListOf<EventCanceler>()

    override fun onViewCreated() {
        adapter = MaterialElementAdapter(get(), mElementList)
        adapter.setOnMaterialElementClickListener(object : OnMaterialElementClickListener {
            override fun onMaterialElementListener(
                element: MaterialElement,
                index: Int
            ) {
                // The payload is a JSON string of a two-key map: the element wrapped with the tab
                // id, and main_type as the string "1" rather than a number. The clicked index is
                // not part of it.
                EventService.postWith(
                    EventContract.CHOOSE_MATERIAL, JsonUtil.toJson(
                        mapOf(
                            "material_item" to TypedMaterialElement(tabItem.id, element),
                            "main_type" to 1.toString()
                        )
                    )
                )
            }
        })
        // mRootView must already hold the inflated layout when onViewCreated runs, or the !!
        // throws.
        mRootView!!.findViewById<RecyclerView>(R.id.element_recycler_view).layoutManager =
            GridLayoutManager(mRootView.context, 4)
        mRootView!!.findViewById<RecyclerView>(R.id.element_recycler_view)
            .addItemDecoration(SimpleItemDecoration(16, 16, 16))
        mRootView!!.findViewById<RecyclerView>(R.id.element_recycler_view).adapter = adapter
        // Runs before any data arrives, so the grid first draws with whatever the list holds at
        // this moment.
        adapter.notifyDataSetChanged()

        // The adapter holds mElementList itself, so refilling it and then notifying is enough
        // to show the new items.
        APIContext.material()
            .getImageMaterial(50)
            .onSuccess {
                // Clearing first makes this fetch a replace, so calling onViewCreated again does
                // not duplicate items.
                mElementList.clear()
                it.list.forEach {
                    // Only type 3 maps to GIF and every other value stays IMAGE; for example,
                    // types [3, 1, 2] give [GIF, IMAGE, IMAGE].
                    var type: Int = MaterialElementType.IMAGE
                    if (it.type == 3) {
                        type = MaterialElementType.GIF
                    }
                    if (it.type == 1) {

                    }
                    val materialElement = MaterialElement(
                        it.id,
                        it.name,
                        type,
                        it.value.url
                    )
                    mElementList += materialElement
                }
                adapter.notifyDataSetChanged()
            }.onFail { code, message ->
                logger.error("Image material request failed: code={}, message={}", code, message)
            }.execute()
    }

    override fun dataLoad() {
        super.dataLoad()
        // Unlike the fetch in onViewCreated, this path never clears mElementList and appends
        // results to what is already there.
        if (mElementList.size == mCustomElementList.size) {
            APIContext.material()
                .getImageMaterial(50)
                .onSuccess {
                    it.list.forEach {
                        var type: Int = MaterialElementType.IMAGE
                        if (it.type == 3) {
                            type = MaterialElementType.GIF
                        }
                        if (it.type == 1) {

                        }
                        val materialElement = MaterialElement(
                            it.id,
                            it.name,
                            type,
                            it.value.url
                        )
                        mElementList += materialElement
                    }
                    adapter.notifyDataSetChanged()
                }.onFail { code, message ->
                    logger.error("Image material request failed: code={}, message={}", code, message)
                }.execute()
        }
    }

    override fun onDestroyView() {
        // Cancels each collected subscription and empties the list before the base teardown, so a
        // recreated view starts with none.
        mEventCancelerList.forEach {
            it.cancel()
        }
        mEventCancelerList.clear()
        super.onDestroyView()
    }
}
