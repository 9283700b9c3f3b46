package com.alnedex.android.basics.service.callback

/**
 * A call whose result arrives later: register the handlers, then execute().
 */
interface StatefulCallBack<T> {

    fun onSuccess(onSuccess: (T) -> Unit): StatefulCallBack<T>

    fun onFail(onFail: (Int, String) -> Unit): StatefulCallBack<T>

    fun execute()
}
