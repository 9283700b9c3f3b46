/*
 * Shows a four-column grid of background materials. The grid holds the entries that
 * MaterialSpecialElementUtil installs for the background tab, followed by frequently used items
 * fetched through freqUseProxy for the given type. Clicking an item passes it to the stage's
 * background handler. It then may set or clear the current paragraph's background music, sends a
 * click report when the item has a report link, and increments the script's background count. An
 * ADD_BG_FREQ listener inserts new image paths into the list and hands them to the proxy, and
 * onDestroyView cancels that listener. Hiding the fragment saves the proxy's list for the type,
 * and showing it reloads the list.
 */
package com.alnedex.android.page.stage.ui.main.operate.bar.content.element.choose.bg

import android.app.Activity
import android.text.TextUtils
import android.util.Base64

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.fastjson.JSONObject
import com.alnedex.android.basics.service.event.EventCanceler
import com.alnedex.android.basics.service.event.EventListener
import com.alnedex.android.basics.service.event.EventService
import com.alnedex.android.basics.service.third.json.JsonUtil
import com.alnedex.android.basics.ui.provider.ComponentProvider
import com.alnedex.android.basics.ui.recyclerview.item.decoration.SimpleItemDecoration
import com.alnedex.android.direct.service.api.APIContext
import com.alnedex.android.direct.service.bean.BackgroundMaterialElement
import com.alnedex.android.direct.service.bean.MaterialElement
import com.alnedex.android.direct.service.bean.MaterialElementType
import com.alnedex.android.direct.service.bean.PlayScriptDetail
import com.alnedex.android.direct.service.event.EventContract
import com.alnedex.android.page.stage.R
import com.alnedex.android.page.stage.material.contract.action.MaterialSpecialElementUtil
import com.alnedex.android.page.stage.model.TabItem
import com.alnedex.android.page.stage.ui.main.bar.toolbar.element.TAB_ITEM_BACKGROUND
import com.alnedex.android.page.stage.ui.main.bar.toolbar.element.adapter.MaterialElementAdapter
import com.alnedex.android.page.stage.ui.main.bar.toolbar.element.listener.OnMaterialElementClickListener
import com.alnedex.android.page.stage.ui.main.handler.element.bg.BackgroundSource
import com.alnedex.android.page.stage.ui.main.operate.bar.content.base.BaseStageFragment
import com.alnedex.android.play.stage.core.draft.audio.AudioElement
import com.callevex.android.library.enums.EventType

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import org.slf4j.Logger
import org.slf4j.LoggerFactory

class FreqBgUseFragment() : BaseStageFragment(), ComponentProvider<Activity> {
    companion object {
        var logger: Logger = LoggerFactory.getLogger(FreqBgUseFragment::class.java)
    }

    /**
     * Created in onViewCreated, so reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var adapter: MaterialElementAdapter
    private var type: String = "horizontal"
    /**
     * Assigned only when a stage component provider is available in onViewCreated; the click
     * listener reads it afterwards.
     */
    private lateinit var playScriptDetail: PlayScriptDetail
    override var mLayoutId: Int = com.alnedex.android.page.stage.R.layout.layout_elements_bg
    /**
     * Backing list shared with the adapter; any change here needs a notifyDataSetChanged call
     * before the grid shows it.
     */
    val mElementList: MutableList<MaterialElement> = mutableListOf()
    /**
     * Keeps the installed special entries so every refresh can rebuild mElementList with them at
     * the front.
     */
    private val mCustomElementList: MutableList<MaterialElement> = mutableListOf()
    private var tabItem: TabItem = TAB_ITEM_BACKGROUND
    /**
     * Collected so that onDestroyView can cancel every listener registered while the view exists.
     */
    private val mEventCancelerList = mutableListOf<EventCanceler>()

    var freqUseProxy: FreqUserBgProxy? = null

