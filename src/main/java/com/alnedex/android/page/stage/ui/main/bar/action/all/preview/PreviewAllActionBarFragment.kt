/*
 * Shows an action bar whose only wired control is a back button, which returns the stage bar to
 * its normal state. The owner calls attach to hand over the activity, board view, paragraph
 * manager, data initializer and bar controller. onViewCreated then binds the button's click to
 * that controller.
 */
package com.alnedex.android.page.stage.ui.main.bar.action.all.preview

import android.widget.ImageView

import com.alnedex.android.basics.ui.app.fragment.BasicsFragment
import com.alnedex.android.page.stage.R
import com.alnedex.android.page.stage.paragraph.StageParagraphManager
import com.alnedex.android.page.stage.ui.main.StageActivity
import com.alnedex.android.page.stage.ui.main.bar.StageBarController
import com.alnedex.android.page.stage.ui.main.init.StageDataInitializer
import com.alnedex.android.play.stage.board.widget.BoardSurfaceView

class PreviewAllActionBarFragment : BasicsFragment() {
    override var mLayoutId: Int = R.layout.layout_preview_all_action_bar

    /**
     * Nullable rather than lateinit, so a click that arrives before attach is ignored by the safe
     * call instead of throwing.
     */
    private var stageBarController: StageBarController? = null
    private lateinit var stageActivity: StageActivity
    private lateinit var boardSurfaceView: BoardSurfaceView
    private lateinit var stageParagraphManager: StageParagraphManager
    private lateinit var stageDataInitializer: StageDataInitializer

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
        // The layout must hold back_btn as an ImageView. The controller is read when the click
        // happens, so an attach made after this binding still takes effect.
        mRootView.findViewById<ImageView>(R.id.back_btn).setOnClickListener {
            stageBarController?.changeToNormal()
        }
    }
}
