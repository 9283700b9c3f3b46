/*
 * Shows a four-column grid of image and GIF materials for one category, given by id, and reports
 * taps on them. Each fetched API bean is kept in imageMaterialList next to the MaterialElement
 * built from it in mElementList, so a tapped position maps back to its bean. A tap posts a
 * CHOOSE_MATERIAL event, calls the bean's report link if it has one, and bumps the prop count on
 * the play script detail taken from the stage provider. The destroy flag is set false in
 * onViewCreated and true in onDestroyView, so fetch results that arrive after teardown are
 * dropped. Teardown also clears both lists, so the next view reloads from empty.
 */
package com.alnedex.android.page.stage.ui.main.operate.bar.content.element.choose.tool

import android.app.Activity
import android.text.TextUtils
import android.util.Base64
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSONObject
import com.alnedex.android.basics.service.event.EventCanceler
import com.alnedex.android.basics.service.event.EventService
import com.alnedex.android.basics.service.third.json.JsonUtil
import com.alnedex.android.basics.ui.provider.ComponentProvider
import com.alnedex.android.basics.ui.recyclerview.item.decoration.SimpleItemDecoration
import com.alnedex.android.direct.service.api.APIContext
import com.alnedex.android.direct.service.bean.MaterialElement
import com.alnedex.android.direct.service.bean.MaterialElementBeanOnApi
import com.alnedex.android.direct.service.bean.MaterialElementType
import com.alnedex.android.direct.service.bean.PlayScriptDetail
import com.alnedex.android.direct.service.bean.TypedMaterialElement
import com.alnedex.android.direct.service.event.EventContract
import com.alnedex.android.page.stage.R
import com.alnedex.android.page.stage.ui.main.bar.toolbar.element.TAB_ITEM_GOOD
import com.alnedex.android.page.stage.ui.main.bar.toolbar.element.adapter.MaterialElementAdapter
import com.alnedex.android.page.stage.ui.main.bar.toolbar.element.listener.OnMaterialElementClickListener
import com.alnedex.android.page.stage.ui.main.operate.bar.content.base.BaseStageFragment
import com.callevex.android.library.enums.EventType
import kotlin.text.Charsets
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class ToolTypeFragment(val id: String, val freqUseProxy: FreqUseProxy) : BaseStageFragment(),
    ComponentProvider<Activity> {

    companion object {
        private val logger: Logger = LoggerFactory.getLogger(ToolTypeFragment::class.java)
    }

    override fun get(): Activity = requireActivity()

    override var mLayoutId: Int = R.layout.layout_elements_bg
    /**
     * Nullable so onDestroyView can drop it; later callers reach it through ?. and do nothing once
     * it is null.
     */
    private var adapter: MaterialElementAdapter? = null
    /**
     * Paired with mElementList: loadServerData appends to both in the same step, so position i in
     * one matches position i in the other.
     */
    private val imageMaterialList = mutableListOf<MaterialElementBeanOnApi>()
    private val mElementList = mutableListOf<MaterialElement>()
    private val mCustomElementList = mutableListOf<MaterialElement>()
    private var tabItem = TAB_ITEM_GOOD
    /**
     * True between onDestroyView and the next onViewCreated; loadServerData checks it before
     * touching the lists.
     */
    var destroy = false

    private val mEventCancelerList = mutableListOf<EventCanceler>()

    /**
     * Read once per view creation; it keeps its earlier value if no stage provider is available
     * then, and on the first creation that value is null.
     */
    private var playScriptDetail: PlayScriptDetail? = null
    override fun onViewCreated() {
        destroy = false
        requireStageComponentProviderOrNull()?.let {
            playScriptDetail = it.provideParagraphManager().playScriptDetail
        }
        adapter = MaterialElementAdapter(get(), mElementList)
        adapter?.let {
            it.setOnMaterialElementClickListener(object : OnMaterialElementClickListener {
                override fun onMaterialElementListener(
                    element: MaterialElement,
                    index: Int
                ) {
                    // Posted before the index check, so the event goes out even when the warning
                    // path below returns early.
                    EventService.postWith(
                        EventContract.CHOOSE_MATERIAL, JsonUtil.toJson(
                            mapOf(
                                "material_item" to TypedMaterialElement(tabItem.id, element),
                                "main_type" to 1.toString()
                            )
                        )
                    )
                    if (imageMaterialList.size < index) {
                        logger.warn("imageMaterialList size【${imageMaterialList.size}}】 is below index【${index}】!")
                        return
                    }
                    // Reporting is skipped when report_link is null or empty, since
                    // TextUtils.isEmpty treats both as empty.
                    if (!TextUtils.isEmpty(imageMaterialList[index].report_link)) {
                        val jsonObject = JSONObject().apply {
                            put(
                                "event_type",
                                EventType.CLICK.value
                            )
                        }.toString()

                        // The report parameter is the JSON object with event_type set to the CLICK
                        // value, Base64-encoded without line breaks and turned back into a string;
                        // Base64 output is plain ASCII, so UTF-8 decoding keeps it intact.
                        val cleanParam =
                            Base64.encode(jsonObject.toByteArray(), Base64.NO_WRAP)
                                .toString(Charsets.UTF_8)
                        APIContext.reportApi()
                            .invokeReportLink(imageMaterialList[index].report_link, cleanParam)

                    }
                    // Runs on every tap that gets past the index check, whether or not a report
                    // link was called.
                    playScriptDetail?.addPropCount()
                }
            })
        }
        mRootView!!.findViewById<RecyclerView>(R.id.element_recycler_view).layoutManager =
            GridLayoutManager(mRootView.context, 4)
        mRootView!!.findViewById<RecyclerView>(R.id.element_recycler_view)
            .addItemDecoration(SimpleItemDecoration(16, 16, 16))
        mRootView!!.findViewById<RecyclerView>(R.id.element_recycler_view).adapter = adapter
        adapter?.notifyDataSetChanged()
        // The fetch starts after the adapter is attached, so the notifyDataSetChanged in its
        // callback reaches the grid.
        loadServerData()
    }

    override fun onVisibilityChanged(visibility: Int) {
        super.onVisibilityChanged(visibility)
        // Visibility changes that arrive before the view exists are ignored.
        if (isViewCreated()) {
            logger.warn("onVisibilityChangedy :${destroy} visibility:${visibility} mElementList:${mElementList.size}")
            isFragmentVisible(visibility)
        }
    }

    private fun loadServerData() {
        // id must be a decimal integer string; toInt throws NumberFormatException otherwise,
        // before any request is made.
        APIContext.material()
            .getImageMaterial(50, id.toInt())
            .onSuccess {
                // A response that arrives after onDestroyView is discarded, so it cannot refill
                // the lists that teardown just cleared.
                if (!destroy) {
                    it.list.forEach {
                        // Only type 3 becomes GIF; for example, types [1, 3] give [IMAGE, GIF].
                        var type: Int = MaterialElementType.IMAGE
                        if (it.type == 3) {
                            type = MaterialElementType.GIF
                        }
                        logger.warn("loadServerData materialBeanOnApi.id:${it.id}")
                        val materialElement = MaterialElement(
                            it.id,
                            it.name,
                            type,
                            it.value.url
                        )
                        // Both lists grow together here and nowhere else, which keeps the index
                        // pairing the click listener relies on.
                        mElementList += materialElement
                        imageMaterialList.add(it)
                    }
                    adapter?.notifyDataSetChanged()
                }
            }.onFail { code, message ->
                logger.warn("loadServerData code${code} message:${message}")
            }.execute()
    }

    override fun onDestroyView() {
        // The lists are cleared because loadServerData appends rather than replaces; without this,
        // a recreated view would show each item twice.
        super.onDestroyView()
        destroy = true
        adapter = null
        mElementList.clear()
        imageMaterialList.clear()
        mEventCancelerList.forEach {
            it.cancel()
        }
        mEventCancelerList.clear()
    }
}
