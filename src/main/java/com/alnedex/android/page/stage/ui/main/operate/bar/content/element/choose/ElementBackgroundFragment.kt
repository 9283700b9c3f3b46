/*
 * Shows background materials in a four-column grid and applies the chosen one to the stage. On
 * view creation the special entries from MaterialSpecialElementUtil come first, and up to 50
 * remote materials from offset 0 are appended if the request succeeds. A click passes the element
 * to the stage's background handler and, for a background material, sets or clears the current
 * paragraph's bgm. A non-empty report_link also sends a click report. dataLoad repeats the fetch
 * only while no remote items have been appended.
 */
package com.alnedex.android.page.stage.ui.main.operate.bar.content.element.choose

import android.app.Activity
import android.text.TextUtils
import android.util.Base64

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.fastjson.JSONObject
import com.alnedex.android.basics.ui.provider.ComponentProvider
import com.alnedex.android.basics.ui.recyclerview.item.decoration.SimpleItemDecoration
import com.alnedex.android.direct.service.api.APIContext
import com.alnedex.android.direct.service.bean.BackgroundMaterialElement
import com.alnedex.android.direct.service.bean.MaterialElement
import com.alnedex.android.page.stage.R
import com.alnedex.android.page.stage.material.contract.action.MaterialSpecialElementUtil
import com.alnedex.android.page.stage.model.TabItem
import com.alnedex.android.page.stage.ui.main.bar.toolbar.element.TAB_ITEM_BACKGROUND
import com.alnedex.android.page.stage.ui.main.bar.toolbar.element.adapter.MaterialElementAdapter
import com.alnedex.android.page.stage.ui.main.bar.toolbar.element.listener.OnMaterialElementClickListener
import com.alnedex.android.page.stage.ui.main.operate.bar.content.base.BaseStageFragment
import com.alnedex.android.play.stage.core.draft.audio.AudioElement
import com.callevex.android.library.enums.EventType

import org.slf4j.Logger
import org.slf4j.LoggerFactory

@Deprecated("被choose/bg下的fragment取代")
class ElementBackgroundFragment : BaseStageFragment(), ComponentProvider<Activity> {
    companion object {
        private var logger: Logger = LoggerFactory.getLogger(ElementBackgroundFragment::class.java)
    }

    override var mLayoutId: Int = R.layout.layout_elements_bg

    /**
     * Assigned in onViewCreated; the success callbacks in both onViewCreated and dataLoad call
     * notifyDataSetChanged on it.
     */
    private lateinit var adapter: MaterialElementAdapter
    /**
     * Backing list shared with the adapter: the custom entries come first and remote materials are
     * appended after them.
     */
    private val mElementList: MutableList<MaterialElement> = ArrayList()

    /**
     * Kept apart from the backing list so dataLoad can compare sizes to tell whether any remote
     * items have been added.
     */
    private val mCustomElementList: MutableList<MaterialElement> = ArrayList()
    private var tabItem: TabItem = TAB_ITEM_BACKGROUND

