/*
 * Drives the draw action bar, where a back control calls changeToNormal on the stage bar
 * controller. attach must supply the activity, board view, paragraph manager, data initializer and
 * controller, and onViewCreated hooks the control to the controller.
 */
package com.alnedex.android.page.stage.ui.main.bar.action.draw

import android.widget.TextView

import com.alnedex.android.basics.ui.app.fragment.BasicsFragment
import com.alnedex.android.page.stage.R
import com.alnedex.android.page.stage.paragraph.StageParagraphManager
import com.alnedex.android.page.stage.ui.main.StageActivity
import com.alnedex.android.page.stage.ui.main.bar.StageBarController
import com.alnedex.android.page.stage.ui.main.init.StageDataInitializer
import com.alnedex.android.play.stage.board.widget.BoardSurfaceView

class DrawActionBarFragment: BasicsFragment() {
    override var mLayoutId: Int = R.layout.layout_draw_action_bar

    /**
     * A null controller, as before attach runs, turns the back click into a no-op through the safe
     * call.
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
        // In this layout back_btn is a TextView, not an ImageView. Changing its type in the layout
        // without updating this call would throw a ClassCastException.
        mRootView.findViewById<TextView>(R.id.back_btn).setOnClickListener {
            stageBarController?.changeToNormal()
        }
    }
}
