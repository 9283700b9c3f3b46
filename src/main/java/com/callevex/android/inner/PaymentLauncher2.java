/*
 * Starts a payment for a UserPayMode in one of two ways. pay reports the pay button click, then
 * hands the mode's consume URL, the activity, the channel, the origin string and a wrapped
 * callback to WechatPayHelper.payByUrl. payWithAlipay reports the Alipay choice, parses the
 * consume URL, replaces its __PAYWAY__ token with the value of PayWay.ALIPAY, and sends it through
 * the trade API's buyByLinkWithAliPay, with success and failure handlers that share one wrapped
 * callback.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
import android.app.Activity;

import com.alnedex.android.direct.service.api.APIContext;
import com.alnedex.android.direct.service.api.trade.TradeAPI;
import com.alnedex.android.direct.service.bean.user.pay.UserPayMode;
import com.alnedex.android.direct.service.enums.PayWay;
import com.callevex.android.library.report.ReportAgent;

public final class PaymentLauncher2 {
    public static void pay(UserPayMode payMode, PayChannel payChannel, String whatFromObj, Activity activity, PayResultCallback callBack) {
        // payChannel is not null-checked and is passed on as given.
        Intrinsics.checkNotNullParameter(payMode, "b");
        Intrinsics.checkNotNullParameter(whatFromObj, "whatFromObj");
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(callBack, "callBack");
        // The click is reported before the payment starts, so it is logged even if the payment
        // later fails; the mode id is cast to int for the report.
        ReportAgent.CLICK_USER_CLICK_PAY_BUTTON(AppContext.get(), (int) payMode.getId());
        WechatPayHelper helper = LogHolder.Companion;
        String consume_url = payMode.getConsume_url();
        PayCallbackWrapper callback = new PayCallbackWrapper(callBack, payMode);
        IndexedCallback handler = new IndexedCallback(9);
        helper.getClass();
        WechatPayHelper.payByUrl(consume_url, activity, payChannel, whatFromObj, callback, handler);
    }

    public static void payWithAlipay(UserPayMode payMode, PayChannel payChannel, String whatFromObj, Activity activity, PayResultCallback callBack) {
        Intrinsics.checkNotNullParameter(payMode, "b");
        Intrinsics.checkNotNullParameter(whatFromObj, "whatFromObj");
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(callBack, "callBack");
        ReportAgent.CLICK_USER_CHOOSE_PAY_MODE_ALIPAY(AppContext.get(), (int) payMode.getId());
        WechatPayHelper helper = LogHolder.Companion;
        String consume_url = payMode.getConsume_url();
        PayCallbackWrapper callback = new PayCallbackWrapper(payMode, callBack);
        helper.getClass();
        // consume_url must be non-null, or checkNotNullParameter throws before any request is
        // built.
        Intrinsics.checkNotNullParameter(consume_url, "consume_url");
        TradeAPI api = APIContext.Companion.trade();
        // The fourth argument to StringUtils4.replace is false. On success CaseDispatcher runs
        // with code 27, and on failure BuyCodeCallback runs with code 2.
        api.buyByLinkWithAliPay(StringUtils4.replace(ExecuteUrlParser.parse(consume_url), "__PAYWAY__", String.valueOf(PayWay.ALIPAY.getValue()), false)).onSuccess(new CaseDispatcher(activity, 27, callback)).onFail(new BuyCodeCallback(activity, callback, 2)).execute();
    }
}
