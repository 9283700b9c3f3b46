/*
 * Builds the movement points of an animation editor, placing each new point a fixed horizontal
 * distance from its predecessor and timing it from a caller-given speed. A two-point start either
 * snaps the first point from a drawable element or clones a supplied snapshot; another method
 * swaps only the first point, and another appends one more. Each method selects the later point
 * with controllerOn and calls fixTimeBySpeed against the earlier one.
 */
package com.alnedex.android.play.stage.core.draw.huochairen.util.movement

import com.alnedex.android.play.stage.core.draw.common.DrawableElement
import com.alnedex.android.play.stage.core.draw.common.animation.AnimationSnapshot
import com.alnedex.android.play.stage.core.draw.common.animation.AnimationSnapshotCreator
import com.alnedex.android.play.stage.core.draw.common.animation.normal.AnimationEditHelper

/*
   通过设定不同速度，自动设置时间，来达到相同的路程
* */
class ActionMovementPointSpeedSupportUtil {
    companion object {

        /*
        * 使用Element来生成点
        * */
        fun generateAndAttachPointListEnsureSpeed(editor: AnimationEditHelper, drawableElement: DrawableElement, ensureSpeed: Float, boardWidth: Float, boardHeight: Float){
            val ss_l = AnimationSnapshotCreator.snapFirst(drawableElement)
            val ss_r = AnimationSnapshotCreator.cloneFrom(ss_l, ActionMovementPointUtil.GENERATE_DISTANCE, 0f)
            // The right point mirrors to the left when it would reach the board edge: with
            // center_x 900, distance 200 and width 1000, 1100 >= 1000, so ss_r sits at 700.
            if(ss_l.center_x + ActionMovementPointUtil.GENERATE_DISTANCE >= boardWidth)
                ss_r.center_x = ss_l.center_x - ActionMovementPointUtil.GENERATE_DISTANCE//右侧超出边界时，生成反向动画
            editor.addSnapshot(ss_l)
            editor.addSnapshot(ss_r)
            editor
                .controllerOn(ss_r)
                .fixTimeBySpeed(ensureSpeed, ss_l)
        }

        fun generateAndAttachPointListBySpecFirstEnsureSpeed(editor: AnimationEditHelper, firstFrom: AnimationSnapshot, ensureSpeed: Float, boardWidth: Float, boardHeight: Float){
            val ss_l = AnimationSnapshotCreator.cloneFrom(firstFrom)
            val ss_r = AnimationSnapshotCreator.cloneFrom(ss_l, ActionMovementPointUtil.GENERATE_DISTANCE, 0f)
            if(ss_l.center_x + ActionMovementPointUtil.GENERATE_DISTANCE >= boardWidth)
                ss_r.center_x = ss_l.center_x - ActionMovementPointUtil.GENERATE_DISTANCE//右侧超出边界时，生成反向动画
            editor.addSnapshot(ss_l)
            editor.addSnapshot(ss_r)
            editor
                .controllerOn(ss_r)
                .fixTimeBySpeed(ensureSpeed, ss_l)
        }

        /**
         * The editor must already hold at least two snapshots, because index 1 is read as the
         * point to retime after the first one is replaced.
         */
        fun replaceFirstPointListBySpecFirstEnsureSpeed(editor: AnimationEditHelper, firstFrom: AnimationSnapshot, ensureSpeed: Float, boardWidth: Float, boardHeight: Float){
            val ss_l = AnimationSnapshotCreator.cloneFrom(firstFrom)
            editor.replaceFirst(ss_l)
            val ss_r = editor.getByIndex(1)
            editor
                .controllerOn(ss_r)
                .fixTimeBySpeed(ensureSpeed, ss_l)
        }


        fun generateNewPointToListEnsureSpeed(editor: AnimationEditHelper, ensureSpeed: Float, boardWidth: Float, boardHeight: Float){
            val oldLast = editor.lastOne()
            val addSnapshot = AnimationSnapshotCreator.cloneFrom(oldLast, ActionMovementPointUtil.GENERATE_DISTANCE, 0f)
            if(addSnapshot.center_x >= boardWidth)
                addSnapshot.center_x = oldLast.center_x - ActionMovementPointUtil.GENERATE_DISTANCE//右侧超出边界时，生成反向动画
            editor
                .controllerOn(addSnapshot)
                .fixTimeBySpeed(ensureSpeed, oldLast)
            // Here the new point is retimed against the old last point before it joins the list,
            // whereas the two-point builders add their points first.
            editor.addSnapshot(addSnapshot)
        }
    }

}
