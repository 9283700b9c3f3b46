/*
 * Seeds one built-in draft the first time the main view starts while the stage draft list is
 * empty. onCreate loads a persisted flag, and onMainViewStart checks that flag and the list before
 * hopping to the IO thread. doCreateLocalDraft copies two bundled zip archives from assets into
 * the Downloads directory, each success callback hopping back to IO, and queues both for assembly.
 * It then reads the draft description JSON, resolves the cover to a local path, parses the draft,
 * builds a play script and hands it to addDraftToBase, which stores the script first and the stage
 * draft info second.
 */
package com.alnedex.android.page.stage.service.draft.local

import android.os.Environment
import com.alnedex.android.basics.appcompat.context.ContextHolder
import com.alnedex.android.basics.appcompat.io.AndroidAssetsFile
import com.alnedex.android.basics.service.app.thread.ThreadUtil
import com.alnedex.android.basics.service.instance.BaseSingleInstanceService
import com.alnedex.android.basics.service.persistence.AppPersistRepository
import com.alnedex.android.basics.service.third.json.JsonUtil
import com.alnedex.android.direct.service.bean.PlayScriptDetail
import com.alnedex.android.direct.service.bean.PlayScriptMode
import com.alnedex.android.direct.service.bean.PlayScriptScene
import com.alnedex.android.direct.service.bean.util.StageDraftInfoUtil
import com.alnedex.android.direct.service.service.ServiceContext
import com.alnedex.android.page.stage.util.play.script.builder.PlayScriptBuilder
import com.alnedex.android.play.stage.core.draft.WholeDraftElementRoot
import com.alnedex.android.play.stage.persistence.support.SimpleStagePersistenceUtil
import com.brinotia.android.media.zip.assemble.ZipAssembleUtil
import com.callevex.android.file.manager.FileManagerHolder
import com.callevex.android.play.resources.PlayResources
import org.slf4j.LoggerFactory
import java.io.File

/**
 * 创建本地自定义草稿服务
 * 场景：草稿列表是空的，具体规则：至少创建一个，创建一个之后就不再创建了
 * */
class LocalDraftService: BaseSingleInstanceService() {

    /**
     * In-memory copy of the persisted flag; true means creation was already started, in this
     * process or an earlier one.
     */
    private var localDraftWaked: Boolean = false
    override fun onCreate() {
        super.onCreate()
        // Only a stored value of exactly "true" sets the flag, so a missing key or any other value
        // leaves creation allowed.
        localDraftWaked = "true".equals(AppPersistRepository.get().get(LOCAL_DRAFT_WAKED_KEY))
    }


    override fun onMainViewStart() {
        super.onMainViewStart()

        // Runs on every main view start; the guard inside turns repeat calls into no-ops.
        createLocalDraftIfNeed()
    }


    private fun createLocalDraftIfNeed() {
        // If the user already has drafts, the flag is left untouched, so a later start with an
        // emptied list can still create one.
        if (! localDraftWaked && ServiceContext.stageDraft().stageDraftList.isEmpty()) {
            // Set before the IO hop so later calls in this process skip creation, even while the
            // copies are still running.
            localDraftWaked = true
            // 推到io线程，不阻塞
            ThreadUtil.execOnIo { doCreateLocalDraft() }
        }
    }

    /**
     * Only the persisted value is reset; the in-memory flag keeps its value, so creation can recur
     * only after a new onCreate reads the key again.
     */
    fun clearLocalDraftWakeSign(){
        AppPersistRepository.get().save(LOCAL_DRAFT_WAKED_KEY, "")
    }

