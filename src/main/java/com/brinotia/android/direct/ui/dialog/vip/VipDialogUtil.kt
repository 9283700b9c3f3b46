/*
 * Runs the monthly VIP purchase flows: it loads the purchase options, shows them in a
 * single-choice dialog and sends the chosen option to a coin purchase or a WeChat payment. The
 * WeChat and Alipay flows first ask the server for an order through a consume URL and hand that
 * order to the payment SDK. On a success status they call the order's notify URL, with the order
 * id filled in, to confirm the purchase. Results come back through buyAction, which gets a success
 * flag and the trade result. A separate finalAction tells the caller that the interactive step is
 * over.
 */
package com.brinotia.android.direct.ui.dialog.vip

import android.app.Activity
import android.text.TextUtils
import com.alnedex.android.basics.appcompat.util.ResourcesUtil
import com.alnedex.android.basics.service.app.thread.ThreadUtil
import com.alnedex.android.basics.service.callback.BaseStatefulCallBack
import com.alnedex.android.basics.service.callback.StatefulCallBack
import com.alnedex.android.basics.service.event.EventListener
import com.alnedex.android.basics.service.event.EventService
import com.alnedex.android.basics.ui.tip.ToastActor
import com.alnedex.android.basics.ui.widget.ChooseDialogBuilder
import com.alnedex.android.direct.service.api.APIContext
import com.alnedex.android.direct.service.bean.BuyWayType
import com.alnedex.android.direct.service.bean.CoinWayBean
import com.alnedex.android.direct.service.bean.VipWayBean
import com.alnedex.android.direct.service.bean.trade.UserTradeResult
import com.alnedex.android.direct.service.enums.PayWay
import com.alnedex.android.direct.service.service.ServiceCode
import com.alnedex.android.direct.service.service.user.UserService
import com.alnedex.android.direct.service.util.UrlReplacer
import com.brinotia.android.direct.ui.R
import com.callevex.android.library.WxLibrary
import com.callevex.android.library.alipay.AliPayUtil
import com.brinotia.pieces.wxapi.WXPayEntryActivity
import com.tencent.mm.opensdk.modelpay.PayReq
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class VipDialogUtil {
    companion object {
        private val logger: Logger = LoggerFactory.getLogger(VipDialogUtil::class.java)

        private fun checkUser(hostActivity: Activity?, finalAction: (() -> Unit)?): Boolean = true

        fun tryBuy(
            hostActivity: Activity,
            finalAction: () -> Unit, thenAction: ((() -> Unit)?) -> Unit
        ) {
        }

        /**
         * Fetches the VIP options and preselects the first one in the dialog. Confirming pays for
         * the option at the adapter's selectedIndex, and cancelling calls finalAction. A failed
         * fetch shows a toast and then calls finalAction.
         */
        fun buyMonthVip(hostActivity: Activity, finalAction: () -> Unit) {
            APIContext.user().vipWay()
                .onSuccess { choices ->
                    if (choices.isEmpty()) {
                        // An empty option list ends the flow silently. No dialog is shown and
                        // finalAction is not invoked on this path.
                        return@onSuccess
                    }
                    val title = ResourcesUtil.getString(R.string.renewal_month_vip)
                    val adapter = VipWayAdapter()
                    adapter.vipWayList= choices
                    // The first option becomes the default choice with selected = 1. The listener
                    // below keeps that flag on one entry at a time.
                    choices[0].selected = 1
                    adapter.onSingleChooseListener = (object : OnSingleChooseListener {
                        // Clears the old flag before setting the new one. Moving from index 0 to
                        // index 2, for example, sets choices[0].selected = 0 and
                        // choices[2].selected = 1, then redraws the list.
                        override fun onSingleChoose(preSelectedIndex: Int, curIndex: Int) {
                            choices[preSelectedIndex].selected = 0
                            choices[curIndex].selected = 1
                            adapter.notifyDataSetChanged()
                        }
                    }
                    )
                    // The returned dialog can be null, so the cancel listener below is attached
                    // with a safe call. The confirm lambda posts its work to the main dispatcher.
                    val dialog = ChooseDialogBuilder.singleChooseCreateAndShow(
                        hostActivity,
                        adapter, title, ResourcesUtil.getString(R.string.immediate_payment)
                    ) { dialog ->
                        GlobalScope.launch(Dispatchers.Main) {
                            dialog.dismiss()
                            logger.info(
                                "Pay Way " + choices[adapter.selectedIndex].title
                            )
                            // This path does not call finalAction itself. It relies on doPayForVip
                            // to do so.
                            doPayForVip(
                                hostActivity,
                                choices[adapter.selectedIndex],
                                finalAction
                            )
                        }
                    }
                    // Back-press or an outside tap ends the flow here, because confirming is the
                    // only other way out of the dialog.
                    dialog?.setOnCancelListener {
                        finalAction()
                    }
                }
                .onFail{ code, message ->
                    GlobalScope.launch(Dispatchers.Main) {
                        // The toast and finalAction are posted to the main thread. The log line
                        // below runs directly in the failure callback, so it may be written before
                        // them.
                        ToastActor.tip(hostActivity, ResourcesUtil.getString(R.string.please_try_later))
                        finalAction()
                    }
                    logger.info("initBuyVipList code:" + code + " msg:" + message)
                }
                .execute()
        }

        fun renewalMonthVip(hostActivity: Activity, finalAction: () -> Unit) {
        }

        private fun showDrawCoinDialog(
            hostActivity: Activity,
            specTitle: String,
            btnText: String,
            finalAction: (() -> Unit)?, thenAction: ((() -> Unit)?) -> Unit
        ) {
        }

        fun showDrawThenBuyMonthVipDialog(
            hostActivity: Activity,
            finalAction: () -> Unit
        ) {
        }

        fun showDrawThenBuyMonthVipDialogWithSpecTitle(
            hostActivity: Activity,
            specTitle: String,
            finalAction: () -> Unit
        ) {
        }

        private fun showBuyMonthDialogVip(
            hostActivity: Activity,
            finalAction: (() -> Unit)?
        ) {
        }

        /**
         * Chooses the payment path from vipWayBean.way. Coin purchases are charged directly
         * through the consume URL, and WeChat purchases go through doWechatPay. A way that is
         * neither of these does nothing and never calls finalAction.
         */
        internal fun doPayForVip(
            activity: Activity,
            vipWayBean: VipWayBean,
            finalAction: () -> Unit
        ) {
            val way = vipWayBean.way
            if (way == BuyWayType.COIN_BUY) { //coinway
                // The consume URL passes through UrlReplacer before it is used, the same as every
                // other server URL in these flows.
                APIContext.trade().buyByLink(UrlReplacer.replace(vipWayBean.consume_url))
                    .onSuccess{
                        // Refreshes the user so the new VIP state shows. Unlike the failure
                        // branch, finalAction here runs in the success callback without a dispatch
                        // to the main thread.
                        UserService.get().refreshUserInfo()
                        finalAction()
                    }
                    .onFail{ code, _ ->
                        GlobalScope.launch(Dispatchers.Main) {
                            ToastActor.tip(activity, APIContext.trade().getBuyCodeMessage(code))
                            finalAction()
                        }
                    }
                    .execute()
            } else if (way == BuyWayType.WECHAT_BUY) {
                // The buyAction given here only refreshes the user on success. Error toasts come
                // from doWechatPay, and finalAction is passed through unchanged.
                doWechatPay(vipWayBean.consume_url
                    , activity, {success, _ ->
                    if (success) {
                        UserService.get().refreshUserInfo()
                    }
                }, finalAction
                )
            }
        }


        /**
         * Requests a WeChat prepay order and copies its fields into a PayReq. It then records the
         * order and sends the request to WeChat. The payment result arrives later as an event, and
         * a "SUCCESS" result is confirmed with the server through the notify URL.
         */
        fun doWechatPay(
            consume_url: String,
            activity: Activity,
            buyAction: (Boolean, UserTradeResult?) -> Unit,
            finalAction: () -> Unit
        ) {
            APIContext.trade().buyByLinkWithWeChat(UrlReplacer.replace(consume_url))
                .onSuccess{
                    // An empty prepayId means the server returned no payable order. In that case
                    // the else branch reports failure and ends the flow.
                    if (TextUtils.isEmpty(it.prepayId) == false) {
                        val req = PayReq()
                        req.appId = it.appid
                        req.partnerId = it.mchid
                        req.prepayId = it.prepayId
                        req.packageValue = it.packageValue
                        req.nonceStr = it.noncestr
                        req.timeStamp = it.timestamp
                        req.sign = it.sign
                        // This is called before sendReq, so the order is already recorded by the
                        // time WeChat can answer.
                        WXPayEntryActivity.rememberOrder(activity, it.appid, it.prepayId)
                        val wxApi = WxLibrary.getWXApi(activity)
                        if (wxApi == null) {
                            // Without a WeChat API instance nothing is sent. The failure is
                            // reported at once, and finalAction still runs below.
                            buyAction(false, null)
                        } else {
                            if (wxApi.sendReq(req)) {
                                // the pay result arrives as an event keyed by the prepay id
                                EventService.register(it.prepayId, object : EventListener {
                                    override fun onEvent(name: String, arg: String) {
                                        logger.info("wechat pay result $arg")
                                        // The registration is removed on the first event, so the
                                        // listener handles a given prepay id only once.
                                        EventService.clear(it.prepayId)
                                        // The purchase is confirmed only if the order has a
                                        // non-empty notify URL and the result is exactly
                                        // "SUCCESS". Any other result, or an empty notify URL,
                                        // reports failure without calling the server.
                                        if (TextUtils.isEmpty(it.notifyUrl) === false && "SUCCESS" == arg) {
                                            // The "__ORDERID__" placeholder is matched
                                            // case-sensitively. A notify URL ending in
                                            // "order=__ORDERID__" with orderId "A1", for example,
                                            // becomes "order=A1".
                                            val payUrl = UrlReplacer.replace(it.notifyUrl).replace("__ORDERID__", it.orderId, false)
                                            APIContext.trade().buyByLink(payUrl)
                                                .onSuccess{
                                                    buyAction(true, it)
                                                }
                                                .onFail{ code, message ->
                                                    var msg = APIContext.trade().getBuyCodeMessage(code)
                                                    ToastActor.tip(activity, msg)
                                                    buyAction(false, null)
                                                }
                                                .execute()
                                        } else {
                                            buyAction(false, null)
                                        }
                                    }
                                })
                            } else {
                                buyAction(false, null)
                            }
                        }
                        // This runs as soon as the request is sent, or fails to send, without
                        // waiting for the payment event. buyAction may therefore fire after
                        // finalAction.
                        finalAction()
                    } else {
                        ToastActor.tipCenter(activity, "Request WxChat prepare fail!")
                        buyAction(false, null)
                        finalAction()
                    }

                }
                .onFail{ code, message ->
                    ThreadUtil.runOnUi {
                        // A network-traffic error shows the generic "try later" text. Any other
                        // code shows the raw code and message.
                        if (code == ServiceCode.NETWORK_TRAFFIC_ERROR.code) {
                            ToastActor.tipCenter(activity, ResourcesUtil.getString(R.string.please_try_later))
                        } else {
                            ToastActor.tipCenter(
                                activity,
                                "Request WxChat prepare fail! " + code + " " + message
                            )
                        }
                        buyAction(false, null)
                        finalAction()
                    }
                }
                .execute()
        }

        /**
         * Follows the same order-then-confirm shape as doWechatPay but hands the order string to
         * Alipay. This method never calls finalAction, so the outcome is reported only through
         * buyAction.
         */
        fun doAliPay(
            consume_url: String,
            activity: Activity,
            buyAction: (Boolean, UserTradeResult?) -> Unit,
            finalAction: () -> Unit
        ) {

            // After UrlReplacer runs, the "__PAYWAY__" placeholder is filled with the numeric
            // value of PayWay.ALIPAY.
            APIContext.trade().buyByLinkWithAliPay(
                UrlReplacer.replace(consume_url).replace(
                    "__PAYWAY__",
                    PayWay.ALIPAY.value.toString(), false)
            )
                .onSuccess{
                    // A missing orderInfo means there is nothing to pass to Alipay, so failure is
                    // reported at once.
                    if (TextUtils.isEmpty(it.orderInfo)) {
                        ToastActor.tipCenter(activity, "Request WxChat prepare fail!")
                        buyAction(false, null)
                    } else {
                        // The Alipay call and the confirmation request run on a new thread, not on
                        // the callback thread.
                        Thread(object : Runnable {
                            override fun run() {
                                val result: Map<String, String> = AliPayUtil.executeAliPay(
                                    activity,
                                    it.orderInfo
                                )
                                // "9000" is Alipay's result status for a successful payment. Any
                                // other status, including a missing key, reports failure without
                                // confirming.
                                val areEqual: Boolean = "9000" == result.get("resultStatus")
                                if (areEqual) {
                                    // The notify URL gets the same "__ORDERID__" substitution as
                                    // in the WeChat flow.
                                    val payUrl = UrlReplacer.replace(it.notifyUrl).replace(
                                        "__ORDERID__",
                                        it.orderId, false)
                                    APIContext.trade().buyByLink(payUrl)
                                        .onSuccess{
                                            buyAction(true, it)
                                        }
                                        .onFail{ code, message ->
                                            var msg = APIContext.trade().getBuyCodeMessage(code)
                                            ToastActor.tip(activity, msg)
                                            buyAction(false, null)
                                        }
                                        .execute()
                                } else {
                                    buyAction(
                                        false,
                                        null
                                    )
                                }
                            }
                        }).start()
                    }

                }
                .onFail{ code, message ->
                    ThreadUtil.runOnUi {
                        if (code == ServiceCode.NETWORK_TRAFFIC_ERROR.code) {
                            ToastActor.tipCenter(activity, ResourcesUtil.getString(R.string.please_try_later))
                        } else {
                            ToastActor.tipCenter(
                                activity,
                                "Request WxChat prepare fail! " + code + " " + message
                            )
                        }
                        buyAction(false, null)
                    }
                }
                .execute()
        }

        /**
         * Wraps the coin-option request in a stateful callback that resolves with the first option
         * only. An empty list fails with code 500 and an empty message, and request failures pass
         * their code and message through unchanged.
         */
        private fun checkDrawCoinBefore(): StatefulCallBack<CoinWayBean> {
            return object : BaseStatefulCallBack<CoinWayBean>() {

                override fun execute() {
                    APIContext.user().coinWay()
                        .onSuccess{
                            if (it.isEmpty() == false) {
                                val it: CoinWayBean = it.first()
                                // This local `it` shadows the list parameter, so from here on `it`
                                // means the first element only.
                                invokeSuccessThisThread(it!!)
                            } else {
                                invokeFailThisThread(500, "")
                            }
                        }
                        .onFail{ code, message ->
                            invokeFailThisThread(code, message)
                        }
                        .execute()
                }
            }
        }
    }
}
