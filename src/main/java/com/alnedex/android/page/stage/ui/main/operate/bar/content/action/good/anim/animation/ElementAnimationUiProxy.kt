/*
 * Drives editing and previewing of one stage element's animation on the board. onChangeElement
 * sets the working element, and setEnvironment must supply the component provider and board size
 * before editing. startSetAnimation hands the element to AnimationUiHelper with this object as the
 * board event listener, and endSetAnimation finalizes the result. Preview plays the element's time
 * span in watch-only mode. The shared flags animationSetProcessing and previewWorking decide what
 * happens when playback ends or the user taps outside.
 */
package com.alnedex.android.page.stage.ui.main.operate.bar.content.action.good.anim.animation

import com.alnedex.android.page.stage.ui.main.component.IStageComponentProvider
import com.alnedex.android.page.stage.ui.util.stage.ElementTimeUtil
import com.alnedex.android.play.stage.board.common.state.anim.BoardEventStateListener
import com.alnedex.android.play.stage.board.common.state.anim.normal.AnimationUiHelper
import com.alnedex.android.play.stage.board.widget.controller.BOARD_ACTION_MODE
import com.alnedex.android.play.stage.core.common.anim.IAnimationElement
import com.alnedex.android.play.stage.core.common.element.StageElement
import com.alnedex.android.play.stage.core.display.listener.StageElementPlayListener
import com.alnedex.android.play.stage.core.draw.common.DrawableElement
import com.alnedex.android.play.stage.core.draw.common.animation.AnimationSnapshotCreator

class ElementAnimationUiProxy : BoardEventStateListener {
    private val animationUiHelper = AnimationUiHelper()
    private var workingElement: StageElement? = null
    private var cmptProvider: IStageComponentProvider? = null

    /**
     * True between startSetAnimation and endSetAnimation, and checked when preview playback ends.
     */
    private var animationSetProcessing: Boolean = false
    /**
     * True while a preview plays, set by the play listener; it decides whether a tap outside stops
     * playback or ends editing.
     */
    private var previewWorking: Boolean = false

    fun onChangeElement(stageElement: StageElement) {
        workingElement = stageElement
    }

    fun setEnvironment(cmptProvider: IStageComponentProvider) {
        this.cmptProvider = cmptProvider
        // The !! throws a NullPointerException if no board surface has been provided yet.
        cmptProvider.provideDataWorker().intentBoardSize.let {
            animationUiHelper.setEnvironment(
                cmptProvider.provideBoardSurfaceView()!!,
                it.width.toFloat(), it.height.toFloat()
            )
        }
    }

    fun startSetAnimation() {
        workingElement?.let {
            // Nothing starts without a working element, and in that case the flag stays false.
            animationSetProcessing = true
            animationUiHelper.startEdit(it, this)
        }
    }

    fun endSetAnimation() {
        val element = workingElement
        if (element != null && element is IAnimationElement) {
            element.postAction(runnable@{
                val snapList = element.querySnapList()
                // A single snapshot is applied straight to the element and the list is emptied;
                // otherwise the end time is extended to cover the animation.
                if (snapList.size == 1) {
                    AnimationSnapshotCreator.snapToElement(snapList.first(), element as DrawableElement)
                    (snapList as MutableList).clear()
                } else {
                    val elementAnimHelper = element.requestAnimationHelper()
                    if (elementAnimHelper != null) {
                        var animationTime = 0

                        // Example: a startTime of 1000 and a duration of 2500 give 3500, so an
                        // endTime of 3000 is raised to alignTime(3500), while an endTime of 4000
                        // stays.
                        animationTime = (element.startTime + elementAnimHelper.computeAnimationDuration()).toInt()

                        if (element.endTime < animationTime) {
                            element.endTime = ElementTimeUtil.alignTime(animationTime)
                        }
                    }
                }
                // Runs in both branches, so paragraph timing follows any change to the element's
                // end time.
                cmptProvider?.provideStageEventHandler()?.syncParagraphTimeOnChangedElement(element)
            })
        }
        // Edit mode is finished and the flag cleared even when no animation element is set.
        animationUiHelper.finishEdit()
        animationSetProcessing = false
    }

    fun onLeaveEditPage() {
        // Leaving the page finalizes any pending edit before the element is dropped.
        endSetAnimation()
        workingElement = null
    }

    fun previewElementAnimation() {
        cmptProvider?.let {
            val boardSurfaceView = it.provideBoardSurfaceView()
            if (boardSurfaceView != null) {
                workingElement?.let { element ->
                    if (element is IAnimationElement) {
                        val helper = element.requestAnimationHelper()
                        if (helper != null) {
                            // Applies the same end-time extension as endSetAnimation before
                            // playing up to animationTime.
                            element.postAction label@{
                                helper.focusToPreview()
                                var animationTime = 0
                                animationTime = (element.startTime + helper.computeAnimationDuration()).toInt()
                                if (element.endTime < animationTime) {
                                    element.endTime = ElementTimeUtil.alignTime(animationTime)
                                }
                                // The board stays watch-only during playback, and the play
                                // listener's end callback switches it back to FREE_CHOOSE.
                                boardSurfaceView.actionController()
                                    .changeMode(BOARD_ACTION_MODE.WATCH_ONLY)
                                boardSurfaceView.controller()
                                    .playSpecTime(
                                        element.startTime.toLong(),
                                        animationTime.toLong(),
                                        stageElementPlayListener
                                    )
                            }
                        }

                    }
                }
            }
        }
    }

    private val stageElementPlayListener = object : StageElementPlayListener {
        override fun onStageElementPlayStart() {
            previewWorking = true
        }

        override fun onStageElementPlayTimeUpdate(nowTime: Long) {
        }

        override fun onStageElementPlayEnd() {
            previewWorking = false

            cmptProvider?.provideBoardSurfaceView()?.let { boardSurfaceView ->
                boardSurfaceView.actionController().changeMode(BOARD_ACTION_MODE.FREE_CHOOSE)
            }

            // While editing, the element returns to edit focus and snapshot 0 is redrawn;
            // otherwise the board redraws in real time.
            if (animationSetProcessing) {
                workingElement?.let { element ->
                    (element as? IAnimationElement)?.let {
                        val elementAnimationHelper = it.requestAnimationHelper()
                        elementAnimationHelper?.let { helper ->
                            helper.focusEdit()

                            animationUiHelper.drawElementAtSnapIndex(0)
                        }
                    }
                }
            } else {
                cmptProvider?.provideBoardSurfaceView()?.controller()?.let {
                    it.prepareDrawRealTime()
                    it.refreshDraw()
                }
            }

        }
    }

    override fun onUserClickOutPosition(x: Float, y: Float) {
        onUserCancel()
    }

    private fun onUserCancel(): Unit {

        // During a preview, a tap outside stops playback and redraws snapshot 0; otherwise it ends
        // animation editing.
        if (previewWorking) {
            cmptProvider?.provideBoardSurfaceView()?.let { boardSurfaceView ->
                boardSurfaceView.controller().stop()
            }
            workingElement?.let {
                if (it is IAnimationElement) {
                    animationUiHelper.drawElementAtSnapIndex(0)
                }
            }
        } else {
            endSetAnimation()
        }
    }
}
