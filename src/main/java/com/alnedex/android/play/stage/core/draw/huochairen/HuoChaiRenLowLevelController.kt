/*
 * Handles touch, drag, rotation and undo snapshots for one stick-figure skeleton attached to a
 * stage element. touchDown decides whether a bone is hit, mirroring the X coordinate when the
 * figure faces LEFT. It then sets the select flag, which later move calls read to choose between
 * dragging that bone and dragging the whole skeleton. Each successful selection saves the skeleton
 * as JSON onto the back stack, and undo or redo restores such snapshots. Listener list changes and
 * rotation are posted to the element instead of run on the spot.
 */
package com.alnedex.android.play.stage.core.draw.huochairen

import com.alnedex.android.play.stage.core.common.element.StageElement
import com.alnedex.android.play.stage.core.common.util.GdxPointUtil
import com.alnedex.android.play.stage.core.common.util.ViewPointUtil
import com.alnedex.android.play.stage.core.draw.common.board.DrawBoard
import com.alnedex.android.play.stage.core.draw.common.debug.BoneDrawDebug
import com.alnedex.android.play.stage.core.draw.common.element.bone.animation.BoneAnimationDataProxy
import com.alnedex.android.play.stage.core.draw.common.element.bone.animation.BoneDirect
import com.alnedex.android.play.stage.core.draw.common.element.bone.caller.SkeletonCaller
import com.alnedex.android.play.stage.core.draw.huochairen.interaction.BoneOperateListener
import com.alnedex.android.play.stage.core.draw.huochairen.rollback.BoneItemOperate
import com.alnedex.android.play.stage.core.draw.huochairen.rollback.IRollBackExecutor
import com.alnedex.android.play.stage.core.draw.huochairen.rollback.RollBackManager
import com.alnovik.piecesbone.entity.Bone
import com.alnovik.piecesbone.entity.IkConstraint

import org.slf4j.LoggerFactory

