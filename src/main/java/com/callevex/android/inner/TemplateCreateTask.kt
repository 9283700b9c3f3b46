package com.callevex.android.inner

import com.alnedex.android.basics.service.app.thread.ThreadUtil
import com.alnedex.android.basics.service.callback.BaseStatefulCallBack
import com.alnedex.android.direct.service.api.ai.StageTemplateCreateAPI
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.Draft3D
import com.callevex.android.file.manager.FileManagerHolder

/**
 * The AI 2D draft of a SceneDraftBuilder from the template the server picks for its
 * templateDataReq (DraftLoadTask does the same for a template the user chose): the template draft
 * is laid out on the builder's subtitles, they are voiced (DraftExportTask), and the re-timed draft
 * is delivered encoded.
 */
class TemplateCreateTask(private val builder: SceneDraftBuilder, private val kind: Int) : BaseStatefulCallBack<String>() {

    override fun execute() {
        val req = builder.templateDataReq ?: throw UninitializedPropertyAccessException("templateDataReq")
        StageTemplateCreateAPI.get().queryAiTemplate(req.type)
            .onSuccess { template -> makeDraft(builder, template.url, template.defaultVoice, this) }
            .onFail { code, message -> invokeFail(code, message) }
            .execute()
    }

    companion object {
        /**
         * Reads the template draft at url off the UI thread, lays it out on the builder's
         * subtitles with the template's default voice, voices them and hands task the encoded
         * draft. An empty or unreadable template fails with 404.
         */
        @JvmStatic
        fun makeDraft(builder: SceneDraftBuilder, url: String, defaultVoice: String?, task: BaseStatefulCallBack<String>) {
            ThreadUtil.execOnIo {
                val draftData = try {
                    FileManagerHolder.networkFileManager.openUrl(url).bufferedReader().use { it.readText() }
                } catch (e: Exception) {
                    SceneDraftBuilder.logger.error("template draft download failed: $url", e)
                    ""
                }
                if (draftData.isEmpty()) {
                    task.invokeFail(404, "template data does not exist!")
                    return@execOnIo
                }
                val draft = SceneDraftBuilder.decodeAndLayoutDraft(builder, draftData)
                val voicePath = builder.resolveVoicePath(defaultVoice, true)
                builder.voiceType = voicePath
                DraftExportTask(draft, builder, voicePath)
                    .onSuccess { resp -> finish(builder, draft, resp, task) }
                    .onFail { code, message -> task.invokeFail(code, message) }
                    .execute()
            }
        }

        /** "isSen" (a sensitive text) shows the tip; the draft is encoded and delivered either way. */
        @JvmStatic
        fun finish(builder: SceneDraftBuilder, draft: Draft3D, resp: String, task: BaseStatefulCallBack<String>) {
            if (resp == "isSen") {
                ThreadUtil.runOnUi { SceneDraftBuilder.showSensitiveWordsTip(builder.context) }
            }
            task.invokeSuccessThisThread(SceneDraftBuilder.rebuildAndEncode(builder, draft))
        }
    }
}
