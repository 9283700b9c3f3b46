/*
 * Wraps QQ sign-in in one process-wide instance reached through companion functions. init creates
 * the Tencent client and login starts the SDK flow. onActivityResultData hands activity results to
 * the SDK. Both use the same IUiListener, which turns each answer into a success, error or cancel
 * call on the QQLoginListener and records the open id.
 */
package com.brinotia.android.third.umeng.proxy.agent

import android.app.Activity
import android.content.Intent
import com.tencent.tauth.IUiListener
import com.tencent.tauth.Tencent
import com.tencent.tauth.UiError
import org.json.JSONObject
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * QQ sign-in through the Tencent SDK. init must run before login; the answer goes to the
 * QQLoginListener that was set last.
 */
class QQLoginManager private constructor() {

    interface QQLoginListener {
        fun onQQLoginError(uiError: Any?)
        fun onQQLoginSuccess(jsonObject: String)
        fun onQQLoginCancel()
    }

    companion object {
        private val logger: Logger = LoggerFactory.getLogger(QQLoginManager::class.java)
        private val instance = QQLoginManager()

        @JvmStatic
        fun getInstance(): QQLoginManager = instance

        @JvmStatic
        fun init(activity: Activity, appId: String) {
            instance.tencent = Tencent.createInstance(appId, activity)
        }

        @JvmStatic
        fun setQQLoginListener(listener: QQLoginListener?) {
            instance.listener = listener
        }

        @JvmStatic
        fun login(activity: Activity, qrcode: Boolean) {
            val tencent = instance.tencent
            // Calling login before init starts no flow; the listener, if one is set, gets an error
            // with a null cause.
            if (tencent == null) {
                logger.warn("login before init")
                instance.listener?.onQQLoginError(null)
                return
            }
            // The same uiListener serves both this call and onActivityResultData, so answers from
            // either path reach the current QQLoginListener.
            tencent.login(activity, "all", instance.uiListener, qrcode)
        }

        @JvmStatic
        fun onActivityResultData(requestCode: Int, resultCode: Int, data: Intent?) {
            Tencent.onActivityResultData(requestCode, resultCode, data, instance.uiListener)
        }
    }

    private var tencent: Tencent? = null
    private var listener: QQLoginListener? = null

    /**
     * The QQ open id of the last successful login; empty before one.
     */
    var openId: String = ""
        private set

    /**
     * The listener field is read at callback time, so a listener set after login began still
     * receives the answer; with none set, the answer is dropped.
     */
    private val uiListener = object : IUiListener {
        override fun onComplete(response: Any?) {
            // The answer carries openid; the whole answer goes on to the listener.
            val json = response as? JSONObject
            // A response that is not a JSONObject is reported as an error carrying the raw
            // response.
            if (json == null) {
                listener?.onQQLoginError(response)
                return
            }
            // openId is written before the success callback, so the listener can already read it;
            // optString gives an empty string when openid is absent.
            openId = json.optString("openid")
            listener?.onQQLoginSuccess(json.toString())
        }

        override fun onError(error: UiError?) {
            logger.info("onError $error")
            listener?.onQQLoginError(error)
        }

        override fun onCancel() {
            listener?.onQQLoginCancel()
        }

        override fun onWarning(code: Int) {
            logger.info("onWarning $code")
        }
    }
}
