/*
 * Marks pay modes that are not server entries by giving them a negative id.
 */
package com.alnedex.android.page.user.ui.vip.detail.pay.mode.data

import com.alnedex.android.direct.service.bean.user.pay.UserPayMode

class PayModeSpecialValues {
    companion object {
        //拼卡充值方式
        val PAY_MODE_ID_PIN_KA :Long = -100

        fun isSpecialPayMode(payMode: UserPayMode) : Boolean {
            // Any negative id counts, so the -100 PIN_KA mode is special too.
            return payMode.id < 0
        }

        fun isPinKaMode(payMode: UserPayMode): Boolean {
            return payMode.id == PAY_MODE_ID_PIN_KA
        }
    }
}
