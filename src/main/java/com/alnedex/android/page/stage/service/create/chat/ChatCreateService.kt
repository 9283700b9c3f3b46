/*
 * Fetches role lists from the server page by page, runs a chat-driven creation or re-creation
 * through a session while reporting progress, and turns a finished draft into video creation
 * parameters. The role query carries a cursor field across calls, so each call continues from
 * where the previous successful response left off. onUserTalkConfirm must run before startCreate
 * or startReCreate. Until it does, the session is null and both report ENVIRONMENT_ERROR. Building
 * video parameters from a draft uses none of this state and needs no session.
 */
package com.alnedex.android.page.stage.service.create.chat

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
import com.alnedex.android.direct.service.bean.create.chat.ChatCreateData
import com.alnedex.android.direct.service.bean.create.chat.SimpleRole
import com.alnedex.android.direct.service.bean.create.chat.SimpleRoleListInfo
import com.alnedex.android.direct.service.bean.media.video.VideoCreateRational
import com.alnedex.android.direct.service.bean.media.video.VideoCreateSize
import com.alnedex.android.direct.service.service.ServiceCode
import com.alnedex.android.direct.service.service.user.UserService
import com.alnedex.android.direct.service.util.user.UserInfoUtil
import com.alnedex.android.page.stage.R
import com.alnedex.android.page.stage.param.video.create.VideoCreateParam
import com.alnedex.android.page.stage.service.create.chat.param.ChatCreateParam
import com.alnedex.android.page.stage.service.create.chat.sesion.ChatCreateSession
import com.alnedex.android.play.stage.core.common.conf.PlayStageConfigurationHolder
import com.alnedex.android.play.stage.core.draft.WholeDraftElementRoot
import com.alnedex.android.play.stage.core.element.image.ImageElement
import com.callevex.android.stage.common.size.SizeConfUtil

class ChatCreateService : BaseSingleInstanceService() {
    private var chatCreateParam: ChatCreateParam? = null

    /**
     * Set only when a creation or re-creation finishes successfully, so a failed run keeps the
     * previous value.
     */
    private var mCurrentCreateChatData: ChatCreateData? = null
    private var session: ChatCreateSession? = null
    /**
     * Starts empty and is replaced by the upack of each successful role response, then sent with
     * the next query; a failed query leaves it unchanged.
     */
    private var chooseRoleUpack = ""

    /**
     * Returns a deferred callback: no request is made until execute is called. Each execution
     * sends the current upack cursor.
     */
    fun chooseRoleByServer(size: Int): StatefulCallBack<List<SimpleRole>> {
        return object : BaseStatefulCallBack<List<SimpleRole>>() {
            override fun execute() {
                APIContext.chatCreate()
                    .querySimpleRoleListForChat(size, chooseRoleUpack)
                    .onSuccess { t: SimpleRoleListInfo ->
                        chooseRoleUpack = t.upack
                        val role_list = t.role_list
                        // The role list from the response is delivered as is, with no filtering or
                        // copying.
                        invokeSuccessThisThread(role_list)
                    }
                    .onFail { code: Int, message: String ->
                        invokeFailThisThread(code, message)
                    }
                    .execute()
            }
        }
    }

    //region 对话式聊天创建
    /**
     * 创建前的准备
     *
     * @param param
     */
    fun onUserTalkConfirm(param: ChatCreateParam) {
        // Each confirmation replaces both the parameter and the session, so any earlier session is
        // dropped and later create calls use the new one.
        this.chatCreateParam = param
        this.session = ChatCreateSession().apply {
            begin(param)
        }
    }

    //开始创作
    fun startCreate(): MessageProgressStatefulCallBack<String> {
        return object : BaseMessageProgressStatefulCallBack<String>() {
            public override fun execute() {
                // A local copy lets the lambdas use a non-null session and keeps this run on the
                // same session even if the field is reassigned meanwhile.
                val session = session
                // Runs in two stages: query the creation data, then start creation with it,
                // forwarding progress messages and rates. A failed query is reported on the UI
                // thread, while a failed creation is reported on the calling thread. A null
                // session makes the whole chain null, so the elvis branch reports
                // ENVIRONMENT_ERROR.
                session?.queryChatCreateData()
                    ?.onSuccess { t ->
                        session.startCreate(t)
                            .onProgressChange { message, addRateValue ->
                                invokeProgressChange(message, addRateValue)
                            }
                            ?.onSuccess {
                                // Keeps the queried data, not the success result, which is passed
                                // on as the callback value.
                                mCurrentCreateChatData = t
                                invokeSuccessThisThread(it);
                            }
                            ?.onFail { code, message ->
                                invokeFailThisThread(code, message)
                            }
                            ?.execute()
                    }
                    ?.onFail { code, message ->
                        invokeFailOnUiThread(code, message)
                    }
                    ?.execute()
                    ?: invokeFailOnUiThread(
                        ServiceCode.ENVIRONMENT_ERROR.code,
                        ServiceCode.ENVIRONMENT_ERROR.name
                    );
            }
        }
    }

