/*
 * Action bar fragment for the BGM step that reuses layout_audio_action_bar, the same layout as the
 * audio bar, so it carries the same back_btn and done_btn ids. The host calls attach to hand in
 * the stage collaborators. The back button then steps the bar controller back to the audio bar
 * with changeToAudio.
 */
package com.alnedex.android.page.stage.ui.main.bar.action.record.audio

import android.widget.ImageView
import android.widget.TextView
import com.alnedex.android.basics.ui.app.fragment.BasicsFragment
import com.alnedex.android.basics.ui.widget.setHumanClickListener
import com.alnedex.android.page.stage.R
import com.alnedex.android.page.stage.paragraph.StageParagraphManager
import com.alnedex.android.page.stage.ui.main.StageActivity
import com.alnedex.android.page.stage.ui.main.bar.StageBarController
import com.alnedex.android.page.stage.ui.main.init.StageDataInitializer
import com.alnedex.android.play.stage.board.widget.BoardSurfaceView

class BGMActionBarFragment : BasicsFragment() {

    private var stageActivity: StageActivity? = null
    private var boardSurfaceView: BoardSurfaceView? = null
    private var stageParagraphManager: StageParagraphManager? = null
    private var stageDataInitializer: StageDataInitializer? = null
    private var stageBarController: StageBarController? = null

    /**
     * Stores the references as given and replaces any earlier ones. It must run before back is
     * pressed, because the click reaches stageBarController through ?. and does nothing while that
     * field is null.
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

    override var mLayoutId: Int = R.layout.layout_audio_action_bar

    override fun onViewCreated() {

        mRootView.findViewById<ImageView>(R.id.back_btn).setOnClickListener {
            stageBarController?.changeToAudio()
        }

        mRootView.findViewById<TextView>(R.id.done_btn).setHumanClickListener {

        }
    }
}
