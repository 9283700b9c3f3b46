/*
 * Base element whose onNewPoint hook does nothing; subclasses override it to receive each recorded
 * timed point.
 */
package com.alnedex.android.play.stage.core.common.element.draw

import com.alnedex.android.play.stage.core.common.element.StageElement
import com.callevex.android.stage.common.graphics.TimedPoint

/**
 * 绘制状态
 *
 * 用于记录手绘点等
 *
 */
open class DrawStateElement : StageElement() {

    open fun onNewPoint(timedPoint: TimedPoint) {

    }
}
