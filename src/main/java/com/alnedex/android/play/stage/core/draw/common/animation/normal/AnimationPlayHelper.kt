/*
 * Applies the animation state for a given time to a DrawableElement. It finds the snapshot the
 * time falls on, or the pair it falls between, and writes angle, size and position to the element.
 * acceptLayoutParam picks the case and records the horizontal move direction in a compute info;
 * the two private helpers do the writing and then call onDisplayParamReady. The compute info lives
 * in the companion object, so all instances share it, and each call resets and overwrites the
 * object an earlier call returned.
 */
package com.alnedex.android.play.stage.core.draw.common.animation.normal

import com.alnedex.android.play.stage.core.draw.common.DrawableElement
import com.alnedex.android.play.stage.core.draw.common.RootPositioningElement
import com.alnedex.android.play.stage.core.draw.common.animation.AnimationSnapshot
import com.alnedex.android.play.stage.core.draw.common.animation.AnimationSnapshotComputeInfo
import org.slf4j.LoggerFactory

class AnimationPlayHelper(
    private val animationList: List<AnimationSnapshot>,
    private val drawableElement: DrawableElement
) {

  companion object {
    private val logger = LoggerFactory.getLogger(AnimationPlayHelper::class.java)

    private val computeInfo: AnimationSnapshotComputeInfo = AnimationSnapshotComputeInfo()

  }

  /**
   * Snapshots are expected in ascending time order. An empty list only resets the info, and a
   * single snapshot is applied as it is. A time after the last snapshot holds the last pose, with
   * the direction taken from the final pair.
   */
  fun acceptLayoutParam(relativeTime: Int): AnimationSnapshotComputeInfo {
    computeInfo.reset()
    if (animationList.isEmpty()) {

    } else if (animationList.size == 1) {
      val item = animationList.first()
      acceptLayoutParamTo(item)
    } else if (relativeTime > animationList.last().time) {
      val lastButOne = animationList[animationList.size - 2]
      val lastOne = animationList[animationList.size - 1]
      computeInfo.moveDirectValid = true
      computeInfo.moveToRight = (lastOne.center_x > lastButOne.center_x)
      acceptLayoutParamTo(animationList.last())
    } else {
      computeInfo.moveDirectValid = true
      // Index of the first element of the final pair, where the scan stops.
      val last = animationList.size - 2
      var position = 0
      while (true) {
        val anchor = animationList[position]
        val change = animationList[position + 1]
        // A time equal to last().time skips the branch above and lands here, matching as change of
        // the final pair.
        if (relativeTime == anchor.time) {
          computeInfo.moveToRight = (change.center_x > anchor.center_x)
          acceptLayoutParamTo(anchor)
          break
        } else if (relativeTime == change.time) {
          computeInfo.moveToRight = (change.center_x > anchor.center_x)
          acceptLayoutParamTo(change)
          break
        } else if (relativeTime > anchor.time && relativeTime < change.time) {
          computeInfo.moveToRight = (change.center_x > anchor.center_x)
          // Weight is the elapsed fraction of the segment: anchor at 0, change at 100 and time 25
          // give 0.25, so a center_x going from 10 to 30 becomes 15.
          acceptLayoutParamToWithWeight(
              anchor, change,
              ((relativeTime - anchor.time).toFloat() / (change.time - anchor.time))
          )
          break
        }
        if (position == last) {
          //no segment matched, e.g. relativeTime lies before the first snapshot
          break
        } else {
          position++
        }
      }
    }
    return computeInfo
  }


  /**
   * Display size is source size times the snapshot's scale and is written first, because left/top
   * are derived from it. The center point becomes left/top by subtracting half the display size:
   * center_x 100 with display width 40 gives left 80. A RootPositioningElement receives the point
   * itself instead.
   */
  private fun acceptLayoutParamTo(item: AnimationSnapshot) {
    drawableElement.angle = item.angle
    drawableElement.displayWidth = drawableElement.sourceWidth * item.scale_x
    drawableElement.displayHeight = drawableElement.sourceHeight * item.scale_y
    if (drawableElement is RootPositioningElement) {
      //旋转的中心点不是中点..
      drawableElement.updateRootPosition(item.center_x, item.center_y)
    } else {
      //rotate center is center
      drawableElement.left = item.center_x - drawableElement.displayWidth / 2
      drawableElement.top = item.center_y - drawableElement.displayHeight / 2
    }
    drawableElement.onDisplayParamReady()
    logger.info("acceptLayoutParamTo " + item)
    logger.info("drawableElement  " + drawableElement.toLayoutString())


  }

  private fun acceptLayoutParamToWithWeight(
      from: AnimationSnapshot,
      to: AnimationSnapshot,
      weight: Float
  ) {
    // Angle, both scales and both center coordinates are interpolated linearly with the same
    // weight, where 0 gives from and 1 gives to.
    drawableElement.angle = from.angle + (to.angle - from.angle) * weight
    drawableElement.displayWidth = drawableElement.sourceWidth *
        (from.scale_x + (to.scale_x - from.scale_x) * weight)
    drawableElement.displayHeight = drawableElement.sourceHeight *
        (from.scale_y + (to.scale_y - from.scale_y) * weight)

    if (drawableElement is RootPositioningElement) {
      drawableElement.updateRootPosition(
          from.center_x + (to.center_x - from.center_x) * weight,
          from.center_y + (to.center_y - from.center_y) * weight
      )
    } else {
      drawableElement.left = from.center_x + (to.center_x - from.center_x) * weight -
          (drawableElement.displayWidth / 2)
      drawableElement.top = from.center_y + (to.center_y - from.center_y) * weight -
          (drawableElement.displayHeight / 2)
    }
    drawableElement.onDisplayParamReady()
    logger.info("acceptLayoutParamToWithWeight weight:" + weight)
    logger.info("drawableElement  " + drawableElement.toLayoutString())

  }


}
