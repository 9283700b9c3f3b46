/*
 * Holds one bone animation action while it is edited on the skeleton owned by the low-level draw
 * helper. After install binds a SingleAnimationEditHelper to that skeleton, preparing an edit
 * converts the action, adds any missing IK timelines, poses the skeleton at time zero and binds
 * the animation to the helper, then notifies the stateful controller. During the edit, frame calls
 * go to the helper, setInfoToDrawAtTime feeds drawing and finishForBoneAnimationAction builds the
 * result.
 */
package com.alnedex.android.play.stage.core.draw.huochairen.low.level.support

import com.alnedex.android.play.stage.core.draw.common.element.bone.animation.BoneAnimationDataProxy
import com.alnedex.android.play.stage.core.draw.common.element.bone.animation.animation.BoneAnimationAction
import com.alnedex.android.play.stage.core.draw.common.element.bone.animation.animation.EditBoneAnimationAction
import com.alnedex.android.play.stage.core.draw.common.element.bone.caller.PiecesEditAnimationCaller
import com.alnedex.android.play.stage.core.draw.common.element.bone.caller.SkeletonCaller
import com.alnedex.android.play.stage.core.draw.huochairen.HuoChaiRenLowLevelAnimationStatefulController
import com.alnedex.android.play.stage.core.draw.huochairen.action.draw.DrawAtTimeInfo
import com.alnedex.android.play.stage.core.draw.huochairen.util.BoneDirectUtil
import com.alnovik.piecesbone.entity.Animation
import com.alnovik.piecesbone.entity.SingleAnimationEditHelper
import com.alnovik.piecesbone.entity.Skeleton
import com.alnovik.piecesbone.entity.timeline.IkConstraintTimeline
import com.alnovik.piecesbone.entity.timeline.IkTimelineData

import org.slf4j.LoggerFactory

class HuoChaiRenActionEditManager(private val boneAnimationDataProxy: BoneAnimationDataProxy, private val lowLevelAnimationStatefulController: HuoChaiRenLowLevelAnimationStatefulController) {

    /**
     * Both flags start true, and no method here sets either one back to true once doNotShowIk or
     * disableIk has run.
     */
    private var needShowIk = true
    private var enableIk = true


    /**
     * 现在编辑的动画信息
     */
    private var mEditBoneAnimationAction: EditBoneAnimationAction? = null
    /**
     * lateinit: install must run before any call that selects, saves or removes a frame, or that
     * prepares or leaves an edit, or Kotlin throws UninitializedPropertyAccessException.
     */
    private lateinit var mAnimationEditHelper: SingleAnimationEditHelper


    /**
     * Animation of the current edit; its playAnimation is what drawing and the finished action
     * receive.
     */
    private var mWorkingAnimation: Animation? = null
    private var mFinishBoneAnimationAction: BoneAnimationAction? = null
    var editMode = BoneAnimationActionEditMode.CREATE_NEW


    fun install() {
        mAnimationEditHelper = SingleAnimationEditHelper(querySkeleton())
    }

    fun doNotShowIk() {
        needShowIk = false
    }

    fun disableIk() {
        enableIk = false
    }

    fun isNeedShowIk(): Boolean {
        return needShowIk
    }


    fun removeEditFrame(pointInTime: Float) {
        mAnimationEditHelper.removeKeyFrame(pointInTime)
    }

    fun queryEditBoneAnimationAction(): EditBoneAnimationAction? {
        return mEditBoneAnimationAction
    }

    /**
     * 编辑时，保存动画的关键帧时调用
     */
    fun saveFrameForBoneAnimationAction(pointInTime: Float) {
        saveEditFrame(pointInTime)
    }

    fun addFrameForBoneAnimationAction() {
        addEditEmptyFrame()
    }

    private fun saveEditFrame(pointInTime: Float) {
        // With IK disabled no keyframe is written, so saving a frame does nothing.
        if (!enableIk) {
            return
        }
        PiecesEditAnimationCaller.keyFrameForAnimation(mAnimationEditHelper, pointInTime)
    }

    /**
     * 响应时间轴选中事件
     */
    fun selectEditAnimationFrame(pointInTime: Float) {
        // The proxy's default direct goes through BoneDirectUtil, the same mapping used when the
        // skeleton is posed at time zero during preparation.
        mAnimationEditHelper.selectFrame(pointInTime, BoneDirectUtil.getDirectForAnimation(boneAnimationDataProxy.queryDefaultDirect()))
    }

    fun leaveEditBoneAnimationAction() {
        mEditBoneAnimationAction = null
        mAnimationEditHelper.animationForUser = null
    }

    fun prepareEditExistAnimation(editBoneAnimationAction: BoneAnimationAction) {
        logger.info("prepareEditExistAnimation id:" + editBoneAnimationAction.id + " hashCode:+" + editBoneAnimationAction.hashCode())
        innerPrepareEditAnimation(editBoneAnimationAction)
    }

    fun prepareEditExistAnimation(editBoneAnimationAction: EditBoneAnimationAction) {
        logger.info("prepareEditExistAnimation id:" + editBoneAnimationAction.id + " hashCode:+" + editBoneAnimationAction.hashCode())
        innerPrepareEditAnimation(editBoneAnimationAction)
    }

    /**
     * 开始编辑一个骨骼动画，流程
     * 1. 动画转为可编辑动画
     * 2. 将初始化的动画绑定到mAnimationEditHelper
     * 3. 告诉lowLevel animation控制器，自已开始编辑了。
     */
    private fun innerPrepareEditAnimation(editBoneAnimationAction: BoneAnimationAction) {
        logger.info("innerPrepareEditAnimation")
        val editBoneAnimationAction1 = editBoneAnimationAction.toEditBoneAnimationActionWithAnimationData(querySkeleton())
        innerPrepareEditAnimation(editBoneAnimationAction1)
    }

