/*
 * Manages the bone animation actions of one stage element and turns them into a single playable
 * animation that poses the skeleton held by lowLevelDrawHelper. Installing binds each action to
 * that skeleton and drops actions that fail or have no duration. The survivors go to the
 * BoneActionOperator, which owns the ordered list and merges it into animationForPlay. Every add,
 * delete or list-change callback rebuilds that merged animation. List changes also stretch the
 * element's end time to fit and notify actionListHelper. Posing applies the regrouped animation at
 * a chosen time, and display setup copies the element's position, scale and rotation onto the
 * skeleton.
 */
package com.alnedex.android.play.stage.core.draw.huochairen

import com.alnedex.android.play.stage.core.common.element.StageElement
import com.alnedex.android.play.stage.core.common.util.GdxPointUtil
import com.alnedex.android.play.stage.core.draw.common.element.bone.animation.BoneAnimationDataProxy
import com.alnedex.android.play.stage.core.draw.common.element.bone.animation.animation.BoneAnimationAction
import com.alnedex.android.play.stage.core.draw.common.element.bone.animation.animation.BoneAnimationActionCreator
import com.alnedex.android.play.stage.core.draw.common.element.bone.caller.PiecesAnimationCaller
import com.alnedex.android.play.stage.core.draw.common.element.bone.caller.SkeletonCaller
import com.alnedex.android.play.stage.core.draw.huochairen.action.draw.DrawAtTimeInfo
import com.alnedex.android.play.stage.core.draw.huochairen.action.list.AnimationActionListListener
import com.alnedex.android.play.stage.core.draw.huochairen.action.list.HuoChaiRenActionListHelper
import com.alnedex.android.play.stage.core.draw.huochairen.action.movement.HuoChaiRenAnimationHelper
import com.alnedex.android.play.stage.core.draw.huochairen.action.operator.BoneActionOperator
import com.alnedex.android.play.stage.core.draw.huochairen.action.special.BoneSpecialActionHelper
import com.alnovik.piecesbone.entity.PlayAnimation
import com.alnovik.piecesbone.entity.PlayAnimationGroup
import com.callevex.android.stage.common.util.ElementTimeUtil
import org.slf4j.LoggerFactory

