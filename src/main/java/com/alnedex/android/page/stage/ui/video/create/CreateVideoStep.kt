/*
 * Integer codes for the stages of video creation, ordered from start to done.
 */
package com.alnedex.android.page.stage.ui.video.create

object CreateVideoStep {
    /** 初始化*/
    const val INIT = 0

    /** 保存图片 */
    const val SAVE_PICTURE = 1

    /** 保存视频 - 合成视频*/
    const val SAVE_VIDEO_NATIVE = 2
    const val SAVE_VIDEO_DONE = 10
}
