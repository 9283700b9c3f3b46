package com.alnedex.android.basics.service.callback

/**
 * A call that also reports progress as (total, current).
 */
interface ProgressStatefulCallBack<T> : StatefulCallBack<T> {

    fun onProgressChange(onProgressChange: (Long, Long) -> Unit): ProgressStatefulCallBack<T>

    override fun onSuccess(onSuccess: (T) -> Unit): ProgressStatefulCallBack<T>

    override fun onFail(onFail: (Int, String) -> Unit): ProgressStatefulCallBack<T>
}
