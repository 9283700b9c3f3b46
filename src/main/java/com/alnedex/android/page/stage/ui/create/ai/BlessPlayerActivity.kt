/*
 * Plays a blessing draft on a watch-only board in a loop, and lets the user either regenerate the
 * draft or open it for editing. The draft path arrives as the "ROUTE_PARAM" extra.
 * loadDraftAndPlay reads and parses it off the main thread, then convertToParagraph fills
 * paragraphManager, and reloadPlayData followed by startPlay begins playback. Two flags,
 * recreating and stopped, decide when the watcher, onResume and the re-creation callbacks may
 * restart playback. The companion's activityChain is shared by all instances: the route helpers
 * reset it with the caller, the done button finishes what it holds, and back press clears it.
 */
package com.alnedex.android.page.stage.ui.create.ai

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.View

import com.alnedex.android.basics.service.app.thread.ThreadUtil
import com.alnedex.android.basics.ui.app.AppCommonActivity
import com.alnedex.android.basics.ui.tip.ToastActor
import com.alnedex.android.basics.ui.util.ActivityChain
import com.alnedex.android.basics.ui.util.dialog.LottieDialogUtil
import com.alnedex.android.page.stage.databinding.ActivityAiPlayBinding
import com.alnedex.android.page.stage.paragraph.BlessStageParagraphManager
import com.alnedex.android.page.stage.service.StageServiceContext
import com.alnedex.android.page.stage.ui.create.ai.player.BlessParagraphPlayerProxy
import com.alnedex.android.page.stage.ui.create.ai.player.BoardViewProxy
import com.alnedex.android.page.stage.ui.create.talk.route.ChatCreateRouteUtil
import com.alnedex.android.page.stage.ui.main.operate.bar.content.paragraph.ParagraphPlayWatcher
import com.alnedex.android.play.stage.board.widget.controller.BOARD_ACTION_MODE
import com.alnedex.android.play.stage.core.common.element.StageElementGroup
import com.alnedex.android.play.stage.core.draft.WholeDraftElementRoot
import com.alnedex.android.play.stage.core.draft.audio.AudioElementGroup
import com.alnedex.android.play.stage.persistence.PlayStagePersistenceModule
import com.callevex.android.library.router.RouterHolder
import com.callevex.android.play.resources.PlayResourceResolverHelper
import com.callevex.android.play.resources.reader.PlayResourceReaderHolder

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.slf4j.LoggerFactory

/**
 * 展示祝福页，点击按钮去编辑。
 */
class BlessPlayerActivity : AppCommonActivity() {

    private lateinit var mActivityAiPlayBinding: ActivityAiPlayBinding
    private lateinit var boardViewProxy: BoardViewProxy
    private lateinit var paragraphManager: BlessStageParagraphManager

    private lateinit var mBlessParagraphPlayerProxy: BlessParagraphPlayerProxy
    /**
     * Assigned on the IO thread before the Main callback is posted, so it is non-null by the time
     * that callback runs; non-null means some draft has loaded, which the done button and every
     * resume path check.
     */
    private var wholeDraftElementRoot: WholeDraftElementRoot? = null

    /**
     * True from the start of a re-creation until its load succeeds or fails; while it is set,
     * neither onPlayStop nor onResume restarts the old draft.
     */
    private var recreating = false

    /**
     * Set in onStop and cleared in onResume, so the looping in onPlayStop and the failure paths
     * stay quiet while the activity is not visible.
     */
    private var stopped = false


    companion object{
        private val logger = LoggerFactory.getLogger(BlessPlayerActivity::class.java)
        /**
         * One chain for all instances; each route call replaces it, so only the most recent
         * calling activity is recorded.
         */
        var activityChain = ActivityChain()
        /**
         * Passes draftPath as the route parameter; the single variant below differs only in the
         * route string.
         */
        fun routeToPlayer(fromActivity: Activity, draftPath:String){
            activityChain = ActivityChain()
            activityChain.appendCallActivity(fromActivity)
            RouterHolder.ROUTER.goWithParams(fromActivity, "/create/ai/blessing/play", draftPath)
        }

        fun routeToPlayerSingle(fromActivity: Activity, draftPath:String){
            activityChain = ActivityChain()
            activityChain.appendCallActivity(fromActivity)
            RouterHolder.ROUTER.goWithParams(fromActivity, "/create/ai/blessing/play/single", draftPath)
        }
    }

