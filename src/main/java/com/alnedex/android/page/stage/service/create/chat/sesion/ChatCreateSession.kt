/*
 * Drives one chat creation flow from user input to a saved draft file. begin stores the input and
 * resets per-session state, and queryChatCreateData turns that input into a server request for
 * ChatCreateData. startCreate or startReCreate assemble the returned data into a whole draft, load
 * it into the play stage and write it as JSON. Every method other than begin returns a callback
 * object whose execute does the work and reports success or failure. begin must come first, and
 * startCreate must follow it to build the recreate helper that queryChatReCreateData requires.
 */
package com.alnedex.android.page.stage.service.create.chat.sesion

import androidx.core.net.toUri

import com.alnedex.android.basics.appcompat.context.ContextHolder
import com.alnedex.android.basics.service.app.thread.ThreadUtil
import com.alnedex.android.basics.service.callback.BaseMessageProgressStatefulCallBack
import com.alnedex.android.basics.service.callback.BaseStatefulCallBack
import com.alnedex.android.basics.service.callback.MessageProgressStatefulCallBack
import com.alnedex.android.basics.service.callback.StatefulCallBack
import com.alnedex.android.basics.service.persistence.AppPersistRepository
import com.alnedex.android.basics.service.third.json.JsonUtil
import com.alnedex.android.direct.service.api.APIContext
import com.alnedex.android.direct.service.api.create.chat.param.RoleTextInfo
import com.alnedex.android.direct.service.api.create.chat.param.SimpleRoleParam
import com.alnedex.android.direct.service.bean.create.chat.ChatCreateData
import com.alnedex.android.direct.service.service.ServiceCode
import com.alnedex.android.page.stage.service.create.chat.param.ChatCreateParam
import com.alnedex.android.page.stage.service.create.chat.sesion.assemble.ChatAssembleManager
import com.alnedex.android.page.stage.service.create.chat.sesion.recreate.ChatRecreateHelper
import com.alnedex.android.page.stage.service.create.chat.sesion.recreate.ChatRecreateHelperFactory
import com.alnedex.android.play.stage.core.draw.common.board.DrawBoard
import com.alnedex.android.play.stage.persistence.PlayStagePersistenceModule

import org.slf4j.LoggerFactory

/**
 * 类说明：chat创作会话
 */
class ChatCreateSession {
    companion object {
        private val logger = LoggerFactory.getLogger(ChatCreateSession::class.java)
    }

    /**
     * Input set by begin. It is null until then, and both query methods fail with DATA_ERROR while
     * it is null.
     */
    private var param: ChatCreateParam? = null

    /**
     * Built by startCreate from the current param and its ChatCreateData, and cleared by begin, so
     * a re-creation query needs a startCreate after the latest begin.
     */
    private var recreateHelper: ChatRecreateHelper? = null

    /**
     * Sent with every queryChatCreateData request and replaced by the upack of each successful
     * response, so later queries carry the previous result's value. begin does not reset it.
     */
    private var chatCreateUpack: String = ""

    /**
     * 组装管理
     */
    private var assembleManager: ChatAssembleManager = ChatAssembleManager()

    /**
     * 开始
     */
    fun begin(param: ChatCreateParam) {
        this.param = param
        // A fresh manager per begin keeps a previous session's assembled draft out of the new one.
        this.assembleManager = ChatAssembleManager()
        this.recreateHelper = null  //每次开始都重置二创数据
    }

    /**
     * 开始创建
     */
    fun startCreate(chatCreateData: ChatCreateData): MessageProgressStatefulCallBack<String> {
        // Without a prior begin, param is null and the helper keeps its current value.
        param?.let {
            recreateHelper = ChatRecreateHelperFactory.createRecreateHelper(it, chatCreateData)
        }
        return object : BaseMessageProgressStatefulCallBack<String>() {
            override fun execute() {
                // All drawing and file work runs inside this IO task, and the result callbacks are
                // invoked from within it.
                ThreadUtil.execOnIo {
                    // The board size, canvas and element limits are set to the data's width and
                    // height before assembly and draft loading run.
                    DrawBoard.updateSizeInfo(chatCreateData.width.toFloat(), chatCreateData.height.toFloat())
                    DrawBoard.setCanvasDrawValue(chatCreateData.width.toFloat(), chatCreateData.height.toFloat())
                    DrawBoard.setElementMaxValue(chatCreateData.width.toFloat(), chatCreateData.height.toFloat())
                    try {
                        assembleManager.executeCreate(chatCreateData)
                        val targetFile = AppPersistRepository.get().ensureTempFileOnDir("draft_chat", "${System.currentTimeMillis()}.json")
                        val wholeDraft = assembleManager.getWholeDraft()
                        // Copies the vip flag onto the assembled draft before serializing, so the
                        // JSON carries it.
                        wholeDraft.vip = chatCreateData.vip
                        val draft = JsonUtil.toJson(wholeDraft)
                        // The draft text is written to the file only after this load returns, so a
                        // load failure is reported without writing the content.
                        PlayStagePersistenceModule.loadWholeDraftElementByContent(
                            ContextHolder.appContext, draft, false
                        )
                        targetFile.writeText(draft)
                        // The success value is the draft file's URI string.
                        invokeSuccessThisThread(targetFile.toUri().toString())
                    } catch (ignore: Throwable) {
                        logger.error("startCreate", ignore)
                        invokeFailThisThread(ServiceCode.ENVIRONMENT_ERROR.code, ServiceCode.ENVIRONMENT_ERROR.name)
                    }
                }

            }
        }
    }

