/*
 * Two-point shape element. onNewPoint keeps only an origin and the latest point in pointList, and
 * ShapeDrawHelper draws from that list once both points exist. Timed drawing reuses real-time
 * drawing, so the shape does not change with playback time. shapeType is serialized as shape_type,
 * and changeShapeType and installAsync copy it into the helper's name so the helper draws the
 * right kind of shape.
 */
package com.alnedex.android.play.stage.core.element.shape

import com.alibaba.fastjson.annotation.JSONField
import com.alnedex.android.play.stage.core.common.element.StageElement
import com.alnedex.android.play.stage.core.common.element.draw.CanvasStageElement
import com.alnedex.android.play.stage.core.common.element.support.install.IElementInstaller
import com.alnedex.android.play.stage.core.draw.common.util.measure.PointMeasureUtil
import com.alnedex.android.play.stage.core.draw.shape.ShapeDrawHelper
import com.callevex.android.stage.common.graphics.TimedPoint

import org.slf4j.Logger
import org.slf4j.LoggerFactory

class ShapeElement: CanvasStageElement(), IElementInstaller {
    companion object{
        val ELEMENT_NAME = "shape"

        private val logger: Logger = LoggerFactory.getLogger(ShapeElement::class.java)
    }

    @JSONField(name = "shape_type")
    var shapeType: String

    @JSONField(deserialize = false, serialize = false)
    val shapeDrawHelper: ShapeDrawHelper

    init {
        name = ELEMENT_NAME
        shapeType = "line"
        // The helper starts with the default "line" name. A shapeType set later reaches it only
        // through changeShapeType or installAsync.
        shapeDrawHelper = ShapeDrawHelper(shapeType, pointList)
    }

    fun changeShapeType(shapeType: String){
        this.shapeType = shapeType
        shapeDrawHelper.name = shapeType
    }

    /**
     * For input points p1, p2, p3 the list becomes [p1], then [p1, p2], then [p1, p3], so index 0
     * stays the anchor.
     */
    override fun onNewPoint(timedPoint: TimedPoint) {
        if (pointList.size == 0){
            pointList.add(timedPoint)
        }else if (pointList.size >= 2){
            //始终只维护原点与最新点
            pointList[1] = timedPoint
        }else{
            pointList.add(timedPoint)
        }
    }

    override fun onDrawSelfRealTime(paintArgs: Map<String, Any>) {
        // With zero or one point there is nothing to draw yet, so this pass draws nothing.
        if (pointList.size >= 2){
            shapeDrawHelper.drawRealTime(paintArgs)
        }
    }

    override fun onDrawSelfAtTime(paintArgs: Map<String, Any>, relativeTime: Int) {
        onDrawSelfRealTime(paintArgs)
    }

    override fun canMove(): Boolean {
        return true
    }

    override fun showScale(): Boolean {
        return false
    }

    override fun showMove(): Boolean {
        return false
    }

    override fun onUserMove(distanceX: Int, distanceY: Int) {
        // Moves the shape by subtracting the distance from every stored point, so both the origin
        // and the latest point shift together.
        for (point in pointList){
            point.point.x -= distanceX
            point.point.y -= distanceY
        }
    }

    override fun performSelect(x: Int, y: Int): StageElement? {
        // Only "circle" uses a custom hit test against the two stored points. Every other type
        // falls back to the base selection.
        if (shapeType == "circle"){
            return if (PointMeasureUtil.isInCircle(pointList, x, y)) this else null
        }

        return super.performSelect(x, y)
    }

    override fun installAsync() {
        shapeDrawHelper.name = shapeType
    }

    override fun doesFailInstall(): Boolean {
        return false
    }

    /**
     * Installation counts as finished at once, because installAsync only copies the shape name
     * into the helper.
     */
    override fun doesFinished(): Boolean {
        return true
    }
}
