/*
 * Builds request callbacks for shop, payment and trade-record endpoints on a single-instance
 * service. Each public method chains a CommonHttpStatefulCallBack or MultiTypeHttpStatefulCallBack
 * builder through a result type, a URL, optional arguments and buildCallerCallBack, then returns
 * the callback. The link methods resolve paths through APIUrls.getUrl and send APIParams.basic()
 * plus their own fields, including a JSONArray of PayWay values. The buyByLink methods instead
 * take a complete URL as given and add httpGet with no arguments. Calls share no state besides the
 * companion constants.
 */
package com.alnedex.android.direct.service.api.trade

import com.alnedex.android.basics.service.callback.StatefulCallBack
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.TypeReference
import com.alnedex.android.basics.service.callback.common.CommonHttpStatefulCallBack
import com.alnedex.android.basics.service.callback.common.MultiTypeHttpStatefulCallBack
import com.alnedex.android.basics.service.instance.BaseSingleInstanceService
import com.alnedex.android.direct.service.api.APIUrls
import com.alnedex.android.direct.service.api.params.APIParams
import com.alnedex.android.direct.service.bean.trade.AliTradeResult
import com.alnedex.android.direct.service.bean.trade.UserTradeResp
import com.alnedex.android.direct.service.bean.trade.UserTradeResult
import com.alnedex.android.direct.service.bean.trade.WechatTradeResult
import com.alnedex.android.direct.service.enums.PayWay
import com.brinotia.pieces.R
import com.callevex.android.inner.ResourceHelper

class TradeAPI : BaseSingleInstanceService() {


    /**
     * Only boneTypeTradeLink calls this. It offers WECHAT alone and sends it under the key "way",
     * where the other link methods use "pay_way", together with the numeric type and rele_id.
     */
    private fun tradeLink(type: Int, releId: Long): StatefulCallBack<UserTradeResp> {
        val payWay = JSONArray()
        payWay.add(PayWay.WECHAT.value)
        return CommonHttpStatefulCallBack.newCallBack(UserTradeResp::class.java)
            .atUrl(APIUrls.getUrl("/shop/consume/link"))
            .withArg(
                APIParams.basic()
                    .putSpec("type", type)
                    .putSpec("way", payWay)
                    .putSpec("rele_id", releId)
                    .getTarget()
            )
            .buildCallerCallBack()

    }

    /**
     * Passes BONE_TYPE_TRADE, so a call with boneId 42 sends type 3 and rele_id 42.
     */
    fun boneTypeTradeLink(boneId: Long): StatefulCallBack<UserTradeResp> {
        return tradeLink(BONE_TYPE_TRADE, boneId)
    }


    /**
     * The URL is used as it stands, not resolved through APIUrls, and no arguments are attached.
     * The four buyByLink variants differ only in the result class the response is typed to.
     */
    fun buyByLink(url: String): StatefulCallBack<UserTradeResult> {
        return CommonHttpStatefulCallBack.newCallBack(UserTradeResult::class.java)
            .atUrl(url)
            .httpGet()
            .buildCallerCallBack()

    }

    fun buyByLinkWithAliPay(url: String): StatefulCallBack<AliTradeResult> {
        return CommonHttpStatefulCallBack.newCallBack(AliTradeResult::class.java)
            .atUrl(url)
            .httpGet()
            .buildCallerCallBack()

    }

    fun buyByLinkWithPegg(url: String): StatefulCallBack<PEggTradeResult> {
        return CommonHttpStatefulCallBack.newCallBack(PEggTradeResult::class.java)
            .atUrl(url)
            .httpGet()
            .buildCallerCallBack()


    }

    fun buyByLinkWithWeChat(url: String): StatefulCallBack<WechatTradeResult> {
        return CommonHttpStatefulCallBack.newCallBack(WechatTradeResult::class.java)
            .atUrl(url)
            .httpGet()
            .buildCallerCallBack()


    }

