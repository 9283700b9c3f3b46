/*
 * Draws one purchase-way row: an icon picked by the way's type, its title, and a choose image
 * whose selected state follows the way's selected flag.
 */
package com.brinotia.android.direct.ui.dialog.buy

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.alnedex.android.basics.service.third.imageloader.ImageLoader
import com.alnedex.android.basics.ui.recyclerview.BasicsTypedViewHolderParent
import com.alnedex.android.direct.service.bean.BuyWayType
import com.alnedex.android.direct.service.bean.trade.UserTradeWayResp
import com.brinotia.android.direct.ui.R

/**
 * VipWayViewHolder
 */
class VipWayViewHolder (layoutInflater: LayoutInflater, layoutId: Int, viewGroup: ViewGroup) :
    BasicsTypedViewHolderParent<Any>(layoutInflater, layoutId, viewGroup) {
    /**
     * Takes Any to match the base holder; an item that is not a UserTradeWayResp leaves the row's
     * views as they were.
     */
    override fun drawData(t: Any) {
        val singleIconIv = itemView.findViewById<ImageView>(R.id.single_icon_iv)
        val singleTitleTv = itemView.findViewById<TextView>(R.id.single_title_tv)
        val singleChooseIv = itemView.findViewById<ImageView>(R.id.single_choose_iv)
        if(t is UserTradeWayResp) {
            // Only these two types set an icon; any other way leaves the icon view unchanged.
            when (t.way) {
                BuyWayType.WECHAT_BUY -> {
                    ImageLoader.loadImage(singleIconIv, R.mipmap.vip_wechat_pay)
                }
                BuyWayType.COIN_BUY -> {
                    ImageLoader.loadImage(singleIconIv, R.mipmap.vip_coin_pay)
                }
            }
            singleTitleTv.text = t.title
            // Any non-zero flag counts as selected; the dialog's listener sets it to 0 or 1.
            singleChooseIv.isSelected = t.selected != 0
        }
    }
}
