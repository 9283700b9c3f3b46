/*
 * Switches the visible fragment of the second toolbar in the same way as
 * FragmentToolBarController, but takes its fragments from SecondToolbarRegister. install also adds
 * every registered fragment to the toolbar_fragment_layout container, all hidden except the first,
 * which becomes mShowingFragment. From then on changeTo hides the current fragment and shows the
 * named one, sending INVISIBLE, VISIBLE or VISIBLE_AGAIN to BasicsFragment instances. release
 * cancels the board-rect subscription made in install.
 */
package com.alnedex.android.page.stage.ui.main.bar.toolbar

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction

import com.alnedex.android.basics.service.event.EventCanceler
import com.alnedex.android.basics.service.event.EventListener
import com.alnedex.android.basics.service.event.EventService
import com.alnedex.android.basics.ui.app.fragment.BasicsFragment
import com.alnedex.android.basics.ui.app.view.ViewValues
import com.alnedex.android.page.stage.R
import com.alnedex.android.page.stage.paragraph.StageParagraphManager
import com.alnedex.android.page.stage.ui.main.StageActivity
import com.alnedex.android.page.stage.ui.main.bar.StageBarController
import com.alnedex.android.page.stage.ui.main.init.StageDataInitializer
import com.alnedex.android.page.stage.ui.main.workbench.StageWorkBench
import com.alnedex.android.page.stage.ui.main.workbench.display.DisplayEventContract
import com.alnedex.android.play.stage.board.widget.BoardSurfaceView

import org.slf4j.LoggerFactory

class SecondToolbarController(
    val stageActivity: StageActivity,
    val boardSurfaceView: BoardSurfaceView,
    val stageParagraphManager: StageParagraphManager,
    val stageDataInitializer: StageDataInitializer,
    val stageWorkBench: StageWorkBench,
) {
    companion object {
        private val logger = LoggerFactory.getLogger(SecondToolbarController::class.java)
    }


    private var mBoardRectListenerCanceler: EventCanceler? = null
    private var mShowingFragment: Fragment? = null
    private val mChildFragmentList: MutableList<Fragment> = ArrayList()

    private val fm = stageActivity.supportFragmentManager
    private val fragmentMap = mutableMapOf<String, Fragment>()


    fun install(stageBarController: StageBarController) {
        // Runs before the event subscription, and it sets mShowingFragment, so the first changeTo
        // hides the initially shown fragment.
        installChild(stageBarController)

        mBoardRectListenerCanceler =
            EventService.register(DisplayEventContract.BOARD_RECT_CHANGE,
                object : EventListener {
                    override fun onEvent(name: String, arg: String) {
                        // board rect changes are currently ignored
                    }
                })
    }


    fun changeTo(name: String) {
        var fragment: Fragment? = fragmentMap[name]
        // Fragment equality is identity, so calling again with the current name only re-sends
        // VISIBLE_AGAIN, while an unknown name maps to null, hiding the current fragment and
        // leaving nothing shown.
        if (mShowingFragment != fragment) {
            val transaction = fm.beginTransaction()
            mShowingFragment?.let {
                transaction.hide(it)
            }
            fragment?.let {
                transaction.show(it)
            }

            logger.info(
                "changeTo name:${name} [${mShowingFragment?.javaClass?.simpleName} -> ${fragment?.javaClass?.simpleName}]"
            )
            transaction.commit()


            (mShowingFragment as? BasicsFragment)?.onVisibilityChanged(View.INVISIBLE)
            (fragment as? BasicsFragment)?.onVisibilityChanged(View.VISIBLE)

            mShowingFragment = fragment
        }else{
            (mShowingFragment as? BasicsFragment)?.onVisibilityChanged(ViewValues.VISIBLE_AGAIN)
        }
    }

    fun getFragment(name: String): Fragment? {
        return fragmentMap[name]
    }



    private fun installChild(stageBarController: StageBarController) {
        installEveryChild(stageBarController)
        addChildToActivity()
    }


    private fun installEveryChild(stageBarController: StageBarController) {
        SecondToolbarRegister.registerAll(
            mChildFragmentList,fragmentMap,
            stageActivity,boardSurfaceView,
            stageParagraphManager,stageDataInitializer,
            stageBarController,stageWorkBench
        )
    }

    private fun addChildToActivity() {
        // Adds every registered fragment, in list order, to the same container and hides each one,
        // so only the fragment shown below is visible once the transaction applies.
        val transaction: FragmentTransaction = fm.beginTransaction()
        mChildFragmentList.forEach {
            transaction.add(R.id.toolbar_fragment_layout, it).hide(it)
        }
        // The first-registered fragment is the initial one; first() throws NoSuchElementException
        // if the list is empty.
        transaction.show(mChildFragmentList.first())
        // commitAllowingStateLoss does not throw if the activity's state was already saved, at the
        // cost that these additions may be lost when the activity is restored.
        transaction.commitAllowingStateLoss()
        // Set now rather than when the transaction applies, so a changeTo right after install
        // already hides this fragment.
        mShowingFragment = mChildFragmentList.first()

    }

    fun release(){
        mBoardRectListenerCanceler?.cancel()
    }
}
