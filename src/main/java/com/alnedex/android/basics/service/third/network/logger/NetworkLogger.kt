/*
 * Writes start, end and error lines for network calls to one SLF4J logger, prefixed with the
 * caller's simple class name and the HTTP method. The overloads without a method pass "get" to the
 * three-argument versions.
 */
package com.alnedex.android.basics.service.third.network.logger

import org.slf4j.Logger
import org.slf4j.LoggerFactory

object NetworkLogger {
    private val logger: Logger = LoggerFactory.getLogger(this.javaClass)
    fun onStart(fromClass: Class<*>, url: String) {
        onStart(fromClass, "get", url)
    }

    fun onEnd(fromClass: Class<*>, url: String) {
        onEnd(fromClass, "get", url)
    }

    fun onEndError(fromClass: Class<*>, url: String, message: String) {
        onEndError(fromClass, "get",url, message)
    }

    fun onStart(fromClass: Class<*>,method: String, url: String) {
        fromClass.simpleName.also {
            // An empty url is logged at error level with a new exception for a stack trace, but
            // the start line is still written after it.
            if (url.isEmpty()) {
                logger.error("onStart url empty",Exception("url empty"))
            }
            logger.info("$it execute start $method $url")
        }
    }

    fun onEnd(fromClass: Class<*>,method: String, url: String) {
        fromClass.simpleName.also {
            logger.info("$it execute end $method $url")
        }
    }

    fun onEndError(fromClass: Class<*>,method: String,url: String, message: String) {
        fromClass.simpleName.also {
            logger.info("$it execute end error $method $url, reason:$message")
        }
    }
}
