/*
 * Shows one bottom action bar at a time from a set of fragments registered by name. install fills
 * an ordered list and a name map through AllActionBarRegister, then adds every fragment to the
 * activity's container hidden and shows the first one. toggleBar then swaps the visible fragment
 * by name and tells BasicsFragment instances about the change. install must run before isNormal,
 * because both isNormal and the first-shown step read the list's first entry.
 */
package com.alnedex.android.page.stage.ui.main.bar.action

import android.view.View
import androidx.fragment.app.Fragment

import com.alnedex.android.basics.ui.app.fragment.BasicsFragment
import com.alnedex.android.page.stage.R
import com.alnedex.android.page.stage.paragraph.StageParagraphManager
import com.alnedex.android.page.stage.ui.main.StageActivity
import com.alnedex.android.page.stage.ui.main.bar.StageBarController
import com.alnedex.android.page.stage.ui.main.init.StageDataInitializer
import com.alnedex.android.play.stage.board.widget.BoardSurfaceView

class ActionBarController(val stageActivity: StageActivity,
                          val boardSurfaceView: BoardSurfaceView,
                          val stageParagraphManager: StageParagraphManager,
                          val stageDataInitializer: StageDataInitializer) {

    /**
     * The visible fragment; null only before install, or after toggleBar was given a name with no
     * registered fragment.
     */
    private var mShowingFragment: Fragment? = null
    private val mChildFragmentList = mutableListOf<Fragment>()
    private val fm = stageActivity.supportFragmentManager

    private val fragmentMap = mutableMapOf<String, Fragment>()

    /**
     * 安装管理器
     */
    fun install(stageBarController: StageBarController) {
        installChild(stageBarController)
    }

    /**
     * 是默认状态
     */
    fun isNormal() = mShowingFragment == mChildFragmentList.first()

    /**
     * 开关底部操作栏
     */
    fun toggleBar(name: String) {

        // An unregistered name gives null here: the current bar is hidden, no bar is shown, and
        // isNormal then returns false.
        val toShowFragment = fragmentMap[name]

        // When the requested bar is already showing, no transaction runs and no visibility
        // callbacks fire.
        if(mShowingFragment == toShowFragment) return

        val beginTransaction = fm.beginTransaction()

        // The enter animation plays on the fragment being shown and the exit animation on the one
        // being hidden.
        beginTransaction.setCustomAnimations(
                R.anim.top_enter,
                R.anim.bottom_exit
        )

        if (mShowingFragment != null)
            beginTransaction.hide(mShowingFragment!!)

        if (toShowFragment != null)
            beginTransaction.show(toShowFragment)

        // The commit is scheduled rather than run at once, so the visibility callbacks below run
        // before the swap reaches the screen.
        beginTransaction.commitAllowingStateLoss()

        (mShowingFragment as? BasicsFragment)?.onVisibilityChanged(View.INVISIBLE)
        (toShowFragment as? BasicsFragment)?.onVisibilityChanged(View.VISIBLE)

        mShowingFragment = toShowFragment
    }

    /**
     * 安装子底部
     */
    private fun installChild(stageBarController: StageBarController) {
        AllActionBarRegister.registerAll(
                mChildFragmentList,
                fragmentMap,
                stageActivity,
                boardSurfaceView,
                stageParagraphManager,
                stageDataInitializer,
                stageBarController
        )
        addChildToActivity()
    }

    /**
     * 添加到 Activity
     */
    private fun addChildToActivity() {

        val beginTransaction = fm.beginTransaction()

        for (fragment in mChildFragmentList) {
            beginTransaction.add(R.id.action_bar_container, fragment).hide(fragment)
        }

        beginTransaction.show(mChildFragmentList.first())

        beginTransaction.commitAllowingStateLoss()

        mShowingFragment = mChildFragmentList.first()
    }

}
