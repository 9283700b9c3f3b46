/*
 * Action bar fragment for recording audio, inflated from layout_record_audio_action_bar. After the
 * host calls attach, back returns the bar controller to its normal state. Done asks the controller
 * to run a block on its tool bar fragment under the string record_audio. It is the only fragment
 * in this set whose done button calls into the controller.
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

class RecordAudioActionBarFragment : BasicsFragment() {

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
     * Unlike the other fragments here, this one has its own layout, which must still contain
     * back_btn and done_btn for onViewCreated to find them.
     */
    override var mLayoutId: Int = R.layout.layout_record_audio_action_bar


    override fun onViewCreated() {

        mRootView.findViewById<ImageView>(R.id.back_btn).setOnClickListener {
            stageBarController?.changeToNormal()
        }

        mRootView.findViewById<TextView>(R.id.done_btn).setHumanClickListener {
            // The string record_audio and a block are passed to execOnToolBarFragment. If
            // stageBarController has not been attached yet, the ?. call skips the request
            // entirely.
            stageBarController?.execOnToolBarFragment("record_audio") {

            }
        }
    }
}
