package com.alnedex.android.basics.service.util

import org.slf4j.LoggerFactory

/**
 * Keeps a record of crashes and reported exceptions in the persist folder "Crash".
 */
object ThreadExceptionUtil {
    private val logger = LoggerFactory.getLogger(ThreadExceptionUtil::class.java)

    /**
     * Installs an uncaught-exception handler that saves the crash, then hands it to the handler
     * that was there before (which normally ends the process).
     */
    @JvmStatic
    fun init() {
        val previous = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { thread, throwable ->
            reportException(throwable)
            previous?.uncaughtException(thread, throwable)
        }
    }

    /**
     * Logs the exception and saves its stack trace; a failure to save is only logged.
     */
    @JvmStatic
    fun reportException(throwable: Throwable) {
        logger.error("reportException", throwable)
        try {
            ExceptionPersistenceUtil.saveException(throwable)
        } catch (t: Throwable) {
            logger.error("saveException fail", t)
        }
    }
}