    /**
     * 根据购买状态码返回提示文案，未知的状态码按余额不足处理
     */
    fun getBuyCodeMessage(code: Int): String {
        // This is a linear search over the BuyStatusCode values by code. Any code matching no
        // entry returns money_not_enough early, so the when below only ever sees a found constant.
        val buyStatusCode = BuyStatusCode.values().firstOrNull { it.code == code }
            ?: return ResourceHelper.namedString(R.string.money_not_enough)
        // The when is used as an expression with no else branch, so it must cover every entry.
        // Adding a BuyStatusCode entry without a branch here stops compilation.
        return when (buyStatusCode) {
            BuyStatusCode.MONEY_NOT_ENOUGH -> ResourceHelper.namedString(R.string.money_not_enough)
            BuyStatusCode.OK -> ResourceHelper.namedString(R.string.buy_success)
        }
    }

    /**
     * 获取PEGG充值列表
     */
    fun getPeggRechargeList(): StatefulCallBack<List<PeggRechargeResp>> {
        // The anonymous TypeReference subclass keeps the List element type, which a plain class
        // literal would lose to erasure. Only the basic params are sent.
        return MultiTypeHttpStatefulCallBack.newCallBack<List<PeggRechargeResp>>(object :
            TypeReference<List<PeggRechargeResp>>() {}.type)
            .atUrl(APIUrls.getUrl("/user/pegg_recharge/list"))
            .withArg(APIParams.basic().getTarget())
            .buildCallerCallBack()
    }


    /**
     * @desc 皮肤的商部购买短链接生成 相册短链
     */
    fun skinOrAlbumTradeLink(pack: String): StatefulCallBack<UserTradeResp> {
        // The pay ways are added in the order PEGG, WECHAT, ALIPAY. unionTradeLink sends the same
        // request shape to the union path, but without PEGG.
        val payWay = JSONArray()
        payWay.add(PayWay.PEGG.value)
        payWay.add(PayWay.WECHAT.value)
        payWay.add(PayWay.ALIPAY.value)
        return MultiTypeHttpStatefulCallBack.newCallBack<UserTradeResp>(object :
            TypeReference<UserTradeResp>() {}.type)
            .atUrl(APIUrls.getUrl("/pay/buy/link"))
            .withArg(
                APIParams.basic()
                    .putSpec("pay_way", payWay)
                    .putSpec("pack", pack)
                    .getTarget()
            )
            .buildCallerCallBack()
    }

    /**
     * @desc 生成APP商部购买短链接 联合套装(皮肤套装和相册套装)
     * @param pack 套装ID
     */
    fun unionTradeLink(pack: String): StatefulCallBack<UserTradeResp> {
        val payWay = JSONArray()
        payWay.add(PayWay.WECHAT.value)
        payWay.add(PayWay.ALIPAY.value)
        return MultiTypeHttpStatefulCallBack.newCallBack<UserTradeResp>(object :
            TypeReference<UserTradeResp>() {}.type)
            .atUrl(APIUrls.getUrl("/pay/buy/link/union"))
            .withArg(
                APIParams.basic()
                    .putSpec("pay_way", payWay)
                    .putSpec("pack", pack)
                    .getTarget()
            )
            .buildCallerCallBack()
    }

    /**
     * 用户交易记录的列表
     * @param upack 用户当前使用的套装信息
     * @param recordStyle 记录展示类型
     */
    fun userTradeRecordList(upack: String = "", recordStyle: Int = 0): StatefulCallBack<TradeRecordListResp> {
        // With the defaults, upack is still sent as an empty string and record_style as 0.
        return MultiTypeHttpStatefulCallBack.newCallBack<TradeRecordListResp>(object :
            TypeReference<TradeRecordListResp>() {}.type)
            .atUrl(APIUrls.getUrl("/user/trade/record/list"))
            .withArg(
                APIParams.basic()
                    .putSpec("upack", upack)
                    .putSpec("record_style", recordStyle)
                    .getTarget()
            )
            .buildCallerCallBack()
    }

    /**
     * BONE_TYPE_TRADE is the type code tradeLink sends for bone purchases. PAY_WAY_LIST is a
     * read-only list of the WECHAT and ALIPAY values, the same pair unionTradeLink sends.
     */
    companion object {
        /**
         * 骨头类型购买
         */
        const val BONE_TYPE_TRADE: Int = 3

        /**
         * 支付方式列表
         */
        val PAY_WAY_LIST = listOf(
            PayWay.WECHAT.value,
            PayWay.ALIPAY.value,
        )


    }

}