    private var dialog: Dialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mActivityAiPlayBinding = ActivityAiPlayBinding.inflate(layoutInflater)
        setContentView(mActivityAiPlayBinding.root)
        init()
    }

    /**
     * The result is cast to a nullable Dialog, so if it is null every dialog?. call is skipped and
     * re-creation runs without an indicator.
     */
    private fun createDialog() {
        dialog = LottieDialogUtil.create(this, "lottie/ai-creating.json") as Dialog?
    }

    override fun onBackPressed() {
        // Back only clears the shared chain, whereas the done button finishes the activities
        // recorded in it.
        activityChain.clear()
        super.onBackPressed()
    }

    /**
     * A null path, an unresolvable resource or an unreadable one returns without calling
     * loadSucess, so no playback starts; a running re-creation is then ended as its onFail ends
     * it. Parsing runs on the IO dispatcher, and loadSucess is posted to Main because it touches
     * views and the player.
     */
    private fun loadDraftAndPlay(path:String?, loadSucess:(WholeDraftElementRoot)->Unit){
        // Each let returns its inner result and a launched Job is non-null, so the trailing elvis
        // fires when any of the three steps yields null.
        path?.let {
            PlayResourceResolverHelper.resolveSimple(it)?.let {
                logger.info("resolveSimple it:${it.path}")
                PlayResourceReaderHolder.readResourceAsString(it)?.let {
                    logger.info("readResourceAsString content:${it}")
                    lifecycleScope.launch(Dispatchers.IO) {
                        var holeDraft = PlayStagePersistenceModule.loadWholeDraftElementByContent(this@BlessPlayerActivity, it, true)
                        wholeDraftElementRoot = holeDraft
                        logger.info("loadWholeDraftElementByContent holeDraft:${holeDraft}")
                        // Started from lifecycleScope, so this Main callback is not started once
                        // the scope is cancelled on destroy.
                        lifecycleScope.launch(Dispatchers.Main) {
                            loadSucess(holeDraft)
                        }
                    }
                }
            }
        } ?: recreateLoadFailed()

    }

    /**
     * Ends a running re-creation whose draft could not be loaded: the dialog closes and the
     * current draft plays on.
     */
    private fun recreateLoadFailed() {
        // Posted to the UI thread because it touches the dialog and the player.
        ThreadUtil.runOnUi {
            // Outside a re-creation, such as a failed first load, nothing happens and the board
            // stays empty.
            if (recreating) {
                recreating = false
                dialog?.dismiss()
                // The previous draft is still in paragraphManager because clearAllData runs only
                // on a successful load, so it can simply be replayed.
                if (!stopped && wholeDraftElementRoot != null) {
                    reloadPlayData()
                    mBlessParagraphPlayerProxy.startPlay()
                }
            }
        }
    }

    private fun finishWithError(msg:String){
        ToastActor.tipDefault(this, msg)
        finish()
    }

    private fun init(){
        createDialog()
        var draftPath = intent.getStringExtra("ROUTE_PARAM")
        logger.info("initDraft draftPath:$draftPath")
        // A null or empty path shows a toast and closes the page before any board or player object
        // is built.
        if(draftPath == null || TextUtils.isEmpty(draftPath)){
            //初始化异常
            finishWithError("draft path is null")
            return
        }

        //设置编辑模式为预览不可编辑模式
        mActivityAiPlayBinding.boardSurfaceView.actionController().changeMode(BOARD_ACTION_MODE.WATCH_ONLY)


        boardViewProxy = BoardViewProxy(mActivityAiPlayBinding.boardViewContainer, mActivityAiPlayBinding.boardSurfaceView)
        boardViewProxy.onCreate()

        paragraphManager = BlessStageParagraphManager(mActivityAiPlayBinding.boardSurfaceView)
        // Handler() with no looper binds to the calling thread's looper, here the main thread.
        mBlessParagraphPlayerProxy = BlessParagraphPlayerProxy(paragraphManager, mActivityAiPlayBinding.boardSurfaceView, Handler(),
            object : ParagraphPlayWatcher {
                private var mStartStageElement: StageElementGroup? = null

                override fun onPlayStart() {
                    logger.info("===onPlayStart====")
                }

                // Loops playback: when a pass ends, the data is reloaded and played again, unless
                // a re-creation or a stopped activity currently owns the player.
                override fun onPlayStop() {
                    if(!recreating && !stopped){
                        reloadPlayData()
                        mBlessParagraphPlayerProxy.startPlay()
                    }
                    logger.info("===onPlayStop====")
                }

                // Playback always selects the first paragraph.
                override fun getSelectIndex(): Int {
                    return 0
                }

                // Returns the computed time unchanged, so the player's timing is not adjusted
                // here.
                override fun onPlayMove(
                    current: Int,
                    all: Int,
                    currentIdx: Int,
                    currentIndexS: Int,
                    indexDuration: Int,
                    caculTime: Int
                ): Int {
                    return caculTime
                }

            })

        // First load: the board gets the draft before the paragraphs are built; convertToParagraph
        // clears old data itself, so no explicit clear is needed here.
        loadDraftAndPlay(draftPath){
            logger.info(" holeDraft width:${it?.width} height:${it?.height}")
            boardViewProxy.onDataReady(it)
            convertToParagraph(paragraphManager, it)
            // 数据在主线程设置,第一次开启播放
            reloadPlayData()
            mBlessParagraphPlayerProxy.startPlay()
        }

        mActivityAiPlayBinding.recreateAiBlessTv.setOnClickListener {
            recreateChatDataToPlay()
        }

        mActivityAiPlayBinding.aiBlessDoneTv.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                // The button stays disabled once the edit page is opened; it is re-enabled only
                // when no draft is loaded yet.
                v?.isEnabled = false
                wholeDraftElementRoot?.let {
                    mBlessParagraphPlayerProxy.stop()
                    mBlessParagraphPlayerProxy.muteAudioFocus(this@BlessPlayerActivity, false)
                    ChatCreateRouteUtil.routeToEditPage(this@BlessPlayerActivity, it)
                    // Closing the recorded callers and this page happens 200 ms after the edit
                    // route starts, not at once.
                    ThreadUtil.execDelayOnUi(Runnable {
                        activityChain.finishAllCallActivity()
                        finish()
                    }, 200)
                }
                if (wholeDraftElementRoot == null) v?.isEnabled = true
            }

        })
    }

    private fun recreateDataToPlay(){
        dialog?.let {
            it.show()
        }
        recreating = true
        mBlessParagraphPlayerProxy.stop()
        StageServiceContext.aiCreate().startCreate()
            .onProgressChange { text, index ->
                //设置文案
                ThreadUtil.runOnUi {
                    ToastActor.tip(this@BlessPlayerActivity, text)
                }
                logger.info("aiCreate().startCreate onProgressChange $text")
            }.onSuccess {
                logger.info("aiCreate().startCreate onSuccess path: $it")
                loadDraftAndPlay(it){
                    recreating = false
                    logger.info(" holeDraft width:${it?.width} height:${it?.height}")
                    dialog?.let {
                        dialog!!.dismiss()
                    }
                    paragraphManager.clearAllData()
                    convertToParagraph(paragraphManager, it)
                    // 数据在主线程设置,重新开启播放
                    reloadPlayData()
                    mBlessParagraphPlayerProxy.startPlay()
                }
            }.onFail { code, msg ->
                recreating = false
                dialog?.let {
                    dialog!!.dismiss()
                }
                logger.info("aiCreate().startCreate onFail $code $msg")
            }.execute()
    }


    /**
     * Shows the dialog, halts the current draft and asks the chat service for a new one; progress
     * text is shown as toasts, success swaps in the new draft, and failure resumes the old one.
     */
    private fun recreateChatDataToPlay(){
        dialog?.let {
            it.show()
        }
        // Set before stop() so any onPlayStop that follows does not restart the old draft.
        recreating = true
        mBlessParagraphPlayerProxy.stop()
        StageServiceContext.chatCreate().startReCreate()
            .onProgressChange { text, index ->
                //设置文案
                ThreadUtil.runOnUi {
                    ToastActor.tip(this@BlessPlayerActivity, text)
                }
                logger.info("aiCreate().startCreate onProgressChange $text")
            }.onSuccess {
                logger.info("aiCreate().startCreate onSuccess path: $it")
                // If this load cannot resolve or read the new path, loadDraftAndPlay ends the
                // re-creation through recreateLoadFailed instead of calling this block.
                loadDraftAndPlay(it){
                    // Cleared before playback starts so that onPlayStop loops the new draft once
                    // this pass ends.
                    recreating = false
                    logger.info(" holeDraft width:${it?.width} height:${it?.height}")
                    dialog?.let {
                        dialog!!.dismiss()
                    }
                    paragraphManager.clearAllData()
                    convertToParagraph(paragraphManager, it)
                    // 数据在主线程设置,重新开启播放
                    reloadPlayData()
                    mBlessParagraphPlayerProxy.startPlay()
                }
            }.onFail { code, msg ->
                recreating = false
                dialog?.let {
                    dialog!!.dismiss()
                }
                logger.info("aiCreate().startCreate onFail $code $msg")
                ThreadUtil.runOnUi {
                    // If the activity is stopped at this moment, playback is skipped here;
                    // onResume restarts it later because recreating is already false.
                    if (!stopped && wholeDraftElementRoot != null) {
                        reloadPlayData()
                        mBlessParagraphPlayerProxy.startPlay()
                    }
                }
            }.execute()
    }

    /**
     * Must follow convertToParagraph and precede each startPlay: the audio is reloaded first, then
     * the graph player is rebuilt from the current paragraphs.
     */
    private fun reloadPlayData(){
        mBlessParagraphPlayerProxy.reloadAudioData()
        mBlessParagraphPlayerProxy.initGraphPlayer(paragraphManager)
    }


    override fun onResume() {
        super.onResume()
        // Paired with the false call in onStop, so the audio-focus setting follows visibility.
        mBlessParagraphPlayerProxy.muteAudioFocus(this, true)
        // Only a resume that follows onStop restarts playback; the first start after onCreate
        // comes from the load callback.
        if (stopped) {
            stopped = false
            if (!recreating && wholeDraftElementRoot != null) {
                reloadPlayData()
                mBlessParagraphPlayerProxy.startPlay()
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // Set before stop() so that onPlayStop does not restart playback.
        stopped = true
        mBlessParagraphPlayerProxy.stop()
        mBlessParagraphPlayerProxy.muteAudioFocus(this, false)
    }


    /**
     * Index i walks both lists together: with 3 render groups and 2 audio groups, paragraphs 0 and
     * 1 get their audio while paragraph 2 gets an empty AudioElementGroup, as does every paragraph
     * when the audio list is null.
     */
    private fun convertToParagraph(paragraphManager: BlessStageParagraphManager, holeDraft: WholeDraftElementRoot){

        var realSize = holeDraft.renderElementGroupList.size
        //按照成片画板的最大宽高矩形操作
        paragraphManager.registerRootWindow(holeDraft.width, holeDraft.height)

        //先移除所有的段落
        paragraphManager.clearAllData()

        for(i in 0 until realSize){
            // Each render group must be a StageElementGroup for this cast to succeed.
            var elementGroup = holeDraft.renderElementGroupList[i] as StageElementGroup
            var audioElementGroup = AudioElementGroup()
            if(holeDraft.audioElementGroupList != null && holeDraft.audioElementGroupList!!.size > i){
                audioElementGroup = holeDraft.audioElementGroupList!![i]
            }
            logger.info("bgm paragraph duration:${elementGroup.duration()} index:$i")
            paragraphManager.addStageParagraph(paragraphManager.createStageParagraphWithRootElement(elementGroup.duration(), elementGroup, audioElementGroup))
        }

        // The bgm and aside lists are replaced wholesale on each conversion, not merged with those
        // of an earlier draft.
        paragraphManager.stageBgmAudioList = holeDraft.bgmVoiceElementList

        paragraphManager.stageAsideoAudioList = holeDraft.asideVoiceElementList
        logger.info("convertToParagraph paragraph realSize:$realSize audioElementGroupList.size:${holeDraft.audioElementGroupList?.size} paragraphManager.stageBgmAudioList size:${paragraphManager.stageBgmAudioList.size} paragraphManager.stageAsideoAudioList size:${paragraphManager.stageAsideoAudioList.size}")
    }

    override fun getStatusBarPlaceHolderView(): View {
        // Provided by the binding, which is set in onCreate.
        return mActivityAiPlayBinding.statusBarPlaceHolder
    }

    override fun isDarkStatusBar(): Boolean {
        return true
    }
}
