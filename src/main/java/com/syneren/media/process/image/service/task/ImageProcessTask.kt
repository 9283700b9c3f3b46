/*
 * Base class for one kind of image job. process records the request as the current one and then
 * calls the subclass's doProcess. cancel stops the subclass's work only when the given request
 * matches the current one.
 */
package com.syneren.media.process.image.service.task

import android.content.Context

import com.syneren.media.process.image.bean.ImageProcessServiceParam

import org.slf4j.LoggerFactory

abstract class ImageProcessTask(val context: Context) {

    protected var currentProcessServiceParam: ImageProcessServiceParam? = null

    fun process(processServiceParam: ImageProcessServiceParam) {
        logger.info("process ${processServiceParam.action} ${processServiceParam.imageFileDesc}")
        currentProcessServiceParam = processServiceParam
        doProcess(processServiceParam)
    }

    /**
     * A match needs both the same image description and the same action. In either case the
     * current request is cleared, so a second cancel for the same job does nothing.
     */
    fun cancel(processServiceParam: ImageProcessServiceParam) {
        if (currentProcessServiceParam != null &&
                processServiceParam.imageFileDesc == currentProcessServiceParam!!.imageFileDesc &&
                processServiceParam.action == currentProcessServiceParam!!.action) {
            doCancelCurrentTask()
        }
        currentProcessServiceParam = null
    }

    protected abstract fun doCancelCurrentTask()

    protected abstract fun doProcess(processServiceParam: ImageProcessServiceParam)

    companion object {
        private val logger = LoggerFactory.getLogger(ImageProcessTask::class.java)
    }
}
