/*
 * Holds the shared point distance and default speed, and builds or extends an animation editor's
 * movement points at that fixed speed through fixTime. Its methods follow the same patterns as the
 * speed and time variants: seed two points, replace the first, or append after the last. A new
 * point mirrors to the left when it would reach boardWidth.
 */
package com.alnedex.android.play.stage.core.draw.huochairen.util.movement

import com.alnedex.android.play.stage.core.draw.common.DrawableElement
import com.alnedex.android.play.stage.core.draw.common.animation.AnimationSnapshot
import com.alnedex.android.play.stage.core.draw.common.animation.AnimationSnapshotCreator
import com.alnedex.android.play.stage.core.draw.common.animation.normal.AnimationEditHelper

class ActionMovementPointUtil {
    companion object {

        /**
         * Spacing between generated points. The speed and time variants read it too, and the
         * private setter makes it read-only outside this companion.
         */
        var GENERATE_DISTANCE = 200f
            private set
        /**
         * This speed is passed to every fixTime call here, so all segments built by this class
         * share it.
         */
        var SPEED = 0.1f
            private set


        /*
        * 使用Element来生成点
        * */
        fun generateAndAttachPointList(editor: AnimationEditHelper, drawableElement: DrawableElement, boardWidth: Float, boardHeight: Float){
            val ss_l = AnimationSnapshotCreator.snapFirst(drawableElement)
            val ss_r = AnimationSnapshotCreator.cloneFrom(ss_l, GENERATE_DISTANCE, 0f)
            if(ss_l.center_x + GENERATE_DISTANCE >= boardWidth)
                ss_r.center_x = ss_l.center_x - GENERATE_DISTANCE//右侧超出边界时，生成反向动画
            editor.addSnapshot(ss_l)
            editor.addSnapshot(ss_r)
            editor.controllerOn(ss_r).fixTime(SPEED, ss_l)
        }

        fun generateAndAttachPointListBySpecFirst(editor: AnimationEditHelper, firstFrom: AnimationSnapshot, boardWidth: Float, boardHeight: Float){
            val ss_l = AnimationSnapshotCreator.cloneFrom(firstFrom)
            val ss_r = AnimationSnapshotCreator.cloneFrom(ss_l, GENERATE_DISTANCE, 0f)
            if(ss_l.center_x + GENERATE_DISTANCE >= boardWidth)
                ss_r.center_x = ss_l.center_x - GENERATE_DISTANCE//右侧超出边界时，生成反向动画
            editor.addSnapshot(ss_l)
            editor.addSnapshot(ss_r)
            editor.controllerOn(ss_r).fixTime(SPEED, ss_l)
        }

        fun replaceFirstPointListBySpecFirst(editor: AnimationEditHelper, firstFrom: AnimationSnapshot, boardWidth: Float, boardHeight: Float){
            val ss_l = AnimationSnapshotCreator.cloneFrom(firstFrom)
            editor.replaceFirst(ss_l)
            // Index 1 must already exist; the existing second point is retimed against the
            // replacement first point.
            val ss_r = editor.getByIndex(1)
            editor.controllerOn(ss_r).fixTime(SPEED, ss_l)
        }

        fun generateNewPointToList(editor: AnimationEditHelper, boardWidth: Float, boardHeight: Float){
            val oldLast = editor.lastOne()
            val addSnapshot = AnimationSnapshotCreator.cloneFrom(oldLast, GENERATE_DISTANCE, 0f)
            if(addSnapshot.center_x >= boardWidth)
                addSnapshot.center_x = oldLast.center_x - GENERATE_DISTANCE//右侧超出边界时，生成反向动画
            // Timing is fixed before the point is appended, so oldLast is still the list's last
            // entry when fixTime runs.
            editor.controllerOn(addSnapshot).fixTime(SPEED, oldLast)
            editor.addSnapshot(addSnapshot)
        }
    }

}