    override fun onViewCreated() {
        MaterialSpecialElementUtil.installSpecialElement(
            mCustomElementList,
            tabItem.id
        ) //给 ElementBackground 中的list 加上 特殊panel
        mElementList.addAll(mCustomElementList)

        // get() supplies the hosting activity as the adapter's context.
        adapter = MaterialElementAdapter(this.get(), mElementList)
        adapter.setOnMaterialElementClickListener(object : OnMaterialElementClickListener {
            override fun onMaterialElementListener(element: MaterialElement, index: Int) {
                // If there is no stage provider, event handler or background handler, the handling
                // is skipped silently, but the report below still runs.
                requireStageComponentProviderOrNull()?.provideStageEventHandler()
                    ?.queryBackgroundHandler()?.let { queryBackgroundHandler ->
                        if (element is BackgroundMaterialElement) {
                            queryBackgroundHandler.onClickBackgroundMaterial(element)
                            // Only background materials go on to update the paragraph bgm; other
                            // elements get the normal-material callback alone.
                            addBackgroupAudio(element)
                        } else {
                            queryBackgroundHandler.onClickBackgroundNormalMaterial(element)
                        }
                    }
                if (!TextUtils.isEmpty(element.report_link)) {
                    // The report payload is a JSON object holding the click event type,
                    // Base64-encoded with NO_WRAP so the encoded text has no line breaks.
                    val jsonObject = JSONObject()
                    jsonObject["event_type"] = EventType.CLICK.value
                    APIContext.reportApi()
                        .invokeReportLink(
                            element.report_link,
                            String(
                                Base64.encode(
                                    jsonObject.toString().toByteArray(),
                                    Base64.NO_WRAP
                                )
                            )
                        )
                }
            }
        })
        mRootView.findViewById<RecyclerView>(R.id.element_recycler_view).layoutManager =
            GridLayoutManager(mRootView.context, 4)
        mRootView.findViewById<RecyclerView>(R.id.element_recycler_view).adapter = adapter
        mRootView.findViewById<RecyclerView>(R.id.element_recycler_view).addItemDecoration(
            SimpleItemDecoration(16, 16, 16)
        )
        // Refreshes the grid so the custom entries appear before the remote request returns.
        adapter.notifyDataSetChanged()

        APIContext.bgMaterial().getBackgroundMaterialList(0, 50)
            .onSuccess { list ->
                mElementList.addAll(list)
                adapter.notifyDataSetChanged()
            }.onFail { _, _ ->
            }.execute()
    }

    private fun addBackgroupAudio(element: BackgroundMaterialElement) {
        logger.info(
            "addBackgroupAudio element:" + element.custom + " name:" + element.name + " element.audio：" + element.audio
        )
        // Custom elements never touch the bgm, whether or not they carry audio.
        if (!element.custom) {
            if (element.audio != null) {
                requireStageComponentProviderOrNull()?.let { stageComponentProvider ->
                    val audioApi = element.audio!!
                    logger.info(
                        "addBackgroupAudio audioApi.local_path:" + audioApi.local_path + " audioApi.duration:" + audioApi.duration + " audioApi.name：" + audioApi.name
                    )
                    val audioElement = AudioElement()
                    audioElement.path = audioApi.local_path
                    audioElement.src_path = audioApi.local_path
                    // The same audio id is used for both roleId and recordId.
                    audioElement.roleId = audioApi.id.toInt()
                    audioElement.recordId = audioApi.id.toInt()
                    audioElement.url = audioApi.url
                    // Durations below 1000 are multiplied by 1000 and larger ones are kept, so 30
                    // becomes 30000 while 45000 stays 45000. The result fills endTime, maxTime and
                    // recordEndTime alike.
                    val duration =
                        if (audioApi.duration < 1000) audioApi.duration * 1000 else audioApi.duration
                    audioElement.endTime = duration.toInt()
                    audioElement.maxTime = duration.toInt()
                    audioElement.recordEndTime = duration.toInt()
                    audioElement.roleName = element.name
                    // If there is no current paragraph or it has no audio group, the safe calls
                    // skip the assignment and nothing changes.
                    stageComponentProvider.provideParagraphManager().getCurrentParagraph()?.audioElementGroup?.bgmAudioElement =
                        audioElement
                }
            } else {
                // A non-custom material without audio clears the current paragraph's bgm.
                requireStageComponentProviderOrNull()?.let { stageComponentProvider ->
                    stageComponentProvider.provideParagraphManager().getCurrentParagraph()?.audioElementGroup?.bgmAudioElement =
                        null
                }
            }
        }
    }

    override fun get(): Activity {
        // requireActivity throws IllegalStateException when the fragment is not attached to an
        // activity.
        return requireActivity()
    }

    override fun dataLoad() {
        super.dataLoad()
        // Equal sizes mean no remote item has been appended yet, for example after a failed or
        // empty fetch, so the list is requested again; otherwise nothing is fetched.
        if (mElementList.size == mCustomElementList.size) {
            APIContext.bgMaterial().getBackgroundMaterialList(0, 50)
                .onSuccess { list ->
                    mElementList.addAll(list)
                    adapter.notifyDataSetChanged()
                }.onFail { _, _ ->
                }.execute()
        }
    }
}