    private fun innerPrepareEditAnimation(editBoneAnimationAction: EditBoneAnimationAction) {
        logger.info("innerPrepareEditAnimation")
        val animationData = editBoneAnimationAction.animation.animationData
        // A skeleton IK constraint gets a timeline only when the data has none under its name. For
        // example, with constraints a and b and data holding only a, b is added with one
        // IkTimelineData carrying b's bend flag, and a stays untouched.
        if (enableIk) {
            val ikConstraintTimelines = animationData.ikConstraintTimelines
            for (ikConstraint in querySkeleton().ikConstraints) {
                val ikName = ikConstraint.ikName
                val ikConstraintTimeline = IkConstraintTimeline()
                val lIkTimelineDatas: MutableList<IkTimelineData> = ArrayList()
                if (!ikConstraintTimelines.containsKey(ikName)) {
                    val ikTimelineData = IkTimelineData()
                    ikTimelineData.isBend = ikConstraint.isBend
                    lIkTimelineDatas.add(ikTimelineData)
                }

                ikConstraintTimeline.ikTimelineDataList = lIkTimelineDatas
                // When the name already exists, the built timeline has an empty list and
                // putIfAbsent discards it.
                ikConstraintTimelines.putIfAbsent(ikName, ikConstraintTimeline)
            }

            SkeletonCaller.setAliveIk(querySkeleton(), true)
        }


        val animation = editBoneAnimationAction.animation
        mWorkingAnimation = animation
        // A zero-length animation is not posed, so the skeleton keeps its current pose.
        if (animation != null && animation.duration > 0) {
            PiecesEditAnimationCaller.selectFrame(animation, querySkeleton(), 0.toFloat(), BoneDirectUtil.getDirectForAnimation(boneAnimationDataProxy.queryDefaultDirect()))
        }

        mEditBoneAnimationAction = editBoneAnimationAction
        // The finish copy gets the working animation's playAnimation and the edit action's
        // animationData, so drawing uses the edited animation.
        mFinishBoneAnimationAction = editBoneAnimationAction.toBoneAnimationAction()
        if (mWorkingAnimation != null && mFinishBoneAnimationAction != null) {
            val playAnimation = mWorkingAnimation!!.playAnimation
            mFinishBoneAnimationAction!!.animation = playAnimation
            mFinishBoneAnimationAction!!.animationData = editBoneAnimationAction.animationData
        }
        // This is set before the controller is notified, so all of this class's edit state is in
        // place when prepareStartEditAction runs.
        mAnimationEditHelper.animationForUser = editBoneAnimationAction.animation
        lowLevelAnimationStatefulController.prepareStartEditAction()
    }

    /**
     * Only the edit action is cleared here. The working and finish fields and the helper's bound
     * animation stay, but setInfoToDrawAtTime and finishForBoneAnimationAction stop producing
     * output once it is null.
     */
    fun endEditAnimation() {
        lowLevelAnimationStatefulController.endEditAnimation()
        mEditBoneAnimationAction = null
    }

    /**
     * 获取当前时间的信息
     */
    fun setInfoToDrawAtTime(drawAtTimeInfo: DrawAtTimeInfo, relativeTime: Int) {

        // If no edit is active or there is no working animation, drawAtTimeInfo is left unchanged.
        val editBoneAnimationAction = mEditBoneAnimationAction
        if (editBoneAnimationAction == null) {
            return
        }

        if (mWorkingAnimation == null) return

        drawAtTimeInfo.animation = mWorkingAnimation!!.playAnimation
        // The edited action is drawn as starting at time zero and cannot move the element. The
        // finish copy's fields are set again on each call, so it carries the current data.
        drawAtTimeInfo.currentActionStartTime = 0
        val animationData = editBoneAnimationAction.animationData
        if (mFinishBoneAnimationAction != null) {
            mFinishBoneAnimationAction!!.animationData = animationData
            val playAnimation = mWorkingAnimation!!.playAnimation
            mFinishBoneAnimationAction!!.animation = playAnimation

        }
        drawAtTimeInfo.currentAction = mFinishBoneAnimationAction
        drawAtTimeInfo.actionSupportMove = false

    }


    fun finishForBoneAnimationAction(): BoneAnimationAction? {
        if (mEditBoneAnimationAction != null) {
            // The edit action is converted again on each call and given the working animation's
            // playAnimation when one exists. The result is null when nothing is being edited.
            var boneAnimationAction = mEditBoneAnimationAction!!.toBoneAnimationAction()
            if (mWorkingAnimation != null) {
                val playAnimation = mWorkingAnimation!!.playAnimation
                boneAnimationAction.animation = playAnimation
            }
            return boneAnimationAction
        } else {
            return null
        }
    }

    fun getEditAction(): EditBoneAnimationAction? {
        return mEditBoneAnimationAction
    }

    /**
     * This reaches through the controller to the draw helper's skeleton, so IK setup, posing and
     * the edit helper all work on the skeleton that is drawn.
     */
    fun querySkeleton(): Skeleton {
        return lowLevelAnimationStatefulController.lowLevelAnimationHelper.lowLevelDrawHelper.skeleton
    }

    fun addEditEmptyFrame() {
    }

    companion object {
        private val logger = LoggerFactory.getLogger(HuoChaiRenActionEditManager::class.java)
    }

}
