/*
 * Freehand drawing element on the canvas stage. The constructor sets its element name and builds a
 * RawDrawHelper over the element and its inherited pointList. On each real-time or timed pass, the
 * base class draws first and then the helper renders the stroke.
 */
package com.alnedex.android.play.stage.core.element.raw

import android.graphics.Path

import com.alibaba.fastjson.annotation.JSONField
import com.alnedex.android.play.stage.core.common.element.StageElement
import com.alnedex.android.play.stage.core.common.element.draw.CanvasStageElement
import com.alnedex.android.play.stage.core.draw.raw.RawDrawHelper

import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * 手绘元素
 * @see [StaticRawDrawElement]
 */
open class RawDrawElement: CanvasStageElement() {

    companion object{

        /**
         * Assigned to name in init; the StaticRawDrawElement subclass then overwrites it with its
         * own name.
         */
        val ELEMENT_NAME = "raw_draw"

        private val logger: Logger = LoggerFactory.getLogger(RawDrawElement::class.java)
    }

    @JSONField(deserialize = false, serialize = false)
    private val mPath = Path()

    private val mRawDrawHelper: RawDrawHelper

    init {
        name = ELEMENT_NAME
        // The helper is given this element and pointList once, at construction, and is never
        // rebuilt afterwards.
        mRawDrawHelper = RawDrawHelper(this, pointList)
    }

    override fun onDrawSelfRealTime(paintArg: Map<String, Any>) {
        super.onDrawSelfRealTime(paintArg)
        mRawDrawHelper.drawRealTime(paintArg)
    }

    override fun onDrawSelfAtTime(paintArg: Map<String, Any>, relativeTime: Int) {
        super.onDrawSelfAtTime(paintArg, relativeTime)
        // The helper takes the time first and the paint arguments second, the reverse of this
        // method's parameters.
        mRawDrawHelper.drawAtTime(relativeTime, paintArg)
    }

    override fun performSelect(x: Int, y: Int): StageElement? {
        return super.performSelect(x, y)
    }
}
