/*
 * Tracks which drawing mode the HuoChaiRen renderer is in and keeps the bone animation action that
 * each mode works on. It then turns that mode and a relative time into a filled DrawAtTimeInfo.
 * Callers switch modes through prepare/end pairs, which set mDrawState and store or clear the
 * matching action field; the query and is/should methods expose that state to other code.
 * prepareDrawAtTime is the per-frame path. It reads the mode and the stored actions, plus the
 * BoneActionOperator and PlayAnimation passed in, to decide what animation, action and start time
 * to draw. The class has no locking of its own around this shared mutable state.
 */
package com.alnedex.android.play.stage.core.draw.huochairen.low.level.support

import com.alnedex.android.play.stage.core.common.element.StageElement
import com.alnedex.android.play.stage.core.draw.common.element.bone.animation.animation.BoneAnimationAction
import com.alnedex.android.play.stage.core.draw.huochairen.action.draw.DrawAtTimeInfo
import com.alnedex.android.play.stage.core.draw.huochairen.action.draw.DrawAtTimeInfoAttr
import com.alnedex.android.play.stage.core.draw.huochairen.action.operator.BoneActionOperator
import com.alnedex.android.play.stage.core.draw.huochairen.draw.state.HuoChaiRenDrawState
import com.alnovik.piecesbone.entity.PlayAnimation
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class HuoChaiRenDrawStateProxy {

    companion object{
        private val logger: Logger = LoggerFactory.getLogger(HuoChaiRenDrawStateProxy::class.java)
    }

    /**
     * Set by prepareInteractiveBoneAnimationAction and cleared by endInteractiveBoneAnimation;
     * prepareDrawAtTime reads it only while the mode is INTERACTIVE.
     */
    private var mInteractiveBoneAnimationAction: BoneAnimationAction? = null
    private var mPreviewBoneAnimationAction: BoneAnimationAction? = null // 准备做预览的数据
    private var mPreviewSpecialBoneAnimationAction : BoneAnimationAction? = null // 准备做特殊预览的动作数据
    private var mSetMovementBoneAnimationAction: BoneAnimationAction? = null
    /**
     * Starts as NORMAL. Every mode change goes through updateDrawState, which logs it, except
     * prepareSetMovement, which assigns this field directly.
     */
    private var mDrawState = HuoChaiRenDrawState.NORMAL
    /**
     * Stays -1 until prepareSetMovement runs. endSetMovement does not reset it, so after that call
     * querySetMovementBoneAnimationActionIndex still returns the last index.
     */
    private var mSetMovementBoneAnimationActionIndex = -1

    private fun updateDrawState(drawState: HuoChaiRenDrawState) {
        mDrawState = drawState
        logger.info("updateDrawState drawState:" + drawState)
    }

    fun preparePreviewAllAction() {
        updateDrawState(HuoChaiRenDrawState.PREVIEW_ALL_ACTION)
    }
    /**
     * Restores whatever state the caller passes rather than forcing NORMAL, and touches none of
     * the stored actions.
     */
    fun endPreviewAllAction(resetState:HuoChaiRenDrawState){
        updateDrawState(resetState)
    }

    fun isEditing():Boolean{
        return mDrawState == HuoChaiRenDrawState.EDIT
    }

    /**
     * shouldRepeatPlay and shouldDrawMovementPoint are both true only in SET_MOVEMENT, so they
     * cannot currently differ.
     */
    fun shouldRepeatPlay():Boolean{
        return mDrawState == HuoChaiRenDrawState.SET_MOVEMENT
    }

    fun shouldDrawMovementPoint():Boolean{
        return mDrawState == HuoChaiRenDrawState.SET_MOVEMENT
    }

    fun isPreviewAnimationWorking():Boolean{
        return mDrawState == HuoChaiRenDrawState.PREVIEW
    }

    /**
     * Overwrites any earlier preview action; no end call is needed before preparing a new one.
     */
    fun preparePreviewAnimation(boneAnimationAction: BoneAnimationAction) {
        updateDrawState(HuoChaiRenDrawState.PREVIEW)
        mPreviewBoneAnimationAction = boneAnimationAction
    }

    // 准备可交互的骨骼动画动作
    fun prepareInteractiveBoneAnimationAction( boneAnimationAction: BoneAnimationAction ){
        updateDrawState( HuoChaiRenDrawState.INTERACTIVE )
        mInteractiveBoneAnimationAction = boneAnimationAction
    }

    fun preparePreviewSpecialAnimation(boneAnimationAction: BoneAnimationAction){
        updateDrawState(HuoChaiRenDrawState.PREVIEW_SPECIAL)
        mPreviewSpecialBoneAnimationAction = boneAnimationAction
    }

    // 结束特殊预览
    fun endPreviewSpecialAnimation(){
        updateDrawState(HuoChaiRenDrawState.NORMAL)
        mPreviewSpecialBoneAnimationAction = null
    }

    // 结束可交互的骨骼动画
    fun endInteractiveBoneAnimation(){
        updateDrawState( HuoChaiRenDrawState.NORMAL )
        mInteractiveBoneAnimationAction = null
    }

    fun queryPreviewAnimation(): PlayAnimation? {
        return mPreviewBoneAnimationAction?.animation
    }

    fun queryPreviewAnimationAction(): BoneAnimationAction? {
        return mPreviewBoneAnimationAction
    }

    fun isPreviewAllAction():Boolean{
        return mDrawState == HuoChaiRenDrawState.PREVIEW_ALL_ACTION
    }

    fun isPreviewSpecialAction():Boolean{
        return mDrawState == HuoChaiRenDrawState.PREVIEW_SPECIAL
    }

    /**
     * Clearing the action as well as the mode means queryPreviewAnimation returns null afterwards.
     */
    fun endPreviewAnimation() {
        logger.info("endPreviewAnimation")
        updateDrawState(HuoChaiRenDrawState.NORMAL)
        mPreviewBoneAnimationAction = null
    }

    fun endSetMovement(){
        mSetMovementBoneAnimationAction = null
        updateDrawState(HuoChaiRenDrawState.NORMAL)
    }

    /**
     * Besides storing the action and index, this sets avoidTimeRangeCheck on the attached element.
     * Nothing in this class sets it back, including endSetMovement.
     */
    fun prepareSetMovement(index: Int,boneAnimationAction: BoneAnimationAction,attachmentElement:StageElement) {
        mSetMovementBoneAnimationAction = boneAnimationAction
        mSetMovementBoneAnimationActionIndex = index
        mDrawState = HuoChaiRenDrawState.SET_MOVEMENT
        attachmentElement.avoidTimeRangeCheck = true
    }

    fun querySetMovementBoneAnimationAction(): BoneAnimationAction? {
        return mSetMovementBoneAnimationAction
    }

    fun querySetMovementBoneAnimationActionIndex(): Int {
        return mSetMovementBoneAnimationActionIndex
    }

    fun queryPreviewSpecialBoneAnimationAction():BoneAnimationAction?{
        return mPreviewSpecialBoneAnimationAction
    }

    fun queryInteractiveBoneAnimationAction(): BoneAnimationAction? {
        return mInteractiveBoneAnimationAction
    }

    // 准备绘制的数据, 不需要在绘制时候再判定处理数据
    // 如果判定为有效数据，则填充 drawAtTimeInfo 对应数据
    fun prepareDrawAtTime( relativeTime:Int , drawAtTimeInfo:DrawAtTimeInfo  , boneActionOperator: BoneActionOperator,animationForPlay:PlayAnimation ):DrawAtTimeInfo{
        // Resetting first means every early return below hands back a cleared info object rather
        // than values left from the previous frame.
        drawAtTimeInfo.reset()
        // The three preview-like branches share one shape. If the stored action or its animation
        // is null, the reset info is returned. Otherwise the action's own animation plays from
        // time 0 with movement disabled, and relativeTime is ignored.
        if (mDrawState == HuoChaiRenDrawState.PREVIEW_SPECIAL){
            val boneAnimationAction = mPreviewSpecialBoneAnimationAction?: return drawAtTimeInfo
            boneAnimationAction.animation?.let { animation->
                drawAtTimeInfo.animation = animation
                drawAtTimeInfo.currentActionStartTime = 0
                drawAtTimeInfo.currentAction = mPreviewSpecialBoneAnimationAction
                drawAtTimeInfo.actionSupportMove = false
            }?: return drawAtTimeInfo
        }else if( mDrawState == HuoChaiRenDrawState.PREVIEW ){
            val boneAnimationAction = mPreviewBoneAnimationAction?: return drawAtTimeInfo
            boneAnimationAction.animation?.let { animation ->
                drawAtTimeInfo.animation = animation
                drawAtTimeInfo.currentActionStartTime = 0
                drawAtTimeInfo.currentAction = mPreviewBoneAnimationAction
                drawAtTimeInfo.actionSupportMove = false
            }?: return drawAtTimeInfo
        }else if( mDrawState == HuoChaiRenDrawState.INTERACTIVE ){
            val boneAnimationAction = mInteractiveBoneAnimationAction?: return drawAtTimeInfo
            boneAnimationAction.animation?.let { animation ->
                drawAtTimeInfo.animation = animation
                drawAtTimeInfo.currentActionStartTime = 0
                drawAtTimeInfo.currentAction = mInteractiveBoneAnimationAction
                drawAtTimeInfo.actionSupportMove = false
            }?: return drawAtTimeInfo
        } else if (mDrawState == HuoChaiRenDrawState.EDIT ){
        }else if( mDrawState == HuoChaiRenDrawState.SET_MOVEMENT ) {
            val movementBoneAnimationAction =
                mSetMovementBoneAnimationAction ?: return drawAtTimeInfo
            // A negative index means the action is not in the operator's list, so nothing is drawn
            // for it.
            val indexOfMovementBoneAction = boneActionOperator.indexOf(movementBoneAnimationAction)
            if (indexOfMovementBoneAction < 0) return drawAtTimeInfo
            boneActionOperator.durationBeforeIndex(indexOfMovementBoneAction) // 该动作的开始区域
            val queryAnimationStartTimeFor =
                boneActionOperator.queryAnimationStartTimeFor(indexOfMovementBoneAction)
            // Unlike the preview branches, this draws the full animationForPlay, starting at the
            // operator's start time for the action, with movement enabled.
            drawAtTimeInfo.animation = animationForPlay
            drawAtTimeInfo.currentActionStartTime = queryAnimationStartTimeFor.toInt()
            drawAtTimeInfo.currentActionIndex = indexOfMovementBoneAction
            drawAtTimeInfo.currentAction = movementBoneAnimationAction
            drawAtTimeInfo.actionSupportMove = true
        }else{
            // NORMAL, PREVIEW_ALL_ACTION and any other mode end up here, with playback following
            // relativeTime across all actions.
            if (boneActionOperator.getSize() <= 0)return drawAtTimeInfo
            // At or past the total duration, the last action is held using the
            // ACTION_START_TIME_STAY_END start-time marker, and outAllTime is set.
            if( relativeTime >= boneActionOperator.durationOfAll()){
                drawAtTimeInfo.animation = animationForPlay
                drawAtTimeInfo.currentActionStartTime = DrawAtTimeInfoAttr.ACTION_START_TIME_STAY_END
                drawAtTimeInfo.currentAction = boneActionOperator.last()
                drawAtTimeInfo.outAllTime = true
            }else {

                drawAtTimeInfo.outAllTime = false
                //找出当前逻辑帧对应的动作，抽帧
                //首先计算差值，判断当前帧在哪个动作区间内
                var totalDurationBefore = 0.0f
                var totalDurationAnimationBefore = 0.0f
                // Two running totals are kept. The operator durations decide which action covers
                // relativeTime, and the animation durations give that action's start time inside
                // animationForPlay. For example, take operator durations 100 and 200, animation
                // durations 60 and 120, and relativeTime 150. The first action, covering 0 to 100,
                // misses, so the totals become 100 and 60. The second action, covering 100 to 300,
                // matches, so the start time is 60. The visitor returns false on the match and
                // true after adding a non-matching action's durations.
                boneActionOperator.visitAll { index, boneAnimationAction ->
                    val currentDuration = boneActionOperator.durationOf(boneAnimationAction)
                    if (relativeTime.toFloat() >= totalDurationBefore && relativeTime < totalDurationBefore + currentDuration) {// 时间在此区域内
                        // 重新设置动画

                        if (animationForPlay != null) {
                            drawAtTimeInfo.animation = animationForPlay
                            drawAtTimeInfo.currentAction = boneAnimationAction
                            // Only actions with at least two snap_list entries get their index and
                            // movement support. Other actions get just the start time, and their
                            // index stays at the reset value.
                            if (boneAnimationAction.snap_list.size >= 2) {
                                drawAtTimeInfo.currentActionStartTime =
                                    totalDurationAnimationBefore.toInt()
                                drawAtTimeInfo.currentActionIndex = index
                                drawAtTimeInfo.actionSupportMove = true
                            } else {
                                drawAtTimeInfo.currentActionStartTime =
                                    totalDurationAnimationBefore.toInt()
                            }
                        }
                        return@visitAll false
                    } else {
                        totalDurationBefore += currentDuration
                        totalDurationAnimationBefore += boneAnimationAction.animation.duration
                    }
                    return@visitAll true
                }
            }
        }
        return drawAtTimeInfo
    }

    /**
     * Drops only the preview action; the interactive, special and set-movement actions are left as
     * they are.
     */
    fun prepareStartEditAction() {
        updateDrawState(HuoChaiRenDrawState.EDIT)
        mPreviewBoneAnimationAction = null
    }

    /**
     * Only returns the mode to NORMAL; no stored action is cleared.
     */
    fun endEditAnimation() {
        logger.info("endEditAnimation")
        updateDrawState(HuoChaiRenDrawState.NORMAL)
    }

    fun queryDrawState() = mDrawState
}
