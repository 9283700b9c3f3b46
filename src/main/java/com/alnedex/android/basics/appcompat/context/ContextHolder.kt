/*
 * Stores one application context in static state for the library. Operate.setAppContext must be
 * called before either accessor is read, or the lateinit field throws
 * UninitializedPropertyAccessException.
 */
package com.alnedex.android.basics.appcompat.context

import android.content.Context
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * Holds the application context for the library
 */
class ContextHolder{
    companion object {
        private val logger: Logger = LoggerFactory.getLogger(ContextHolder::class.java)

        private lateinit var sAppContext: Context

        val appContext: Context
            /**
             * Renamed on the JVM so this getter does not clash with getAppContext() below.
             */
            @JvmName("appContextValue")
            get() {
                return sAppContext
            }

        @JvmStatic
        fun getAppContext(): Context = sAppContext

        private fun loggerWhenSetContext() {
        }

        class Operate{
            companion object{
               fun setAppContext(appContext: Context){
                   sAppContext = appContext
                   loggerWhenSetContext()
               }
            }
        }
    }
}
