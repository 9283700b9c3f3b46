/*
 * Runs a face-recording toolbar. The start button begins capture on the work bench, starts a
 * stepper sized to the current paragraph, and switches to the finish panel. That panel's button
 * ends capture and returns the bar to normal. The stepper's end callback does the same teardown
 * and also puts the board into watch-only mode. attach must come first, because it stores every
 * collaborator and builds the FaceOverlapWorker; visibility changes then create the stepper and
 * worker state on show and release them on hide.
 */
package com.alnedex.android.page.stage.ui.main.bar.toolbar.face

import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton

import com.alnedex.android.basics.service.util.PlayTimeUtil
import com.alnedex.android.basics.ui.app.fragment.BasicsFragment
import com.alnedex.android.basics.ui.helper.TimeStepperHelper
import com.alnedex.android.basics.ui.helper.TimeStepperListener
import com.alnedex.android.basics.ui.helper.ViewTabHelper
import com.alnedex.android.basics.ui.tip.ToastActor
import com.alnedex.android.basics.ui.widget.setHumanClickListener
import com.alnedex.android.page.stage.R
import com.alnedex.android.page.stage.paragraph.StageParagraphManager
import com.alnedex.android.page.stage.ui.main.StageActivity
import com.alnedex.android.page.stage.ui.main.bar.StageBarController
import com.alnedex.android.page.stage.ui.main.bar.toolbar.path.PathToolbarFragment
import com.alnedex.android.page.stage.ui.main.init.StageDataInitializer
import com.alnedex.android.page.stage.ui.main.workbench.StageWorkBench
import com.alnedex.android.play.stage.board.widget.BoardSurfaceView
import com.alnedex.android.play.stage.board.widget.controller.BOARD_ACTION_MODE

import org.slf4j.LoggerFactory

/**
 * 人脸编辑工具栏
 */
class FaceToolbarFragment : BasicsFragment(), TimeStepperListener {
    companion object {
        var TAB_VIEW_ID_START = "start"
        var TAB_VIEW_ID_FINISH = "finish"

        @JvmStatic
        private val logger = LoggerFactory.getLogger(FaceToolbarFragment::class.java)
    }

    override var mLayoutId = R.layout.layout_face_toolbar

    /**
     * Exists only between a VISIBLE and the next INVISIBLE change; before the first show it is
     * null, so a start click captures without timing.
     */
    private var mTimeStepperHelper: TimeStepperHelper? = null
    private var mHandler: Handler? = null

    private var mViewTabHelper = ViewTabHelper()

    private var stageActivity: StageActivity? = null
    private var boardSurfaceView: BoardSurfaceView? = null
    private var stageParagraphManager: StageParagraphManager? = null
    private var stageDataInitializer: StageDataInitializer? = null
    private var stageBarController: StageBarController? = null
    private var stageWorkBench: StageWorkBench? = null
    /**
     * Built in attach and fed board rect changes and visibility events; until attach runs, those
     * calls do nothing.
     */
    private var faceOverlapWorker:FaceOverlapWorker? = null

    fun attach(
        stageActivity: StageActivity,
        boardSurfaceView: BoardSurfaceView,
        stageParagraphManager: StageParagraphManager,
        stageDataInitializer: StageDataInitializer,
        stageBarController: StageBarController,
        stageWorkBench: StageWorkBench
    ) {
        this.stageActivity = stageActivity
        this.boardSurfaceView = boardSurfaceView
        this.stageParagraphManager = stageParagraphManager
        this.stageDataInitializer = stageDataInitializer
        this.stageBarController = stageBarController
        this.stageWorkBench = stageWorkBench
        this.faceOverlapWorker = FaceOverlapWorker(stageActivity,stageBarController, stageWorkBench, boardSurfaceView)
    }

    fun onBoardRectChange(rect: Rect) {
        faceOverlapWorker?.onBoardRectChange(rect)
    }

