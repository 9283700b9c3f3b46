/*
 * Controls which toolbar fragment is visible on the stage screen. install fills a name-to-fragment
 * map and a list through AllToolBarRegister, then subscribes to board-rect change events. changeTo
 * swaps the visible fragment by hiding the previous one and showing the named one in a single
 * transaction on the activity's fragment manager, then tells BasicsFragment instances about the
 * change. mShowingFragment is the one piece of state tracking what is shown, and release cancels
 * the event subscription.
 */
package com.alnedex.android.page.stage.ui.main.bar.toolbar

import android.view.View
import androidx.fragment.app.Fragment

import com.alnedex.android.basics.service.event.EventCanceler
import com.alnedex.android.basics.service.event.EventListener
import com.alnedex.android.basics.service.event.EventService
import com.alnedex.android.basics.ui.app.fragment.BasicsFragment
import com.alnedex.android.basics.ui.app.view.ViewValues
import com.alnedex.android.page.stage.paragraph.StageParagraphManager
import com.alnedex.android.page.stage.ui.main.StageActivity
import com.alnedex.android.page.stage.ui.main.bar.StageBarController
import com.alnedex.android.page.stage.ui.main.init.StageDataInitializer
import com.alnedex.android.page.stage.ui.main.workbench.StageWorkBench
import com.alnedex.android.page.stage.ui.main.workbench.display.DisplayEventContract
import com.alnedex.android.play.stage.board.widget.BoardSurfaceView

import org.slf4j.LoggerFactory

class FragmentToolBarController(
    val stageActivity: StageActivity,
    val boardSurfaceView: BoardSurfaceView,
    val stageParagraphManager: StageParagraphManager,
    val stageDataInitializer: StageDataInitializer,
    val stageWorkBench: StageWorkBench,
) {
    companion object {
        private val logger = LoggerFactory.getLogger(FragmentToolBarController::class.java)
    }


    /**
     * Held only so release() can unregister the listener added in install(); stays null until
     * install runs, so an earlier release() does nothing.
     */
    private var mBoardRectListenerCanceler: EventCanceler? = null
    /**
     * Null until changeTo selects a fragment; it becomes null again after changeTo with a name
     * that is not in fragmentMap.
     */
    private var mShowingFragment: Fragment? = null
    private val mChildFragmentList: MutableList<Fragment> = ArrayList()

    private val fm = stageActivity.supportFragmentManager
    private val fragmentMap = mutableMapOf<String, Fragment>()


    fun install(stageBarController: StageBarController) {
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
        // An unregistered name gives null, so the branch below only hides the current fragment and
        // leaves nothing shown. For example, while showing "draw", changeTo("draw") sends
        // VISIBLE_AGAIN, while changeTo("preview") hides draw, shows preview, and sends INVISIBLE
        // to draw and VISIBLE to preview.
        var fragment: Fragment? = fragmentMap[name]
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
            // commit() only schedules the transaction, so the visibility callbacks below run
            // before the hide and show are applied.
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
         AllToolBarRegister.registerAll(
            mChildFragmentList,fragmentMap,
            stageActivity,boardSurfaceView,
            stageParagraphManager,stageDataInitializer,
            stageBarController,stageWorkBench
        )
    }

    fun showNothing(){
    }

    private fun addChildToActivity() {
    }

    fun release(){
        mBoardRectListenerCanceler?.cancel()
    }
}
