/*
 * Coordinates paragraph selection and preview playback in the stage editor. A list helper shows
 * the paragraphs and a player helper plays them. This class sits between them and the board as the
 * paragraph manager's watcher and the player's ParagraphPlayWatcher. The expected call order is
 * onCreate, then paired onShow/onHide calls, then onDestroy. onShow installs the top bar view and
 * registers the watcher, and onHide reverses both. During playback the board is locked to
 * watch-only and its root element is saved, then restored on stop.
 */
package com.alnedex.android.page.stage.ui.main.operate.bar.content.paragraph

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.view.View
import com.alnedex.android.basics.appcompat.util.ResourcesUtil
import com.alnedex.android.basics.ui.tip.ToastActor
import com.alnedex.android.direct.service.bean.PlayScriptScene
import com.alnedex.android.direct.service.service.user.UserService
import com.alnedex.android.page.stage.R
import com.alnedex.android.page.stage.databinding.StageTopOperateBarBinding
import com.alnedex.android.page.stage.paragraph.IStageParagraphWatcher
import com.alnedex.android.page.stage.paragraph.StageParagraph
import com.alnedex.android.page.stage.paragraph.StageParagraphManager
import com.alnedex.android.page.stage.ui.main.handler.StageEventHandler
import com.alnedex.android.page.stage.ui.main.operate.bar.content.paragraph.operate.ParagraphOperateUtil
import com.alnedex.android.page.stage.ui.main.operate.bar.content.paragraph.player.ParagraphPlayerProxy
import com.alnedex.android.page.stage.ui.main.operate.bar.transparent.TopTransparentBar
import com.alnedex.android.page.stage.ui.main.workbench.StageWorkBench
import com.alnedex.android.play.stage.board.widget.BoardSurfaceView
import com.alnedex.android.play.stage.board.widget.controller.BOARD_ACTION_MODE
import com.alnedex.android.play.stage.core.common.element.StageElementGroup
import com.callevex.android.library.report.ReportAgent
import com.callevex.android.library.router.RouterHolder
import java.lang.ref.WeakReference
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class ParagraphChooseProxy(private val stageActivity: Activity,
                           private val paragraphManager:StageParagraphManager,
                           private val boardSurfaceView: BoardSurfaceView,
                           private val workBench: StageWorkBench, private val stageEventHandler: StageEventHandler,
                           private val topTransparentBar: TopTransparentBar,
                           private val mRootView:WeakReference<View>):IStageParagraphWatcher ,ParagraphPlayWatcher{

    companion object {
        private val logger: Logger = LoggerFactory.getLogger(ParagraphChooseProxy::class.java)
    }


    /**
     * The click callback returns true when it stopped a running playback and false otherwise. It
     * reads playerProxy only when invoked, after construction has finished, so the later
     * declaration is already set.
     */
    private val listViewProxy = ParagraphListViewProxy(stageActivity, paragraphManager,boardSurfaceView,
                                        workBench, mRootView,
        { logger.info("ParagraphChooseProxy user click playing:${playerProxy.isPlaying()}")
            if (playerProxy.isPlaying()) {
                playerProxy.stop()
                true
            }else  false

        })
    private val mPlayerHandler = Handler()
    /**
     * Passing this makes the player call onPlayStart, onPlayMove and onPlayStop here. The Handler
     * binds to the looper of the thread constructing this proxy.
     */
    private val playerProxy = ParagraphPlayerProxy(paragraphManager,boardSurfaceView,mPlayerHandler,mRootView,this)

    /**
     * Inflated once. Its root becomes the top bar's custom view on each onShow and is removed on
     * onHide.
     */
    private val stageTopOperateBarBinding = StageTopOperateBarBinding.inflate(stageActivity.layoutInflater)

    fun onCreate(){
        listViewProxy.init()
        playerProxy.init()
        stageTopOperateBarBinding.paraSubmitTv.setOnClickListener {
            
            logger.info(" paraSubmitTv click durantion :${playerProxy.mStageElementGroupPlayer?.duration}")
            // Submission is blocked only in the COMMON scene when getAllDuration() * 1000 is at
            // most 3000. For example, 2.5 gives 2500 and shows the tip, while 3.2 gives 3200 and
            // continues.
            if (paragraphManager.getAllDuration() * 1000 <= 3000 &&
                paragraphManager.playScriptDetail.scene == PlayScriptScene.COMMON)  {
                ToastActor.tipDefault(it.context, ResourcesUtil.getString(R.string.work_submit_short_tip))
            } else {
                // The stage-leave event and the report both fire before the login check, so they
                // also happen when the user is sent to log in.
                stageEventHandler.onStageLeave()
                ReportAgent.clickDramaSubmit(it.context)
                //提交视频按钮
                if (UserService.get().userId <= 0) {
                    RouterHolder.ROUTER.go(stageActivity, "/user/login")
                } else {
                    //提交时删除所有 文字的选中框
                    boardSurfaceView.actionController().clearSelectState()
                    if (checkHasAudio()) {
                        //准备去生成视频
                        stageEventHandler.readyToCreateVideo()
                    }else {
                        //弹窗引导去加配音
                        ParagraphOperateUtil.goToAudio(stageActivity,{
                            stageEventHandler.changeUiTo("aside_element")
                            stageEventHandler.changeBottomBar("audio_process")
                        },{
                            stageEventHandler.readyToCreateVideo()
                        })
                    }
                }
            }
        }
    }

    /**
     * Returns true at the first audio source found: any global BGM entry, any aside audio with a
     * non-empty path, or a shown paragraph with text audio, background music or a sound effect
     * path. Because any is inline, the return true inside the lambda exits checkHasAudio directly.
     */
    internal fun checkHasAudio() : Boolean {
        if (paragraphManager.stageBgmAudioList.size > 0) return true
        if (paragraphManager.stageAsideoAudioList.any { it.getPath().isNullOrEmpty()==false }) return true
        if (paragraphManager.getShowParagraphList().any {stageParagraph ->
                val txtAudioList = stageParagraph.audioElementGroup?.audioElementList
                if (txtAudioList?.any { it.getPath().isNullOrEmpty()==false }==true) return true

                val bgmPath = stageParagraph.audioElementGroup?.bgmAudioElement?.src_path
                if (!bgmPath.isNullOrEmpty()) return true

                val soundPath = stageParagraph.audioElementGroup?.soundEffectElementList
                if (soundPath?.any { it.getPath().isNullOrEmpty()==false }==true) return true
                return@any false
            })
            return true // 存在音频
        return false
    }


    /**
     * Player audio is reloaded before the list, and the graph player is rebuilt last from the
     * manager's current state.
     */
    override fun onParagraphListChanged() {
        val showParagraphList = paragraphManager.getShowParagraphList()
        playerProxy.reloadAudioData(showParagraphList)
        listViewProxy.reloadParagraphList(showParagraphList, paragraphManager.getCurrentParagraph())
        // 刷新 graphPlayer 列表
        playerProxy.initGraphPlayer(paragraphManager)
    }


    fun onShow() {
        // Data is refreshed before the watcher is registered, so the list is current when it is
        // shown.
        onParagraphListChanged()

        topTransparentBar.setCustomView(stageTopOperateBarBinding.root)
        paragraphManager.addWatcher(this)
        // prepareDrawRealTime followed by refreshDraw redraws the board. onHide and onPlayStop
        // repeat the same pair.
        boardSurfaceView.controller().prepareDrawRealTime()
        boardSurfaceView.controller().refreshDraw()
    }

    fun onHide() {
        // 停止播放段落
        playerProxy.stop()

        topTransparentBar.resetCustomView()
        // Unregistering here means paragraph changes made while hidden reach the list only through
        // the reload in the next onShow.
        paragraphManager.removeWatcher(this)
        boardSurfaceView.controller().prepareDrawRealTime()
        boardSurfaceView.controller().refreshDraw()
        // 释放音频负焦点
        playerProxy.muteAudioFocus( stageActivity as Context,false)
    }

    fun onDestroy() {
        // The watcher is not removed here, so onHide is expected to have run first.
        playerProxy.onDestroy()
        listViewProxy.onDestroy()
    }


    //region ParagraphPlayWatcher,自己处理

    override fun getSelectIndex(): Int {
        return listViewProxy.getSelectIndex()
    }

    /*
    * 用于播放处理 onPlayMove
    * */
    override fun onPlayMove( current: Int, all : Int,currentIdx: Int, currentIndexS: Int ,
                            indexDuration : Int, caculTimeParam : Int): Int {
        return listViewProxy.changePlayProgress(current, all,currentIdx, currentIndexS, indexDuration, caculTimeParam )
    }
    override fun onCurrentParagraphChanged(para: StageParagraph?, index: Int) {
        //不处理
    }
    private var mStartStageElement: StageElementGroup?=null
    override fun onPlayStart() {
        listViewProxy.hideAddItem()
        // Saved so onPlayStop can set it back as the board's root element.
        mStartStageElement=boardSurfaceView.controller().getRootElement()
        // 锁定不允许操作
        boardSurfaceView.actionController().changeMode(BOARD_ACTION_MODE.WATCH_ONLY)
    }

    /**
     * Reloads list and player data, then restores the saved root only if one was recorded, then
     * unlocks the board.
     */
    override fun onPlayStop() {
        // 更新画面
        onParagraphListChanged()

        if (mStartStageElement!=null){
            boardSurfaceView.controller().setRootElement(mStartStageElement!!)
            mStartStageElement=null
        }
        boardSurfaceView.controller().prepareDrawRealTime()
        boardSurfaceView.controller().refreshDraw()
        // 放开不允许操作
        boardSurfaceView.actionController().changeMode(BOARD_ACTION_MODE.FREE_CHOOSE)
    }
    //endregion

    fun isPlaying(): Boolean {
        return playerProxy.isPlaying()
    }

    /**
     * Releases audio focus like onHide, but keeps the watcher registered and the top bar view in
     * place.
     */
    fun stopPlay() {
        playerProxy.stop()
        playerProxy.muteAudioFocus( stageActivity as Context,false)
    }


}