    /**
     * The no-argument constructor leaves freqUseProxy null, and then nothing is loaded, added or
     * saved through the proxy.
     */
    constructor(freqUseProxy: FreqUserBgProxy?, type: String) : this() {
        this.freqUseProxy = freqUseProxy
        this.type = type
    }
    override fun onViewCreated() {
        // Both lists are cleared before reinstalling, so a recreated view does not repeat the
        // special entries.
        mElementList.clear()
        mCustomElementList.clear()
        MaterialSpecialElementUtil.installSpecialElement(mCustomElementList, tabItem.id)
        mElementList.addAll(mCustomElementList)
        adapter = MaterialElementAdapter(get(), mElementList)
        requireStageComponentProviderOrNull()?.also {
            playScriptDetail = it.provideParagraphManager().playScriptDetail
        }
        adapter.setOnMaterialElementClickListener(object :
            OnMaterialElementClickListener {
            override fun onMaterialElementListener(element: MaterialElement, index: Int) {

                requireStageComponentProviderOrNull()?.apply {
                    provideStageEventHandler().queryBackgroundHandler().let { handler ->
                        if (element is BackgroundMaterialElement) {
                            // Background materials also update the paragraph's background music;
                            // other materials only go to the handler.
                            handler.onClickBackgroundMaterial(element, element.cat_id)
                            addBackgroupAudio(element)
                        } else {
                            handler.onClickBackgroundNormalMaterial(element, element.cat_id)
                        }
                    }


                }
                if (!TextUtils.isEmpty(element.report_link)) {
                    // The report body is the JSON {"event_type": click value}, Base64-encoded with
                    // NO_WRAP so the string has no line breaks.
                    val jsonObject = JSONObject()
                    jsonObject.put("event_type", EventType.CLICK.value)
                    val base64 = Base64.encode(
                        jsonObject.toString().toByteArray(),
                        Base64.NO_WRAP
                    )
                    val base64String = String(base64)
                    val reportApi = APIContext.reportApi()
                    reportApi.invokeReportLink(element.report_link, base64String)
                }

                // Runs for every click, whether or not a stage provider or report link was
                // present.
                playScriptDetail.addBgCount()


            }
        })
        mRootView.findViewById<RecyclerView>(R.id.element_recycler_view)!!.also {
            // Four items per row; the decoration below adds 16 on each side it is given.
            it.layoutManager = GridLayoutManager(mRootView.context, 4)
        }
        mRootView.findViewById<RecyclerView>(R.id.element_recycler_view)!!
            .addItemDecoration(SimpleItemDecoration(16, 16, 16))
        mRootView.findViewById<RecyclerView>(R.id.element_recycler_view)!!.also {
            it.adapter = adapter
        }
        adapter.notifyDataSetChanged()

        // The result replaces the list only when it is non-empty and the list is not exactly one
        // longer than the result. For example, 3 shown entries and 2 returned items give 3 - 2 =
        // 1, so the list is kept. An empty result never clears the list.
        freqUseProxy?.getFreqMaterialData(this.type) {
            logger.info("onViewCreated list:${it.size} mElementList:${mElementList.size} Math.abs(mElementList.size-it.size):${Math.abs(mElementList.size - it.size)}")
            if (mElementList.size - it.size != 1) {
                if (it.size > 0) {
                    logger.info("onViewCreated add")
                    mElementList.clear()
                    mElementList.addAll(mCustomElementList)
                    mElementList.addAll(it)
                    adapter.notifyDataSetChanged()
                }
            }

        }
        mEventCancelerList.add(
            EventService.register(
                EventContract.ADD_BG_FREQ,
                object : EventListener {
                    // The arg is parsed as a string map, and the event is handled only when its
                    // "path" value is non-empty.
                    override fun onEvent(name: String, arg: String) {
                        logger.info("Register: name $name arg $arg ")

                        arg.apply {
                            JsonUtil.parseStringMap(arg).apply {
                                if (!TextUtils.isEmpty(get("path"))) {
                                    val materialElement: MaterialElement = MaterialElement()
                                    materialElement.name = "custom"
                                    materialElement.type = MaterialElementType.IMAGE
                                    materialElement.value = get("path").toString()
                                    // The id is the path's hash, so the same path always yields
                                    // the same id.
                                    materialElement.id = get("path").hashCode()
                                    // List and adapter changes run on the main dispatcher.
                                    GlobalScope.launch(Dispatchers.Main) {
                                        // Events whose "from" equals BackgroundSource.FREQ_CHOOSE
                                        // are ignored entirely.
                                        if (get("from") != BackgroundSource.FREQ_CHOOSE.name) {
                                            if (mElementList.isEmpty()) {
                                                mElementList.add(
                                                    materialElement
                                                )
                                            } else {
                                                // The new item goes right after the first entry; for
                                                // example, [special, a, b] becomes [special, new, a,
                                                // b]. An empty list simply gets it as the only
                                                // entry.
                                                mElementList.add(
                                                    1,
                                                    materialElement
                                                )
                                            }
                                            freqUseProxy?.addFreqMaterial(materialElement)
                                            adapter.notifyDataSetChanged()
                                        }

                                    }

                                }
                            }
                        }

                    }
                }
            )
        )
    }