class HuoChaiRenLowLevelAnimationHelper(
    private val attachElement: StageElement,
    private var boneAnimationDataProxy: BoneAnimationDataProxy,
    private val huoChaiRenAnimationHelper: HuoChaiRenAnimationHelper,
    val lowLevelDrawHelper: HuoChaiRenLowLevelDrawHelper
) {
    /**
     * Holds the merged result of the operator's actions and is replaced wholesale on each
     * recompute. It stays null until the first merge, and the stateful controller reads it to draw
     * at a time.
     */
    var animationForPlay: PlayAnimation? = null

    private val actionListHelper = HuoChaiRenActionListHelper()

    /**
     * List-change work is posted to the element instead of run inside the operator. The merge
     * comes first so that fixElementDuration compares against the new duration.
     */
    val boneActionOperator: BoneActionOperator = object : BoneActionOperator(
        attachElement, boneAnimationDataProxy
    ) {
        override fun onAnimationActionListChanged(list: List<BoneAnimationAction>) {
            attachElement.postAction {
                reComputePlayAnimation()
                fixElementDuration()
                actionListHelper.onListChange()
            }
        }
    }

    val boneSpecialActionHelper = BoneSpecialActionHelper()

    val playAnimationGroup = PlayAnimationGroup()

    val drawAtTimeInfo = DrawAtTimeInfo()

    /**
     * Receives this helper so it can read animationForPlay and drawAtTimeInfo and trigger
     * recomputes.
     */
    val statefulController = HuoChaiRenLowLevelAnimationStatefulController(
        attachElement,
        boneAnimationDataProxy,
        boneActionOperator, this
    )

    /**
     * Special actions are installed first, then the play animation, then the controller's edit
     * manager, which reads the filtered data.
     */
    fun installData() {
        boneSpecialActionHelper.install(
            boneAnimationDataProxy.queryTimeIntervalMap(),
            boneAnimationDataProxy.querySpecialAnimationActionList(),
            actionListHelper,
            attachElement
        )
        installPlayAnimation()
        statefulController.install()
    }

    fun setPoseAfterInstall() {
        setPoseToTime(0)
    }

    /**
     * An action whose install throws, or whose animation duration is zero or negative, is logged
     * and left out. reset then replaces the operator's list with only the playable actions.
     */
    private fun installPlayAnimation() {
        val validBoneAnimationActionList = mutableListOf<BoneAnimationAction>()
        this.boneActionOperator.visitAll { _, boneAnimationAction ->
            try {
                BoneAnimationActionCreator.installInstance(
                    boneAnimationAction,
                    this.lowLevelDrawHelper.skeleton
                )
                val animation = boneAnimationAction.animation
                if (animation.duration > 0) {
                    validBoneAnimationActionList.add(boneAnimationAction)
                } else {
                    logger.error("onInstallPlayAnimation found duration 0 at ${boneAnimationAction.id}")
                }
            } catch (th: Throwable) {
                logger.error("onInstallPlayAnimation", th)
            }
            true
        }
        this.boneActionOperator.reset(validBoneAnimationActionList)
        adjustElementTime()
        // The merge is posted and skipped when no valid action remains, so animationForPlay keeps
        // its previous value (null on a first install).
        this.attachElement.postAction {
            if (this.boneActionOperator.getSize() > 0) {
                reComputePlayAnimation()
            }
        }

        // The special action list from the proxy is filtered in place.
        val boneAnimationActionList =
            this.boneAnimationDataProxy.querySpecialAnimationActionList()
        installBoneAnimationList(boneAnimationActionList)
    }

    /**
     * Entries are removed through the iterator, which is what allows deleting while looping.
     * Unlike installPlayAnimation, an exception from installInstance here is not caught.
     */
    private fun installBoneAnimationList(boneAnimationActionList: MutableList<BoneAnimationAction>) {
        val iterator = boneAnimationActionList.iterator()
        while (iterator.hasNext()) {
            val boneAnimationAction = iterator.next()
            BoneAnimationActionCreator.installInstance(
                boneAnimationAction, lowLevelDrawHelper.skeleton
            )
            val animation = boneAnimationAction.animation
            if (animation.duration <= 0) {
                iterator.remove()
            }
        }
    }

    /**
     * This rounds the absolute end time up to a full second, but only when it passes the current
     * end. For example, startTime 1000 with a duration of 1500 gives an end of 2500 and a new end
     * of 3000. An end of exactly 3000 becomes 4000.
     */
    private fun adjustElementTime() {
        this.attachElement.postAction {
            val end = attachElement.startTime + getPlayAnimationDuration()
            // round up to the next whole second
            val newDuration = ((end.toInt() + 1000) / 1000) * 1000
            if (attachElement.endTime < end) {
                attachElement.endTime = newDuration
            }
        }
    }

    fun getPlayAnimationDuration(): Long {
        return this.boneActionOperator.durationOfAll().toLong()
    }

    fun queryPlayAnimationOrNull(): PlayAnimation? {
        return animationForPlay
    }


    /**
     * The operator is updated first, then the movement helper is told, then the merge is rebuilt
     * synchronously.
     */
    fun addBoneActionToList(boneAnimationAction: BoneAnimationAction) {
        boneActionOperator.addBoneAnimationAction(boneAnimationAction)
        huoChaiRenAnimationHelper.onAddBoneAnimationAction(boneAnimationAction)
        reComputePlayAnimation()
    }

    /**
     * The movement helper is told about the index before the operator removes that entry.
     */
    fun deleteBoneActionByIndex(index: Int) {
        huoChaiRenAnimationHelper.onRemoveBoneAnimationAction(index)
        boneActionOperator.removeBoneAnimationActionAt(index)
        reComputePlayAnimation()
    }

    internal fun reComputePlayAnimation() {
        this.animationForPlay = boneActionOperator.mergeToAnimation()
    }

    /**
     * This poses the skeleton at the start time of the action at index. Nothing happens when no
     * merged animation exists.
     */
    fun resetPoseForIndex(index: Int) {
        val startTime = boneActionOperator.queryAnimationStartTimeFor(index)
        animationForPlay?.let {
            it.outTimeType = 2
            it.playTime = startTime
            playAnimationGroup.regroup(it)
            acceptAnimation(startTime)
        }
    }

    fun acceptAnimation(mainLineTime: Float) {
        PiecesAnimationCaller.apply(
            playAnimationGroup,
            lowLevelDrawHelper.skeleton,
            0f,
            true,
            0f,
            1f,
            mainLineTime
        )
    }

    /**
     * Prefers the first action that has a path, and falls back to index 0 when the operator
     * reports -1. The skeleton is posed at time 0 only when the merged animation has a positive
     * duration.
     */
    fun resetPoseForStart() {
        val boneActionCount = this.boneActionOperator.getSize()
        if (boneActionCount > 0) {
            var index = boneActionOperator.firstActionIndexHasPath()
            if (index == -1) {
                index = 0
            }
            huoChaiRenAnimationHelper.prepareAtIndex(index)
            huoChaiRenAnimationHelper.requestAnimationHelper()?.acceptChangeOnTime(0)

            animationForPlay?.let { animation ->
                if (animation.duration > 0) {
                    animation.outTimeType = 2
                    animation.playTime = 0.0f
                    playAnimationGroup.regroup(animation)
                    val skeleton = this.lowLevelDrawHelper.skeleton
                    PiecesAnimationCaller.apply(
                        playAnimationGroup,
                        skeleton,
                        0.0f,
                        true,
                        0.0f,
                        1.0f,
                        0.0f
                    )
                }
            }
        }
    }

    fun setPoseToTime(relativeTime: Int) {
        val boneActionCount = this.boneAnimationDataProxy.queryAnimationActionList().size
        if (boneActionCount > 0) {

        }
    }

    /**
     * The root position is converted from canvas to Gdx coordinates. Scale is the
     * display-to-source ratio per axis, for example displayWidth 200 over sourceWidth 100 gives 2.
     * The angle is applied negated.
     */
    fun onDisplayParamReady() {
        SkeletonCaller.moveTo(
            lowLevelDrawHelper.skeleton, GdxPointUtil.transCanvasPointXToGdx(this.lowLevelDrawHelper.rootPosition.x),
            GdxPointUtil.transCanvasPointYToGdx(this.lowLevelDrawHelper.rootPosition.y)
        )
        SkeletonCaller.setScaleTo(
            this.lowLevelDrawHelper.skeleton,
            attachElement.displayWidth / attachElement.sourceWidth,
            attachElement.displayHeight / attachElement.sourceHeight
        )
        SkeletonCaller.setAngleTo(
            this.lowLevelDrawHelper.skeleton,
            -attachElement.angle
        )
    }

    fun setListListener(animationActionListener: AnimationActionListListener) {
        this.actionListHelper.setListener(animationActionListener)
    }

    fun unsetListListener() {
        this.actionListHelper.unsetListener()
    }

    fun computeStartTimeOfIndex(actionIndex: Int): Int {
        return boneActionOperator.durationBeforeIndex(actionIndex)
    }

    /**
     * This only ever lengthens the element. When the merged duration exceeds the element's
     * duration, the end time becomes start plus the aligned duration.
     */
    private fun fixElementDuration() {
        animationForPlay?.let { animation ->
            val duration = animation.duration
            if (duration > attachElement.duration()) {
                val fixedDuration = ElementTimeUtil.alignTime(duration)
                attachElement.endTime = attachElement.startTime + fixedDuration
            }
        }
    }

    /**
     * Only forwards to the movement helper; the merged animation is not rebuilt here.
     */
    fun onAnimationPathEditDone(boneAnimationAction: BoneAnimationAction, boneAnimationActionIndex: Int) {
        huoChaiRenAnimationHelper.onAnimationPathEditDone(boneAnimationAction, boneAnimationActionIndex)
    }

    /**
     * Only notifies the movement helper; the caller must add the action to the operator and
     * recompute.
     */
    fun onAddAnimationAction(boneAnimationAction: BoneAnimationAction) {
        huoChaiRenAnimationHelper.onAddBoneAnimationAction(boneAnimationAction)
    }

    companion object {
        private val logger = LoggerFactory.getLogger(HuoChaiRenLowLevelAnimationHelper::class.java)
    }

}
