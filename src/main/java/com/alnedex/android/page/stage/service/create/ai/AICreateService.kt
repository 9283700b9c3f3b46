/*
 * Runs an AI creation flow and turns its resulting draft into video export parameters. A caller
 * first picks a starting point: typed text with a TextTransAudioWorker, a recorded file, or a text
 * and audio model fetched by randomChooseTextAndAudioModel. Each choice replaces the stored
 * AICreateSession. startCreate or startReCreate then asks that session for AICreateData, passing
 * the shared textToAudioBaseMap, and runs the session's creation while relaying its progress.
 * generateVideoCreateParamByDraft later builds a VideoCreateParam from a WholeDraftElementRoot,
 * and its script description comes from the data saved by the last successful startCreate, so that
 * call must finish first for a description to be set.
 */
package com.alnedex.android.page.stage.service.create.ai

import com.alnedex.android.basics.appcompat.util.ResourcesUtil
import com.alnedex.android.basics.service.callback.BaseMessageProgressStatefulCallBack
import com.alnedex.android.basics.service.callback.BaseStatefulCallBack
import com.alnedex.android.basics.service.callback.MessageProgressStatefulCallBack
import com.alnedex.android.basics.service.callback.StatefulCallBack
import com.alnedex.android.basics.service.instance.BaseSingleInstanceService
import com.alnedex.android.direct.service.api.APIContext
import com.alnedex.android.direct.service.bean.PlayParagraph
import com.alnedex.android.direct.service.bean.PlayRoleOnApi
import com.alnedex.android.direct.service.bean.PlayScriptDetail
import com.alnedex.android.direct.service.bean.PlayScriptMode
import com.alnedex.android.direct.service.bean.PlayScriptScene
import com.alnedex.android.direct.service.bean.audio.StageAudioTextModelInfo
import com.alnedex.android.direct.service.bean.create.ai.AICreateData
import com.alnedex.android.direct.service.bean.media.video.VideoCreateRational
import com.alnedex.android.direct.service.bean.media.video.VideoCreateSize
import com.alnedex.android.direct.service.service.ServiceCode
import com.alnedex.android.direct.service.service.user.UserService
import com.alnedex.android.direct.service.util.user.UserInfoUtil
import com.alnedex.android.page.stage.R
import com.alnedex.android.page.stage.param.video.create.VideoCreateParam
import com.alnedex.android.page.stage.service.create.ai.session.AICreateSession
import com.alnedex.android.play.stage.core.common.conf.PlayStageConfigurationHolder
import com.alnedex.android.play.stage.core.draft.WholeDraftElementRoot
import com.alnedex.android.play.stage.core.element.image.ImageElement
import com.callevex.android.stage.common.size.SizeConfUtil

/**
 * The fields below hold state for as long as this service instance exists, and every caller of the
 * instance shares them.
 */
class AICreateService : BaseSingleInstanceService() {

    /**
     * Holds one session at a time. Each confirm method replaces it, and both start methods fail
     * with ENVIRONMENT_ERROR while it is still null.
     */
    private var createSession: AICreateSession? = null
    /**
     * Handed to the session's data queries in both start paths. This class never writes entries
     * into it; it only passes the same map along on each call.
     */
    private val textToAudioBaseMap = mutableMapOf<String, String>()
    /**
     * Starts at 0 and is sent with each model query, then replaced by the returned text_id, so
     * each request carries the id from the previous answer.
     */
    private var lastTextId = 0L
    /**
     * Set only when startCreate succeeds, never by startReCreate. The script builder reads it to
     * fill the description.
     */
    private var mCurrentCreateAIData: AICreateData? = null

    override fun onCreate() {
        super.onCreate()
    }

    override fun onLauncherStart() {
        super.onLauncherStart()
    }

