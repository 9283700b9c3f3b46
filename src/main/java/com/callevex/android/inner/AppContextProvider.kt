/*
 * Resolves the application context lazily. The first call that finds ContextHolder unset looks up
 * the process's current Application by reflection and stores it in ContextHolder, so later calls
 * read the holder directly. The six other accessors all delegate to appContext.
 */
package com.callevex.android.inner

import android.app.Application
import android.content.Context
import com.alnedex.android.basics.appcompat.context.ContextHolder

/**
 * Gives the application context to code that has no Context of its own.
 * It is the context set through ContextHolder.Operate.setAppContext, or else the process's
 * current Application.
 */
class AppContextProvider {
    companion object {
        @JvmStatic
        fun getContext(): Context = appContext()

        @JvmStatic
        fun get(): Context = appContext()

        @JvmStatic
        fun current(): Context = appContext()

        @JvmStatic
        fun context(): Context = appContext()

        @JvmStatic
        fun getAppContext(): Context = appContext()

        @JvmStatic
        fun getAppContext2(): Context = appContext()

        @JvmStatic
        fun appContext(): Context {
            return try {
                // An unset holder shows up as UninitializedPropertyAccessException, and only that
                // exception leads to the fallback below.
                ContextHolder.appContext
            } catch (e: UninitializedPropertyAccessException) {
                val app = currentApplication()
                    ?: throw IllegalStateException("no application context yet", e)
                // Once stored here, the reflective lookup is not needed on later calls.
                ContextHolder.Companion.Operate.setAppContext(app)
                app
            }
        }

        private fun currentApplication(): Application? {
            // ActivityThread.currentApplication is a hidden static method, so it is reached by
            // reflection. A null result means there is no Application yet, and appContext then
            // throws IllegalStateException.
            return Class.forName("android.app.ActivityThread")
                .getMethod("currentApplication").invoke(null) as Application?
        }
    }
}
