package com.alnedex.android.play.stage.core.element.dynamic.capture

import com.alnedex.android.play.stage.core.common.element.StageElement
import com.alnedex.android.play.stage.core.draw.common.element.dynamic.capture.face.TimedDataFrame

/**
 * 需要录制的动态元素的基类
  */
open class DynamicCaptureStageElement: StageElement(){

    /**
     * 创建捕获信息后的回调
     */
    open fun onNewCaptureData(timedDataFrame:TimedDataFrame){

    }

    /**
     * 预览数据帧
     */
    open fun onPreviewCaptureData(timedDataFrame: TimedDataFrame){

    }
}
