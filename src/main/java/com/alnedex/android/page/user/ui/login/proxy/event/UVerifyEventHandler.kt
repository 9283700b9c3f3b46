/*
 * Reacts to the outcomes of the one-key, WeChat and QQ login flows for a host activity, and most
 * paths end by releasing the one-key page and finishing that activity. onCmptReady must supply the
 * verify helper and UI proxy before onSdkInitSuccess runs, because both fields are lateinit. When
 * the one-key path fails, it falls back to routing to the message login page. WeChat and one-key
 * results go to the worker from UVerifyLoginHolder, and each outcome's finish is posted to the UI
 * thread.
 */
package com.alnedex.android.page.user.ui.login.proxy.event

import android.app.Activity
import com.alnedex.android.basics.appcompat.util.ResourcesUtil
import com.alnedex.android.basics.service.app.thread.ThreadUtil
import com.alnedex.android.page.user.ui.login.UVerifyLoginHolder
import com.alnedex.android.page.user.ui.login.proxy.UVerifyLoginUiProxy
import com.brinotia.android.third.umeng.proxy.agent.UMengPlatforms
import com.brinotia.android.third.umeng.proxy.agent.UmengLoginStateListener
import com.syneren.android.ui.tip.ToastActor
import com.callevex.android.library.R
import com.callevex.android.library.router.RouterHolder
import com.umeng.umverify.UMVerifyHelper
import com.umeng.umverify.listener.UMPreLoginResultListener
import org.slf4j.LoggerFactory

class UVerifyEventHandler(internal val activity: Activity)
    : UmengLoginStateListener {

    fun onCreate() { }

    private lateinit var mPhoneNumberAuthHelper : UMVerifyHelper
    private lateinit var mUVerifyLoginUiProxy : UVerifyLoginUiProxy

    fun onCmptReady(verifyHelper: UMVerifyHelper, loginUiProxy: UVerifyLoginUiProxy) {
        this.mPhoneNumberAuthHelper = verifyHelper
        this.mUVerifyLoginUiProxy = loginUiProxy
    }

    override fun onUmengLoginSuccess(platform: String, arg: String) {
        logger.info("onUmengLoginSuccess platform:$platform")

        // Successes from other platforms are only logged, and the activity stays open.
        if (UMengPlatforms.WEIXIN == platform) {
            UVerifyLoginHolder.queryLoginWorker()
                    .executeWechatLogin(arg, activity)
                    .onSuccess {
                        ThreadUtil.runOnUi {
                            ensureToQuit()
                        }
                    }
                    .onFail {
                            code: Int, message: String ->

                        ThreadUtil.runOnUi {
                            ensureToQuit()
                        }
                    }.execute()
        }
    }

    override fun onUmengLoginError() {
        ensureToQuit()
    }

    override fun onUmengLoginCancel() {
        ensureToQuit()
    }

    /**
     * The code and message are ignored. An exception from the fallback is printed rather than
     * thrown, so the activity may then stay open.
     */
    fun onEnvCheckFail(code: Int, message: String) {
        try {
            onOneKeyLoginShowPageFail()

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun onSdkInitSuccess() {
        // When the pre-login succeeds, the login page is pulled on the UI thread. When it fails,
        // the user is sent to the message login page and the activity finishes.
        mPhoneNumberAuthHelper.accelerateLoginPage(5000, object : UMPreLoginResultListener {
            override fun onTokenSuccess(msg: String) {
                logger.info("onSdkInitSuccess onTokenSuccess:$msg")
                ThreadUtil.runOnUi {
                    mUVerifyLoginUiProxy.pullLoginPage()
                }
            }

            override fun onTokenFailed(code: String, message: String) {
                logger.info("onTokenFailed onTokenFailed:$code $message")
                onOneKeyLoginShowPageFail()
            }

        })
    }

    fun onOneKeyLoginShowPageFail() {
        RouterHolder.ROUTER.go(activity, "/user/msglogin")
        ensureToQuit()
    }

    fun onUserCancelLogin() {
        ensureToQuit()
    }

    /**
     * The failure message itself is shown as the toast before closing.
     */
    fun onQQLoginFail(code: Int, message: String) {
        ThreadUtil.runOnUi {
            ToastActor.tip(activity, message)
            ensureToQuit()
        }
    }

    fun onQQLoginSuccess() {
        ThreadUtil.runOnUi {
            ensureToQuit()
        }
    }

    /**
     * On success the activity just closes. On failure a toast explains the switch, the message
     * login page opens and the activity closes, all on the UI thread.
     */
    fun onOneKeyLoginGetToken(token: String) {
        UVerifyLoginHolder.queryLoginWorker()
                .executeOneKeyLogin(token, activity)
                .onSuccess {
                    ThreadUtil.runOnUi {
                        ensureToQuit()
                    }
                }
                .onFail {
                    code: Int, message: String ->

                    logger.info("onOneKeyLoginGetToken UVerifyLoginHolder executeOneKeyLogin onFail $code,$message")

                    ThreadUtil.runOnUi {
                        ToastActor.tip(
                                activity,
                                ResourcesUtil.getString(R.string.one_key_login_fail_to_msg_login))
                        RouterHolder.ROUTER.go(activity, "/user/msglogin")
                        ensureToQuit()
                    }
                }.execute()
    }

    internal fun ensureToQuit() {
        // If releasing the page throws, even because onCmptReady never ran, the error is logged
        // and finally still finishes the activity.
        try {
            mUVerifyLoginUiProxy.releaseOneKeyPage()

        } catch (e: Throwable) {
            logger.error("ensureToQuit", e)

        } finally {
            activity.finish()
        }
    }

    companion object {
        internal val logger = LoggerFactory.getLogger(UVerifyEventHandler::class.java)
    }
}
