/*
 * Ticks a listener at fixed intervals on a Handler. start resets the elapsed time, calls
 * onTimeMoveStart and posts a delayed task. Each run adds stepTime, reports onTimeUpdate and
 * reposts itself until the total is reached, then reports onTimeMoveToEnd(true). stop cancels the
 * task and reports onTimeMoveToEnd(false), while release only cancels.
 */
package com.alnedex.android.basics.ui.helper

import android.os.Handler

class TimeStepperHelper (private val mHandler: Handler) {

    private var allTime = 0L
    private var stepTime = 0L

    private var nowTime = 0L

    private var mTimeStepperListener: TimeStepperListener = EMPTY_LISTENER

    fun start(allTime: Long, stepTime: Long, timeStepperListener: TimeStepperListener) {
        this.allTime = allTime
        this.stepTime = stepTime

        mTimeStepperListener = timeStepperListener

        doStart()
    }

    fun stop() {
        mHandler.removeCallbacks(mStepperTask)

        doStop()

        mTimeStepperListener = EMPTY_LISTENER
    }

    private fun doStart() {
        nowTime = 0L

        mTimeStepperListener.onTimeMoveStart()
        runLoop()
    }

    private fun runLoop() {
        // Removing the task first keeps at most one pending, so a second start does not double the
        // tick rate.
        mHandler.removeCallbacks(mStepperTask)
        mHandler.postDelayed(mStepperTask, this.stepTime)
    }

    private fun doStop() {
        mTimeStepperListener.onTimeMoveToEnd(isTimeout = false)
    }

    private val mStepperTask: Runnable = object: Runnable{
        override fun run() {
            nowTime += stepTime
            mTimeStepperListener.onTimeUpdate(nowTime, allTime)
            if (allTime != SpecialTimes.FOREVER) {
                // Example: stepTime 1000 and allTime 3000 give updates at 1000, 2000 and 3000,
                // then the timeout end.
                if (nowTime >= allTime) {
                    mTimeStepperListener.onTimeMoveToEnd(isTimeout = true)
                } else {
                    runLoop()
                }
            } else {
                runLoop()
            }
        }
    }

    fun release() {
        mHandler.removeCallbacks(mStepperTask)
    }

}