class HuoChaiRenLowLevelController (

    private val attachElement:StageElement
    ,private var boneAnimationDataProxy: BoneAnimationDataProxy
    ,private val lowLevelDrawHelper: HuoChaiRenLowLevelDrawHelper
){

    companion object{
        private val logger = LoggerFactory.getLogger(HuoChaiRenLowLevelController::class.java)!!
    }
    /**
     * Set by touchDown and cleared by touchUp or clearSelectBoneState. While true, move drags the
     * selected bone instead of the whole skeleton.
     */
    private var select = false

    private val boneOperateListenerList : MutableList<BoneOperateListener> = ArrayList()
    private val rollBackExecutor = object :IRollBackExecutor{
        // The current skeleton is saved onto the forward stack before the restore overwrites it,
        // so the step can be redone later.
        override fun moveBack(boneItemOperate: BoneItemOperate) {
            pushForwardOperate()
            lowLevelDrawHelper.skeleton.resumeFromJson(boneItemOperate.boneData)
        }

        // The mirror of moveBack: the current state is saved onto the back stack before restoring,
        // so the redo can be undone again.
        override fun moveForward(boneItemOperate: BoneItemOperate){
            pushBackOperate()
            lowLevelDrawHelper.skeleton.resumeFromJson(boneItemOperate.boneData)
        }
    }
    val rollBackManager:RollBackManager = RollBackManager(rollBackExecutor)

    /**
     * The horizontal delta is negated in both branches, except when a selected bone is dragged
     * while the default direction is LEFT. The world transform is updated before the root position
     * and element rect are fixed, so those fixes run on the moved skeleton.
     */
    fun move(distanceX: Int,distanceY: Int,  pointer: Int){
        if(select){
            val queryDefaultDirect = boneAnimationDataProxy.queryDefaultDirect()
            val actuallyDistanceX = if(queryDefaultDirect != BoneDirect.LEFT) -distanceX else distanceX
            SkeletonCaller.moveSelectBone(lowLevelDrawHelper.skeleton, actuallyDistanceX.toFloat(),distanceY.toFloat())
        }else{
            SkeletonCaller.moveBone(lowLevelDrawHelper.skeleton, -distanceX.toFloat(), distanceY.toFloat())
            if(BoneDrawDebug.debug){
                logger.info("move lowLevelDrawHelper.skeleton.move(${-distanceX.toFloat()},${distanceY.toFloat()})")
            }
            if(BoneDrawDebug.debug){
                logger.info("move lowLevelDrawHelper.skeleton.worldX:${lowLevelDrawHelper.skeleton.worldX},lowLevelDrawHelper.skeleton.worldY:${lowLevelDrawHelper.skeleton.worldY}")
            }
        }
        SkeletonCaller.updateWorldTransform(lowLevelDrawHelper.skeleton)
        lowLevelDrawHelper.fixRootPosition()
        lowLevelDrawHelper.fixElementRect()
    }

    fun clearSelectBoneState() {
        select = false
        lowLevelDrawHelper.skeleton.unSelect()
    }
    fun rotateEditBone(angleDelta: Float) {
    }
    fun touchUp(screenX: Int, screenY: Int, pointer: Int, button: Int):Boolean{
        select = false
        lowLevelDrawHelper.skeleton.unSelect()
        return true
    }

    fun touchDown(screenX: Int, screenY: Int, pointer: Int, button: Int):Boolean{
        val queryDefaultDirect = boneAnimationDataProxy.queryDefaultDirect()
        // For a LEFT-facing figure, the touch X is mirrored across the view and then shifted by
        // the element's offset from the view centre. Take a view width of 1000, an element left of
        // 600 and a displayWidth of 200. This gives centerX 700 and halfWidth 500, so
        // mirrorDistance = -2*(500-700) = 400.
        if(queryDefaultDirect == BoneDirect.LEFT){
            //计算镜像横坐标
            val centerX = attachElement.let { it.left + (it.displayWidth/2) }
            val window = attachElement.queryRootWindow()
            // The canvas draw width is used unless the root window exists and has a positive width
            // and height.
            var viewWidth = DrawBoard.canvasDrawWidth
            window?.let {
                if(it.width > 0 && it.height > 0) {
                    viewWidth = it.width.toFloat()
                }
            }
            val halfWidth = viewWidth / 2
            val mirrorDistance = -2 * (halfWidth - centerX)
            select = lowLevelDrawHelper.skeleton.selectBone(computePositionX(GdxPointUtil.transCanvasPointXToGdx(screenX.toFloat()),queryDefaultDirect,viewWidth,mirrorDistance),GdxPointUtil.transCanvasPointYToGdx(screenY.toFloat()))
        }else{
            select = lowLevelDrawHelper.skeleton.selectBone(GdxPointUtil.transCanvasPointXToGdx(screenX.toFloat()),GdxPointUtil.transCanvasPointYToGdx(screenY.toFloat()))
        }

        // The snapshot is taken on touch-down, before any move, so undo returns the skeleton to
        // its state before this drag.
        if(select){
            performOnBoneSelect()
            pushBackOperate()
        }else{
            lowLevelDrawHelper.skeleton.unSelect()
            performOnBoneUnSelect()
        }
        return true
    }


    private fun computePositionX(origin: Float, direct: Int, viewWidth: Float, mirrorDistance:Float) :Float{
        if(direct == BoneDirect.LEFT) {
            return ViewPointUtil.mirrorOfX(origin,viewWidth) + mirrorDistance
        }
        return origin
    }

    /**
     * The currentSelectBone!! relies on selectBone having just returned true. Listeners get
     * onBoneSelect only when some IK constraint targets the selected bone, so selecting a bone
     * with no such constraint notifies nobody.
     */
    private fun performOnBoneSelect(){
        val currentSelectBone = lowLevelDrawHelper.skeleton.currentSelectBone
        val findIkConstraintsForBone = findIkConstraintsForBone(currentSelectBone!!)
        findIkConstraintsForBone?.let {
            for(boneOperateListener in boneOperateListenerList){
                boneOperateListener.onBoneSelect(it)
            }
        }
    }

    private fun performOnBoneUnSelect() {
        for(boneOperateListener in boneOperateListenerList){
            boneOperateListener.onBoneUnSelect()
        }
    }

    /**
     * Returns the first IK constraint whose target is this bone, or null if none matches.
     */
    private fun findIkConstraintsForBone(bone: Bone): IkConstraint? {
        return lowLevelDrawHelper.skeleton.ikConstraints.find {
            it.targetBoneId == bone.id
        }
    }
    fun addBoneOperateListener(boneOperateListener: BoneOperateListener){
        // The list is changed only when the posted action runs, so a listener added here is not
        // notified before then.
        attachElement.postAction(object :Runnable{
            override fun run() {
                boneOperateListenerList.add(boneOperateListener)
            }
        })
    }

    fun removeBoneOperateListener(boneOperateListener: BoneOperateListener){
        attachElement.postAction(object :Runnable{
            override fun run() {
                boneOperateListenerList.remove(boneOperateListener)
            }
        })
    }

    private fun pushForwardOperate(){
        rollBackManager.pushForwardOperate(BoneItemOperate(lowLevelDrawHelper.skeleton.toJsonString()))
    }

    private fun pushBackOperate(){
        rollBackManager.pushBackOperate(BoneItemOperate(lowLevelDrawHelper.skeleton.toJsonString()))
    }

    fun doesSelect():Boolean{
        return select
    }

    /**
     * The delta is added to the element's accumulated angle, and the skeleton is set to that total
     * rather than rotated by the delta. Both steps run in a posted action.
     */
    fun rotate(rotate:Float){
        attachElement.postAction(object :Runnable{
            override fun run() {
                attachElement.angle += rotate
                SkeletonCaller.setAngleTo(lowLevelDrawHelper.skeleton,attachElement.angle)
            }
        })
    }

    /**
     * 获取动画时长
     */
    fun computeAnimationFullDuration():Float{
        val animationActionList = boneAnimationDataProxy.queryAnimationActionList()
        val specialAnimationActionList = boneAnimationDataProxy.querySpecialAnimationActionList()
        // When regular actions exist, their lengths are summed. Each length is the last snap's
        // time if the action has at least two snaps, otherwise its animation duration. For
        // example, snaps ending at 1200 plus a one-snap action lasting 300 give 1500.
        if(animationActionList.isNotEmpty()) {
            return animationActionList.fold(0f){ acc, action ->
                val time = if (action.snap_list.size >= 2) {
                    action.snap_list.last().time.toFloat()
                } else {
                    action.animation.duration
                }
                acc + time
            }
        }else{
            // Without regular actions, the result is the longest special action's duration. An
            // empty special list gives 0.
            return specialAnimationActionList.fold(0f){ acc, action ->
                if(acc < action.animation.duration){
                    return@fold action.animation.duration
                }else{
                    return@fold acc
                }
            }
        }
    }

    fun moveTo(x:Float,y:Float) {
        SkeletonCaller.moveTo(lowLevelDrawHelper.skeleton,x,y)
    }

}
