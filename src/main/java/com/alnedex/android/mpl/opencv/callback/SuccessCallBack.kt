package com.alnedex.android.mpl.opencv.callback

/**
 * success callback
 *
 * @param <T>
 */
interface SuccessCallBack<T> {

    /**
     * process success result
     *
     * @param t
     */
    fun accept(t: T)
}
