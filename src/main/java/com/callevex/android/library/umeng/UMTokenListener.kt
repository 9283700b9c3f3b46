/*
 * Callback for a token request, which ends in success with a token, failure, or no support, each
 * with a ret string.
 */
package com.callevex.android.library.umeng

interface UMTokenListener {

    fun onTokenSuccess(ret: String, token: String)

    fun onTokenFailed(ret: String)

    fun onTokenNoSupport(ret:String)

}
