/*
 * Login outcome callbacks; only success carries data, which is the platform and the user's
 * nickname.
 */
package com.brinotia.android.third.umeng.proxy.agent

interface UmengLoginStateListener {

    fun onUmengLoginSuccess(platform: String, nickname: String)
    fun onUmengLoginCancel();
    fun onUmengLoginError();
}
