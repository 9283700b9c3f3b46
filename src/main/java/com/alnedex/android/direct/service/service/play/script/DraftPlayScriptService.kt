package com.alnedex.android.direct.service.service.play.script

import com.alnedex.android.basics.service.instance.BaseSingleInstanceService
import com.alnedex.android.basics.service.persistence.AppPersistRepository
import com.alnedex.android.basics.service.third.json.JsonUtil
import com.alnedex.android.direct.service.bean.PlayScript
import com.alnedex.android.direct.service.bean.PlayScriptDetail
import com.alnedex.android.direct.service.bean.PlayScriptScene
import com.callevex.android.inner.ActionTask2
import com.callevex.android.inner.ScriptCallback
import com.callevex.android.inner.concatWithLong
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * 脚本的草稿管理器，当编排脚本的时候，需要进行草稿的保存
 */
class DraftPlayScriptService : BaseSingleInstanceService() {
    companion object {
        val logger: Logger = LoggerFactory.getLogger(DraftPlayScriptService::class.java)

        /**
         * Builds a callback bound to this service for one scene, at the given index and mode.
         */
        fun createDraft(
            service: DraftPlayScriptService,
            id: String?,
            index: Int,
            mode: Int,
            scene: PlayScriptScene
        ): ScriptCallback {
            return ScriptCallback(id, index, mode, scene, null, service)
        }

        /**
         * Prefix plus id via concatWithLong, so every save of the same script id writes under the
         * same key.
         */
        fun draftKey(id: Long): String = id.concatWithLong("play_script_draft_")

        fun saveDraft(playScript: PlayScript) {
            AppPersistRepository.getInstance2().writeFile(
                draftKey(playScript.id),
                JsonUtil.toJson(playScript)
            )
        }

        /**
         * Details use their own prefix, so a detail draft never shares a key with saveDraft for
         * the same id.
         */
        fun saveDetailDraft(playScript: PlayScriptDetail) {
            AppPersistRepository.getInstance2().writeFile(
                playScript.id.concatWithLong("play_script_detail_draft_"),
                JsonUtil.toJson(playScript)
            )
        }
    }

    fun createDraftTask(playScript: PlayScript): ActionTask2 {
        return ActionTask2(playScript, 2, this@DraftPlayScriptService)
    }

    override fun onCreate() {
        super.onCreate()
    }
}
