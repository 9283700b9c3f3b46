/*
 * Writes start, end and end-error lines for network calls to an slf4j logger at info level. The
 * overloads without a method argument fill in "get" and delegate to the fuller ones, and every
 * entry point returns early when DEBUG is false.
 */
package com.callevex.android.file.manager.impl.logger

import org.slf4j.LoggerFactory

object NetworkLogger {
    private val logger = LoggerFactory.getLogger(NetworkLogger::class.java)
    private var DEBUG = true

    fun onStart(fromClass: Class<*>, url: String){
        if (!DEBUG){
            return
        }
        onStart(fromClass, "get", url)
    }

    fun onEnd(fromClass: Class<*>, url: String){
        if (!DEBUG){
            return
        }
        onEnd(fromClass, "get", url)
    }

    fun onEndError(fromClass: Class<*>, url: String, message: String){
        if (!DEBUG){
            return
        }
        onEndError(fromClass, "get", url, message)
    }

    fun onStart(fromClass: Class<*>, method: String, url: String){
        if (!DEBUG){
            return
        }
        logger.info("${fromClass.simpleName} execute start $method $url")
    }

    fun onEnd(fromClass: Class<*>, method: String, url: String){
        if (!DEBUG){
            return
        }
        logger.info("${fromClass.simpleName} execute end $method $url")
    }

    fun onEndError(fromClass: Class<*>, method: String, url: String, message: String){
        if (!DEBUG){
            return
        }
        // Errors share the info level and are told apart only by the "end error" text and the
        // reason.
        logger.info("${fromClass.simpleName} execute end error $method $url, reason:$message")
    }
}
