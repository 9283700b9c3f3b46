/*
 * Playback contract: play takes a file and an executor, and getPlayState reports an integer state.
 */
package com.alnedex.android.mpl.record

import java.io.File
import java.util.concurrent.ExecutorService

/**
 * Feature 录音播放控制器
 */
interface MplRecordPlayer {


    fun play(file: File?, executorService: ExecutorService)

    fun stop()

    fun getPlayState(): Int

}
