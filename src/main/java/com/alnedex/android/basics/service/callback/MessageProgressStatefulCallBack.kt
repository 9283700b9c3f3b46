package com.alnedex.android.basics.service.callback

/**
 * A call that also reports its progress as (message, progress value).
 */
interface MessageProgressStatefulCallBack<T> : StatefulCallBack<T> {

    fun onProgressChange(onProgressChange: (String, Int) -> Unit): MessageProgressStatefulCallBack<T>

    override fun onSuccess(onSuccess: (T) -> Unit): MessageProgressStatefulCallBack<T>

    override fun onFail(onFail: (Int, String) -> Unit): MessageProgressStatefulCallBack<T>
}
