/*
 * Action bar fragment that gives BasicsFragment the audio action bar layout through mLayoutId and
 * wires that layout's back button to the stage bar controller. A host first hands over the stage
 * collaborators through attach. Only after that does pressing back have an effect, switching the
 * bar to its process state via changeToProcess.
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

class AudioActionBarFragment : BasicsFragment() {

    /**
     * All five references stay null until attach runs, and nothing in this class clears them
     * again.
     */
    private var stageActivity: StageActivity? = null
    private var boardSurfaceView: BoardSurfaceView? = null
    private var stageParagraphManager: StageParagraphManager? = null
    private var stageDataInitializer: StageDataInitializer? = null
    private var stageBarController: StageBarController? = null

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

    /**
     * Reads back_btn from mRootView, so the root view must already exist when this hook runs. A
     * layout without that id would fail at setOnClickListener.
     */
    override fun onViewCreated() {

        mRootView.findViewById<ImageView>(R.id.back_btn).setOnClickListener {
            stageBarController?.changeToProcess()
        }

        mRootView.findViewById<TextView>(R.id.done_btn).setHumanClickListener {

        }
    }
}
