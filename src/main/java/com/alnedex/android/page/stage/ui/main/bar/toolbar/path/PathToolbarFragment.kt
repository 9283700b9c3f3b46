/*
 * Fragment for a path-recording toolbar that switches between a start button and a finish layout.
 * Pressing start puts the board into path-recording mode and starts a timer that counts toward the
 * current paragraph's duration. Pressing finish returns the bar to normal and stops the timer.
 * When the timer reaches its end, the fragment switches back to the start tab and sets the board
 * to watch-only. The collaborators come from attach, and the Handler and timer exist only while
 * the fragment is visible.
 */
package com.alnedex.android.page.stage.ui.main.bar.toolbar.path

import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton

import com.alnedex.android.basics.appcompat.util.ResourcesUtil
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
import com.alnedex.android.page.stage.ui.main.init.StageDataInitializer
import com.alnedex.android.play.stage.board.widget.BoardSurfaceView
import com.alnedex.android.play.stage.board.widget.controller.BOARD_ACTION_MODE

/**
 * 轨迹工具栏
 */
class PathToolbarFragment : BasicsFragment(), TimeStepperListener {
    /**
     * Keys under which the two views are registered with mViewTabHelper; tabTo switches to the
     * view registered under one of them.
     */
    companion object {
        val TAB_VIEW_ID_START = "start"
        val TAB_VIEW_ID_FINISH = "finish"
    }

    override var mLayoutId = R.layout.layout_path_toolbar

    private var stageActivity: StageActivity? = null

    private var boardSurfaceView: BoardSurfaceView? = null
    private var stageParagraphManager: StageParagraphManager? = null
    private var stageDataInitializer: StageDataInitializer? = null
    private var stageBarController: StageBarController? = null

    private var mViewTabHelper = ViewTabHelper()
    private var mHandler: Handler? = null
    private var mTimeStepperHelper: TimeStepperHelper? = null

    /**
     * Until this runs, the safe calls in the click handlers skip the board and bar changes, and
     * startRecordPath only resets the time text.
     */
    fun attach(
        stageActivity: StageActivity,
        boardSurfaceView: BoardSurfaceView,
        stageParagraphManager: StageParagraphManager,
        stageDataInitializer: StageDataInitializer,
        stageBarController: StageBarController
    ) {
        this.stageActivity = stageActivity
        this.boardSurfaceView = boardSurfaceView
        this.stageParagraphManager = stageParagraphManager
        this.stageDataInitializer = stageDataInitializer
        this.stageBarController = stageBarController
    }

    override fun onViewCreated() {

        mViewTabHelper.registerTab(
            TAB_VIEW_ID_START,
            mRootView.findViewById<AppCompatButton>(R.id.start_record_path_btn),
        )

        mViewTabHelper.registerTab(
            TAB_VIEW_ID_FINISH,
            mRootView.findViewById<LinearLayout>(R.id.finish_record_layout)
        )


        // Switches the board mode and the tab before startRecordPath, so the timer only starts
        // once the finish controls are showing.
        mRootView.findViewById<AppCompatButton>(R.id.start_record_path_btn).setHumanClickListener {
            boardSurfaceView?.actionController()?.changeMode(BOARD_ACTION_MODE.RECORD_PATH)
            mViewTabHelper.tabTo(TAB_VIEW_ID_FINISH)
            startRecordPath()
        }

        mRootView.findViewById<AppCompatButton>(R.id.finish_record_path_btn).setHumanClickListener {
            stageBarController?.changeToNormal()
            mViewTabHelper.tabTo(TAB_VIEW_ID_START)
            finishRecordPath()
        }

    }

    override fun onVisibilityChanged(visibility: Int) {
        super.onVisibilityChanged(visibility)

        // Becoming visible creates a fresh main-thread Handler and timer. Any other visibility
        // tears them down, so a start click while hidden starts no timer.
        if (visibility == View.VISIBLE) {
            resetBtnState()

            // 准备计时处理对象
            mHandler = Handler(Looper.getMainLooper())
            mHandler?.let {
                mTimeStepperHelper = TimeStepperHelper(it)
            }
        } else {
            // 释放计时处理对象
            mTimeStepperHelper?.release()
            mTimeStepperHelper = null
            // Passing null drops every pending callback and message on this Handler, so no tick
            // runs after the fragment is hidden.
            mHandler?.removeCallbacksAndMessages(null)
            mHandler = null
        }
    }

    /**
     * 重置按钮状态
     */
    private fun resetBtnState() {
        mViewTabHelper.tabTo(TAB_VIEW_ID_START)
    }

    /**
     * 开始轨迹录制
     */
    private fun startRecordPath() {
        mRootView.findViewById<TextView>(R.id.path_time_tv).text = PlayTimeUtil.getPlayTime(0)
        stageParagraphManager?.getCurrentParagraph()?.let {
            // Paragraph duration is in seconds and is converted to milliseconds, with a tick every
            // 1000 ms; for example, duration 30 gives a limit of 30000. If there is no current
            // paragraph, no timer starts and the text stays at 0.
            mTimeStepperHelper?.start(it.duration.toLong() * 1000, 1000, this)
        }
    }

    /**
     * 完成轨迹录制
     */
    private fun finishRecordPath() {
        // Only stops the timer; the mode and tab changes happen in the finish click handler.
        mTimeStepperHelper?.stop()
    }

    /**
     * 取消轨迹录制
     */
    private fun cancelRecordPath() {

    }

    override fun onTimeUpdate(nowTime: Long, allTime: Long) {
        // Integer division truncates the elapsed milliseconds to whole seconds; for example, 2500
        // ms is shown as 2.
        mRootView.findViewById<TextView>(R.id.path_time_tv).text = PlayTimeUtil.getPlayTime((nowTime / 1000).toInt())
    }

    override fun onTimeMoveStart() {

    }

    /**
     * The toast appears only on a timeout, but the tab reset and the switch to watch-only happen
     * in both cases.
     */
    override fun onTimeMoveToEnd(isTimeout: Boolean) {
        if (isTimeout) ToastActor.tipDefault(requireActivity(), ResourcesUtil.getString(R.string.reach_the_scene_the_longest_time))
        mViewTabHelper.tabTo(TAB_VIEW_ID_START)
        boardSurfaceView?.actionController()?.changeMode(BOARD_ACTION_MODE.WATCH_ONLY)
    }

}
