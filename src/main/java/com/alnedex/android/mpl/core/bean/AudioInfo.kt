/*
 * One audio clip placed on a global timeline; fastjson reads startTime and endTime from the keys
 * start_time and end_time, and the other fields keep their own names.
 */
package com.alnedex.android.mpl.core.bean

import com.alibaba.fastjson.annotation.JSONField

data class AudioInfo(
    /**
     * 全局时间->开始时间
     */
    @JSONField(name = "start_time")
    val startTime : Int,
    /**
     * 全局时间->结束时间
     */
    @JSONField(name = "end_time")
    val endTime : Int,
    /**
     * 音频地址
     */
    var path: String,
    /**
     * 音频本身时长
     */
    var playTime : Int = 0,
    /**
     * 音频音量大小
     */
    var volume: Float = 1.0f,
    /**
     * 是否截取
     */
    var isCut : Boolean = false
)
