/*
 * Lets the interactive player read the current time, pause or resume the video, and play or stop
 * its audio.
 */
package com.alnedex.android.play.stage.board.util

//用于操作播放器之外的模块
interface InteractivePlayerCallInterface {

    fun getCurrentTime():Float

    fun pauseVideoPlay()

    fun resumeVideoPlay()

    fun playInteractiveAudio(filePath: String)

    fun stopInteractiveAudio()

}
