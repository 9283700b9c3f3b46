/*
 * Integer codes for media actions, carried in SessionInfo.actionType; every code here is distinct
 * and they run from 1 to 9.
 */
package com.alnedex.android.mpl.core.bean

object ActionType {
    /**
     * 生成视频
     */
    val CREATE_VIDEO = 1
    /**
     * 生成 Gif
     */
    val CREATE_GIF = 2
    val CREATE_SILENCE = 3
    /**
     * 延时合成视频
     */
    val DELAY_MERGE = 4

    /**
     * 音频合成串联
     */
    val WAV_CONCAT = 5
    /**
     * 音频裁剪,截取
     */
    val WAV_CUT = 6
    val WAV_COMPRESS = 7
    val WAV_COLUME = 8
    /**
     * 多个音频,混音
     */
    val WAV_AMIX = 9
}
