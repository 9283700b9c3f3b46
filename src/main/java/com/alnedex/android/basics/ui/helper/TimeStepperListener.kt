/*
 * Callbacks for a stepped timer: start, each tick with elapsed and total time, and the end with
 * whether the total was reached.
 */
package com.alnedex.android.basics.ui.helper

interface TimeStepperListener {
    fun onTimeMoveStart()

    fun onTimeUpdate(nowTime: Long, allTime: Long)

    fun onTimeMoveToEnd(isTimeout: Boolean)
}
