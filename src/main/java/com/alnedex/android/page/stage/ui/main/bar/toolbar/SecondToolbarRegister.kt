/*
 * Registration entry point for the second toolbar, shaped like AllToolBarRegister.registerAll so
 * SecondToolbarController can call it the same way. It receives the controller's fragment list and
 * name map plus the shared stage objects.
 */
package com.alnedex.android.page.stage.ui.main.bar.toolbar

import androidx.fragment.app.Fragment

import com.alnedex.android.page.stage.paragraph.StageParagraphManager
import com.alnedex.android.page.stage.ui.main.StageActivity
import com.alnedex.android.page.stage.ui.main.bar.StageBarController
import com.alnedex.android.page.stage.ui.main.init.StageDataInitializer
import com.alnedex.android.page.stage.ui.main.workbench.StageWorkBench
import com.alnedex.android.play.stage.board.widget.BoardSurfaceView

class SecondToolbarRegister {
    companion object{
        /**
         * Puts one fragment under its name in the map and appends it to the list, keeping both
         * collections in the same order; the list order decides which fragment the controller
         * shows first.
         */
        private fun registerToBase(
            name: String,
            fragment: Fragment,
            mChildFragmentList: MutableList<Fragment>,
            fragmentMap: MutableMap<String, Fragment>) {
            fragmentMap[name] = fragment
            mChildFragmentList.add(fragment)
        }

        fun registerAll(
            mChildFragmentList: MutableList<Fragment>,
            fragmentMap: MutableMap<String, Fragment>,
            stageActivity: StageActivity,
            boardSurfaceView: BoardSurfaceView,
            stageParagraphManager: StageParagraphManager,
            stageDataInitializer: StageDataInitializer,
            stageBarController: StageBarController,
            stageWorkBench: StageWorkBench,
        ){
        }
    }
}
