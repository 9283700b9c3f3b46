package com.alnedex.android.basics.service.third.network

/**
 * Told how many bytes have moved so far out of contentLength; done is true on the last call.
 */
interface ProgressListener {
    fun update(bytesRead: Long, contentLength: Long, done: Boolean)
}
