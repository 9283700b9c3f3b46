/*
 * Shows a four-column grid of background materials for one category and applies whichever one the
 * user taps to the stage. onViewCreated builds the adapter around a list that loadServerData later
 * refills in place from the server, then reads the play script detail from the stage provider. A
 * tap sends the element to the stage's background handler, may set or clear the current
 * paragraph's background music, posts a click report, records the element as frequently used and
 * raises the script's background count. Event cancelers held in the list are cancelled when the
 * view is destroyed.
 */
package com.alnedex.android.page.stage.ui.main.operate.bar.content.element.choose.bg

import android.app.Activity
import android.text.TextUtils
import android.util.Base64
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSONObject
import com.alnedex.android.basics.service.event.EventCanceler
import com.alnedex.android.basics.ui.provider.ComponentProvider
import com.alnedex.android.basics.ui.recyclerview.item.decoration.SimpleItemDecoration
import com.alnedex.android.direct.service.api.APIContext
import com.alnedex.android.direct.service.bean.BackgroundMaterialElement
import com.alnedex.android.direct.service.bean.MaterialElement
import com.alnedex.android.direct.service.bean.PlayScriptDetail
import com.alnedex.android.page.stage.R
import com.alnedex.android.page.stage.model.TabItem
import com.alnedex.android.page.stage.ui.main.bar.toolbar.element.TAB_ITEM_BACKGROUND
import com.alnedex.android.page.stage.ui.main.bar.toolbar.element.adapter.MaterialElementAdapter
import com.alnedex.android.page.stage.ui.main.bar.toolbar.element.listener.OnMaterialElementClickListener
import com.alnedex.android.page.stage.ui.main.operate.bar.content.base.BaseStageFragment
import com.alnedex.android.play.stage.core.draft.audio.AudioElement
import com.callevex.android.library.enums.EventType
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * 背景图片类型
 */
class BgTypeFragment : BaseStageFragment, ComponentProvider<Activity> {

    companion object {

        private val logger: Logger = LoggerFactory.getLogger(BgTypeFragment::class.java)

    }

    private lateinit var playScriptDetail: PlayScriptDetail
    private lateinit var adapter: MaterialElementAdapter
    /**
     * Category id kept as text; loadServerData parses it as an Int and skips loading when it is
     * not a whole number.
     */
    private var id = ""
    override var mLayoutId = R.layout.layout_elements_bg
    /**
     * The same list instance is handed to the adapter, so it is always changed in place and never
     * reassigned.
     */
    private val mElementList = mutableListOf<MaterialElement>()
    private var tabItem: TabItem = TAB_ITEM_BACKGROUND

    private val mEventCancelerList = mutableListOf<EventCanceler>()
    /**
     * Stays null with the no-argument constructor, in which case taps are not recorded as
     * frequently used.
     */
    private var freqUseProxy: FreqUserBgProxy? = null
    constructor()
    constructor(id: String, freqUseProxy: FreqUserBgProxy) {
        this.freqUseProxy = freqUseProxy
        this.id = id
    }

    /**
     * requireActivity throws if the fragment is not attached, so this is only usable while
     * attached.
     */
    override fun get(): Activity {
        return requireActivity()
    }

