/*
 * Relays task events to every listener and, while tasks are pending, runs a one-second tick on the
 * main thread that estimates progress from the time since each task was created. onTaskStart
 * notifies the listeners and restarts the tick, and each tick schedules the next one. Only
 * checkStopCount ends the loop, once the shared taskList is empty. Both lists are owned by the
 * caller and are locked on the list objects themselves while they are iterated.
 */
package com.alnedex.android.direct.service.service.bone.action.extraction

import android.os.Handler
import android.os.Looper

import com.alnedex.android.direct.service.bean.bone.action.extraction.BoneActionExtractionResult

/**
 *任务进度代替对象
 * @property listenerList List<BoneActionExtractionTaskListener>
 * @property taskList List<TaskItem>
 */
class TaskProgressProxy(private val listenerList: List<BoneActionExtractionTaskListener>, private val taskList: List<TaskItem>) {

    /**
     * Because the handler uses the main looper, periodTask and the progress callbacks it makes run
     * on the main thread.
     */
    private val mHandler = Handler(Looper.getMainLooper())

    private val periodTask = Runnable {
        //按创建时间估算各任务进度
        synchronized(taskList) {
            val currentTime = System.currentTimeMillis()
            taskList.forEach {
                // Progress is elapsed time over EXPECT_COST_ALL_TIME, times 100, truncated: 30000
                // ms elapsed gives 50, and 57000 ms gives 95.
                val curProcess = (((currentTime - it.create_time).toFloat() / EXPECT_COST_ALL_TIME) * 100).toInt()
                // Values of 95 and above are never sent, so the end of a task is reported only
                // through onTaskSuccess or onTaskFail.
                if (curProcess < 95) {
                    //进度未达到95时才发送进度
                    synchronized(listenerList) {
                        listenerList.forEach { listener ->
                            listener.onTaskProgressUpdate(it.task_id, curProcess)
                        }
                    }
                }
            }
        }
        // The tick reschedules itself every time; the loop ends only when removeCallbacks runs.
        loop()
    }

    /**
     * 开始计数
     */
    private fun startCount() {
        // Removing the pending post first keeps at most one tick queued, so repeated starts do not
        // speed up the updates.
        mHandler.removeCallbacks(periodTask)
        loop()
    }

    /**
     * 循环
     */
    private fun loop() {
        mHandler.postDelayed(periodTask, 1000)
    }

    /**
     * 结束计数
     */
    private fun stopCount() {
        mHandler.removeCallbacks(periodTask)
    }

    /**
     * 任务开始
     * @param taskId String
     */
    fun onTaskStart(taskId: String) {
        //通知监听器
        synchronized(listenerList) {
            listenerList.forEach {
                it.onTaskStart(taskId)
            }
        }
        //开始轮询
        startCount()
    }

    /**
     * 任务成功
     * @param taskId String
     * @param result BoneActionExtractionResult
     */
    fun onTaskSuccess(taskId: String, result: BoneActionExtractionResult) {
        //已完成，通知监听器
        synchronized(listenerList) {
            listenerList.forEach {
                it.onTaskSuccess(taskId, result)
            }
        }
    }

    /**
     * 任务失败
     * @param taskId String
     * @param message String
     */
    fun onTaskFail(taskId: String, message: String) {
        synchronized(listenerList) {
            listenerList.forEach {
                it.onTaskFail(taskId, message)
            }
        }
    }

    /**
     * 检测定时器是否需要停止
     */
    fun checkStopCount() {
        // This must be called after the caller removes finished tasks from taskList; otherwise the
        // tick keeps running.
        if (taskList.isEmpty()) {
            stopCount()
        }
    }

    companion object {
        /**
         * The time in milliseconds that counts as 100 percent.
         */
        private var EXPECT_COST_ALL_TIME = 60000
    }
}
