package com.alnedex.android.basics.service.callback

import android.os.Handler
import android.os.Looper

/**
 * Keeps the handlers and hands results to them, either on the calling thread or on the UI thread.
 * execute() does the work of each call.
 */
abstract class BaseStatefulCallBack<T> : StatefulCallBack<T> {

    private var mSuccess: ((T) -> Unit)? = null

    private var mFail: ((Int, String) -> Unit)? = null

    override fun onSuccess(onSuccess: (T) -> Unit): BaseStatefulCallBack<T> {
        mSuccess = onSuccess
        return this
    }

    override fun onFail(onFail: (Int, String) -> Unit): BaseStatefulCallBack<T> {
        mFail = onFail
        return this
    }

    fun invokeSuccessThisThread(value: T) {
        mSuccess?.invoke(value)
    }

    fun invokeFailThisThread(code: Int, message: String) {
        mFail?.invoke(code, message)
    }

    fun invokeSuccessOnUiThread(value: T) {
        runOnUi { invokeSuccessThisThread(value) }
    }

    fun invokeFailOnUiThread(code: Int, message: String) {
        runOnUi { invokeFailThisThread(code, message) }
    }

    /**
     * Results reach the handlers on the UI thread.
     */
    fun invokeSuccess(value: T) {
        invokeSuccessOnUiThread(value)
    }

    fun invokeFail(code: Int, message: String) {
        invokeFailOnUiThread(code, message)
    }

    companion object {
        private val uiHandler by lazy { Handler(Looper.getMainLooper()) }

        /**
         * Runs at once when already on the UI thread, otherwise posts to it.
         */
        @JvmStatic
        fun runOnUi(block: () -> Unit) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                block()
            } else {
                uiHandler.post(block)
            }
        }
    }
}
