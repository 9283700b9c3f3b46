/*
 * Draws the stick figure for a given relative time by choosing a drawing path from the current
 * draw state. The state comes from the animation helper's stateful controller. The time-based
 * drawing helper then does the drawing, either for a whole play list, for one chosen action, or in
 * edit mode for one indexed action. Calls for states whose action is missing draw nothing.
 */
package com.alnedex.android.play.stage.core.draw.huochairen

import android.graphics.Canvas
import android.graphics.Paint

import com.alnedex.android.play.stage.core.common.draw.state.AtTimeDrawState
import com.alnedex.android.play.stage.core.draw.huochairen.draw.attime.HuoChaiRenAtTimeDrawHelper
import com.alnedex.android.play.stage.core.draw.huochairen.draw.realtime.HuoChaiRenRealtimeDrawHelper
import com.alnedex.android.play.stage.core.draw.huochairen.draw.state.HuoChaiRenDrawState

import org.slf4j.LoggerFactory

class HuoChaiRenLowLevelAtTimeDrawDistributionHelper(
    private val lowLevelDrawHelper: HuoChaiRenLowLevelDrawHelper,
    private val animationLowHelper: HuoChaiRenLowLevelAnimationHelper,
    private val atTimeDrawHelper: HuoChaiRenAtTimeDrawHelper,
    private val realtimeDrawHelper: HuoChaiRenRealtimeDrawHelper
) {
    companion object{
        private val logger = LoggerFactory.getLogger(HuoChaiRenLowLevelAtTimeDrawDistributionHelper::class.java)!!
    }

    /**
     * Renders one frame at relativeTime on the given canvas. Each state reads only the proxy
     * values it needs, so a missing action in one state does not affect the others.
     */
    fun distributionDrawAtTime(canvas: Canvas, paint: Paint,relativeTime:Int,state: AtTimeDrawState) {
        val statefulController = animationLowHelper.statefulController
        val boneSpecialActionHelper = animationLowHelper.boneSpecialActionHelper
        val drawStateProxy = statefulController.drawStateProxy
        val playAnimationGroup = animationLowHelper.playAnimationGroup
        when(drawStateProxy.queryDrawState()){
            HuoChaiRenDrawState.NORMAL -> {
                // The special-action list must be computed for this time before the vice play list
                // is queried, so the list drawn matches relativeTime.
                boneSpecialActionHelper.computeSpecialActionForTime(relativeTime)
                val playAnimationGroup = boneSpecialActionHelper.queryVicePlayAnimationList()
                atTimeDrawHelper.drawAtTimeInPlayMode(canvas, paint,relativeTime,state, playAnimationGroup)
            }
            HuoChaiRenDrawState.INTERACTIVE -> {
                val currentAnimationAction = drawStateProxy.queryInteractiveBoneAnimationAction()
                // A null interactive action skips drawing for this frame without logging.
                currentAnimationAction?.let {
                    atTimeDrawHelper.drawAtTimeInPlayModeOnTheAction(canvas, paint,relativeTime,state, it)
                }
            }
            HuoChaiRenDrawState.PREVIEW -> {
                val currentPreviewAction = drawStateProxy.queryPreviewAnimationAction()
                currentPreviewAction?.let {
                    atTimeDrawHelper.drawAtTimeInPlayModeOnTheAction(canvas, paint,relativeTime,state, it)
                }
            }
            // Follows the same steps as NORMAL: compute special actions for the time, then draw
            // the vice play list.
            HuoChaiRenDrawState.PREVIEW_ALL_ACTION ->{
                boneSpecialActionHelper.computeSpecialActionForTime(relativeTime)
                val playAnimationGroup = boneSpecialActionHelper.queryVicePlayAnimationList()
                atTimeDrawHelper.drawAtTimeInPlayMode(canvas, paint,relativeTime,state, playAnimationGroup)
            }
            HuoChaiRenDrawState.EDIT -> {
                // Any frame drawn while the state is EDIT throws at once.
                throw RuntimeException("EDIT function not support for now")
            }
            HuoChaiRenDrawState.PREVIEW_SPECIAL -> {
                val previewSpecialAction = drawStateProxy.queryPreviewSpecialBoneAnimationAction()
                // As with the other single-action states, nothing is drawn when no special preview
                // action is set.
                previewSpecialAction?.let {
                    atTimeDrawHelper.drawAtTimeInPlayModeOnTheAction(canvas,paint,relativeTime,state, it)
                }
            }
            HuoChaiRenDrawState.SET_MOVEMENT -> {
                val setMovementBoneAnimationActionIndex = drawStateProxy.querySetMovementBoneAnimationActionIndex()
                val setMovementBoneAnimationAction = drawStateProxy.querySetMovementBoneAnimationAction()
                // Both a non-null action and an index of 0 or more are required. For example,
                // index -1 with a valid action still falls to the error log and draws nothing.
                if(setMovementBoneAnimationAction != null && setMovementBoneAnimationActionIndex >= 0) {
                    atTimeDrawHelper.drawAtTimeInEditMode(
                        canvas,paint,relativeTime,state,setMovementBoneAnimationAction,setMovementBoneAnimationActionIndex)
                }else{
                    logger.error("distributionDrawAtTime HuoChaiRenDrawState.SET_MOVEMENT index:$setMovementBoneAnimationActionIndex setMovementAction==null:${setMovementBoneAnimationAction == null}")
                }
            }
        }
    }
}
