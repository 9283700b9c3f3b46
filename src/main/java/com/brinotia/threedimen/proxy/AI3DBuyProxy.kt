/*
 * Runs a purchase for a 3D package. The public entry wraps the package name and VIP id into
 * Base64-encoded JSON and asks the trade API for payment ways. The user picks a way in a dialog,
 * and the chosen link goes to WeChat or Alipay payment. The caller learns the outcome only through
 * buyAction. The Activity given at construction hosts every dialog, toast and payment call.
 */
package com.brinotia.threedimen.proxy

import android.app.Activity
import com.alibaba.fastjson.JSONObject
import com.alnedex.android.direct.service.api.APIContext
import com.alnedex.android.direct.service.bean.BuyWayType
import com.alnedex.android.direct.service.bean.trade.UserTradeResp
import com.alnedex.android.direct.service.bean.trade.UserTradeResult
import com.alnedex.android.direct.service.bean.trade.UserTradeWayResp
import com.brinotia.pieces.R
import com.callevex.android.inner.AlertToast
import android.util.Base64
import com.alnedex.android.basics.appcompat.util.ResourcesUtil as ResourceStrings
import com.brinotia.android.direct.ui.dialog.buy.BuyDialogUtil
import com.brinotia.android.direct.ui.dialog.vip.VipDialogUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.slf4j.LoggerFactory

class AI3DBuyProxy(val activity: Activity) {

    companion object {
        var logger = LoggerFactory.getLogger(AI3DBuyProxy::class.java)
    }

    /**
     * Sends the encoded pack to the trade link request. On success, the returned ways are shown in
     * a single-choice dialog, and the picked way goes to handleBuyWay.
     */
    private fun buyAlWayAction(pack: String, buyAction: (Boolean) -> Unit) {
        APIContext.trade()
            .unionTradeLink(pack)
            .onSuccess { r: UserTradeResp ->

                if (r.buy == null || r.buy?.isEmpty() == true) {
                    AlertToast.showMessage(activity, ResourceStrings.getString(R.string.buy_fail_tip))
                } else {
                    BuyDialogUtil.showBuyWaySingleDialog(
                        activity,
                        r, {
                            handleBuyWay(it, buyAction)
                        }, {})
                }

            }.onFail { e: Int, msg: String ->
                handleBuyError(buyAction, e, msg)
            }.execute()
    }

    private fun handleBuyWay(buy: UserTradeWayResp, buyAction: (Boolean) -> Unit) {
        // Only the WeChat way and the two Alipay way types start a payment. Any other way returns
        // without calling buyAction.
        if (buy.way == BuyWayType.Companion.WECHAT_BUY) {

            VipDialogUtil.doWechatPay(
                buy.link,
                activity,
                { first, second ->
                    onTradeResult(buyAction, first, second)
                }, {})

        } else if (buy.way == BuyWayType.Companion.ALI_PAY_BUY
            || buy.way == BuyWayType.Companion.ZFB_BUY
        ) {
            // The pay link carries a placeholder that doAliPay replaces with the chosen pay way;
            // the purchase counts only once Alipay reports it paid and the notify link confirms it.
            VipDialogUtil.doAliPay(buy.link, activity, { first, second ->
                onAliPayResult(buyAction, first, second)
            }, {})
        }
    }

    private fun onTradeResult(
        buyAction: (Boolean) -> Unit,
        first: Boolean,
        second: UserTradeResult?,
    ) {
        // Both branches switch to the main thread before calling buyAction, so the callback can
        // update views whatever thread the payment result arrives on.
        if (first) {
           GlobalScope.launch(Dispatchers.Main) {
               buyAction(true)
           }
        } else {
            GlobalScope.launch(Dispatchers.Main) {
                buyAction(false)
            }
        }
    }

    private fun onAliPayResult(
        buyAction: (Boolean) -> Unit,
        first: Boolean,
        second: UserTradeResult?,
    ) {
        if (first) {
            GlobalScope.launch(Dispatchers.Main) {
                buyAction(true)
            }
        } else {
            GlobalScope.launch(Dispatchers.Main) {
                buyAction(false)
            }
        }
    }

    private fun handleBuyError(buyAction: (Boolean) -> Unit, e: Int, msg: String) {
        // Fail code 5003 is handled like a finished purchase and calls buyAction(true) directly.
        // Every other code shows the failure toast and never calls buyAction.
        if (e == 5003) {
            buyAction(true)
        } else {

            AlertToast.showMessage(
                activity,
                ResourceStrings.getString(com.brinotia.threedimen.R.string.buy_fail_tip)
            )
        }
    }


    /**
     * For pack "a" and vipId 7, the payload is a JSON object with m_pack "a" and vip_id 7, and its
     * UTF-8 bytes are Base64-encoded.
     */
    fun buyAI3DWayAction(pack: String, vipId: Long, buyAction: (Boolean) -> Unit) {
        val jsonObject = JSONObject()
        jsonObject["m_pack"] = pack
        jsonObject["vip_id"] = vipId
        logger.info("vip_id $vipId")
        // NO_WRAP keeps the Base64 text on one line instead of inserting line breaks every 76
        // characters.
        buyAlWayAction(Base64.encodeToString(jsonObject.toString().toByteArray(), Base64.NO_WRAP), buyAction)
    }
}
