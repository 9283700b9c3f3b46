/*
 * Abstracts rendering one stage element into a bitmap at a time offset, resizing the drawing
 * surface, and queuing work onto the draw thread.
 */
package com.alnedex.android.page.stage.ui.video.save

import android.graphics.Bitmap

import com.alnedex.android.play.stage.core.common.element.StageElement

interface VideoFrameBitmapCreator {
    suspend fun config(width: Float, height: Float)

    fun createBitmapAtTime(stageElement: StageElement, time: Int): Bitmap

    fun createBitmapAtTimeInCurrentThread(stageElement: StageElement, time: Int): Bitmap

    fun executeInDrawEnvironmentThread(runnable: Runnable)
}