    override fun onViewCreated() {
        adapter = MaterialElementAdapter(get(), mElementList)

        adapter.setOnMaterialElementClickListener(object : OnMaterialElementClickListener {

            override fun onMaterialElementListener(element: MaterialElement, index: Int) {
                requireStageComponentProviderOrNull()?.let { provider ->
                    val queryBackgroundHandler = provider.provideStageEventHandler().queryBackgroundHandler()

                    // Only background elements also update background music; other materials go to
                    // the normal handler alone.
                    if (element is BackgroundMaterialElement) {
                        queryBackgroundHandler.onClickBackgroundMaterial(element, element.cat_id)
                        addBackgroupAudio(element)
                    } else {
                        queryBackgroundHandler.onClickBackgroundNormalMaterial(element, element.cat_id)
                    }
                }

                // The report body is the JSON {"event_type": click value} encoded as Base64 with
                // no line breaks, and it is sent only when the element has a report link.
                if (!TextUtils.isEmpty(element.report_link)) {
                    JSONObject().apply {
                        put("event_type", EventType.CLICK.value)
                    }.toString().toByteArray().let {
                        Base64.encode(it, Base64.NO_WRAP).let {
                             String(it)
                        }
                    }.also {

                        APIContext.reportApi().invokeReportLink(element.report_link, it)
                    }
                }
                freqUseProxy?.addFreqMaterial(element)
                // Depends on playScriptDetail, which onViewCreated assigns at its end only when
                // the stage provider is present.
                playScriptDetail.addBgCount()
            }
        })

        mRootView!!
            .findViewById<RecyclerView>(R.id.element_recycler_view)
            .layoutManager = GridLayoutManager(mRootView!!.context, 4)
        mRootView!!
            .findViewById<RecyclerView>(R.id.element_recycler_view)
            .addItemDecoration(
                SimpleItemDecoration(
                    16,
                    16,
                    16
                )
            )
        mRootView!!.findViewById<RecyclerView>(R.id.element_recycler_view).adapter = adapter
        // Shows whatever the list already holds until the server load completes.
        adapter.notifyDataSetChanged()

        // The load runs asynchronously, while playScriptDetail is read right after it, before any
        // result arrives.
        loadServerData()
        requireStageComponentProviderOrNull()?.let {
            playScriptDetail = it.provideParagraphManager().playScriptDetail
        }

    }

    private fun loadServerData() {
            // Fetches up to 50 materials for this category. Results replace the list's contents,
            // and the adapter is refreshed on success.
            val catId = id.toIntOrNull() ?: return
            // On failure only a warning is logged, and the list keeps its previous contents.
            APIContext.bgMaterial().getBackgroundMaterialList(catId, 50)
                .onSuccess {

                    // Clearing before adding keeps a repeated load from duplicating items.
                    mElementList.clear()
                    mElementList.addAll(it)
                    adapter.notifyDataSetChanged()

                }.onFail { code, message ->
                    logger.warn("getBackgroundMaterialList failed code:" + code + " message:" + message)
                }.execute()

    }
    private fun addBackgroupAudio(element: BackgroundMaterialElement) {
        logger.info("addBackgroupAudio element:" + element.custom + " name:" + element.name + " element.audio：" + element.audio)
        // Custom elements leave the paragraph's background music untouched.
        if (!element.custom) {

            // Non-null audio replaces the current paragraph's background music element, and the
            // else branch clears it.
            if (element.audio != null) {
                requireStageComponentProviderOrNull()?.let {
                    logger.info("addBackgroupAudio audioApi.local_path:" + element.audio!!.local_path + " audioApi.duration:" + element.audio!!.duration + " audioApi.name：" + element.audio!!.name)
                    val audio = AudioElement().apply {
                        path = element.audio!!.local_path
                        src_path = element.audio!!.local_path
                        roleId = element.audio!!.id.toInt()
                        recordId = element.audio!!.id.toInt()
                        url = element.audio!!.url
                        var duration = element.audio!!.duration
                        // Durations under 1000 are multiplied by 1000, so 12 becomes 12000 while
                        // 1500 stays 1500, and the result sets the end, max and record end times.
                        if (duration < 1000) {
                            duration *= 1000
                        }

                        endTime = duration.toInt()
                        maxTime = duration.toInt()
                        roleName = element.name
                        recordEndTime = duration.toInt()
                    }

                    // Only the current paragraph is changed, and if there is none or it has no
                    // audio group, nothing happens.
                    it.provideParagraphManager().getCurrentParagraph()?.audioElementGroup?.bgmAudioElement = audio
                }
            } else {
                requireStageComponentProviderOrNull()?.let {
                    //音频文件为null的时候，表示要删除背景音乐
                    it.provideParagraphManager().getCurrentParagraph()?.audioElementGroup?.bgmAudioElement = null
                }
            }

        }

    }

    override fun onDestroyView() {
        // Cancels each stored canceler before the view goes away, then empties the list so none is
        // cancelled twice.
        for (eventCanceler in mEventCancelerList) {
            eventCanceler.cancel()
        }
        mEventCancelerList.clear()
        super.onDestroyView()
    }
}
