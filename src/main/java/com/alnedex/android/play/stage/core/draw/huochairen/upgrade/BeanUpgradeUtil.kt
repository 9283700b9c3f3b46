/*
 * Converts a list of movement points into animation snapshots, one per point, with time stamps
 * that grow with the distance travelled. transSnapList replaces the snapshot list, consumes the
 * point list by clearing it, and is synchronized on the object so concurrent calls run one at a
 * time.
 */
package com.alnedex.android.play.stage.core.draw.huochairen.upgrade

import com.alnedex.android.play.stage.core.draw.common.DrawableElement
import com.alnedex.android.play.stage.core.draw.common.animation.AnimationSnapshot
import com.alnedex.android.play.stage.core.draw.common.animation.AnimationSnapshotCreator
import com.callevex.android.stage.common.graphics.PointF
import com.callevex.android.stage.common.util.TimeUnitUtil
import kotlin.math.pow
import kotlin.math.sqrt

object BeanUpgradeUtil {
    @Synchronized
    fun transSnapList(snapList: MutableList<AnimationSnapshot>, movePointList: MutableList<PointF>, drawableElement: DrawableElement) {
        snapList.clear()

        // With a single point one snapshot at time 0 is made; the point list must not be empty,
        // since first throws on an empty list.
        if (movePointList.size >= 2) {
            /**上一个轨迹点*/
            var pre: PointF? = null

            var curTime = 0

            movePointList.forEach {
                if (pre == null) {
                    //第一个坐标
                    snapList.add(
                        AnimationSnapshotCreator.snapWithPointIgnoreScaleAndAngleForHuoChaiRenElement(it.x, it.y, curTime, drawableElement)
                    )
                } else {
                    // From (0,0) to (3,4) the distance is 5 and 5/0.1 gives 50, which is converted
                    // by transSecondToMillisecond and added to the running time.
                    curTime += TimeUnitUtil.transSecondToMillisecond( computeTimeForPoints(pre!!, it))

                    snapList.add(
                        AnimationSnapshotCreator.snapWithPointIgnoreScaleAndAngleForHuoChaiRenElement(it.x, it.y, curTime, drawableElement)
                    )
                }

                pre = it
            }
        } else {
            val point = movePointList.first()
            snapList.add(
                AnimationSnapshotCreator.snapWithPointIgnoreScaleAndAngleForHuoChaiRenElement(point.x, point.y, 0, drawableElement)
            )
        }
        // The points are consumed, so only the snapshots remain on the caller's lists.
        movePointList.clear()
    }

    private const val DEFAULT_MOVE_SPEED = 0.1f
    /**
     * 计算两点间形成轨迹需要的时间
     */
    private fun computeTimeForPoints(ps: PointF, pe: PointF): Float {
        //S=V*T
        val distance = sqrt((pe.x - ps.x).pow(2f) + (pe.y - ps.y).pow(2f))

        val time = distance / DEFAULT_MOVE_SPEED

        return time
    }
}
