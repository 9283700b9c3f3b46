/*
 * Reports only whether an image load succeeded or failed, with no details.
 */
package com.alnedex.android.basics.service.third.imageloader.listener

interface ImageLoadListener {
    fun onLoadSuccess();
    fun onLoadFail();
}
