/*
 * Adds a (message, value) progress handler to the stateful callback. The onSuccess and onFail
 * overrides store their handlers through the base class but return this type, so a chain such as
 * onProgressChange(...).onSuccess(...).onFail(...) still compiles in any order.
 */
package com.alnedex.android.basics.service.callback

abstract class BaseMessageProgressStatefulCallBack<T> : BaseStatefulCallBack<T>(), MessageProgressStatefulCallBack<T> {

    /**
     * Only one handler is kept: a later onProgressChange replaces the earlier one, and with none
     * set, progress is dropped.
     */
    private var mProgress: ((String, Int) -> Unit)? = null

    override fun onProgressChange(onProgressChange: (String, Int) -> Unit): BaseMessageProgressStatefulCallBack<T> {
        mProgress = onProgressChange
        return this
    }

    override fun onSuccess(onSuccess: (T) -> Unit): BaseMessageProgressStatefulCallBack<T> {
        super.onSuccess(onSuccess)
        return this
    }

    override fun onFail(onFail: (Int, String) -> Unit): BaseMessageProgressStatefulCallBack<T> {
        super.onFail(onFail)
        return this
    }

    /**
     * Progress reaches the handler on the UI thread.
     */
    fun invokeProgressChange(message: String, value: Int) {
        runOnUi { mProgress?.invoke(message, value) }
    }
}
