/*
 * Backs a bar that offers nothing but a back control, which calls changeToNormal on the
 * StageBarController passed to attach. attach stores its five collaborators, and onViewCreated
 * wires the click.
 */
package com.alnedex.android.page.stage.ui.main.bar.action.back

import android.widget.ImageView

import com.alnedex.android.basics.ui.app.fragment.BasicsFragment
import com.alnedex.android.page.stage.R
import com.alnedex.android.page.stage.paragraph.StageParagraphManager
import com.alnedex.android.page.stage.ui.main.StageActivity
import com.alnedex.android.page.stage.ui.main.bar.StageBarController
import com.alnedex.android.page.stage.ui.main.init.StageDataInitializer
import com.alnedex.android.play.stage.board.widget.BoardSurfaceView

class EmptyBackActionBarFragment : BasicsFragment() {
    override var mLayoutId: Int = R.layout.layout_back_only_action_bar

    /**
     * If this is still null, the back click does nothing. Reading any lateinit field below before
     * attach throws UninitializedPropertyAccessException.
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
        // back_btn is looked up in the back-only layout as an ImageView. If it were missing or of
        // another type, this lookup would throw when the view is created.
        mRootView.findViewById<ImageView>(R.id.back_btn).setOnClickListener {
            stageBarController?.changeToNormal()
        }
    }
}
