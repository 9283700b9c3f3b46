/*
 * Fills one payment-way row from a VipWayBean: a payment-type icon, the title, and a selection
 * marker taken from the bean's selected field.
 */
package com.brinotia.android.direct.ui.dialog.vip

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.alnedex.android.basics.service.third.imageloader.ImageLoader
import com.alnedex.android.basics.ui.recyclerview.BasicsTypedViewHolderParent
import com.alnedex.android.direct.service.bean.BuyWayType
import com.alnedex.android.direct.service.bean.VipWayBean
import com.brinotia.android.direct.ui.R

class VipWayViewHolder(layoutInflater: LayoutInflater, layoutId: Int, viewGroup: ViewGroup) :
    BasicsTypedViewHolderParent<Any>(layoutInflater,layoutId,viewGroup) {

    override fun drawData(t: Any) {
        val singleIconIv = itemView.findViewById<ImageView>(R.id.single_icon_iv)
        val singleTitleTv = itemView.findViewById<TextView>(R.id.single_title_tv)
        val singleChooseIv = itemView.findViewById<ImageView>(R.id.single_choose_iv)

        // Data of any other type leaves the row's views as they were.
        if (t is VipWayBean) {
            val data = t as VipWayBean
            // Only the WeChat and coin payment types load an icon; other types leave the icon view
            // unchanged.
            when (data.way) {
                BuyWayType.WECHAT_BUY -> ImageLoader.loadImage(singleIconIv, R.mipmap.vip_wechat_pay)
                BuyWayType.COIN_BUY -> ImageLoader.loadImage(singleIconIv, R.mipmap.vip_coin_pay)
                else -> {}
            }
            singleTitleTv.text = data.title
            // Any nonzero value selects the row: 1 gives true, 0 gives false.
            singleChooseIv.isSelected = data.selected != 0
        }
    }
}
