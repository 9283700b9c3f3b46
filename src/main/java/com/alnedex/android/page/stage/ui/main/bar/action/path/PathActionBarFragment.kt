/*
 * A toolbar fragment used while recording a path on the stage. Back cancels the recording through
 * the bar controller, and one button toggles a playback preview on the board surface. The fragment
 * registers itself as the playback listener, so the preview button's label and enabled state
 * follow the playback callbacks. A click disables the button and starts playback. The start
 * callback re-enables it and shows the stop label, and the end callback restores the preview
 * label.
 */
package com.alnedex.android.page.stage.ui.main.bar.action.path

import android.widget.ImageView
import android.widget.TextView

import com.alnedex.android.basics.appcompat.util.ResourcesUtil
import com.alnedex.android.basics.ui.app.fragment.BasicsFragment
import com.alnedex.android.page.stage.R
import com.alnedex.android.page.stage.paragraph.StageParagraphManager
import com.alnedex.android.page.stage.ui.main.StageActivity
import com.alnedex.android.page.stage.ui.main.bar.StageBarController
import com.alnedex.android.page.stage.ui.main.init.StageDataInitializer
import com.alnedex.android.play.stage.board.widget.BoardSurfaceView
import com.alnedex.android.play.stage.core.display.listener.StageElementPlayListener

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class PathActionBarFragment: BasicsFragment(), StageElementPlayListener  {

    private var stageActivity: StageActivity? = null
    private var boardSurfaceView: BoardSurfaceView? = null
    private var stageParagraphManager: StageParagraphManager? = null
    private var stageDataInitializer: StageDataInitializer? = null
    private var stageBarController: StageBarController? = null

    override var mLayoutId: Int = R.layout.layout_path_action_bar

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

        mRootView.findViewById<ImageView>(R.id.back_btn).setOnClickListener {
            // Unlike the normal bar, back cancels the path recording here and does not go to the
            // activity's back handling.
            stageBarController?.onCancelRecordPath()
        }

        // The button text tells whether a preview is running
        mRootView.findViewById<TextView>(R.id.preview_path_btn).setOnClickListener {
                // The label is the only preview state kept. If it equals the preview string, the
                // click starts playback; any other text counts as "running" and stops it.
                if (mRootView.findViewById<TextView>(R.id.preview_path_btn).text == ResourcesUtil.getString(R.string.preview)) {
                    // Disabled so repeated taps can't start several playbacks. It stays disabled
                    // until `onStageElementPlayStart` enables it again.
                    mRootView.findViewById<TextView>(R.id.preview_path_btn).isEnabled = false
                    startPreview()
                }else {
                    stopPreview()
                    // The label is reset right away instead of waiting for
                    // `onStageElementPlayEnd`.
                    mRootView.findViewById<TextView>(R.id.preview_path_btn).text = ResourcesUtil.getString(R.string.preview)
                }

        }

    }

    private fun startPreview() {
        boardSurfaceView?.let { boardSurfaceView ->
            boardSurfaceView.controller().stop()
            stageParagraphManager?.saveIfNeed()
            boardSurfaceView.controller()
                .play(this)
        }
    }


    private fun stopPreview() {
        boardSurfaceView?.let { boardSurfaceView ->
            boardSurfaceView.controller()?.stop()
        }
    }

    /**
     * Progress updates are ignored, because the button only reacts to start and end.
     */
    override fun onStageElementPlayTimeUpdate(nowTime: Long) {

    }

    override fun onStageElementPlayStart() {
        // The view change is sent to the main dispatcher, so it runs on the main thread whichever
        // thread calls this method.
        GlobalScope.launch(Dispatchers.Main) {
            mRootView.findViewById<TextView>(R.id.preview_path_btn).isEnabled = true
            mRootView.findViewById<TextView>(R.id.preview_path_btn).text = ResourcesUtil.getString(R.string.stop_preview)
        }
    }

    override fun onStageElementPlayEnd() {
        GlobalScope.launch(Dispatchers.Main) {
            mRootView.findViewById<TextView>(R.id.preview_path_btn).text = ResourcesUtil.getString(R.string.preview)
        }
    }


}
