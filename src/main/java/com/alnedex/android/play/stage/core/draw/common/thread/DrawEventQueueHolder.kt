/*
 * Holds the process-wide DrawEventQueue: setQueue installs it, and getQueue blocks the caller
 * until a non-empty queue has been set.
 */
package com.alnedex.android.play.stage.core.draw.common.thread

import org.slf4j.LoggerFactory

/**
 * 需要保证在draw之前初始化
 */
class DrawEventQueueHolder {
    companion object {
        @JvmField
        val EMPTY_QUEUE: DrawEventQueue = EmptyDrawEventQueue()
        /**
         * Volatile so a queue set on one thread is seen by a thread polling in getQueue.
         */
        @Volatile
        private var drawEventQueue: DrawEventQueue = EMPTY_QUEUE

        private val logger = LoggerFactory.getLogger(DrawEventQueueHolder::class.java)

        @JvmStatic
        @Throws(InterruptedException::class)
        fun getQueue(): DrawEventQueue {
            // 没有准备就等待
            while (drawEventQueue is EmptyDrawEventQueue) {
                // Polls every 100 ms with no timeout; an interrupt ends the wait with
                // InterruptedException.
                Thread.sleep(100)
                logger.error("wait for draw event queue", Exception())
            }
            return drawEventQueue
        }

        @JvmStatic
        fun setQueue(drawEventQueue: DrawEventQueue) {
            this.drawEventQueue = drawEventQueue
        }

    }

    class EmptyDrawEventQueue : DrawEventQueue {
        override fun addDrawTask(runnable: Runnable) {
        }
    }
}