    private fun doCreateLocalDraft(){
        // On success the callback receives the path of the copied file, which is later given to
        // ZipAssembleUtil.
        FileManagerHolder.fileManager.addFile(Environment.DIRECTORY_DOWNLOADS, "zip", ContextHolder.appContext.assets.open("local_draft/draft_play_resource_assemble.zip"))
            .onSuccess {
                val zipFilePathDraft = it
                // Each nested callback hops back to the IO thread before the next file or parsing
                // step.
                ThreadUtil.execOnIo {
                    FileManagerHolder.fileManager.addFile(Environment.DIRECTORY_DOWNLOADS, "zip", ContextHolder.appContext.assets.open("local_stage_resource/end_paragraph/end_paragraph_resource_assemble.zip"))
                        .onSuccess {  zipFilePathEndParagraph ->
                            ThreadUtil.execOnIo {
                                // Both archives are queued for assembly before the draft JSON is
                                // read.
                                ZipAssembleUtil.addWork(zipFilePathDraft)
                                ZipAssembleUtil.addWork(zipFilePathEndParagraph)

                                // A null from readString or parseObject ends the chain silently,
                                // with no log line.
                                PlayResources.readString(AndroidAssetsFile("local_draft/draft_play.json").toUriString())?.let {
                                    JsonUtil.parseObject(it, LocalDraftPlayDesc::class.java)?.let { localDraftPlayDesc ->
                                        FileManagerHolder.fileManager.requestForLocalPathWithFormat(localDraftPlayDesc.cover)
                                            .onSuccess {
                                                ThreadUtil.execOnIo {
                                                    val coverLocalPathWithFormat = it
                                                    // The file: URI form of the cover path is used both
                                                    // as the play script cover and as the stored image
                                                    // URL.
                                                    val coverUriString =  File(coverLocalPathWithFormat).toURI().toString()
                                                    PlayResources.readString(localDraftPlayDesc.draft_url)?.let {
                                                        // A draft that fails to parse also ends the chain
                                                        // without logging.
                                                        SimpleStagePersistenceUtil.parseSimpleDraft(ContextHolder.appContext, it)?.let { wholeDraftElementRoot ->
                                                            PlayScriptBuilder().fromDraft(wholeDraftElementRoot)
                                                                .info(localDraftPlayDesc.title, coverUriString, localDraftPlayDesc.desc, PlayScriptMode.DRAFT.ordinal, PlayScriptScene.COMMON)
                                                                .finish()
                                                                .let {
                                                                    addDraftToBase(coverUriString, it, wholeDraftElementRoot)
                                                                }
                                                        }
                                                    }
                                                }
                                            }
                                            .onFail { code, message ->
                                                logger.info("requestForLocalPathWithFormat(localDraftPlayDesc.cover) fail " + localDraftPlayDesc.cover + " code:" + code + ",message:" + message)
                                            }
                                            .execute()
                                    }
                                }

                            }
                        }
                        .onFail { code, message ->
                            logger.info("addFile end_paragraph_resource_assemble.zip fail code:" + code + ",message:" + message)
                        }
                        .execute()
                }
            }
            .onFail { code, message ->
                logger.info("requestForLocalPathWithFormat draft_play_resource_assemble.zip code:" + code + ",message:" + message)
            }
            .execute()

        // Saved once the first copy request's execute() returns, whatever later steps do, so a
        // failed chain is not retried in later processes unless the sign is cleared.
        AppPersistRepository.get().save(LOCAL_DRAFT_WAKED_KEY, "true")
    }

    internal fun addDraftToBase(imgurl:String, playScriptDetail: PlayScriptDetail, wholeDraftElementRoot: WholeDraftElementRoot){
        // The id is the current wall-clock time in milliseconds, so two drafts added in the same
        // millisecond would share an id.
        val id = System.currentTimeMillis()
        playScriptDetail.id = id
        ServiceContext.draftPlayScript().createDraftPlayScriptFromDetail(playScriptDetail, PlayScriptScene.COMMON)
            .onSuccess {
                // Stage draft info is created only after the play script is stored, with the draft
                // tree serialized to JSON.
                StageDraftInfoUtil.createStageDraftInfo(null, imgurl, playScriptDetail, JsonUtil.toJson(wholeDraftElementRoot), ServiceContext.stageDraft())
            }.onFail { code, message ->
                logger.info("createDraftPlayScriptFromDetail fail code:" + code + ",message:" + message)
            }
            .execute()
    }
    companion object {
        internal val logger = LoggerFactory.getLogger(LocalDraftService::class.java)
        /**
         * Persisted key for the flag; the value "true" marks creation as done.
         */
        private val LOCAL_DRAFT_WAKED_KEY = "local_draft_waked_v1"
    }

}
