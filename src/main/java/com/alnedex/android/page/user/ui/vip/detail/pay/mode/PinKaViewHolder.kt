/*
 * Inflates item_pay_people_spread for PinKa modes and binds no field, so the card always shows its
 * layout's fixed content and has no selected state.
 */
package com.alnedex.android.page.user.ui.vip.detail.pay.mode

import android.view.LayoutInflater
import com.alnedex.android.basics.ui.recyclerview.BasicsTypedViewHolder
import com.alnedex.android.direct.service.bean.user.pay.UserPayMode
import com.alnedex.android.page.user.R

class PinKaViewHolder(layoutInflater: LayoutInflater) :
    BasicsTypedViewHolder<UserPayMode>(layoutInflater, R.layout.item_pay_people_spread) {

    override fun drawData(t: UserPayMode) {
    }

}
