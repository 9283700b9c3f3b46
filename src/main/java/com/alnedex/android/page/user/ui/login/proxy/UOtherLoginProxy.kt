/*
 * Drives WeChat and QQ login for the login page. onCreate must run first: it initialises
 * QQLoginManager with the QQ app id, registers this object for QQ results, and builds the inner
 * listener that onClickWX and onClickQQ delegate to. Clicks that arrive before onCreate do
 * nothing. WeChat login goes through UMengLoginAgent, with the event handler as its state
 * listener. QQ results come back to onQQLoginSuccess, which builds a profile JSON, hands it to the
 * registered UVerifyLoginWorker and reports the outcome to the event handler.
 */
package com.alnedex.android.page.user.ui.login.proxy

import android.app.Activity
import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.alnedex.android.basics.appcompat.util.ResourcesUtil
import com.alnedex.android.page.user.ui.login.UVerifyLoginHolder
import com.alnedex.android.page.user.ui.login.proxy.event.UVerifyEventHandler
import com.brinotia.android.third.umeng.proxy.agent.QQLoginManager
import com.brinotia.android.third.umeng.proxy.agent.UMengLoginAgent
import com.brinotia.android.third.umeng.proxy.agent.UMengPlatforms
import com.brinotia.android.third.umeng.proxy.agent.UmengLoginStateListener
import com.callevex.android.library.R
import com.callevex.android.library.third.ThirdKeyManifest
import com.callevex.android.library.umeng.OtherLoginClickListener
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * 其他登录
 */
class UOtherLoginProxy(
    private val activity: Activity,
    private val eventHandler: UVerifyEventHandler,
) : OtherLoginClickListener, QQLoginManager.QQLoginListener {

    companion object {
        private val logger: Logger = LoggerFactory.getLogger(UOtherLoginProxy::class.java)
    }

    /**
     * Null until onCreate, which is why both click overrides use safe calls.
     */
    private var otherLoginClickListener: OtherLoginClickListener? = null

    fun onCreate() {
        QQLoginManager.init(activity, ThirdKeyManifest.SHARE_QQ_APP_ID)
        QQLoginManager.setQQLoginListener(this)
        otherLoginClickListener = object : OtherLoginClickListener {
            override fun onClickWX() {
                // The event handler is cast when the click happens, so a handler that does not
                // also implement UmengLoginStateListener throws ClassCastException at that point.
                UMengLoginAgent.executeLogin(
                    activity,
                    UMengPlatforms.WEIXIN,
                    eventHandler as UmengLoginStateListener
                )
            }

            override fun onClickQQ() {
                QQLoginManager.login(activity, true)
            }
        }
    }

    override fun onClickWX() {
        otherLoginClickListener?.onClickWX()
    }

    override fun onClickQQ() {
        otherLoginClickListener?.onClickQQ()
    }

    /**
     * QQ登录的失败回调
     * @param uiError Any?
     */
    override fun onQQLoginError(uiError: Any?) {
        logger.info("onQQLoginError uiError:$uiError")
        // Every QQ SDK error becomes status 400 with a generic retry message; the raw uiError
        // reaches only the log.
        eventHandler.onQQLoginFail(
            400,
            ResourcesUtil.getString(R.string.login_fail_please_retry)
        )
    }

    /**
     * QQ登录的成功回调
     * @param jsonObject String
     */
    override fun onQQLoginSuccess(jsonObject: String) {
        logger.info("onQQLoginSuccess openId:${QQLoginManager.getInstance().openId}")
        logger.info("onQQLoginSuccess jsonObject:$jsonObject")

        try {
            val json = JSON.parseObject(jsonObject)

            val info = JSONObject()
            // The open id comes from the manager, not from the response JSON.
            info["open_id"] = QQLoginManager.getInstance().openId
            // getIntValue yields 0 when gender_type is absent.
            info["gender"] = json.getIntValue("gender_type")
            // The first non-empty avatar wins, in the order figureurl_qq_2, figureurl_qq_1,
            // figureurl_qq. For example, if only figureurl_qq_1 is set, it is used. If none are
            // set, head_url stays an empty string.
            var headUrl = ""
            if (!TextUtils.isEmpty(json.getString("figureurl_qq_2"))) {
                headUrl = json.getString("figureurl_qq_2").toString()
            } else if (!TextUtils.isEmpty(json.getString("figureurl_qq_1"))) {
                headUrl = json.getString("figureurl_qq_1").toString()
            } else if (!TextUtils.isEmpty(json.getString("figureurl_qq"))) {
                headUrl = json.getString("figureurl_qq").toString()
            }
            info["head_url"] = headUrl
            info["uname"] = json.getString("nickname")
            // With no worker registered, the fallback fails with 400, and that failure reaches
            // onQQLoginFail.
            UVerifyLoginHolder.queryLoginWorker().executeQQLogin(info.toJSONString(), activity)
                .onSuccess {
                    eventHandler.onQQLoginSuccess()
                }.onFail { status, msg ->
                    eventHandler.onQQLoginFail(status, msg)
                }.execute()
        } catch (e: Throwable) {
            // A malformed jsonObject ends here and is only printed, so the event handler gets
            // neither success nor failure.
            e.printStackTrace()
        }

    }

    /**
     * A cancel is only logged; the event handler is not told.
     */
    override fun onQQLoginCancel() {
        logger.info("onQQLoginCancel ")
    }


}
