/*
 * Accepts Runnable draw tasks for whichever thread's queue implements it.
 */
package com.alnedex.android.play.stage.core.draw.common.thread

/**
 * 主线程或者子线程队列
 */
interface DrawEventQueue {
    fun addDrawTask(runnable: Runnable)
}
