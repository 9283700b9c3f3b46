/*
 * Builds VIP payment-mode data as deferred callbacks. queryAssemble runs a "VIP" queryPayWay
 * request inside a host callback and returns an outer callback that merges the mode list and the
 * description into a UserPayWrapperInfo. Both callbacks share the local payDesc. Failure code and
 * message are passed on unchanged.
 */
package com.alnedex.android.page.user.ui.vip.detail.pay.mode.data

import com.alnedex.android.basics.service.callback.BaseStatefulCallBack
import com.alnedex.android.basics.service.callback.StatefulCallBack
import com.alnedex.android.basics.service.callback.support.HostStatefulCallBackHelper
import com.alnedex.android.direct.service.api.APIContext
import com.alnedex.android.direct.service.bean.user.pay.UserPayMode
import com.alnedex.android.direct.service.bean.user.pay.UserPayWrapperInfo

class PayModeDataWorker {
    companion object{
        /**
         * 支付方式 组合信息
         */
        fun queryAssemble() : StatefulCallBack<UserPayWrapperInfo> {
            // Captured by both callbacks. It stays empty unless the request's success handler
            // runs.
            var payDesc = ""
            val host = object : BaseStatefulCallBack<List<UserPayMode>>() {
                override fun execute() {
                    APIContext.userPay()
                        .queryPayWay("VIP")
                        .onSuccess {
                            // This is assigned before invokeSuccessThisThread, so the description
                            // is already set when the outer callback builds its result.
                            payDesc = it.pay_desc
                            val payModeList = it.pay_mode_list
                            invokeSuccessThisThread(payModeList)
                        }.onFail { code, message ->
                            invokeFailThisThread(code, message)
                        }.execute()
                }
            }
            // back.execute() is only called inside the returned callback's execute, so the request
            // waits until a caller executes that callback.
            val back = HostStatefulCallBackHelper((host as StatefulCallBack<List<UserPayMode>>))
                .build()
            return object : BaseStatefulCallBack<UserPayWrapperInfo>() {
                override fun execute() {
                    back.onSuccess {
                        val info = UserPayWrapperInfo()
                        // The modes are appended to the new wrapper's list rather than replacing
                        // it.
                        info.pay_mode_list.addAll(it)
                        info.pay_desc = payDesc
                        invokeSuccessThisThread(info)
                    }.onFail { code, message ->
                        invokeFailThisThread(code, message)
                    }.execute()
                }
            }
        }

        /**
         * Produces a one-item list synchronously, with no request. Only the id is set, to
         * PAY_MODE_ID_PIN_KA.
         */
        private fun queryUserSpread() : StatefulCallBack<List<UserPayMode>> {
            return object : BaseStatefulCallBack<List<UserPayMode>>() {
                override fun execute() {
                    val mode = UserPayMode()
                    mode.id = PayModeSpecialValues.PAY_MODE_ID_PIN_KA
                    invokeSuccessThisThread(listOf(mode))
                }
            }
        }
    }
}
