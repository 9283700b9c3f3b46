/*
 * Runtime-retained annotation whose companion holds integer codes for third-party login ways.
 */
package com.alnedex.android.direct.service.api.login

@Retention(AnnotationRetention.RUNTIME)
annotation class ThirdLoginWay {
    companion object {
        const val WeChat = 2
        const val QQ = 3
        const val Firebase = 4
    }
}
