/*
 * Receives WeChat payment results. rememberOrder first saves the app id and prepay id in private
 * preferences. When the activity is created or relaunched, handlePayIntent uses that app id to set
 * up the SDK and passes it the intent, so the SDK calls onResp. onResp logs the response, turns a
 * PayResp into SUCCESS or FAIL, and records that status in SessionLogRegistry. It finishes the
 * activity after every response.
 */
package com.brinotia.pieces.wxapi

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.callevex.android.inner.SessionLogRegistry
import com.callevex.android.inner.StringUtils2
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelpay.PayResp
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import org.slf4j.LoggerFactory

/**
 * 微信支付回调中转页。
 *
 * 微信 SDK 会把最终支付结果回调到固定类 `${applicationId}.wxapi.WXPayEntryActivity`。
 */
class WXPayEntryActivity : Activity(), IWXAPIEventHandler {

    val logger = LoggerFactory.getLogger(WXPayEntryActivity::class.java)

    /**
     * Needs rememberOrder to have stored an app id first; if that id is missing or blank, the
     * screen closes before the SDK ever sees the intent.
     */
    fun handlePayIntent(intent: Intent?) {
        val prefs = applicationContext.getSharedPreferences("pieces_wechat_pay", Context.MODE_PRIVATE)
        val appId = prefs.getString("app_id", "").orEmpty()
        if (StringUtils2.isEmptyOrBlank(appId)) {
            logger.warn("wechat pay callback missing appId")
            finish()
            return
        }
        val wxapi = WXAPIFactory.createWXAPI(this, appId, true)
        wxapi.registerApp(appId)
        // If the SDK accepts the intent, it calls onResp, which finishes the activity; if it
        // refuses, no callback arrives, so the activity closes here.
        if (!wxapi.handleIntent(intent, this)) {
            logger.warn("wechat pay callback handleIntent returned false")
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        handlePayIntent(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replacing the stored intent keeps getIntent in step with the callback now being handled.
        setIntent(intent)
        handlePayIntent(intent)
    }

    override fun onReq(req: BaseReq) = Unit

    override fun onResp(resp: BaseResp) {
        val type = resp.type
        val errCode = resp.errCode
        val errStr = resp.errStr
        val infoStr = buildString {
            append("wechat pay response ")
            append("type:")
            append(type)
            append(" errCode:")
            append(errCode)
            append(" errStr:")
            append(errStr)
        }

        logger.info(infoStr)


        // 微信支付回调
        if (resp is PayResp) {
            // An errCode of 0 gives SUCCESS; any other code, for example -2, gives FAIL.
            val payStatus = if (resp.errCode == 0) "SUCCESS" else "FAIL"

            // 1. 优先从回调结果提取
            var targetId = resp.prepayId

            // 2. 回调结果为空时，兜底从本地缓存提取
            if (StringUtils2.isEmptyOrBlank(targetId)) {
                val prefs = applicationContext.getSharedPreferences(
                    "pieces_wechat_pay", Context.MODE_PRIVATE
                )
                // When neither source has an id, only the fixed key below receives the status.
                targetId = prefs.getString("prepay_id", "") ?: ""
            }

            // 3. 分别以 prepayId 和固定 Key 记录支付结果
            if (!StringUtils2.isEmptyOrBlank(targetId)) {
                // a. 以 prepayId 为 KEY 记录支付结果
                SessionLogRegistry.record(targetId, payStatus)
            }

            // b. 以固定 Key 记录支付结果
            SessionLogRegistry.record("wechat_pay_notice", payStatus)

        }

        // 只需要最后结束Activity

        this.finish()
    }

    companion object {
        /** Kept before a pay request goes to WeChat: its callback opens the SDK with this app id and falls back to this prepay id. */
        fun rememberOrder(context: Context, appId: String?, prepayId: String?) {
            // A null argument removes that key, so a later callback with no app id finishes at
            // once; apply writes the change in the background.
            context.applicationContext.getSharedPreferences("pieces_wechat_pay", Context.MODE_PRIVATE).edit()
                .putString("app_id", appId).putString("prepay_id", prepayId).apply()
        }
    }
}
