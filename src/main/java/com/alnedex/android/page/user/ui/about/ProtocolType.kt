/*
 * Integer codes for three agreements: privacy, user and VIP payment.
 */
package com.alnedex.android.page.user.ui.about

object ProtocolType {
    /*
    隐私协议
     */
    const val PRIVACY_AGREEMENT : Int = 0
    /*
   用户协议
    */
    const val USER_AGREEMENT : Int = 1
    /*
   VIP支付协议
    */
    const val VIP_AGREEMENT : Int = 2
}
