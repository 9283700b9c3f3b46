/*
 * Builds animation keyframes for a drawable element by placing snapshots a fixed horizontal
 * distance apart and registering them with an AnimationEditHelper. generateAndAttachPointList
 * seeds the first pair from the element, and generateNewPointToList appends one more after the
 * editor's last snapshot. Each new snapshot moves right, or left when it would reach the board
 * width, and its timing is fixed against the previous snapshot using SPEED.
 */
package com.alnedex.android.play.stage.board.common.state.anim.util

import com.alnedex.android.play.stage.core.draw.common.DrawableElement
import com.alnedex.android.play.stage.core.draw.common.animation.AnimationSnapshot
import com.alnedex.android.play.stage.core.draw.common.animation.AnimationSnapshotCreator
import com.alnedex.android.play.stage.core.draw.common.animation.normal.AnimationEditHelper

class AnimationComputeUtil {

    companion object {

        /**
         * Horizontal offset between consecutive generated snapshots.
         */
        private var GENERATE_DISTANCE = 200f
        val SPEED = 0.1f

        fun generateAndAttachPointList(editor: AnimationEditHelper, drawableElement: DrawableElement, boardWidth: Float, boardHeight: Float) {
            var startSnapshot: AnimationSnapshot = AnimationSnapshotCreator.snapFirst(drawableElement)

            var endSnapshot = AnimationSnapshotCreator.cloneFrom(startSnapshot, GENERATE_DISTANCE, 0f)

            // 超出画板右边界时改为向左生成
            if (startSnapshot.center_x + GENERATE_DISTANCE >= boardWidth) {
                // Example: start x 900, board width 1000, so 900 + 200 >= 1000 and the end
                // snapshot goes to 700 instead.
                endSnapshot.center_x = startSnapshot.center_x - GENERATE_DISTANCE
            }

            editor.addSnapshot(startSnapshot)
            editor.addSnapshot(endSnapshot)
            editor.controllerOn(endSnapshot).fixTime(SPEED,startSnapshot)
        }

        fun generateNewPointToList(editor: AnimationEditHelper, boardWidth: Float, boardHeight: Float) {

            var lastPoint = editor.lastOne()

            var endSnapshot = AnimationSnapshotCreator.cloneFrom(lastPoint, GENERATE_DISTANCE, 0f)

            // Flips to the left of the last point when the shifted copy lands at or past the right
            // edge.
            if (endSnapshot.center_x >= boardWidth) {
                endSnapshot.center_x = lastPoint.center_x - GENERATE_DISTANCE
            }

            editor.controllerOn(endSnapshot).fixTime(SPEED,lastPoint)
            editor.addSnapshot(endSnapshot)
        }

    }

}
