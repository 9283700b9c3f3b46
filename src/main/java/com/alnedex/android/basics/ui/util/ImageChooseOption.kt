/*
 * Integer codes for the selectable media type: image is 1, video is 2.
 */
package com.alnedex.android.basics.ui.util

object ImageChooseOption {
    /*
     选择类型-图片
     **/
    const val TYPE_IMAGE = 1

    /**
     * 选择类型-视频
     */
    const val TYPE_VIDEO = 2
}
