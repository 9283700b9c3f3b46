/*
 * A toolbar fragment for the stage's normal mode, with two buttons. The back button hands control
 * to the activity's back handling, and the preview button asks the bar controller to switch to
 * preview. `attach` supplies every collaborator. Until it runs, the safe calls in the click
 * listeners quietly do nothing.
 */
package com.alnedex.android.page.stage.ui.main.bar.action.normal

import android.widget.ImageView
import android.widget.TextView

import com.alnedex.android.basics.ui.app.fragment.BasicsFragment
import com.alnedex.android.page.stage.R
import com.alnedex.android.page.stage.paragraph.StageParagraphManager
import com.alnedex.android.page.stage.ui.main.StageActivity
import com.alnedex.android.page.stage.ui.main.bar.StageBarController
import com.alnedex.android.page.stage.ui.main.init.StageDataInitializer
import com.alnedex.android.play.stage.board.widget.BoardSurfaceView

class NormalActionBarFragment : BasicsFragment() {

    /**
     * All collaborators start as null and are only set by `attach`, so each use goes through a
     * safe call.
     */
    private var stageActivity: StageActivity? = null
    private var boardSurfaceView: BoardSurfaceView? = null
    private var stageParagraphManager: StageParagraphManager? = null
    private var stageDataInitializer: StageDataInitializer? = null
    private var stageBarController: StageBarController? = null

    override var mLayoutId: Int = R.layout.layout_normal_toolbar

    /**
     * Stores the references the click listeners read. Call it before the user can tap the buttons,
     * or the taps have no effect. Only the activity and the bar controller are used here.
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

    override fun onViewCreated() {
        // 返回按钮点击事件（保留原生处理）
        mRootView.findViewById<ImageView>(R.id.back_btn).setOnClickListener {
            stageActivity?.onBackPressed()
        }

        // 预览按钮点击事件 → 交给 Controller 切换到预览
        mRootView.findViewById<TextView>(R.id.preview_btn).setOnClickListener {
            // No UI state changes here. The controller alone decides how the stage switches.
            stageBarController?.changeToPreview()
        }
    }
}
