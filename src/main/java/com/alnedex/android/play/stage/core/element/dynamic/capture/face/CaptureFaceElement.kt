/*
 * A captured-face element that draws recorded face data frames as lines or as points, depending on
 * mode. It acts as its own IFaceDataSource. The CaptureFaceDrawHelper, built at construction,
 * reads the frame list, the preview frame and the mode back through the query methods. Both timed
 * and real-time drawing run the base class step first and then hand off to the helper.
 */
package com.alnedex.android.play.stage.core.element.dynamic.capture.face

import com.alibaba.fastjson.annotation.JSONField
import com.alnedex.android.play.stage.core.common.element.StageElement
import com.alnedex.android.play.stage.core.draw.common.element.dynamic.capture.face.IFaceDataSource
import com.alnedex.android.play.stage.core.draw.common.element.dynamic.capture.face.TimedDataFrame
import com.alnedex.android.play.stage.core.draw.dynamic.capture.face.CaptureFaceDrawHelper
import com.alnedex.android.play.stage.core.element.dynamic.capture.BaseDynamicCaptureStageElement
import org.slf4j.LoggerFactory

class CaptureFaceElement : BaseDynamicCaptureStageElement() , IFaceDataSource{
    companion object {

        private val logger = LoggerFactory.getLogger(CaptureFaceElement::class.java)


        var ELEMENT_NAME: String = "capture_face"
            private set

        /**
         * The two accepted mode values. New elements start in line mode.
         */
        var MODE_LINE = "line"
            private set

        var MODE_POINT = "point"
            private set
    }

    init {
        name = ELEMENT_NAME
    }

    var mode: String = MODE_LINE

    /**
     * The helper is excluded from JSON serialization and is rebuilt with each new instance.
     */
    @JSONField(serialize = false,deserialize = false)
    private val captureFaceDrawHelper = CaptureFaceDrawHelper(this)


    override fun onDrawSelfAtTime(paintArg: Map<String, Any>, relativeTime: Int) {
        super.onDrawSelfAtTime(paintArg, relativeTime)
        captureFaceDrawHelper.drawAtTime(relativeTime,paintArg)
    }

    override fun onDrawSelfRealTime(paintArg: Map<String, Any>) {
        super.onDrawSelfRealTime(paintArg)
        captureFaceDrawHelper.drawRealTime(paintArg)
    }

    override fun copy(): StageElement {
        val copy = CaptureFaceElement()
        // The base copy method handles the inherited capture fields, so mode is copied here.
        copy.copyFromBaseDynamicCaptureStageElement(this)
        copy.mode = mode
        return copy
    }

    /**
     * The helper gets the inherited frame list as is, with no filtering.
     */
    override fun queryDataFrameList(): MutableList<TimedDataFrame> = dataFrameList

    /**
     * This can return null, because previewDataFrame is nullable.
     */
    override fun queryPreviewDataFrame(): TimedDataFrame? = previewDataFrame

    override fun queryFaceMode(): String = mode

}
