package com.alnedex.android.basics.service.callback

/**
 * A call that also reports progress as (current, total).
 */
interface ProgressStatefulCallBack<T> : StatefulCallBack<T> {

    fun onProgressChange(onProgressChange: (Long, Long) -> Unit): ProgressStatefulCallBack<T>

    override fun onSuccess(onSuccess: (T) -> Unit): ProgressStatefulCallBack<T>

    override fun onFail(onFail: (Int, String) -> Unit): ProgressStatefulCallBack<T>
}
