/*
 * Prepares the data behind a stage screen. It reads the launch intent, builds a
 * StageParagraphManager from a play script plus a bundled end draft, and then fills that manager
 * from local history, an online draft or the script's defaults. Callers must run loadIntentInfo
 * first, then execute the callback from createStageParagraphManager, then call
 * onParagraphManagerCreated. Work moves between IO, background coroutines and the main thread. The
 * lateinit manager, the cached end draft and the destroy flag are shared across those asynchronous
 * steps.
 */
package com.alnedex.android.page.stage.ui.main.init

import com.alnedex.android.basics.appcompat.context.ContextHolder
import com.alnedex.android.basics.appcompat.util.ResourcesUtil
import com.alnedex.android.basics.service.app.thread.ThreadUtil
import com.alnedex.android.basics.service.callback.BaseStatefulCallBack
import com.alnedex.android.basics.service.callback.StatefulCallBack
import com.alnedex.android.basics.ui.tip.ToastActor
import com.alnedex.android.direct.service.api.APIContext
import com.alnedex.android.direct.service.api.params.board.BoardAPIParam
import com.alnedex.android.direct.service.bean.PlayScriptDetail
import com.alnedex.android.direct.service.bean.PlayScriptMode
import com.alnedex.android.direct.service.service.ServiceContext
import com.alnedex.android.page.stage.draft.StageEndDraft
import com.alnedex.android.page.stage.paragraph.StageParagraph
import com.alnedex.android.page.stage.paragraph.StageParagraphManager
import com.alnedex.android.page.stage.service.StageServiceContext
import com.alnedex.android.page.stage.ui.main.StageActivity
import com.alnedex.android.page.stage.ui.main.history.StageHistoryWorker
import com.alnedex.android.play.stage.board.widget.BoardSurfaceView
import com.alnedex.android.play.stage.core.draft.WholeDraftElementRoot
import com.alnedex.android.play.stage.core.draft.audio.AudioElementGroup
import com.alnedex.android.play.stage.core.draft.scene.SceneContentInfo
import com.alnedex.android.play.stage.core.element.huochairen.HuoChaiRenElement
import com.alnedex.android.play.stage.persistence.PlayStagePersistenceModule
import com.syneren.pieces.basics.resource.R
import com.alnedex.android.page.stage.R as R1
import com.callevex.android.stage.common.size.BoardSize
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class StageDataInitializer(private val stageActivity: StageActivity, private val boardSurfaceView: BoardSurfaceView) {

    /**
     * Reads through the parser on every access, so it only holds the intent's size after
     * loadIntentInfo has run.
     */
    val intentBoardSize: BoardSize
        get() = intentDataParser.boardSize

    val historyWorker = StageHistoryWorker(stageActivity)
    val intentDataParser = IntentDataParser()
    val boardViewProxy = BoardViewProxy()

    private lateinit var stageParagraphManager: StageParagraphManager
    /**
     * Set by onDestroy; the main-thread callbacks in initWithDraftData check it and return without
     * touching the manager or showing a toast.
     */
    var destroy = false

    /**
     * Parses the intent first because every later step reads the parsed data: history flags, board
     * size, and the play script later used by playScriptGet.
     */
    fun loadIntentInfo() {
        val intent = stageActivity.intent
        intentDataParser.loadIntent(stageActivity, intent)
        historyWorker.loadInfo(intentDataParser)
        boardViewProxy.onIntentDataLoad(intentDataParser.boardSize, intentDataParser.novice_guide, stageActivity)
        BoardAPIParam.updateBoardApiSize(intentDataParser.boardSize.width, intentDataParser.boardSize.height)
        boardSurfaceView.scaleController().updateBoardIntentSize(intentDataParser.boardSize.width.toFloat(), intentDataParser.boardSize.height.toFloat())
    }

    /**
     * The parameter shadows the field. historyWorker and the bone preload use the passed manager,
     * while loadDraftData works on the field set in onPlayScriptGet, so the manager passed in
     * should be the one that callback delivered. thenAction runs only after paragraphs are filled
     * and index 0 is selected.
     */
    fun onParagraphManagerCreated(stageParagraphManager: StageParagraphManager, thenAction: () -> Unit) {
        historyWorker.attach(stageParagraphManager)
        loadDraftData {
            thenAction()
            // No dispatcher is given, so the preload runs on Dispatchers.Default and does not hold
            // up the main thread.
            GlobalScope.launch {
                for (paragraph in stageParagraphManager.getShowParagraphList()) {
                    // The try sits inside the loop, so a failure only skips the rest of that
                    // paragraph; the other paragraphs are still preloaded.
                    try {
                        val huoChaiRenElementList = paragraph.rootElement.queryAllChildByName("huo_chai_ren")
                        for (huoChaiRenElement in huoChaiRenElementList) {
                            (huoChaiRenElement as? HuoChaiRenElement)?.let {
                                // Elements that fail the safe cast are skipped silently.
                                StageServiceContext.boneDataPreLoader().preloadBoneItemById(it.boneDesc.id)
                            }
                        }
                    } catch (e: Throwable) {
                        logger.error("onParagraphManagerCreated", e)
                    }
                }
            }
        }
    }

    /**
     * Loaded once and reused, so executing the callback again skips the IO parse.
     */
    private var endStageWholeDraft: WholeDraftElementRoot? = null

    /**
     * When nothing is cached, the end draft is parsed first and the script is fetched only after
     * that succeeds. If the parse fails, the callback gets code 400 on the main thread and the
     * script is never requested.
     */
    fun createStageParagraphManager(): StatefulCallBack<StageParagraphManager> {
        return object : BaseStatefulCallBack<StageParagraphManager>() {
            override fun execute() {
                if (endStageWholeDraft == null) {
                    downloadEndStageWholeDraft(sucess = {
                        endStageWholeDraft = it
                        playScriptGet(this) }, { GlobalScope.launch(Dispatchers.Main) { invokeFail(400, "load end stage whole draft fail") } })
                } else {
                    playScriptGet(this)
                }
            }
        }
    }


    /**
     * The script mode is compared with the ONLINE ordinal. The online path fetches the detail by
     * id; any other mode asks the draft service. Both copy scene and uid from the intent's script,
     * and only the draft path also copies the title. Failures are posted to the main thread before
     * invokeFail.
     */
    private fun playScriptGet(callback: BaseStatefulCallBack<StageParagraphManager>) {
        val playScript = intentDataParser.playScript
        if (playScript.mode == PlayScriptMode.ONLINE.ordinal) {
            APIContext.playScript().requestPlayScriptDetail(playScript.id)
                .onSuccess { playScriptDetail ->
                    playScriptDetail.scene = playScript.scene
                    playScriptDetail.uid = playScript.uid
                    onPlayScriptGet(playScriptDetail, callback)
                }.onFail { code, message ->
                    GlobalScope.launch(Dispatchers.Main) {
                        callback.invokeFail(code, message)
                    }
                }.execute()
        } else {
            ServiceContext.draftPlayScript().getDraftPlayScriptDetail(playScript).onSuccess {
                it.title = playScript.title
                it.scene = playScript.scene
                it.uid = playScript.uid
                onPlayScriptGet(it, callback)
            }.onFail { code, message ->
                GlobalScope.launch(Dispatchers.Main) {
                    callback.invokeFail(code, message)
                }
            }.execute()
        }
    }

    /**
     * Parses the bundled END_DRAFT_JSON content on an IO thread, and both callbacks run on that IO
     * thread.
     */
    private fun downloadEndStageWholeDraft(
        sucess: (WholeDraftElementRoot) -> Unit,
        fail: (String) -> Unit
    ) {
        ThreadUtil.execOnIo {
            try {
                val wholeDraftElementRoot = PlayStagePersistenceModule.loadWholeDraftElementByContent(
                    ContextHolder.appContext,
                    StageEndDraft.END_DRAFT_JSON,
                    true
                )
                // This call is inside the try, so an Exception thrown while the success callback
                // starts playScriptGet is also reported through fail.
                sucess(wholeDraftElementRoot)
            } catch (e: Exception) {
                e.printStackTrace()
                fail.invoke("downloadEndStageWholeDraft fail")
            }
        }
    }

    /**
     * Builds the manager on the main thread. An empty paragraph_list produces code 404 with the
     * invalid-script string instead of a manager.
     */
    private fun onPlayScriptGet(playScriptDetail: PlayScriptDetail, callBack: BaseStatefulCallBack<StageParagraphManager>) {
        GlobalScope.launch(Dispatchers.Main) {
            if (!playScriptDetail.paragraph_list.isEmpty()) {
                // Assigns the lateinit field that loadDraftData, initWithoutHistory and
                // fillParagraphList read later.
                stageParagraphManager = StageParagraphManager(boardSurfaceView, playScriptDetail, this@StageDataInitializer)
                val wholeRoot = endStageWholeDraft
                if (wholeRoot != null) {
                    logger.info("====装载片尾到stageParagraphManager")
                    stageParagraphManager.initEndParagraph(wholeRoot)
                }
                callBack.invokeSuccess(stageParagraphManager)
            } else {
                callBack.invokeFail(404, ResourcesUtil.getString(R.string.script_is_invalid))
            }
        }
    }

    /**
     * 加载历史记录，绘图
     */
    private fun loadDraftData(loadDoneListener: () -> Unit) {
        // Four outcomes: history in use restores local history; history present but unused is
        // cleared and the defaults are used; no history with detail set loads the online draft;
        // otherwise the defaults are used.
        if (intentDataParser.has_history) {
            if (intentDataParser.use_history) {
                // 使用历史记录作为初始文稿
                initWithDraftData(false, loadDoneListener)
            } else {
                // 删除历史记录，使用原始文稿
                historyWorker.clearHistoryList()
                initWithoutHistory(loadDoneListener)
            }
        } else {
            if (intentDataParser.detail) {
                // 使用线上草稿
                initWithDraftData(true, loadDoneListener)
            } else {
                // 使用默认文稿
                initWithoutHistory(loadDoneListener)
            }
        }
    }


    /**
     * 初始化默认的播放画面
     */
    private fun initWithoutHistory(loadDoneListener: () -> Unit) {
        // Passing -1 fills one paragraph per script entry before the first one is selected.
        GlobalScope.launch(Dispatchers.Main) {
            fillParagraphList(-1)
            stageParagraphManager.select(0)
            loadDoneListener()
        }
    }

    /**
     * 初始化历史记录文稿
     */
    private fun initWithDraftData(online: Boolean, loadDoneListener: () -> Unit) {
        // Obtaining the future happens on Dispatchers.Default; the success and fail handlers
        // switch to the main thread before touching the manager.
        GlobalScope.launch {
            val future = if (!online) {
                historyWorker.getHistoryList()
            } else {
                historyWorker.getOnlineDraftData()
            }
            future.onSuccess { historyList ->
                GlobalScope.launch(Dispatchers.Main) {
                    if (destroy) {
                        return@launch
                    }
                    // Restores only as many paragraphs as both lists cover. With 5 script
                    // paragraphs and 3 history groups, indexes 0 to 2 come from history and
                    // fillParagraphList creates 3 and 4.
                    val haveHistoryNum = Math.min(stageParagraphManager.getDetailParagraphSize(), historyList.renderElementGroupList.size)
                    for (i in 0 until haveHistoryNum) {
                        val paragraphRootGroup = historyList.renderElementGroupList[i]
                        // Missing scene or audio entries fall back to empty objects, so shorter
                        // lists still restore the render groups.
                        val contentInfo = historyList.sceneContentInfoList.getOrNull(i) ?: SceneContentInfo()
                        var audioElementGroup = AudioElementGroup()
                        if (historyList.audioElementGroupList != null && historyList.audioElementGroupList!!.size > i) {
                            audioElementGroup = historyList.audioElementGroupList!![i]
                        }
                        val detailParagraph = stageParagraphManager.getDetailParagraph(i)
                        if (detailParagraph != null) {
                            val stageParagraph: StageParagraph = stageParagraphManager.createStageParagraphWithRootElement(detailParagraph, paragraphRootGroup, audioElementGroup ,contentInfo)
                            stageParagraphManager.addStageParagraph(stageParagraph)
                        }
                    }
                    // 背景音乐、旁白
                    stageParagraphManager.stageBgmAudioList = historyList.bgmVoiceElementList
                    stageParagraphManager.stageAsideoAudioList = historyList.asideVoiceElementList

                    // 添加剩下没有的段落
                    fillParagraphList(-1)
                    stageParagraphManager.select(0)
                    loadDoneListener()
                }
            }.onFail { code, message ->
                logger.info("initWithHistory getHistoryList onFail code:$code, message:$message")
                GlobalScope.launch (Dispatchers.Main){    //切换到主线程执行
                    if (destroy) {
                        return@launch
                    }
                    // 线上草稿加载失败时提示不存在线上草稿
                    if (online) {
                        ToastActor.tip(stageActivity, ResourcesUtil.getString(R1.string.no_online_draft))
                    }
                    // Any failure falls back to the defaults. A toast is shown only when the
                    // online draft failed, never for local history.
                    initWithoutHistory(loadDoneListener)
                }
            }.execute()
        }
    }

    /**
     * 尽量将容器内的StageParagraph数目填充到特定数量
     * 即便缺少前面部分的 StageParagraph
     * @param specSize <= 0 表示填满
     */
    private fun fillParagraphList(specSize: Int) {
        // The current count doubles as the next script index, so existing paragraphs are assumed
        // to cover indexes 0 to count-1. With 2 present, 4 script entries and specSize -1, indexes
        // 2 and 3 are created and saved to the board. A specSize at or below the current count
        // adds nothing.
        var nowListSize = stageParagraphManager.getParaList().size
        val allListSize = stageParagraphManager.playScriptDetail.paragraph_list.size
        val fillListSize = if (specSize <= 0) {
            allListSize
        } else {
            specSize
        }
        logger.info("fillParagraphList nowListSize:$nowListSize, allListSize:$fillListSize")
        while (nowListSize < fillListSize) {
            val detailParagraph = stageParagraphManager.getDetailParagraph(nowListSize)
            logger.info("fillParagraphList index:$nowListSize, create stage Paragraph:$detailParagraph")
            // A missing detail paragraph is skipped, but the counter still advances, so the loop
            // always ends.
            if (detailParagraph != null) {
                val stageParagraph = stageParagraphManager.createStageParagraph(detailParagraph)
                stageParagraphManager.addStageParagraph(stageParagraph)
                stageParagraph.save(boardSurfaceView)
            }
            nowListSize++
        }
    }

    /**
     * Pending history callbacks see the flag and stop before the proxy is released.
     */
    fun onDestroy() {
        destroy = true
        boardViewProxy.release()
    }

    companion object {
        val logger: Logger = LoggerFactory.getLogger(StageDataInitializer::class.java)
    }
}
