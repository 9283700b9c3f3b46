/*
 * Groups a list of payment options with one description text.
 */
package com.alnedex.android.direct.service.bean.user.pay

class UserPayWrapperInfo {

    val pay_mode_list = mutableListOf<UserPayMode>();

    var pay_desc = "";
}
