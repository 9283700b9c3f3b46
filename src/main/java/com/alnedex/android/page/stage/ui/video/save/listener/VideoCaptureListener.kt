package com.alnedex.android.page.stage.ui.video.save.listener

import android.graphics.Bitmap

//编译视频可以获得视频信息
interface VideoCaptureListener {
    //开启生成视频的任务
    fun onCaptureStart()

    //生成视频的任务完成
    fun onCaptureDown(
        bitmaps: List<Bitmap>,
        duration: Int
    )
}
