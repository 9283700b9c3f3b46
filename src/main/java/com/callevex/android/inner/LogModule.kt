package com.callevex.android.inner

import android.content.Context
import ch.qos.logback.classic.LoggerContext
import ch.qos.logback.classic.encoder.PatternLayoutEncoder
import ch.qos.logback.classic.spi.ILoggingEvent
import ch.qos.logback.core.FileAppender
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import java.io.File

/**
 * The app's log file: every slf4j logger also writes to files/logger/main.log, the file the
 * messages page shares and the launcher clears on each start.
 */
object LogModule {

    private val logger: Logger = LoggerFactory.getLogger(LogModule::class.java)

    /**
     * Adds the file appender to the root logger once; without logback as the slf4j backend it only
     * logs that no file is written.
     */
    @JvmStatic
    @Synchronized
    fun init(context: Context) {
        val loggerContext = LoggerFactory.getILoggerFactory() as? LoggerContext
        if (loggerContext == null) {
            logger.warn("slf4j is not bound to logback, main.log is not written")
            return
        }
        val root = loggerContext.getLogger(Logger.ROOT_LOGGER_NAME)
        if (root.getAppender(APPENDER_NAME) != null) {
            return
        }
        val encoder = PatternLayoutEncoder()
        encoder.context = loggerContext
        encoder.pattern = "%d{MM-dd HH:mm:ss.SSS} [%thread] %-5level %logger{36} - %msg%n"
        encoder.start()
        val appender = FileAppender<ILoggingEvent>()
        appender.context = loggerContext
        appender.name = APPENDER_NAME
        appender.file = File(context.filesDir, "logger/main.log").absolutePath
        appender.encoder = encoder
        appender.start()
        root.addAppender(appender)
        logger.info("log file {}", appender.file)
    }

    private const val APPENDER_NAME = "main"
}
