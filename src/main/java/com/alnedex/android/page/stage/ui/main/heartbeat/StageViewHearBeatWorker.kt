/*
 * Shares one repeating timer among any number of TimeStepperListener objects, so each of them gets
 * the same ticks. onActivityCreate starts the stepper with this worker as its only direct
 * listener. Each callback is then passed on, in the order listeners were added, to the list filled
 * by addHeartBeatListener. onActivityDestroy stops the stepper and then releases it.
 */
package com.alnedex.android.page.stage.ui.main.heartbeat

import android.os.Handler
import com.alnedex.android.basics.ui.helper.SpecialTimes
import com.alnedex.android.basics.ui.helper.TimeStepperHelper
import com.alnedex.android.basics.ui.helper.TimeStepperListener

class StageViewHearBeatWorker(handler: Handler) : TimeStepperListener {
    private val timeStepperHelper = TimeStepperHelper(handler)

    /**
     * Listeners are never removed. Adding the same listener twice makes it receive every callback
     * twice.
     */
    private val timeStepperListenerList = mutableListOf<TimeStepperListener>()

    fun onActivityCreate() {
        timeStepperHelper.start(SpecialTimes.FOREVER, 1000 * 60, this)
    }

    fun onActivityDestroy() {
        timeStepperHelper.stop()
        timeStepperHelper.release()
    }

    fun addHeartBeatListener(timeStepperListener: TimeStepperListener) {
        timeStepperListenerList.add(timeStepperListener)
    }

    override fun onTimeUpdate(nowTime: Long, allTime: Long) {
        for (listener in timeStepperListenerList) {
            listener.onTimeUpdate(nowTime, allTime)
        }
    }

    override fun onTimeMoveToEnd(isTimeout: Boolean) {
        for (listener in timeStepperListenerList) {
            listener.onTimeMoveToEnd(isTimeout)
        }
    }

    override fun onTimeMoveStart() {
        for (listener in timeStepperListenerList) {
            listener.onTimeMoveStart()
        }
    }
}