    override fun onViewCreated() {
        // Both views are registered under PathToolbarFragment's ids, and tabTo shows one of them
        // at a time.
        mViewTabHelper.registerTab(
            PathToolbarFragment.TAB_VIEW_ID_START,
            mRootView.findViewById<AppCompatButton>(R.id.start_record_face_btn)
        )
        mViewTabHelper.registerTab(
            PathToolbarFragment.TAB_VIEW_ID_FINISH,
            mRootView.findViewById<LinearLayout>(R.id.finish_record_layout)
        )
        // region start_record_face_btn
        mRootView.findViewById<AppCompatButton>(R.id.start_record_face_btn)
            .setHumanClickListener {
                stageWorkBench?.run {
                    this@run.actionProxy.beginCapture()
                }

                // With no current paragraph the timer is skipped, but capture has already begun
                // and the tab still switches.
                stageParagraphManager?.getCurrentParagraph()?.let { paragraph ->
                    val theTime = (paragraph.duration) * 1000L
                    mTimeStepperHelper?.start(theTime, 1 * 1000L, this)
                }

                mViewTabHelper.tabTo(TAB_VIEW_ID_FINISH)
            }
        // endregion

        // region
        mRootView.findViewById<AppCompatButton>(R.id.finish_record_face_btn)
            .setHumanClickListener {
                // endCapture is nested inside the bar controller's run, so it is skipped when no
                // controller was attached.
                stageBarController?.run {
                    this@FaceToolbarFragment.stageWorkBench?.run {
                        this@run.actionProxy.endCapture()
                    }
                    this@run.changeToNormal()
                }
                mViewTabHelper.tabTo(TAB_VIEW_ID_START)
            }
        // endregion

    }

    // 重置按钮状态
    private fun resetBtnState() {
        mViewTabHelper.tabTo(TAB_VIEW_ID_START)
    }


    // 安装步进器
    private fun installStepper() {
        // Bound to the main looper so stepper ticks arrive on the UI thread, where onTimeUpdate
        // can touch views.
        mHandler = Handler(Looper.getMainLooper())
        mTimeStepperHelper = TimeStepperHelper(mHandler!!)
    }

    // 卸载步进器
    private fun uninstallStepper() {
        mTimeStepperHelper?.release()
        mTimeStepperHelper = null

        // A null token clears every pending callback, so no tick fires after the toolbar is
        // hidden.
        mHandler?.removeCallbacksAndMessages(null)
        mHandler = null
    }

    override fun onVisibilityChanged(visibility: Int) {
        super.onVisibilityChanged(visibility)

        //0可见  4不可见
        if (visibility == View.VISIBLE) {
            // The start tab is shown before the stepper is rebuilt, so each show begins from the
            // idle state.
            resetBtnState()
            installStepper()

            faceOverlapWorker?.initWhenVisible()

        } else if (visibility == View.INVISIBLE) {
            // Board playback stops before the worker and stepper are released.
            stopPlayIfNeed()
            logger.info("onVisibilityChanged visibility：$visibility (faceOverlapProxy?.onPause())")

            faceOverlapWorker?.releaseWhenInvisible()
            uninstallStepper()
        }
    }

    private fun stopPlayIfNeed() {
        boardSurfaceView?.run {
            controller()?.stop()
        }
    }

    // region stepper listener
    override fun onTimeUpdate(nowTime: Long, allTime: Long) {
        // nowTime is in milliseconds and is cut down to whole seconds, so 65400 ms is passed to
        // PlayTimeUtil as 65.
        mRootView.findViewById<TextView>(R.id.time_tv)
            .text = PlayTimeUtil.getPlayTime((nowTime / 1000).toInt())
    }

    override fun onTimeMoveStart() {

    }

    /**
     * Follows the finish button's steps and also switches the board to watch-only mode; the toast
     * appears only when isTimeout is true.
     */
    override fun onTimeMoveToEnd(isTimeout: Boolean) {
        if(isTimeout){
            ToastActor.tipDefault(requireActivity(),"到达场景最长时间")
        }
        mViewTabHelper.tabTo(PathToolbarFragment.TAB_VIEW_ID_START)

        boardSurfaceView?.run {
            actionController().changeMode(BOARD_ACTION_MODE.WATCH_ONLY)
        }
        stageWorkBench?.run {
            this@run.actionProxy.endCapture()
        }
        stageBarController?.changeToNormal()
    }
    // endregion


}
