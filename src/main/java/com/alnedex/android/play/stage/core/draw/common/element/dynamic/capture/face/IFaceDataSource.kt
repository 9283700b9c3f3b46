package com.alnedex.android.play.stage.core.draw.common.element.dynamic.capture.face

/**
 * 人脸数据源
 */
interface IFaceDataSource {
    /**
     * 查询data帧列表
     * @return 数据帧列表
     */
    fun queryDataFrameList(): List<TimedDataFrame>?

    /**
     * 获取指定的坐标帧
     */
    fun queryPreviewDataFrame(): TimedDataFrame?

    /**
     * 人脸模式
     */
    fun queryFaceMode(): String
}
