/*
 * Shows the timing list for board elements. attach only stores collaborators, and onViewCreated
 * then builds a RecyclerViewProxy over the layout's list and passes it the paragraph manager and
 * board view. The proxy fills itself at creation and again each time the fragment reports it is
 * visible.
 */
package com.alnedex.android.page.stage.ui.main.bar.toolbar.operate.time

import android.view.View

import com.alnedex.android.basics.ui.app.fragment.BasicsFragment
import com.alnedex.android.page.stage.R
import com.alnedex.android.page.stage.paragraph.StageParagraphManager
import com.alnedex.android.page.stage.ui.main.StageActivity
import com.alnedex.android.page.stage.ui.main.bar.StageBarController
import com.alnedex.android.page.stage.ui.main.bar.toolbar.operate.time.proxy.RecyclerViewProxy
import com.alnedex.android.page.stage.ui.main.init.StageDataInitializer
import com.alnedex.android.play.stage.board.widget.BoardSurfaceView

class ElementTimeSetFragment : BasicsFragment() {

    override var mLayoutId: Int = R.layout.fragment_element_time_set

    private var stageActivity: StageActivity? = null

    private var boardSurfaceView: BoardSurfaceView? = null

    private var stageParagraphManager: StageParagraphManager? = null

    private var stageDataInitializer: StageDataInitializer? = null

    private var stageBarController: StageBarController? = null

    private var mRecyclerViewProxy : RecyclerViewProxy? = null

    /**
     * Must run before onViewCreated, because that method reads the paragraph manager and board
     * view with !! and throws if either is null.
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
        // The proxy sets itself as the RecyclerView's adapter in its constructor.
        this.mRecyclerViewProxy = RecyclerViewProxy(mRootView.findViewById(R.id.element_list_recycler_view)).also {
            it.attach(stageParagraphManager!!, boardSurfaceView!!)
        }
        // The view counts as visible on creation, so the rows are filled now rather than on the
        // next visibility change.
        this.mRecyclerViewProxy?.onVisibilityChanged(View.VISIBLE)
    }

    override fun onVisibilityChanged(visibility: Int) {
        super.onVisibilityChanged(visibility)
        // Forwarded so the proxy reloads its rows from the board whenever the panel is shown
        // again.
        mRecyclerViewProxy?.onVisibilityChanged(visibility)
    }

}
