package com.alnedex.android.basics.service.callback

/**
 * A plain result listener: one of onSuccess or onFail is called once.
 */
interface SimpleCallBack<T> {

    fun onSuccess(data: T)

    fun onFail(code: Int, msg: String)
}
