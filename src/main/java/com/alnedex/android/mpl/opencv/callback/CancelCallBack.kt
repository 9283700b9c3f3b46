package com.alnedex.android.mpl.opencv.callback

/**
 * cancel callback
 *
 */
interface CancelCallBack {

    /**
     * process cancel logic
     *
     */
    fun cancel()
}
