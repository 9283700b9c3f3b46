/*
 * Callback that receives a possibly null throwable when an exception occurs.
 */
package com.alnedex.android.basics.service.util.exception

interface ExceptionTask {

    fun onExceptionOccur(throwable: Throwable?)
}
