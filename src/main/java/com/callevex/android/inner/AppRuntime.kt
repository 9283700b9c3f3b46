package com.callevex.android.inner

import android.app.Application
import android.content.Context
import android.os.Handler
import android.os.Looper

/**
 * The running Application, set by MainApplication.onCreate, and a way to post work to the main
 * thread.
 */
class AppRuntime {
    companion object {
        @JvmStatic
        lateinit var application: Application

        @JvmStatic
        fun getContext(): Context = application

        private val mainHandler: Handler by lazy { Handler(Looper.getMainLooper()) }

        /**
         * Runs block on the main thread, after what is already queued there.
         */
        @JvmStatic
        fun post(block: () -> Unit) {
            mainHandler.post(block)
        }
    }
}
