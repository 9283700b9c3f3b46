/*
 * Creates or refreshes the stored stage draft for a play script and returns it. Both methods look
 * up a draft by the script's mode and id, update its timestamps, title and optionally its image,
 * and then upsert it through the stage draft service using the given activity. The first method
 * also passes the draft content to StageDraftService.saveDrawData before that upsert. Only the
 * branch that builds a new draft fires the new-draft report, which is launched on GlobalScope, so
 * the method returns without waiting for it.
 */
package com.alnedex.android.direct.service.data.creator

import android.app.Activity
import com.alnedex.android.direct.service.bean.PlayScriptDetail
import com.alnedex.android.direct.service.bean.StageDraftInfo
import com.callevex.android.inner.AppContextProvider
import com.alnedex.android.direct.service.service.ServiceContext
import com.alnedex.android.direct.service.service.stage.draft.StageDraftService
import com.callevex.android.library.report.ReportAgent
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.slf4j.LoggerFactory

/**
 * 阶段草稿信息创建助手
 */
class StageDraftInfoCreatorHelper {

    companion object {

        private val logger = LoggerFactory.getLogger(StageDraftInfoCreatorHelper::class.java)

        /**
         * Returns the same instance that was passed to upsertDraft, so callers see the fields that
         * were just written.
         */
        fun saveStageDraftInfoAsync(
            activity: Activity,
            script: PlayScriptDetail,
            hostImage: String,
            draftContent: String,
            rewriteImageUrl: Boolean
        ): StageDraftInfo {
            logger.info("saveStageDraftInfoAsync script_id:${script.id}, title:${script.title} hostImage:${hostImage}")
            // The draft is matched on mode together with script id, so the same id under another
            // mode gets a separate draft.
            val draft: StageDraftInfo? = ServiceContext.stageDraft().findDraft(script.mode, script.id)
            if (draft != null) {
                // A zero createTime is treated as never set; any nonzero value is kept, so
                // refreshing a draft does not move its creation time.
                if (draft.createTime == 0L) {
                    draft.createTime = System.currentTimeMillis()
                }
                draft.updateTime = System.currentTimeMillis()
                draft.title = script.title
                // Without the flag, an existing draft keeps the image it already had and hostImage
                // is ignored.
                if (rewriteImageUrl) {
                    draft.image_url = hostImage
                }
                // The content goes to saveDrawData before upsertDraft stores the draft record.
                StageDraftService.saveDrawData(draft, draftContent)
                ServiceContext.stageDraft().upsertDraft(activity, draft)
                return draft
            } else {
                val draftInfo = StageDraftInfo()
                draftInfo.scriptId = script.id
                draftInfo.title = script.title
                draftInfo.mode = script.mode
                draftInfo.image_url = hostImage
                if (rewriteImageUrl) {
                    draftInfo.image_url = hostImage
                }
                // These are two separate clock reads, so createTime and updateTime can differ by a
                // millisecond.
                draftInfo.createTime = System.currentTimeMillis()
                draftInfo.updateTime = System.currentTimeMillis()
                StageDraftService.saveDrawData(draftInfo, draftContent)
                ServiceContext.stageDraft().upsertDraft(activity, draftInfo)

                //上报“新增草稿”数
                GlobalScope.launch {
                    ReportAgent.createNewDraftReport(AppContextProvider.getContext())
                }

                return draftInfo
            }
        }

        /**
         * Follows the same steps as saveStageDraftInfoAsync but never calls saveDrawData, so only
         * the draft record's fields are upserted.
         */
        fun saveStageDraftInfoAsyncNoDraft(
            activity: Activity,
            script: PlayScriptDetail,
            hostImage: String,
            rewriteImageUrl: Boolean
        ): StageDraftInfo {
            logger.info("saveStageDraftInfoAsyncNoDraft script_id:${script.id}, title:${script.title} hostImage:${hostImage}")
            val draft: StageDraftInfo? = ServiceContext.stageDraft().findDraft(script.mode, script.id)
            if (draft != null) {
                if (draft.createTime == 0L) {
                    draft.createTime = System.currentTimeMillis()
                }
                draft.updateTime = System.currentTimeMillis()
                draft.title = script.title
                if (rewriteImageUrl) {
                    draft.image_url = hostImage
                }
                ServiceContext.stageDraft().upsertDraft(activity, draft)
                return draft
            } else {
                val draftInfo = StageDraftInfo()
                draftInfo.scriptId = script.id
                draftInfo.title = script.title
                draftInfo.mode = script.mode
                draftInfo.image_url = hostImage
                if (rewriteImageUrl) {
                    draftInfo.image_url = hostImage
                }
                draftInfo.createTime = System.currentTimeMillis()
                draftInfo.updateTime = System.currentTimeMillis()
                ServiceContext.stageDraft().upsertDraft(activity, draftInfo)

                //上报“新增草稿”数
                GlobalScope.launch {
                    ReportAgent.createNewDraftReport(AppContextProvider.getContext())
                }

                return draftInfo
            }
        }
    }
}
