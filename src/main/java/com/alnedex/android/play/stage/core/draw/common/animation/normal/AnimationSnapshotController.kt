/*
 * Mutates one AnimationSnapshot in place and returns it for chaining. The target can be swapped,
 * which AnimationEditHelper does to reuse one instance. The time methods give a snapshot with no
 * predecessor time 0 and otherwise hand the work to AnimationSnapshotTimeUtil.
 */
package com.alnedex.android.play.stage.core.draw.common.animation.normal

import com.alnedex.android.play.stage.core.draw.common.animation.AnimationSnapshot
import org.slf4j.LoggerFactory

class AnimationSnapshotController(internal var animationSnapshot: AnimationSnapshot) {

  companion object {
    private val logger = LoggerFactory.getLogger(AnimationSnapshotController::class.java)
  }

  //这里面不应该多出另外的逻辑
  fun move(x: Float, y: Float): AnimationSnapshot {
    // Offsets are subtracted: moving by (5, -2) from center (10, 10) gives (5, 12).
    animationSnapshot.center_x = animationSnapshot.center_x - x
    animationSnapshot.center_y = animationSnapshot.center_y - y
    return animationSnapshot
  }

  fun rotate(angle: Float): AnimationSnapshot {
    // Also subtracts, so rotate(15) on angle 30 gives 15.
    animationSnapshot.angle = animationSnapshot.angle - angle
    return animationSnapshot
  }

  fun scale(x: Float, y: Float): AnimationSnapshot {
    // Adds to the scale, unlike scaleByScaleFactor, which multiplies: scale_x 1 with x 0.5 gives
    // 1.5 here but 0.5 with factor 0.5.
    animationSnapshot.scale_x = animationSnapshot.scale_x + x
    animationSnapshot.scale_y = animationSnapshot.scale_y + y
    return animationSnapshot
  }

  fun scaleTo(x: Float, y: Float): AnimationSnapshot {
    animationSnapshot.scale_x = x
    animationSnapshot.scale_y = y
    return animationSnapshot
  }

  fun scaleByScaleFactor(scaleFactor: Float): AnimationSnapshot {
    animationSnapshot.scale_x = animationSnapshot.scale_x * scaleFactor
    animationSnapshot.scale_y = animationSnapshot.scale_y * scaleFactor
    return animationSnapshot
  }

  fun readScaleX(): Float {
    return animationSnapshot.scale_x
  }

  /**
   * A null predecessor marks the first snapshot, which starts at time 0.
   */
  fun fixTime(speed: Float, last: AnimationSnapshot?) {
    if (last == null) {
      animationSnapshot.time = 0
    } else {
      AnimationSnapshotTimeUtil.fixTime(animationSnapshot, last, speed)
    }
    logger.info("fixTime speed:" + speed)
  }

  fun fixTimeBySpeed(speed: Float, last: AnimationSnapshot?) {
    if (last == null) {
      animationSnapshot.time = 0
    } else {
      AnimationSnapshotTimeUtil.fixTime(animationSnapshot, last, speed)
    }
    logger.info("fixTimeBySpeed speed:" + speed)
  }

  fun fixTimeByTime(time: Int, last: AnimationSnapshot?) {
    if (last == null) {
      animationSnapshot.time = 0
    } else {
      AnimationSnapshotTimeUtil.fixTimeByTime(animationSnapshot, last, time)
    }
    logger.info("fixTimeByTime time:" + time)
  }

}
