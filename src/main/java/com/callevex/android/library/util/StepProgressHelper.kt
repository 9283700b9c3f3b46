/*
 * Tracks weighted steps and reports their combined progress to one listener. Callers register
 * steps with addStep, update them through visit, then call notifyChange. autoMove instead advances
 * one step's progress by elapsed time on the AppScheduling scheduler, notifying on every tick, and
 * endAutoMove stops it. Step state is guarded by the helper's own monitor, which the scheduled
 * loop also takes.
 */
package com.callevex.android.library.util

import com.callevex.android.inner.AppScheduling
import kotlin.random.Random

class StepProgressHelper {
    private var stepListener: StepListener = object : StepListener {
        override fun onProgressChanged(progress: Float) {
        }
    }
    private val stepList = ArrayList<StepItem>()


    //***************************  自动步伐 *******************************
    private var mAutoMoveDuration = -1L
    private var mAutoMoveStartTime = 0L
    private var mAutoMovingItem: StepItem? = null

    /**
     * Progress is elapsed time over duration, so with a 5000 ms duration and 2000 ms elapsed the
     * step reads 0.4. A tick that reaches 0.8 or more is not rescheduled, which leaves the rest of
     * the step to the caller.
     */
    private val loop = Runnable { synchronized(this@StepProgressHelper) {
        val item = mAutoMovingItem
        // A tick that runs after endAutoMove finds a null item or a duration of -1 and does
        // nothing.
        if (item != null && mAutoMoveDuration != -1L) {
            val progress = (System.currentTimeMillis() - mAutoMoveStartTime).toFloat() / mAutoMoveDuration
            item.progress = progress
            if (progress < 0.8F) {
                postLoop()
            }
            notifyChange()
        }
    } }

    // Reschedules the loop after a random delay below one second
    private fun postLoop() {
        AppScheduling.scheduler.schedule(loop, Random(System.currentTimeMillis()).nextLong(0, 1_000), java.util.concurrent.TimeUnit.MILLISECONDS)
    }

    @Synchronized
    fun addStep(stepItem: StepItem) {
        stepList.add(stepItem)
    }

    @Synchronized
    fun visit(name: String, action: (item: StepItem) -> Unit) {
        val item = stepList.find {
            it.name == name
        }
        if (item != null) {
            action.invoke(item)
        }
    }


    @Synchronized
    fun begin() {
        stepList.clear()
    }


    @Synchronized
    fun notifyChange() {
        // The result is the sum of weight times progress: weights 0.3 and 0.7 at progress 1 and
        // 0.5 give 0.65.
        var progress = 0F
        stepList.forEach {
            progress += it.weight * it.progress
        }
        stepListener.onProgressChanged(progress)
    }

    fun listener(stepListener: StepListener) {
        this.stepListener = stepListener
    }

    fun build(): StepProgressHelper {
        return this
    }

    //*********************** 自动移动 **********************
    @Synchronized
    fun autoMove(name: String, duration: Long) {
        val item = stepList.find {
            it.name == name
        }
        mAutoMovingItem = item
        if (mAutoMovingItem != null) {
            mAutoMoveDuration = duration
            mAutoMoveStartTime = System.currentTimeMillis()
            postLoop()
        }
    }

    @Synchronized
    fun endAutoMove(name: String) {
        if (mAutoMovingItem?.name == name) {
            mAutoMovingItem = null
            mAutoMoveDuration = -1
        }
    }
}
