/*
 * Action bar fragment built on layout_new_record_action_bar whose back button returns the bar to
 * its new-record state via changeToNewRecord. Stage collaborators arrive through attach, which the
 * host calls after creating the fragment. stageBarController is read only when back is pressed.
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

class FmodAudioActionBarFragment : BasicsFragment() {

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

    /**
     * Shares layout_new_record_action_bar with NewRecordAudioActionBarFragment. The two differ
     * only in where back leads: changeToNewRecord here and changeToNormal there.
     */
    override var mLayoutId: Int = R.layout.layout_new_record_action_bar

    override fun onViewCreated() {

        // Back uses plain setOnClickListener, while done uses setHumanClickListener. If
        // stageBarController is still null at click time, the ?. call turns the press into a
        // no-op.
        mRootView.findViewById<ImageView>(R.id.back_btn).setOnClickListener {
            stageBarController?.changeToNewRecord()
        }

        mRootView.findViewById<TextView>(R.id.done_btn).setHumanClickListener {

        }
    }
}
