/*
 * Handles the response to an order request. On the main thread it dismisses the handler's loading
 * dialog, then either shows a failure toast or sends a WeChat Pay request built from the returned
 * trade fields. A listener registered under the prepay id waits for the pay result. On "SUCCESS"
 * with a notify URL present, it shows the message content and calls the buy-by-link API with the
 * order id put into that URL. The activity and showMsgContent come from handler.proxy, and
 * EventService ties the later pay result back to this order.
 */
package com.alnedex.android.page.stage.ui.script.proxy

import android.content.Context
import android.text.TextUtils

import androidx.appcompat.app.AlertDialog

import com.alnedex.android.basics.appcompat.util.ResourcesUtil
import com.alnedex.android.basics.service.event.EventListener
import com.alnedex.android.basics.service.event.EventService
import com.alnedex.android.basics.ui.tip.ToastActor
import com.alnedex.android.direct.service.api.APIContext
import com.alnedex.android.direct.service.bean.PhoneShellOrderRespOnApi
import com.alnedex.android.direct.service.util.UrlReplacer
import com.alnedex.android.page.stage.R
import com.callevex.android.library.WxLibrary
import com.brinotia.pieces.wxapi.WXPayEntryActivity
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

internal class CommitBuyPhoneShellResponseHandler(
    private val handler: CommitBuyPhoneShellHandler
) : (PhoneShellOrderRespOnApi) -> Unit {
    override fun invoke(respOnApi: PhoneShellOrderRespOnApi) {
        // Dismissing the dialog and showing toasts are UI work, so the whole handling runs on
        // Dispatchers.Main.
        GlobalScope.launch(Dispatchers.Main) {
            (handler.loadingDialog as AlertDialog).dismiss()
            // Two cases end in the same failure toast: no trade result at all, or a result whose
            // prepay id is empty.
            if (respOnApi.wechatTradeResult == null) {
                ToastActor.tipCenter(
                    handler.proxy.activity as Context,
                    ResourcesUtil.getString(R.string.phone_shell_commit_order_fail)
                )
            } else {
                respOnApi.wechatTradeResult?.let {
                    // TextUtils.isEmpty treats null and "" alike, so a missing prepay id also
                    // leads to the failure toast.
                    if (!TextUtils.isEmpty(it.prepayId)) {
                        val req: PayReq = PayReq()
                        req.appId = it.appid
                        req.partnerId = it.mchid
                        req.prepayId = it.prepayId
                        req.packageValue = it.packageValue
                        req.nonceStr = it.noncestr
                        req.timeStamp = it.timestamp
                        req.sign = it.sign
                        WXPayEntryActivity.rememberOrder(handler.proxy.activity as Context, it.appid, it.prepayId)
                        val iwxapi: IWXAPI? = WxLibrary.getWXApi(handler.proxy.activity as Context)
                        // If no WeChat API object is returned, no request is sent, but the
                        // listener below is still registered.
                        iwxapi?.sendReq(req)

                        // the pay result arrives as an event keyed by the prepay id
                        EventService.register(it.prepayId, object : EventListener {
                            override fun onEvent(name: String, arg: String) {
                                PhoneShellBuyProxy.logger.info("wechat pay result " + arg)
                                // The registration is cleared on any result, not only on success.
                                EventService.clear(it.prepayId)
                                // Only an exact "SUCCESS" together with a non-empty notifyUrl
                                // leads to follow-up work; any other result is just logged.
                                if (!TextUtils.isEmpty(it.notifyUrl) && "SUCCESS" == arg) {
                                    GlobalScope.launch(Dispatchers.Main) {
                                        // The message content is shown in its own main-thread
                                        // coroutine, and the API call below does not wait for it.
                                        handler.proxy.showMsgContent()
                                    }
                                    // The notify URL goes through UrlReplacer, then the literal
                                    // "__ORDERID__" is replaced by the order id;
                                    // ".../notify?id=__ORDERID__" with orderId "42" becomes
                                    // ".../notify?id=42". Success does nothing more, and a failure
                                    // shows a toast with the message mapped from its code.
                                    APIContext.trade()
                                        .buyByLink(
                                            UrlReplacer.replace(it.notifyUrl)
                                                .replace("__ORDERID__", it.orderId)
                                        )
                                        .onSuccess { }
                                        .onFail { code, message ->
                                            ToastActor.tip(
                                                handler.proxy.activity as Context,
                                                APIContext.trade()
                                                    .getBuyCodeMessage(code)
                                            )
                                        }.execute()
                                }
                            }
                        })
                    } else {
                        // Same toast as the null-result case, for a trade result without a prepay
                        // id.
                        ToastActor.tipCenter(
                            handler.proxy.activity as Context,
                            ResourcesUtil.getString(R.string.phone_shell_commit_order_fail)
                        )
                    }
                }
            }
        }
    }
}
