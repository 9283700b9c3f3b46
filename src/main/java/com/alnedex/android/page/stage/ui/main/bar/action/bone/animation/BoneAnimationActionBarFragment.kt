/*
 * Hosts the bone animation action bar, whose only bound control is a back button that resets the
 * stage bar to normal. Collaborators arrive through attach, and the click handler is set once the
 * view exists in onViewCreated.
 */
package com.alnedex.android.page.stage.ui.main.bar.action.bone.animation

import android.widget.ImageView

import com.alnedex.android.basics.ui.app.fragment.BasicsFragment
import com.alnedex.android.page.stage.R
import com.alnedex.android.page.stage.paragraph.StageParagraphManager
import com.alnedex.android.page.stage.ui.main.StageActivity
import com.alnedex.android.page.stage.ui.main.bar.StageBarController
import com.alnedex.android.page.stage.ui.main.init.StageDataInitializer
import com.alnedex.android.play.stage.board.widget.BoardSurfaceView

class BoneAnimationActionBarFragment : BasicsFragment() {
    override var mLayoutId: Int = R.layout.layout_bone_animation_action_bar

    /**
     * Unlike the lateinit references, the controller may stay null, and clicks then have no effect
     * rather than crashing.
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

    /**
     * Binding happens per view creation. If the view is recreated, the listener is set again on
     * the new button, which uses the same stored controller.
     */
    override fun onViewCreated() {
        mRootView.findViewById<ImageView>(R.id.back_btn).setOnClickListener {
            stageBarController?.changeToNormal()
        }
    }
}
