/*
 * Keeps the stage drafts in memory, each identified by script id and mode, and writes the whole
 * list as JSON to one preference after every change. onCreate reloads that list after passing it
 * through StageDraftListProcessor. Draw data lives in separate files in the persist folder, named
 * after the script id and whether the mode is DRAFT. The drafts list is guarded by the instance
 * lock, and readers get reversed copies, so the newest draft comes first.
 */
package com.alnedex.android.direct.service.service.stage.draft

import android.app.Activity
import android.text.TextUtils
import com.alibaba.fastjson.TypeReference
import com.alnedex.android.basics.service.app.thread.ThreadUtil
import com.alnedex.android.basics.service.callback.BaseStatefulCallBack
import com.alnedex.android.basics.service.callback.StatefulCallBack
import com.alnedex.android.basics.service.instance.BaseSingleInstanceService
import com.alnedex.android.basics.service.persistence.AppPersistRepository
import com.alnedex.android.basics.service.third.json.JsonUtil
import com.alnedex.android.direct.service.bean.PlayScriptMode
import com.alnedex.android.direct.service.bean.StageDraftInfo
import com.alnedex.android.direct.service.service.ServiceCode
import com.brinotia.pieces.R
import com.callevex.android.inner.ReportSdk
import com.callevex.android.inner.ResourceUtils2
import com.callevex.android.inner.SessionLogRegistry
import com.callevex.android.inner.StageDraftListProcessor
import com.callevex.android.inner.concatWithLong
import java.io.File
import java.lang.reflect.Type
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * 表演有关的草稿管理
 */
class StageDraftService : BaseSingleInstanceService() {
    companion object {
        val logger: Logger = LoggerFactory.getLogger(StageDraftService::class.java)

        /**
         * The prefix depends on whether the mode is DRAFT, so a draft and a non-draft version of
         * one script keep separate draw data files.
         */
        fun drawDataKey(d: StageDraftInfo): String {
            return if (d.mode == PlayScriptMode.DRAFT.ordinal) {
                d.scriptId.concatWithLong("user_draw_data_draft_")
            } else {
                d.scriptId.concatWithLong("user_draw_data_")
            }
        }

        fun saveDrawData(info: StageDraftInfo, drawData: String) {
            val key = drawDataKey(info)
            File(AppPersistRepository.getInstance2().persistDir, key).exists()
            AppPersistRepository.getInstance2().writeBytesAsync(key, drawData)
            // drawDataUri is set only on info; it is saved only if info is later passed to
            // upsertDraft, which calls persistDrafts.
            info.drawDataUri = File(AppPersistRepository.getInstance2().persistDir, key).absolutePath
        }
    }

    /**
     * Newly added drafts go at the end, and an update replaces the old entry in place without
     * moving it.
     */
    private val drafts: MutableList<StageDraftInfo> = ArrayList()

    @Synchronized
    fun upsertDraft(activity: Activity?, d: StageDraftInfo) {
        // A draft is identified by script id and mode together. A match is replaced, and anything
        // else is appended and, when an activity is given, reported.
        val index = drafts.indexOfFirst { it.scriptId == d.scriptId && it.mode == d.mode }
        if (index >= 0) {
            drafts[index] = d
        } else {
            if (activity != null) {
                ReportSdk.debugReport(activity, "pieces-draft")
            }
            drafts.add(d)
        }
        persistDrafts()
    }

    // 查找对应的草稿
    @Synchronized
    fun findDraft(mode: Int, scriptId: Long): StageDraftInfo? {
        // An exact mode match wins. Otherwise any draft of the script is returned; for example, a
        // request for DRAFT mode gets the non-draft entry if that is the only one.
        return drafts.firstOrNull { it.scriptId == scriptId && it.mode == mode }
            ?: drafts.firstOrNull { it.scriptId == scriptId }
    }

    @Synchronized
    fun getVisibleDrafts(): ArrayList<StageDraftInfo> {
        // Drafts whose title equals the local draft title string are hidden from this list.
        return ArrayList(drafts.reversed().filter {
            val localDraftTitle = ResourceUtils2.getString2(R.string.local_draft_title)
            it.title != localDraftTitle
        })
    }

    @Synchronized
    fun removeDraft(stageDraftInfo: StageDraftInfo) {
        val iterator = drafts.iterator()
        while (iterator.hasNext()) {
            val next = iterator.next()
            // Drafts are matched on script id only, so every mode of that script is removed.
            if (next.scriptId == stageDraftInfo.scriptId) {
                iterator.remove()
            }
        }
        persistDrafts()
    }

