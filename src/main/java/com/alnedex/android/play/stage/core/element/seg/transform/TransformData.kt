/*
 * Mutable holder for one transition between segments: its type, start and end times, and its
 * arguments kept in insertion order.
 */
package com.alnedex.android.play.stage.core.element.seg.transform

class TransformData {
    //分镜转场类型
    var type: String = ""
    //分镜转场开始时间
    var start_time: Int = 0
    //分镜转场结束时间
    var end_time: Int = 0
    //分镜转场参数
    var args: MutableMap<String, String> = LinkedHashMap()

}
