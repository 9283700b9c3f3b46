/*
 * Coordinates the bottom transparent area of the stage screen. The stage board toolbar works on
 * the transparent_bar FrameLayout, and the add-element type chooser bar is shown and hidden
 * together with it. install sets up the toolbar and then shows both. The menu bar calls toggle
 * only the chooser, and hiding it also hides the workbench menu button without animation.
 */
package com.alnedex.android.page.stage.ui.main.operate.bar.transparent

import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.alnedex.android.page.stage.R
import com.alnedex.android.page.stage.ui.main.StageActivity
import com.alnedex.android.page.stage.ui.main.operate.bar.extra.ChooseAddElementTypeBar
import com.alnedex.android.page.stage.ui.main.operate.bar.sitbar.tool.StageBoardToolBar

class BottomTransparentBar(val activity: AppCompatActivity) {

    private val stageBoardToolBar = StageBoardToolBar(activity)

    /**
     * Looked up when the object is built, so the activity's content view must already be set when
     * this class is created. getBoardTransparentContainerView hands out this same view.
     */
    private val transparentBarView = activity.findViewById<FrameLayout>(R.id.transparent_bar)

    // 不知道应该放在哪个bar里合适了，先放着
    private val chooseAddElementTypeBar = ChooseAddElementTypeBar(activity)

    public fun install() {
        stageBoardToolBar.install()
        showBoardToolBar()
    }

    public fun showBoardToolBar() {
        stageBoardToolBar.show(transparentBarView)
        chooseAddElementTypeBar.show()
    }

    public fun hideBoardTooBar() {
        stageBoardToolBar.hide(transparentBarView)
        chooseAddElementTypeBar.hide()
    }

    public fun getBoardTransparentContainerView(): FrameLayout = transparentBarView

    public fun showMenuBar() {
        chooseAddElementTypeBar.show()
    }

    public fun hideMenuBar() {
        chooseAddElementTypeBar.hide()
        (activity as StageActivity).getWorkBench()?.menuViewProxy?.apply {
            hideButtonWithoutAnim()
        }
    }
}