    /**
     * Every change rewrites the full list under the v2 key and posts "stage_draft_changed".
     */
    private fun persistDrafts() {
        val json = JsonUtil.toJson(drafts)
        logger.info("Ddd ==== $json ")
        AppPersistRepository.getInstance2()
            .putPrefAsync("stage_draft_list_persist_key_v2", json)
        SessionLogRegistry.post("stage_draft_changed")
    }

    /**
     * Every stored draft, newest first.
     */
    val stageDraftList: List<StageDraftInfo>
        /**
         * A fresh reversed copy, so callers cannot change drafts through it.
         */
        @JvmName("stageDraftListValue") @Synchronized get() = ArrayList(drafts.reversed())

    fun getStageDraftList(): List<StageDraftInfo> = stageDraftList

    fun addOrUpdateStageDraft(d: StageDraftInfo) = upsertDraft(null, d)

    /**
     * The draft of that script and mode, or null.
     */
    @Synchronized
    fun getHistory(scriptId: Long, mode: Int): StageDraftInfo? {
        return drafts.firstOrNull { it.scriptId == scriptId && it.mode == mode }
    }

    @Synchronized
    fun hasLocalDraft(scriptId: Int): Boolean {
        // The Int id is widened to Long to compare with the stored ids.
        return drafts.any { it.scriptId == scriptId.toLong() }
    }

    fun removeStageDraft(d: StageDraftInfo) = removeDraft(d)

    @Synchronized
    fun removeStageDraftByScriptId(scriptId: Long) {
        // The list is written only when at least one draft was actually removed.
        if (drafts.removeAll { it.scriptId == scriptId }) {
            persistDrafts()
        }
    }

    /**
     * Renames the draft of that script and mode.
     */
    @Synchronized
    fun updateName(scriptId: Long, title: String, mode: Int) {
        val d = drafts.firstOrNull { it.scriptId == scriptId && it.mode == mode } ?: return
        d.title = title
        persistDrafts()
    }

    /**
     * Sets the type of every draft of that script.
     */
    @Synchronized
    fun updateType(scriptId: Long, type: Int) {
        val list = drafts.filter { it.scriptId == scriptId }
        if (list.isEmpty()) return
        list.forEach { it.type = type }
        persistDrafts()
    }

    /**
     * Deletes the draw data file of the draft.
     */
    fun deleteDrawData(d: StageDraftInfo) {
        File(AppPersistRepository.getInstance2().persistDir, drawDataKey(d)).delete()
        // The keyed file and the drawDataUri file are both deleted, as the two may differ;
        // File.delete just returns false for a missing file.
        if (d.drawDataUri.isNotEmpty()) File(d.drawDataUri).delete()
    }

    /**
     * The draw data saved for the draft (see saveDrawData), read on an IO thread.
     */
    fun readDrawData(d: StageDraftInfo): StatefulCallBack<String> {
        // The stored uri is preferred, with the key-derived path as the fallback.
        val path = if (d.drawDataUri.isNotEmpty()) d.drawDataUri
        else File(AppPersistRepository.getInstance2().persistDir, drawDataKey(d)).absolutePath
        return readDrawDataByFilePath(path)
    }

    /**
     * The text of the draw data file at path, read on an IO thread; a missing or empty file fails
     * with DATA_ERROR.
     */
    fun readDrawDataByFilePath(path: String): StatefulCallBack<String> {
        return object : BaseStatefulCallBack<String>() {
            override fun execute() {
                ThreadUtil.execOnIo {
                    val file = File(path)
                    // A read error is treated like a missing file: the content is empty, so the
                    // read fails with DATA_ERROR.
                    val content = try {
                        if (file.exists()) file.readText() else ""
                    } catch (e: Exception) {
                        logger.error("readDrawData {}", path, e)
                        ""
                    }
                    if (content.isEmpty()) {
                        invokeFail(ServiceCode.DATA_ERROR.code, ServiceCode.DATA_ERROR.name)
                    } else {
                        invokeSuccess(content)
                    }
                }
            }
        }
    }

    @Synchronized
    override fun onCreate() {
        super.onCreate()
        val json = AppPersistRepository.getInstance2()
            .getPref("stage_draft_list_persist_key_v2")
        // A missing or unparsable preference leaves drafts empty, since the parse error is only
        // printed.
        if (!TextUtils.isEmpty(json)) {
            try {
                val type: Type = object : TypeReference<List<StageDraftInfo>>() {}.type
                val list = JsonUtil.parseObject<MutableList<StageDraftInfo>>(json!!, type)
                if (list != null) {
                    StageDraftListProcessor.process(list)
                    drafts.addAll(list)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
