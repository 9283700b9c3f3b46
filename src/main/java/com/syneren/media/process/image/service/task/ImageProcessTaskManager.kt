/*
 * Runs image jobs one at a time on a single Handler. queue appends a request on the handler's
 * thread, and invokeWorker posts a step that takes the oldest request and runs the task registered
 * for its action. processList is touched only inside posted runnables, so all list access happens
 * on the handler's thread, and workers keep reposting until the list is empty.
 */
package com.syneren.media.process.image.service.task

import android.os.Handler

import com.syneren.media.process.image.bean.ImageProcessServiceParam

import org.slf4j.LoggerFactory

class ImageProcessTaskManager(private val handler: Handler) {
    private val taskMap = mutableMapOf<String, ImageProcessTask>()
    private val processList = mutableListOf<ImageProcessServiceParam>()

    fun register(action: String, processTask: ImageProcessTask) {
        taskMap[action] = processTask
    }

    private fun process(processServiceParam: ImageProcessServiceParam) {

        logger.info("process :${processServiceParam.action}")
        val processTask = taskMap[processServiceParam.action]
        processTask?.process(processServiceParam)
        invokeWorker()
    }

    /**
     * cancel runs on the caller's thread and reaches only a task's current job; requests still
     * waiting in processList stay queued and will run later.
     */
    fun cancel(processServiceParam: ImageProcessServiceParam) {
        logger.info("cancel :${processServiceParam.action}")
        val processTask = taskMap[processServiceParam.action]
        processTask?.cancel(processServiceParam)
        invokeWorker()
    }

    fun queue(processServiceParam: ImageProcessServiceParam) {
        logger.info("queue :${processServiceParam.action}")
        // Both the add and the worker step are posted to the handler, so the add runs before the
        // worker that follows it.
        handler.post {
            processList.add(processServiceParam)
        }
        invokeWorker()
    }

    private fun invokeWorker() {
        handler.post {
            if (processList.isNotEmpty())
            {
                // A job whose action has no registered task is removed and skipped. process also
                // calls invokeWorker, so each job posts two worker steps; any extra step finds the
                // list empty and does nothing.
                process(processList.removeAt(0))
                invokeWorker()
            }
        }
    }

    companion object {
        private val logger = LoggerFactory.getLogger(ImageProcessTaskManager::class.java)
    }
}
