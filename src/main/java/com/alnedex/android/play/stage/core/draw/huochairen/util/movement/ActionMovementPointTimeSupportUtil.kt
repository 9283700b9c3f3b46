/*
 * Lays out movement points in an animation editor and gives each later point a caller-chosen
 * duration through fixTimeByTime instead of a speed. A two-point start is built from a drawable
 * element's first snapshot or from a clone of a given snapshot, with the second point offset on x
 * by ActionMovementPointUtil.GENERATE_DISTANCE. Other methods replace the first point or append a
 * point after the current last one.
 */
package com.alnedex.android.play.stage.core.draw.huochairen.util.movement

import com.alnedex.android.play.stage.core.draw.common.DrawableElement
import com.alnedex.android.play.stage.core.draw.common.animation.AnimationSnapshot
import com.alnedex.android.play.stage.core.draw.common.animation.AnimationSnapshotCreator
import com.alnedex.android.play.stage.core.draw.common.animation.normal.AnimationEditHelper

/*
   生成位移设定点的工具，自动设置时间。
* */
class ActionMovementPointTimeSupportUtil {
    companion object {

        /*
        * 使用Element来生成点
        * */
        fun generateAndAttachPointListEnsureTime(editor: AnimationEditHelper, drawableElement: DrawableElement, ensureTime: Int, boardWidth: Float, boardHeight: Float){
            val ss_l = AnimationSnapshotCreator.snapFirst(drawableElement)
            val ss_r = AnimationSnapshotCreator.cloneFrom(ss_l, ActionMovementPointUtil.GENERATE_DISTANCE, 0f)
            // For example, center_x 820 with width 1000 gives 1020 >= 1000, so ss_r.center_x
            // becomes 620.
            if(ss_l.center_x + ActionMovementPointUtil.GENERATE_DISTANCE >= boardWidth)
                ss_r.center_x = ss_l.center_x - ActionMovementPointUtil.GENERATE_DISTANCE//右侧超出边界时，生成反向动画
            editor.addSnapshot(ss_l)
            editor.addSnapshot(ss_r)
            editor
                .controllerOn(ss_r)
                .fixTimeByTime(ensureTime, ss_l)
        }

        fun generateAndAttachPointListBySpecFirstEnsureTime(editor: AnimationEditHelper, firstFrom: AnimationSnapshot, ensureTime: Int, boardWidth: Float, boardHeight: Float){
            val ss_l = AnimationSnapshotCreator.cloneFrom(firstFrom)
            val ss_r = AnimationSnapshotCreator.cloneFrom(ss_l, ActionMovementPointUtil.GENERATE_DISTANCE, 0f)
            if(ss_l.center_x + ActionMovementPointUtil.GENERATE_DISTANCE >= boardWidth)
                ss_r.center_x = ss_l.center_x - ActionMovementPointUtil.GENERATE_DISTANCE//右侧超出边界时，生成反向动画
            editor.addSnapshot(ss_l)
            editor.addSnapshot(ss_r)
            editor
                .controllerOn(ss_r)
                .fixTimeByTime(ensureTime, ss_l)
        }

        /**
         * The rest of the list is kept, and a snapshot must already exist at index 1; that point
         * is retimed with ensureTime against the new first point.
         */
        fun replaceFirstPointListBySpecFirstEnsureTime(editor: AnimationEditHelper, firstFrom: AnimationSnapshot, ensureTime: Int, boardWidth: Float, boardHeight: Float){
            val ss_l = AnimationSnapshotCreator.cloneFrom(firstFrom)
            editor.replaceFirst(ss_l)
            val ss_r = editor.getByIndex(1)
            editor
                .controllerOn(ss_r)
                .fixTimeByTime(ensureTime, ss_l)
        }


        fun generateNewPointToListEnsureTime(editor: AnimationEditHelper, ensureTime: Int, boardWidth: Float, boardHeight: Float){
            val oldLast = editor.lastOne()
            val addSnapshot = AnimationSnapshotCreator.cloneFrom(oldLast, ActionMovementPointUtil.GENERATE_DISTANCE, 0f)
            // The test is on the cloned center_x itself: oldLast at 850 with width 1000 gives
            // 1050, so the new point moves to 650.
            if(addSnapshot.center_x >= boardWidth)
                addSnapshot.center_x = oldLast.center_x - ActionMovementPointUtil.GENERATE_DISTANCE//右侧超出边界时，生成反向动画
            editor
                .controllerOn(addSnapshot)
                .fixTimeByTime(ensureTime, oldLast)
            // The point is added only after its time has been fixed from oldLast.
            editor.addSnapshot(addSnapshot)
        }
    }

}
