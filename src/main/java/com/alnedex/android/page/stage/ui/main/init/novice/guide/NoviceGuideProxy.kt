/*
 * Runs a beginner guide on the board page as a chain of image dialogs, one per step. Each step's
 * helper is built with this object as its click listener. onClick acts on the step's name, does
 * the stage action through the activity's component provider, and then shows the next step. The
 * order is add role, choose role, action list (shown one second after the element is added), then
 * submit, which leads to readyToCreateVideo. If the activity is not an IStageComponentOwner, the
 * chain quietly stops at the first step that needs it.
 */
package com.alnedex.android.page.stage.ui.main.init.novice.guide

import android.app.Activity
import com.alnedex.android.basics.service.app.thread.ThreadUtil
import com.alnedex.android.page.stage.ui.main.component.IStageComponentOwner
import com.alnedex.android.play.stage.core.element.huochairen.HuoChaiRenElement
import com.brinotia.android.user.novice.guide.ui.NoviceGuideUiHelper
import com.brinotia.android.user.novice.guide.ui.NoviceGuideUiHelperFactory
import com.brinotia.android.user.novice.guide.ui.OnGuideUiClickListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class NoviceGuideProxy(private val activity: Activity) : OnGuideUiClickListener {

    /**
     * Starts at the first step and is replaced on each move, so it always holds the step shown
     * most recently.
     */
    private var noviceGuide: NoviceGuideUiHelper = NoviceGuideUiHelperFactory
        .createUiHelper("ADD_ROLE_IN_BOARD_PAGE", this)

    /**
     * Set during the choose-role step. If it is still null, the action-list step does nothing.
     */
    private var boneElement: HuoChaiRenElement? = null

    override fun onClick(eventName: String) {
        when (eventName) {
            "ADD_ROLE_IN_BOARD_PAGE" -> {
                // A delay of 0 still posts the dialog through ThreadUtil to the UI thread.
                moveNoviceGuideTo("CHOOSE_ROLE_IN_BOARD_PAGE", 0)
            }
            "CHOOSE_ROLE_IN_BOARD_PAGE" -> {
                (activity as? IStageComponentOwner)?.componentProvider
                    ?.provideStageEventHandler()
                    ?.onBoardUserGuideAddBoneElement { huoChaiRen ->
                        boneElement = huoChaiRen
                        // Waits 1000 ms after the element is added before showing the action list.
                        moveNoviceGuideTo("SHOW_ACTION_LIST_FOR_ROLE_IN_BOARD_PAGE", 1000)
                    }
            }
            "SHOW_ACTION_LIST_FOR_ROLE_IN_BOARD_PAGE" -> {
                boneElement?.let {
                    (activity as? IStageComponentOwner)?.componentProvider
                        ?.provideStageEventHandler()
                        ?.onBoardUserGuideAddAction(it) {
                            moveNoviceGuideTo("SUBMIT_IN_BOARD_PAGE", 0)
                        }
                }
            }
            "SUBMIT_IN_BOARD_PAGE" -> {
                (activity as? IStageComponentOwner)?.componentProvider?.let { compProvider ->
                    compProvider.provideStageEventHandler()
                        .onBoardUserGuideDone {
                            // Launched on Dispatchers.Main, so readyToCreateVideo runs on the main
                            // thread whichever thread calls the done callback.
                            GlobalScope.launch(Dispatchers.Main) {
                                compProvider.provideStageEventHandler().readyToCreateVideo()
                            }
                        }
                }
            }
        }
    }

    fun onNoviceStart() {
        // The first step is shown only if its helper reports it unused, and then after a
        // one-second UI delay.
        if (!noviceGuide.isUsed()) {
            ThreadUtil.execDelayOnUi({
                noviceGuide.showImageDialog(activity)
            }, 1000)
        }
    }

    private fun moveNoviceGuideTo(event: String, delay: Long) {
        ThreadUtil.execDelayOnUi({
            // The field is swapped on the UI thread just before the new dialog shows, so later
            // isUsed checks see this step's helper.
            noviceGuide = NoviceGuideUiHelperFactory.createUiHelper(event, this)
            noviceGuide.showImageDialog(activity)
        }, delay)
    }
}
