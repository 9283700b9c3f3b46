package com.callevex.android.inner

import android.app.Application
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * Installs the app's handler for uncaught exceptions.
 */
object CrashReporterInit {

    private val logger: Logger = LoggerFactory.getLogger(CrashReporterInit::class.java)

    /**
     * From now on an uncaught exception is logged, told to every ExceptionListener in
     * LoggerHolder4.registeredSet (in the order they were added), and then passed to the handler
     * that LoggerHolder4.defaultHandler held, which ends the process as before.
     */
    @JvmStatic
    fun register(application: Application) {
        logger.info("register crash handler for {}", application.packageName)
        Thread.setDefaultUncaughtExceptionHandler { thread, throwable ->
            logger.error("uncaught exception in {}", thread.name, throwable)
            for (listener in ArrayList<Any?>(LoggerHolder4.registeredSet)) {
                try {
                    (listener as? ExceptionListener)?.onExceptionOccur(throwable)
                } catch (e: Throwable) {
                    // A failing listener must not hide the crash from the previous handler.
                    logger.error("exception listener failed", e)
                }
            }
            LoggerHolder4.defaultHandler?.uncaughtException(thread, throwable)
        }
    }
}
