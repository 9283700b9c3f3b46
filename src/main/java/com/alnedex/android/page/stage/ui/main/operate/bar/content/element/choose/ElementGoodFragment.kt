/*
 * Shows a four-column grid of selectable material elements for the tab in tabItem. onViewCreated
 * first fills the grid with the special elements installed for the tab id, then appends image and
 * GIF materials returned by getImageMaterial(50). dataLoad repeats that request only when the list
 * still holds nothing beyond the special elements. Tapping an item posts a CHOOSE_MATERIAL event
 * whose JSON payload wraps the tab id and the element. onDestroyView cancels and empties the event
 * canceler list before the view is torn down.
 */
package com.alnedex.android.page.stage.ui.main.operate.bar.content.element.choose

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
import com.alnedex.android.page.stage.material.contract.action.MaterialSpecialElementUtil
import com.alnedex.android.page.stage.model.TabItem
import com.alnedex.android.page.stage.ui.main.bar.toolbar.element.TAB_ITEM_GOOD
import com.alnedex.android.page.stage.ui.main.bar.toolbar.element.adapter.MaterialElementAdapter
import com.alnedex.android.page.stage.ui.main.bar.toolbar.element.listener.OnMaterialElementClickListener
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * 选择元素 精品
 */
@Deprecated("被choose/tool下的fragment取代")
class ElementGoodFragment : BasicsFragment(), ComponentProvider<Activity> {
    companion object {
        @JvmStatic
        private var logger: Logger = LoggerFactory.getLogger(ElementGoodFragment::class.java)
    }

    override var mLayoutId: Int = R.layout.layout_elements_bg

    /**
     * Backing list given to the adapter: special elements come first, fetched materials are
     * appended after them, and each change is followed by notifyDataSetChanged.
     */
    private val mElementList = ArrayList<MaterialElement>()
    /**
     * Holds only the special elements, so its size tells dataLoad how many entries in mElementList
     * were not fetched.
     */
    private val mCustomElementList = ArrayList<MaterialElement>()
    /**
     * Its id selects which special elements are installed and tags every chosen element in the
     * posted event.
     */
    private var tabItem: TabItem = TAB_ITEM_GOOD
    /**
     * Each canceler here is cancelled and the list cleared in onDestroyView.
     */
    private val mEventCancelerList: MutableList<EventCanceler> = mutableListOf()
    /**
     * Assigned in onViewCreated; the success callbacks in both fetches read it, so it must be set
     * before either callback runs.
     */
    private lateinit var adapter: MaterialElementAdapter


    override fun onViewCreated() {
        // Both lists are cleared first so a recreated view does not add the special elements or
        // fetched items a second time.
        mCustomElementList.clear()
        mElementList.clear()
        MaterialSpecialElementUtil.installSpecialElement(mCustomElementList,tabItem.id)
        mElementList.addAll(mCustomElementList)
        adapter = MaterialElementAdapter(get(), mElementList)
        adapter.setOnMaterialElementClickListener(object : OnMaterialElementClickListener {
            override fun onMaterialElementListener(element: MaterialElement, index: Int) {
                // The payload is a one-key map under "material_item" holding a
                // TypedMaterialElement, serialized to JSON before posting.
                EventService.postWith(
                    EventContract.CHOOSE_MATERIAL, JsonUtil.toJson(
                        mapOf<String, Any>(
                            "material_item" to TypedMaterialElement(
                                tabItem.id,
                                element
                            )
                        )
                    )
                )
            }
        })
        mRootView.findViewById<RecyclerView>(R.id.element_recycler_view).apply {
            layoutManager = GridLayoutManager(this@ElementGoodFragment.mRootView.context, 4)
            addItemDecoration(SimpleItemDecoration(16, 16, 16))
            // The label is needed because inside apply a bare adapter would refer to the
            // RecyclerView's own adapter property.
            adapter = this@ElementGoodFragment.adapter
        }
        adapter.notifyDataSetChanged()

        APIContext.material()
            .getImageMaterial(50)
            .onSuccess {
                it.list.forEach {
                    // A server type of 3 becomes GIF; any other value, such as 1, becomes IMAGE.
                    val type = if (it.type==3)
                        MaterialElementType.GIF
                    else
                        MaterialElementType.IMAGE
                    var category =  it.type

                    val materialElement = MaterialElement(it.id, it.name, type, it.value.url)
                    mElementList.add(materialElement)
                }
                adapter.notifyDataSetChanged()
            }
            .onFail { i, s ->
                logger.error("getImageMaterial error: $i $s")
            }
            .execute()
    }


    /**
     * requireActivity throws IllegalStateException if the fragment is not attached to an activity.
     */
    override fun get(): Activity {
        return requireActivity()
    }

    override fun dataLoad() {
        super.dataLoad()
        // Equal sizes mean nothing was fetched yet: with 3 special elements and 3 entries in
        // total, the request runs; with 3 and 53 it is skipped.
        if (mElementList.size == mCustomElementList.size){
            APIContext.material()
                .getImageMaterial(50)
                .onSuccess {
                    it.list.forEach {
                        val type = if (it.type==3)
                            MaterialElementType.GIF
                        else
                            MaterialElementType.IMAGE
                        var category =  it.type

                        val materialElement = MaterialElement(it.id, it.name, type, it.value.url)
                        mElementList.add(materialElement)
                    }
                    adapter.notifyDataSetChanged()
                }
                .onFail { i, s ->
                    logger.error("getImageMaterial error: $i $s")
                }
                .execute()
        }
    }

    override fun onDestroyView() {
        // Cancellation happens before super.onDestroyView so the fragment's own teardown runs
        // after its event links are gone.
        mEventCancelerList.forEach { events -> events.cancel() }
        mEventCancelerList.clear()
        super.onDestroyView()
    }
}
