package com.alnedex.android.mpl.opencv.callback

/**
 * fail callback
 *
 */
interface FailCallBack {

    /**
     * process fail logic
     *
     * @param message
     */
    fun fail(message: String)
}
