/*
 * Callbacks for a share's start, result, error with its throwable, and cancel, each given the
 * platform string.
 */
package com.brinotia.android.third.umeng.proxy.agent

interface UMengShareListerProxy {
    fun onStart(platform: String)
    fun onResult(platform: String)
    fun onError(platform: String, throwable: Throwable)
    fun onCancel(platform: String)
}
