/*
 * Wraps the verify SDK helper so that its environment check can be handed out as a stateful
 * callback, with the result arriving through this object's token listener methods.
 * onCreateUMVerifyHelper must run before the callback from checkEnv executes, because it fills the
 * lateinit helper that the callback uses. onTokenSuccess and onTokenFailed then settle the last
 * stored callback and update sdkAvailable.
 */
package com.alnedex.android.page.user.ui.login.proxy

import android.content.Context
import com.alnedex.android.basics.service.callback.BaseStatefulCallBack
import com.alnedex.android.basics.service.callback.StatefulCallBack
import com.callevex.android.library.third.ThirdKeyManifest
import com.umeng.umverify.UMVerifyHelper
import com.umeng.umverify.listener.UMTokenResultListener
import com.umeng.umverify.model.UMTokenRet
import org.slf4j.LoggerFactory

class UVerifySdkValidProxy(private val context: Context) : UMTokenResultListener {

    /**
     * Replaced on each checkEnv call, so only the newest callback gets token results; while null,
     * results are only logged.
     */
    private var callBack: BaseStatefulCallBack<String>? = null

    private lateinit var mPhoneNumberAuthHelper: UMVerifyHelper
    /**
     * Becomes true only on a success result carrying the expected code and false on onTokenFailed;
     * other results leave it unchanged.
     */
    var sdkAvailable = false

    fun onCreateUMVerifyHelper () : UMVerifyHelper {
        sdkInit()
        return mPhoneNumberAuthHelper
    }

    private fun sdkInit() {
        mPhoneNumberAuthHelper = UMVerifyHelper.getInstance(context, this)
        mPhoneNumberAuthHelper.setAuthSDKInfo(ThirdKeyManifest.UMENG_AUTH_SDK_INFO)
    }

    fun checkEnv() : StatefulCallBack<String> {
        callBack = object : BaseStatefulCallBack<String>() {
            override fun execute() {
                mPhoneNumberAuthHelper.checkEnvAvailable(2)
            }
        }

        return callBack!!
    }

    override fun onTokenFailed(message: String) {
        sdkAvailable = false

        logger.error("onTokenFailed：$message")
        callBack?.invokeFailOnUiThread(400, message)
    }

    override fun onTokenSuccess(result: String) {
        try {
            logger.info("onTokenSuccess：$result")

            val ret = UMTokenRet.fromJson(result)
            // Any other code, or JSON that fails to parse, reports failure with 400 and the raw
            // result string.
            if ("600024" == ret.code) {
                sdkAvailable = true

                callBack?.invokeSuccessThisThread(result)

            } else {
                callBack?.invokeFailOnUiThread(400, result)
            }

        } catch (e : Exception) {
            e.printStackTrace()

            callBack?.invokeFailOnUiThread(400, result)
        }
    }

    companion object {
        private val logger = LoggerFactory.getLogger(UVerifySdkValidProxy::class.java)
    }
}
