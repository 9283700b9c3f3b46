/*
 * Action bar fragment shown when a new recording starts. It uses layout_new_record_action_bar and
 * sends the back button to the bar controller's normal state through changeToNormal. The host
 * supplies the stage collaborators with attach, and the listener is registered in onViewCreated,
 * once mRootView is available.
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

class NewRecordAudioActionBarFragment : BasicsFragment() {

    /**
     * Nullable because the fragment exists before attach is called. The back listener reads
     * stageBarController at click time, so an attach made after onViewCreated still takes effect.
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

    override var mLayoutId: Int = R.layout.layout_new_record_action_bar

    override fun onViewCreated() {

        // Back leaves this bar for the normal state directly, instead of stepping to another audio
        // bar as BGMActionBarFragment does.
        mRootView.findViewById<ImageView>(R.id.back_btn).setOnClickListener {
            stageBarController?.changeToNormal()
        }

        mRootView.findViewById<TextView>(R.id.done_btn).setHumanClickListener {

        }
    }
}