    fun randomChooseTextAndAudioModel(): StatefulCallBack<StageAudioTextModelInfo> {
        return object : BaseStatefulCallBack<StageAudioTextModelInfo>() {
            override fun execute() {
                APIContext.aiCreate()
                    .queryStageAudioTextModelInfo(lastTextId)
                    .onSuccess {
                        // Updated before success is delivered, so a caller that asks again from
                        // inside the success callback already sends the new id.
                        lastTextId = it.text_id
                        invokeSuccessThisThread(it)
                    }
                    .onFail { code, dMsg ->
                        invokeFailThisThread(code, dMsg)
                    }
                    .execute()
            }
        }
    }

    /**
     * Drops any earlier session. Nothing is created until startCreate or startReCreate runs
     * against this new one.
     */
    fun onUserInputTextConfirm(textContent: String, textTransAudio: TextTransAudioWorker) {
        createSession = AICreateSession().apply {
            beginWithUserInputText(textContent, textTransAudio)
        }
    }

    fun onUserRecordConfirm(recordPath: String) {
        createSession = AICreateSession().apply {
            beginWithUserRecord(recordPath)
        }
    }

    fun onModelTextAndAudioConfirm(stageAudioTextModelInfo: StageAudioTextModelInfo) {
        createSession = AICreateSession().apply {
            beginWithUserChooseModel(stageAudioTextModelInfo)
        }
    }

    /**
     * Runs two steps in a chain: the session first produces AICreateData, then creation runs on
     * that data, and its progress messages are forwarded to this callback.
     */
    fun startCreate(): MessageProgressStatefulCallBack<String> {
        return object : BaseMessageProgressStatefulCallBack<String>() {
            override fun execute() {
                createSession?.let { session ->
                    session.queryAiCreateData(textToAudioBaseMap)
                        .onSuccess { aiCreateData ->
                            session.startCreate(aiCreateData)
                                .onProgressChange { dMsg, isComplete ->
                                    invokeProgressChange(dMsg, isComplete)
                                }
                                .onSuccess {
                                    // Stored before success is delivered, so
                                    // generateVideoCreateParamByDraft called from the success
                                    // handler already sees the new data.
                                    mCurrentCreateAIData = aiCreateData
                                    invokeSuccessThisThread(it)
                                }
                                .onFail { code, dMsg ->
                                    invokeFailThisThread(code, dMsg)
                                }
                                .execute()
                        }.onFail { code, dMsg ->
                            invokeFailOnUiThread(code, dMsg)
                        }
                        .execute()
                } ?: kotlin.run {
                    // No confirm method has run yet, so there is no session to query.
                    invokeFailOnUiThread(ServiceCode.ENVIRONMENT_ERROR.code, ServiceCode.ENVIRONMENT_ERROR.name)
                }
            }
        }
    }

    /**
     * Follows the same chain as startCreate but uses the recreate query and leaves
     * mCurrentCreateAIData unchanged, so a later param build keeps the description from the
     * earlier create.
     */
    fun startReCreate(): MessageProgressStatefulCallBack<String> {
        return object : BaseMessageProgressStatefulCallBack<String>() {
            override fun execute() {
                createSession?.let { session ->
                    session.queryAiCreateDataForRecreate(textToAudioBaseMap)
                        .onSuccess { aiCreateData ->
                            session.startCreate(aiCreateData)
                                .onProgressChange { dMsg, isComplete ->
                                    invokeProgressChange(dMsg, isComplete)
                                }
                                .onSuccess {
                                    invokeSuccessThisThread(it)
                                }
                                .onFail { code, dMsg ->
                                    invokeFailThisThread(code, dMsg)
                                }
                                .execute()
                        }.onFail { code, dMsg ->
                            invokeFailOnUiThread(code, dMsg)
                        }
                        .execute()
                } ?: kotlin.run {
                    invokeFailOnUiThread(ServiceCode.ENVIRONMENT_ERROR.code, ServiceCode.ENVIRONMENT_ERROR.name)
                }
            }
        }
    }