    /**
     * Showing a created view reloads data using the same keep-or-replace rule as onViewCreated.
     * Hiding asks the proxy to save the list for this type.
     */
    override fun onVisibilityChanged(visibility: Int) {
        super.onVisibilityChanged(visibility)
        if (isFragmentVisible(visibility) && isViewCreated()) {
            freqUseProxy?.getFreqMaterialData(this.type) {
                logger.info("onVisibilityChanged list:${it.size} mElementList:${mElementList.size} Math.abs(mElementList.size-it.size):${Math.abs(mElementList.size - it.size)}")
                if (mElementList.size - it.size != 1) {
                    if (it.size > 0) {
                        logger.info("onVisibilityChangedk add")
                        mElementList.clear()
                        mElementList.addAll(mCustomElementList)
                        mElementList.addAll(it)
                        adapter.notifyDataSetChanged()
                    }
                }

            }
        }
        if (!isFragmentVisible(visibility)) {
            freqUseProxy?.saveFreqMaterial(this.type)
        }
    }

    /**
     * 音效处理
     */
    private fun addBackgroupAudio(element: BackgroundMaterialElement) {
        logger.info("addBackgroupAudio element:${element.custom} name:${element.name} element.audio：${element.audio}")
        // Custom backgrounds leave the paragraph's music untouched. Other backgrounds either set
        // it from their audio or clear it.
        if (element.custom == false) {
            if (element.audio != null) {
                requireStageComponentProviderOrNull()?.apply {
                    element.audio!!.apply {
                        logger.info("addBackgroupAudio audioApi.local_path:${this.local_path} audioApi.duration:${this.duration} audioApi.name：${this.name}")
                        val audioElement = AudioElement()
                        audioElement.path = this.local_path
                        audioElement.src_path = this.local_path
                        // The audio's id is used as both role and record id, converted to Int.
                        audioElement.roleId = this.id.toInt()
                        audioElement.recordId = this.id.toInt()
                        audioElement.url = this.url
                        // Durations below 1000 are treated as seconds and scaled, so 12.5 becomes
                        // 12500. Values of 1000 or more are used as they are.
                        audioElement.endTime = if (this.duration < 1000) {
                            (this.duration * 1000).toInt()
                        } else {
                            this.duration.toInt()
                        }

                        // maxTime and recordEndTime both copy the computed endTime.
                        audioElement.maxTime = audioElement.endTime
                        audioElement.apply {
                            roleName = element.name
                            recordEndTime = audioElement.endTime
                        }

                        provideParagraphManager()
                            .getCurrentParagraph()?.also {
                                // Replaces the background music of the current paragraph; nothing
                                // happens when there is no current paragraph or it has no audio
                                // group.
                                it.audioElementGroup?.bgmAudioElement = audioElement
                            }

                    }
                }

            } else {
                // A non-custom background without audio removes any background music from the
                // current paragraph.
                requireStageComponentProviderOrNull()?.apply {
                    provideParagraphManager().getCurrentParagraph()?.also {
                        it.audioElementGroup?.bgmAudioElement = null
                    }
                }
            }
        }
    }

    /**
     * Supplies the host activity that the adapter is built with; requireActivity throws if the
     * fragment is not attached.
     */
    override fun get(): Activity {
        return requireActivity()
    }

    override fun dataLoad() {
        super.dataLoad()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancels each ADD_BG_FREQ listener, so later events no longer touch this destroyed view's
        // list and adapter.
        mEventCancelerList.forEach {
            it.cancel()
        }
        mEventCancelerList.clear()
    }

}
