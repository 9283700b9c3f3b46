/*
 * Sets a snapshot's time from the snapshot before it. The gap is either the straight-line distance
 * between their centers divided by a speed, or a fixed amount.
 */
package com.alnedex.android.play.stage.core.draw.common.animation.normal

import com.alnedex.android.play.stage.core.draw.common.animation.AnimationSnapshot
import kotlin.math.pow

class AnimationSnapshotTimeUtil {
  companion object {
    fun fixTime(
        changeSnapshot: AnimationSnapshot,
        anchor: AnimationSnapshot, speed: Float
    ) {
      val lengthX = changeSnapshot.center_x - anchor.center_x
      val lengthY = changeSnapshot.center_y - anchor.center_y

      val length = Math.sqrt(
          (lengthX.pow(2) + (lengthY).pow(2)).toDouble()
      ).toFloat()
      // Truncated to Int: anchor at (0,0) with time 100, change at (30,40) and speed 0.5 give
      // length 50, gap 100 and time 200.
      val fixTime = (length / speed).toInt()
      changeSnapshot.time = anchor.time + fixTime
    }

    fun fixTimeByTime(
        changeSnapshot: AnimationSnapshot,
        anchor: AnimationSnapshot, time: Int
    ) {
      val lengthX = changeSnapshot.center_x - anchor.center_x
      val lengthY = changeSnapshot.center_y - anchor.center_y

      val length = Math.sqrt(
          (lengthX.pow(2) + (lengthY).pow(2)).toDouble()
      ).toFloat()
      // The gap is the given time regardless of the distance.
      changeSnapshot.time = anchor.time + time
    }

  }

}
