/*
 * Fills one regular pay-mode card with its title, subtitle, price, struck-through original price
 * and optional discount and giving lines. Selection is shown only by setting isSelected on the
 * card and on its inner layout, so the style map the helper passes is never read.
 */
package com.alnedex.android.page.user.ui.vip.detail.pay.mode

import android.graphics.Paint
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.alnedex.android.basics.ui.recyclerview.BasicsTypedViewHolder
import com.alnedex.android.basics.ui.recyclerview.adapter.SelectStateViewHolder
import com.alnedex.android.basics.ui.util.StringMapUtil
import com.alnedex.android.direct.service.bean.user.pay.UserPayMode
import com.alnedex.android.page.user.R

class PayViewHolder(layoutInflater: LayoutInflater) :
    BasicsTypedViewHolder<UserPayMode>(layoutInflater, R.layout.item_vip_pay_mode),
    SelectStateViewHolder {

    override fun drawData(t: UserPayMode) {
        itemView.findViewById<TextView>(R.id.title_tv).text = t.title
        itemView.findViewById<TextView>(R.id.sub_title_tv).text = t.sub_title
        itemView.findViewById<TextView>(R.id.price_tv).text = t.price
        // An original price of "30" shows as 原价:30元.
        itemView.findViewById<TextView>(R.id.origin_price_tv).text = "原价:${t.origin_price}元"
        //原价删除线
        itemView.findViewById<TextView>(R.id.origin_price_tv).paint.flags =
            Paint.STRIKE_THRU_TEXT_FLAG
        // Assigning flags replaces every paint flag with strike-through only, so anti-aliasing has
        // to be switched back on afterwards.
        itemView.findViewById<TextView>(R.id.origin_price_tv).paint.isAntiAlias = true

        // The original price is hidden only when the title is exactly "月度会员"; INVISIBLE keeps the
        // row's space.
        if (t.title != "月度会员") {
            itemView.findViewById<LinearLayout>(R.id.origin_price_layout).visibility = View.VISIBLE
        } else {
            itemView.findViewById<LinearLayout>(R.id.origin_price_layout).visibility = View.INVISIBLE
        }
        //优惠标题
        if (t.show_discount_info && !TextUtils.isEmpty(t.discount_title)) {
            // The label needs both the flag and a non-empty title; otherwise GONE removes its
            // space.
            itemView.findViewById<TextView>(R.id.discount_label).text = t.discount_title
            itemView.findViewById<TextView>(R.id.discount_label).visibility = View.VISIBLE
        } else {
            itemView.findViewById<TextView>(R.id.discount_label).visibility = View.GONE
        }


        //赠送
        if (t.show_giving_info && !TextUtils.isEmpty(t.giving_prefix)) {
            itemView.findViewById<LinearLayout>(R.id.giving_layout).visibility = View.VISIBLE
            itemView.findViewById<TextView>(R.id.giving_prefix_tv).text = t.giving_prefix
            itemView.findViewById<TextView>(R.id.giving_content_tv).text = t.giving_content
        } else {
            // Unlike the discount label, the giving row stays INVISIBLE and keeps its space.
            itemView.findViewById<LinearLayout>(R.id.giving_layout).visibility = View.INVISIBLE
        }
    }

    override fun showSelect(select: Boolean, param: StringMapUtil) {
        itemView.isSelected = select
        itemView.findViewById<ConstraintLayout>(R.id.pay_info_cl).isSelected = select
    }

}
