package com.alnedex.android.direct.service.service.play.script

import com.alnedex.android.basics.service.app.thread.ThreadUtil
import com.alnedex.android.basics.service.callback.BaseStatefulCallBack
import com.alnedex.android.basics.service.callback.StatefulCallBack
import com.alnedex.android.basics.service.instance.BaseSingleInstanceService
import com.alnedex.android.basics.service.persistence.AppPersistRepository
import com.alnedex.android.basics.service.third.json.JsonUtil
import com.alnedex.android.direct.service.bean.PlayScript
import com.alnedex.android.direct.service.bean.PlayScriptDetail
import com.alnedex.android.direct.service.bean.PlayScriptMode
import com.alnedex.android.direct.service.bean.PlayScriptScene
import com.alnedex.android.direct.service.service.ServiceCode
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
         * Preference key of the id of the script last opened on the stage.
         */
        const val LATEST_SCRIPT_ID = "latest_playscript"

        /**
         * A new draft script (its id the current time in ms) of the given title, canvas size and
         * scene, saved before it is delivered.
         */
        fun createDraft(
            service: DraftPlayScriptService,
            title: String?,
            width: Int,
            height: Int,
            scene: PlayScriptScene
        ): StatefulCallBack<PlayScript> {
            val playScript = PlayScript(System.currentTimeMillis(), title ?: "", "", "", PlayScriptMode.DRAFT.ordinal)
            playScript.width = width
            playScript.height = height
            playScript.scene = scene
            return service.createDraftTask(playScript)
        }

        fun createPlayScript(
            service: DraftPlayScriptService,
            title: String?,
            width: Int,
            height: Int,
            scene: PlayScriptScene
        ): StatefulCallBack<PlayScript> = createDraft(service, title, width, height, scene)

        /**
         * Name of the detail draft file of a script, in the persist folder.
         */
        fun draftFileName(id: Long): String = id.concatWithLong("play_script_detail_draft_")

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
                draftFileName(playScript.id),
                JsonUtil.toJson(playScript)
            )
        }
    }

    /**
     * Saves playScript as a draft on an IO thread, then delivers it.
     */
    fun createDraftTask(playScript: PlayScript): StatefulCallBack<PlayScript> {
        return ioCall {
            saveDraft(playScript)
            playScript
        }
    }

    fun submit(playScript: PlayScript): StatefulCallBack<PlayScript> = createDraftTask(playScript)

    /**
     * A detail for script (same id, title, cover, size, scene and mode), saved as its detail draft.
     */
    fun createPlayScriptDetail(playScript: PlayScript): StatefulCallBack<PlayScriptDetail> {
        return ioCall {
            val detail = PlayScriptDetail()
            detail.id = playScript.id
            detail.uid = playScript.uid
            detail.title = playScript.title
            detail.host_img = playScript.host_img
            detail.width = playScript.width
            detail.height = playScript.height
            detail.scene = playScript.scene
            detail.mode = playScript.mode
            detail.paragraph_list.add(com.alnedex.android.direct.service.bean.PlayParagraph())
            saveDetailDraft(detail)
            detail
        }
    }

    /**
     * A draft script made from detail (which is saved too) in the given scene.
     */
    fun createDraftPlayScriptFromDetail(detail: PlayScriptDetail, scene: PlayScriptScene): StatefulCallBack<PlayScript> {
        return ioCall {
            detail.scene = scene
            detail.mode = PlayScriptMode.DRAFT.ordinal
            val playScript = PlayScript(detail.id, detail.title, detail.host_img, "", PlayScriptMode.DRAFT.ordinal)
            playScript.uid = detail.uid
            playScript.width = detail.width
            playScript.height = detail.height
            playScript.scene = scene
            saveDetailDraft(detail)
            saveDraft(playScript)
            playScript
        }
    }

    fun saveDraftPlayScript(playScript: PlayScript) = saveDraft(playScript)

    fun saveDraftPlayScriptDetail(detail: PlayScriptDetail) = saveDetailDraft(detail)

    /**
     * Whether a detail draft of script id is stored.
     */
    fun isHaveDraft(id: Long): Boolean {
        return AppPersistRepository.getInstance2().readFile(draftFileName(id)) != null
    }

    /**
     * The saved draft script of id; fails with DATA_ERROR when there is none.
     */
    fun getDraftPlayScriptById(id: Long): StatefulCallBack<PlayScript> {
        return ioCall {
            AppPersistRepository.getInstance2().readFile(draftKey(id))
                ?.let { JsonUtil.parseObject(it, PlayScript::class.java) }
        }
    }

    /**
     * The saved detail draft of playScript; fails with DATA_ERROR when there is none.
     */
    fun getDraftPlayScriptDetail(playScript: PlayScript): StatefulCallBack<PlayScriptDetail> {
        return ioCall {
            AppPersistRepository.getInstance2().readFile(draftFileName(playScript.id))
                ?.let { JsonUtil.parseObject(it, PlayScriptDetail::class.java) }
        }
    }

    /**
     * Renames the saved draft (and detail draft) of script id; nothing happens when none is saved.
     */
    fun updateName(id: Long, title: String) {
        val repository = AppPersistRepository.getInstance2()
        repository.readFile(draftKey(id))?.let { JsonUtil.parseObject(it, PlayScript::class.java) }?.let {
            it.title = title
            saveDraft(it)
        }
        repository.readFile(draftFileName(id))?.let { JsonUtil.parseObject(it, PlayScriptDetail::class.java) }?.let {
            it.title = title
            saveDetailDraft(it)
        }
    }

    /**
     * The id (as text) of the script last opened on the stage, "" when none.
     */
    val latestPlayScriptDraft: String
        get() = AppPersistRepository.getInstance2().get(LATEST_SCRIPT_ID)

    /**
     * Forgets the script last opened on the stage and deletes its draft files.
     */
    fun deleteLatestPlayScript() {
        val repository = AppPersistRepository.getInstance2()
        repository.get(LATEST_SCRIPT_ID).toLongOrNull()?.let { id ->
            repository.ensurePersistDir()
            java.io.File(repository.persistDir, draftKey(id)).delete()
            java.io.File(repository.persistDir, draftFileName(id)).delete()
        }
        repository.delete(LATEST_SCRIPT_ID)
    }

    /**
     * Runs block on an IO thread; a null answer fails with DATA_ERROR, an exception with
     * ENVIRONMENT_ERROR.
     */
    private fun <T> ioCall(block: () -> T?): StatefulCallBack<T> {
        return object : BaseStatefulCallBack<T>() {
            override fun execute() {
                ThreadUtil.execOnIo {
                    try {
                        val value = block()
                        if (value == null) {
                            invokeFail(ServiceCode.DATA_ERROR.code, ServiceCode.DATA_ERROR.name)
                        } else {
                            invokeSuccess(value)
                        }
                    } catch (t: Throwable) {
                        logger.error("draft play script", t)
                        invokeFail(ServiceCode.ENVIRONMENT_ERROR.code, ServiceCode.ENVIRONMENT_ERROR.name)
                    }
                }
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
    }
}
