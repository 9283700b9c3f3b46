/*
 * Share outcome callbacks: completion or error, each with an info string, or a bare cancel.
 */
package com.brinotia.android.third.umeng.proxy.agent

interface UmQQShareListerProxy {
    fun onComplete(info: String)

    fun onError(info: String)

    fun onCancel()
}
