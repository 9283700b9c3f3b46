/*
 * Converts between an element's left/top corner and an anchor point at its horizontal centre and
 * at top plus displayHeight. The two directions are exact inverses, so the display size must be
 * set before either is used.
 */
package com.alnedex.android.play.stage.core.common.type.good.movement

import com.alnedex.android.play.stage.core.common.element.StageElement
import com.callevex.android.stage.common.graphics.PointF

/**
 * 元素移动图片的layout计算工具
 *
 */
class ElementLayoutUtil {

    companion object {

        fun getLeftByMovePx(stageElement: StageElement, px: Float) : Float {
            // For example, displayWidth 100 with px 200 gives left 150.
            return px - stageElement.displayWidth/2
        }

        fun getTopByMovePy(stageElement: StageElement, py: Float) : Float {
            // For example, displayHeight 40 with py 300 gives top 260, and getPyByStageElement
            // turns 260 back into 300.
            return py - stageElement.displayHeight
        }

        fun setPositionByMovePoint(stageElement: StageElement, p : PointF) {
            stageElement.left = getLeftByMovePx(stageElement, p.x)
            stageElement.top = getTopByMovePy(stageElement, p.y)
        }

        fun getPxByStageElement(stageElement : StageElement) : Float {
            return (stageElement.left + stageElement.displayWidth/2)
        }

        fun getPyByStageElement(stageElement : StageElement) : Float {
            return (stageElement.top + stageElement.displayHeight)
        }

    }

}
