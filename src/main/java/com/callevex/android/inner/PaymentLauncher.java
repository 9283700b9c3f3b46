/*
 * Starts a payment for the named channel and reports the outcome as a PaymentResult. The AliPay
 * path pays synchronously and returns a finished result. The WeChat path stores identifiers, sends
 * a request and returns a pending result whose outcome arrives later. For a non-null activity and
 * channel, missing parameters, exceptions and unknown channels all yield the factory's failure
 * result instead of throwing.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
import android.app.Activity;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

import org.slf4j.Logger;

public final class PaymentLauncher {
    /**
     * fromActivity must be non-null or checkNotNullParameter throws, and a null channel makes the
     * string switch throw NullPointerException.
     */
    public static PaymentResult launchPayment(Activity fromActivity, String channel, Map params) {
        Intrinsics.checkNotNullParameter(fromActivity, "fromActivity");
        Logger logger = (Logger) PaymentLogger.loggerHolder.value;
        switch (channel) {
            case "AliPay": {
                String firstValue = CodeCountdownHelper.getFirstValue(params, "orderInfo");
                if (StringExtensions.isNullOrEmpty(firstValue)) {
                    logger.warn("alipay missing orderInfo");
                    return PaymentResultFactory.create(false);
                }
                try {
                    PayTask payTask = new PayTask(fromActivity);
                    Map<String, String> result = payTask.payV2(firstValue, true);
                    String status = result.get("resultStatus");
                    // Only a resultStatus exactly equal to "9000" counts as success; a missing key
                    // yields null and so a failure.
                    boolean success = Intrinsics.areEqual(status, "9000");
                    return PaymentResultFactory.create(success);
                } catch (Throwable e) {
                    logger.warn("alipay execute failed", e);
                    return PaymentResultFactory.create(false);
                }
            }
            case "WeChat": {
                // Each field passes several candidate key spellings to getFirstValue, such as
                // appid and appId.
                String appId = CodeCountdownHelper.getFirstValue(params, "appid", "appId");
                String prepayId = CodeCountdownHelper.getFirstValue(params, "prepayId", "prepayid");
                String partnerId = CodeCountdownHelper.getFirstValue(params, "mchid", "partnerId", "partnerid");
                String nonceStr = CodeCountdownHelper.getFirstValue(params, "noncestr", "nonceStr");
                String timeStamp = CodeCountdownHelper.getFirstValue(params, "timestamp", "timeStamp");
                String sign = CodeCountdownHelper.getFirstValue(params, "sign");
                String packageValue = CodeCountdownHelper.getFirstValue(params, "packageValue", "package");
                if (StringExtensions.isNullOrEmpty(packageValue)) {
                    // Only packageValue has a default, which is why it is left out of the
                    // required-field check below.
                    packageValue = "Sign=WXPay";
                }
                if (!StringExtensions.isNullOrEmpty(appId) && !StringExtensions.isNullOrEmpty(prepayId) && !StringExtensions.isNullOrEmpty(partnerId) && !StringExtensions.isNullOrEmpty(nonceStr) && !StringExtensions.isNullOrEmpty(timeStamp) && !StringExtensions.isNullOrEmpty(sign)) {
                    try {
                        // The app id and prepay id are written to private preferences before the
                        // SDK is used, and apply writes them asynchronously.
                        fromActivity.getApplicationContext()
                            .getSharedPreferences("pieces_wechat_pay", 0)
                            .edit()
                            .putString("app_id", appId)
                            .putString("prepay_id", prepayId)
                            .apply();
                        IWXAPI api = WXAPIFactory.createWXAPI(fromActivity.getApplicationContext(), appId, true);
                        api.registerApp(appId);
                        boolean installed = api.isWXAppInstalled();
                        // Without the app installed, no request is built and a failure is
                        // returned.
                        if (!installed) {
                            logger.warn("wechat pay failed because WeChat is not installed");
                            return PaymentResultFactory.create(false);
                        }
                        PayReq req = new PayReq();
                        req.appId = appId;
                        req.partnerId = partnerId;
                        req.prepayId = prepayId;
                        req.packageValue = packageValue;
                        req.nonceStr = nonceStr;
                        req.timeStamp = timeStamp;
                        req.sign = sign;
                        boolean sent = api.sendReq(req);
                        if (sent) {
                            // the outcome arrives later from WeChat
                            PaymentResult pending = new PaymentResult();
                            // Both flags are false here, so callers must read finished as well as
                            // success to tell a pending payment from a failed one.
                            pending.success = false;
                            pending.finished = false;
                            return pending;
                        }
                        logger.warn("wechat pay sendReq returned false");
                        return PaymentResultFactory.create(false);
                    } catch (Throwable e) {
                        logger.warn("wechat pay execute failed", e);
                        return PaymentResultFactory.create(false);
                    }
                }
                // Only key names are logged, never the parameter values.
                logger.warn("wechat pay missing required params: keys=" + params.keySet());
                return PaymentResultFactory.create(false);
            }
            default: {
                // Unknown channels fail without logging anything.
                return PaymentResultFactory.create(false);
            }
        }
    }
}
