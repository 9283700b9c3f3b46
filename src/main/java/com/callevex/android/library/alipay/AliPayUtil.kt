/*
 * Pays a signed order string through PayTask.payV2, returning the SDK's result map unchanged.
 */
package com.callevex.android.library.alipay

import android.app.Activity
import com.alipay.sdk.app.PayTask

class AliPayUtil {
    companion object {
        fun executeAliPay(activity: Activity, orderInfo: String): Map<String, String> {
            return PayTask(activity).payV2(orderInfo, true)
        }
    }
}