    fun generateVideoCreateParamByDraft(wholeDraftElementRoot: WholeDraftElementRoot): VideoCreateParam {
        val videoCreateParam = VideoCreateParam()
        videoCreateParam.wholeDraftElementRoot = wholeDraftElementRoot
        videoCreateParam.playScriptDetail = createPlayScriptByWholeDraftElementRootForAICreate(wholeDraftElementRoot)
        videoCreateParam.renderElementList = wholeDraftElementRoot.renderElementGroupList
        videoCreateParam.audioElementList = wholeDraftElementRoot.audioElementGroupList
        videoCreateParam.stageBgmAudioList = wholeDraftElementRoot.bgmVoiceElementList
        videoCreateParam.stageAsideoAudioList = wholeDraftElementRoot.asideVoiceElementList
        // Picks the board size that matches the draft's width and height, maps it to a video size,
        // and stores that size's enum name.
        videoCreateParam.videoSizeString =
            SizeConfUtil.boardSizeToVideoSize(SizeConfUtil.getBoardSizeBySize(wholeDraftElementRoot.width, wholeDraftElementRoot.height)).name
        videoCreateParam.videoCreateSize = VideoCreateSize(wholeDraftElementRoot.width, wholeDraftElementRoot.height)
        // The frame rate comes from the global stage configuration and is copied into a separate
        // numerator and denominator pair.
        videoCreateParam.videoCreateRational = PlayStageConfigurationHolder.getConfiguration().rational.let {
            VideoCreateRational(it.num, it.den)
        }
        // VIP users get no watermark
        videoCreateParam.videoWatermarkType = if (UserService.get().isValidVip) {
            0
        } else {
            1
        }
        // Always false for drafts built here.
        videoCreateParam.noviceGuide = false
        return videoCreateParam
    }

    private fun createPlayScriptByWholeDraftElementRootForAICreate(wholeDraftElementRoot: WholeDraftElementRoot): PlayScriptDetail {
        return PlayScriptDetail().apply {
            // The title is the user's name directly followed by a localized suffix, with no
            // separator added.
            title = "${UserInfoUtil.queryUserName()}${ResourcesUtil.getString(R.string.bless_title_suffix)}"
            this@AICreateService.mCurrentCreateAIData?.run {
                // Only the first paragraph's text is used; getOrNull returns null on an empty
                // list, which leaves desc at its default.
                val paragraphMap = paragraph_list.getOrNull(0)
                val textWrapperInfo = paragraphMap?.text_info
                textWrapperInfo?.text_audio_info?.let {
                    // The qualifier targets the PlayScriptDetail being built, since inside run the
                    // receiver is the AICreateData.
                    this@apply.desc = it.text_content
                }
            }
            wholeDraftElementRoot.renderElementGroupList.forEach {
                val paragraph = PlayParagraph().apply {
                    // Divides duration() by 1000; when that value has an integer type the
                    // remainder is dropped, so 4500 gives 4.
                    duration = it.duration() / 1000
                    val backgroundElement = it.queryBackgroundElement()
                    // Only an image background supplies a content URL; any other background leaves
                    // it unset.
                    if (backgroundElement is ImageElement) {
                        contentImageUrl = backgroundElement.imageUrl
                    }
                }
                paragraph_list.add(paragraph)

                // Every child with this name adds a role. Roles from all groups go into one flat
                // list, so the same role appearing in two groups is added twice.
                it.queryAllChildByName("huo_chai_ren").forEach {
                    val role = PlayRoleOnApi().apply {
                        role_id = it.roleId
                        name = it.roleName
                    }
                    role_list.add(role)
                }
            }
            // Stored as the enum ordinal, so reordering PlayScriptMode changes the number sent.
            mode = PlayScriptMode.DRAFT.ordinal
            scene = PlayScriptScene.BLESS
            width = wholeDraftElementRoot.width
            height = wholeDraftElementRoot.height
        }

    }

}
