/*
 * Maps the integer codes of payment channels to enum constants, and falls back to UNKNOW (-1) for
 * any code that no constant carries.
 */
package com.alnedex.android.direct.service.enums

enum class PayWay(var value: Int) {
    UNKNOW(-1),
    WECHAT(1),
    ALIPAY(2),
    PEGG(8);

    companion object {
        private var payWayArray = values()
        /**
         * For example, payType(2) finds ALIPAY while scanning the cached array, and payType(3)
         * finds no match and returns UNKNOW.
         */
        fun payType(type: Int): PayWay {
            try {
                for (payWay in payWayArray) {
                    if (payWay.value == type) {
                        return payWay
                    }
                }
            } catch (e: Exception) {
                payWayArray = values()
                return payType(type)
            }
            return UNKNOW
        }
    }
}
