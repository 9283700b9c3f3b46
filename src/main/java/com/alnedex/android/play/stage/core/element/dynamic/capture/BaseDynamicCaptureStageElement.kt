/*
 * Extends the capture element with a list of timed data frames, serialized as data_frame_list, and
 * a preview frame that is kept out of JSON. Copying takes the shared element state through
 * copyFrom and then replaces the frame list with the source's frames.
 */
package com.alnedex.android.play.stage.core.element.dynamic.capture

import com.alibaba.fastjson.annotation.JSONField
import com.alnedex.android.play.stage.core.draw.common.element.dynamic.capture.face.TimedDataFrame

/**
 * 需要录制的动态元素的基类
  */
open class BaseDynamicCaptureStageElement: DynamicCaptureStageElement(){

    @JSONField(name = "data_frame_list")
    val dataFrameList = mutableListOf<TimedDataFrame>()

    /**
     * JvmField exposes this as a plain public field to Java callers, with no generated getter or
     * setter.
     */
    @JSONField(serialize = false, deserialize = false)
    @JvmField var previewDataFrame:TimedDataFrame? = null

    fun copyFromBaseDynamicCaptureStageElement(baseDynamicCaptureStageElement: BaseDynamicCaptureStageElement){
        copyFrom(baseDynamicCaptureStageElement)
        // The list is cleared first so frames don't pile up over repeated copies; the frame
        // objects themselves are shared with the source, not duplicated.
        dataFrameList.clear()
        dataFrameList.addAll(baseDynamicCaptureStageElement.dataFrameList)
    }

    // 预览数据帧不会保留，始终返回 null
    fun getPreviewDataFrame(): TimedDataFrame? = null

    fun setPreviewDataFrame(previewDataFrame: TimedDataFrame?) {
    }

    override fun onNewCaptureData(timedDataFrame: TimedDataFrame) {
        throw NullPointerException()
    }

    override fun onPreviewCaptureData(timedDataFrame: TimedDataFrame) {
        throw NullPointerException()
    }
}
