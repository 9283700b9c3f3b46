/*
 * Adds a (current, total) byte-progress handler to the stateful callback. The onSuccess and onFail
 * overrides delegate storage to the base class but return this type, so handlers can be chained in
 * any order before execute().
 */
package com.alnedex.android.basics.service.callback

abstract class BaseProgressStatefulCallBack<T> : BaseStatefulCallBack<T>(), ProgressStatefulCallBack<T> {

    /**
     * A single slot: a later onProgressChange replaces the earlier handler, and with none set,
     * progress is dropped.
     */
    private var mProgress: ((Long, Long) -> Unit)? = null

    override fun onProgressChange(onProgressChange: (Long, Long) -> Unit): BaseProgressStatefulCallBack<T> {
        mProgress = onProgressChange
        return this
    }

    override fun onSuccess(onSuccess: (T) -> Unit): BaseProgressStatefulCallBack<T> {
        super.onSuccess(onSuccess)
        return this
    }

    override fun onFail(onFail: (Int, String) -> Unit): BaseProgressStatefulCallBack<T> {
        super.onFail(onFail)
        return this
    }

    /**
     * Progress reaches the handler on the UI thread.
     */
    fun invokeProgressChange(current: Long, total: Long) {
        runOnUi { mProgress?.invoke(current, total) }
    }
}