    /**
     * 开始二次创建
     */
    fun startReCreate(chatCreateData: ChatCreateData): MessageProgressStatefulCallBack<String> {
        // Runs the same assembly, load and write steps as startCreate but leaves recreateHelper
        // unchanged.
        return object : BaseMessageProgressStatefulCallBack<String>() {
            override fun execute() {
                ThreadUtil.execOnIo {
                    DrawBoard.updateSizeInfo(chatCreateData.width.toFloat(), chatCreateData.height.toFloat())
                    DrawBoard.setCanvasDrawValue(chatCreateData.width.toFloat(), chatCreateData.height.toFloat())
                    DrawBoard.setElementMaxValue(chatCreateData.width.toFloat(), chatCreateData.height.toFloat())
                    try {
                        assembleManager.executeCreate(chatCreateData)
                        val targetFile = AppPersistRepository.get().ensureTempFileOnDir("draft_chat", "${System.currentTimeMillis()}.json")
                        val wholeDraft = assembleManager.getWholeDraft()
                        wholeDraft.vip = chatCreateData.vip
                        val draft = JsonUtil.toJson(wholeDraft)
                        PlayStagePersistenceModule.loadWholeDraftElementByContent(
                            ContextHolder.appContext, draft, false
                        )
                        targetFile.writeText(draft)
                        invokeSuccessThisThread(targetFile.toUri().toString())
                    } catch (ignore: Throwable) {
                        logger.error("startCreate", ignore)
                        invokeFailThisThread(ServiceCode.ENVIRONMENT_ERROR.code, ServiceCode.ENVIRONMENT_ERROR.name)
                    }
                }

            }
        }
    }

    /**
     * 查询聊天创作数据
     */
    fun queryChatCreateData(): StatefulCallBack<ChatCreateData> {
        return object : BaseStatefulCallBack<ChatCreateData>() {
            override fun execute() {
                // No request is sent when begin has not supplied input.
                if (param == null) {
                    invokeFailOnUiThread(ServiceCode.DATA_ERROR.code, ServiceCode.DATA_ERROR.name)
                } else {
                    val simpleRoleList: MutableList<SimpleRoleParam> = ArrayList()
                    val roleTextInfoList: MutableList<RoleTextInfo> = ArrayList()
                    // Each role gets id 100 plus its list position, so roles at index 0 and 1
                    // become 100 and 101.
                    param!!.roleList.forEachIndexed { index, role ->
                        simpleRoleList.add(SimpleRoleParam(role.bone_id, role.skin_id, 100 + index))
                    }
                    param!!.chatList.forEach {
                        // roleIndex must be a valid position in roleList or the lookup throws. A
                        // line with roleIndex 1 gets id 101, matching the second role's param.
                        val roleItem = param!!.roleList[it.roleIndex]
                        roleTextInfoList.add(RoleTextInfo(100 + it.roleIndex, roleItem.skin_id, roleItem.bone_id, it.text))
                    }
                    val request = APIContext.chatCreate().queryChatCreateData(simpleRoleList, roleTextInfoList, chatCreateUpack)
                    request.onSuccess {
                        // Stores the new upack before forwarding the data, so a caller that
                        // queries again on success sends it.
                        chatCreateUpack = it.upack
                        invokeSuccessThisThread(it)
                    }.onFail { code, message ->
                        invokeFailThisThread(code, message)
                    }.execute()
                }
            }
        }
    }

    /**
     * 查询聊天二次创作数据
     */
    fun queryChatReCreateData(): StatefulCallBack<ChatCreateData> {
        return object : BaseStatefulCallBack<ChatCreateData>() {
            override fun execute() {
                // Needs both begin and a later startCreate, and otherwise fails with DATA_ERROR
                // without calling the helper.
                if (param == null || recreateHelper == null) {
                    invokeFailOnUiThread(ServiceCode.DATA_ERROR.code, ServiceCode.DATA_ERROR.name)
                } else {
                    recreateHelper!!.recreate().onSuccess {
                        invokeSuccessThisThread(it)
                    }.onFail { code, message ->
                        invokeFailThisThread(code, message)
                    }.execute()
                }
            }
        }
    }

}