    /**
     * Same two-stage flow and threading as startCreate, but it uses the session's re-create query
     * and re-create start.
     */
    fun startReCreate(): MessageProgressStatefulCallBack<String> {
        return object : BaseMessageProgressStatefulCallBack<String>() {
            public override fun execute() {
                val session = session
                session?.queryChatReCreateData()
                    ?.onSuccess { t ->
                        session.startReCreate(t)
                            .onProgressChange { message, addRateValue ->
                                invokeProgressChange(message, addRateValue)
                            }
                            ?.onSuccess {
                                mCurrentCreateChatData = t
                                invokeSuccessThisThread(it);
                            }
                            ?.onFail { code, message ->
                                invokeFailThisThread(code, message)
                            }
                            ?.execute()
                    }
                    ?.onFail { code, message ->
                        invokeFailOnUiThread(code, message)
                    }
                    ?.execute()
                    ?: invokeFailOnUiThread(
                        ServiceCode.ENVIRONMENT_ERROR.code,
                        ServiceCode.ENVIRONMENT_ERROR.name
                    );
            }
        }

    }

    //endregion

    /**
     * 根据草稿直接生成视频创建参数
     */
    fun generateVideoCreateParamByDraft(wholeDraftElementRoot: WholeDraftElementRoot): VideoCreateParam {
        val videoCreateParam = VideoCreateParam()
        videoCreateParam.wholeDraftElementRoot = wholeDraftElementRoot
        // The play script is derived from the same draft, so its paragraphs and roles follow the
        // draft's render groups.
        videoCreateParam.playScriptDetail =
            createPlayScriptByWholeDraftElementRootForAICreate(wholeDraftElementRoot)
        videoCreateParam.renderElementList = wholeDraftElementRoot.renderElementGroupList
        videoCreateParam.audioElementList = wholeDraftElementRoot.audioElementGroupList
        videoCreateParam.stageBgmAudioList = wholeDraftElementRoot.bgmVoiceElementList
        videoCreateParam.stageAsideoAudioList = wholeDraftElementRoot.asideVoiceElementList

        //设置视频尺寸
        videoCreateParam.videoSizeString = SizeConfUtil.boardSizeToVideoSize(
            SizeConfUtil.getBoardSizeBySize(wholeDraftElementRoot.width, wholeDraftElementRoot.height)
        ).name
        // The named size string comes from mapping the draft dimensions to a board size and then
        // to a video size, while this keeps the exact width and height.
        videoCreateParam.videoCreateSize =
            VideoCreateSize(wholeDraftElementRoot.width, wholeDraftElementRoot.height)

        // The frame rate comes from the global stage configuration and is copied as numerator and
        // denominator, not taken from the draft.
        val rational = PlayStageConfigurationHolder.getConfiguration().rational
        videoCreateParam.videoCreateRational = VideoCreateRational(rational.num, rational.den)

        // VIP 用户不加水印
        if (UserService.get().isValidVip) {
            // A valid VIP user gets watermark type 0; every other user, including a lapsed VIP,
            // gets type 1.
            videoCreateParam.videoWatermarkType = 0
        } else {
            videoCreateParam.videoWatermarkType = 1
        }
        videoCreateParam.noviceGuide = false
        return videoCreateParam
    }

    private fun createPlayScriptByWholeDraftElementRootForAICreate(wholeDraftElementRoot: WholeDraftElementRoot): PlayScriptDetail {
        val playScriptDetail = PlayScriptDetail().apply {
            // The title is the user's name directly joined with a localized suffix from resources.
            title = UserInfoUtil.queryUserName() + ResourcesUtil.getString(R.string.chat_title_suffix)
        }

        // Each render group adds exactly one paragraph, in list order, so three groups give three
        // paragraphs.
        wholeDraftElementRoot.renderElementGroupList.forEach { stageElementGroup ->
            PlayParagraph().let { paragraph ->
                // 毫秒转秒
                paragraph.duration = stageElementGroup.duration() / 1000
                (stageElementGroup.queryBackgroundElement() as? ImageElement)?.let {
                    // Only an image background sets the paragraph image; any other background type
                    // leaves contentImageUrl unset.
                    paragraph.contentImageUrl = it.imageUrl
                }
                playScriptDetail.paragraph_list.add(paragraph)

                // Roles are appended per group without de-duplication, so a role present in two
                // groups appears twice in role_list.
                stageElementGroup.queryAllChildByName("huo_chai_ren").forEach {
                    PlayRoleOnApi().let { role ->
                        role.role_id = it.roleId
                        role.name = it.roleName
                        playScriptDetail.role_list.add(role)
                    }
                }
            }
        }
        // The mode is stored as the enum's ordinal, so reordering PlayScriptMode would change the
        // value written here.
        playScriptDetail.mode = PlayScriptMode.DRAFT.ordinal
        playScriptDetail.scene = PlayScriptScene.MOLD
        playScriptDetail.width = wholeDraftElementRoot.width
        playScriptDetail.height = wholeDraftElementRoot.height
        return playScriptDetail
    }


}
