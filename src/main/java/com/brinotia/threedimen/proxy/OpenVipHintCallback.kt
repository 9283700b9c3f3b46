/*
 * Fills in and wires up the VIP price hint dialog for an album once both its view and its dialog
 * exist. Prices from ablumInfo are stored in hundredths and shown divided by 100. isVip chooses
 * between a single buy button and a non-VIP row that offers both buying and opening VIP. Buying
 * goes through proxy.invokeSkinOrAlbumTradeLink, opening VIP routes to the VIP detail page with
 * the encoded album id, and each button closes the dialog afterwards.
 */
package com.brinotia.threedimen.proxy

import android.app.Dialog
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.alnedex.android.direct.service.bean.AblumInfoDetail
import com.brinotia.threedimen.R
import com.callevex.android.inner.IdEncoder
import com.alnedex.android.direct.service.data.param.route.pay.PayForWhat as JumpSourceType
import kotlin.Pair as KeyValuePair
import com.callevex.android.inner.MapUtils
import com.callevex.android.inner.ResourceHelper as StringResources
import com.callevex.android.inner.VipHintCallback
import com.alnedex.android.direct.service.data.param.route.pay.VipDetailRouteUtil

class OpenVipHintCallback(
        private val ablumInfo: AblumInfoDetail,
        private val isVip: Boolean,
        private val proxy: AlbumBuyProxy
) : VipHintCallback {

    override fun afterViewAndDialogCreate(rootView: View, dialog: Dialog) {
        // A VIP price of zero shows the free label instead of an amount; this branch looks up the
        // view id from com.brinotia.pieces.R.
        if (ablumInfo.vip_price == 0) {
            val vipPrice = rootView.findViewById<TextView>(com.brinotia.pieces.R.id.vip_price_tv)
            vipPrice.text = "${StringResources.getString(R.string.vip_discount_price)}：   ${StringResources.getString(R.string.vip_free)}"
        } else {
            val vipPrice = rootView.findViewById<TextView>(R.id.vip_price_tv)
            // Dividing by 100f turns hundredths into the shown amount, e.g. a vip_price of 1990 is
            // shown as ¥19.9.
            vipPrice.text = "${StringResources.getString(R.string.vip_discount_price)}：   ¥${ablumInfo.vip_price / 100f}"
        }

        val price = rootView.findViewById<TextView>(R.id.price_tv)
        price.text = "${StringResources.getString(R.string.no_vip_price)}：       ¥${ablumInfo.price / 100f}"

        // VIP users see only the single buy button; everyone else sees the non-VIP price row with
        // separate buy and open-VIP buttons.
        if (isVip) {
            rootView.findViewById<LinearLayout>(R.id.price_no_vip_ll).visibility = View.GONE
            rootView.findViewById<TextView>(R.id.price_buy_vip_tv).visibility = View.VISIBLE
            rootView.findViewById<TextView>(R.id.price_buy_vip_tv).setOnClickListener {
                proxy.activity
                MapUtils.mapOf(KeyValuePair("value", "buy"))
                // Hands the purchase to the proxy before the dialog is dismissed.
                proxy.invokeSkinOrAlbumTradeLink()
                dialog.dismiss()
            }
        } else {
            rootView.findViewById<LinearLayout>(R.id.price_no_vip_ll).visibility = View.VISIBLE
            rootView.findViewById<TextView>(R.id.price_buy_vip_tv).visibility = View.GONE
            rootView.findViewById<TextView>(R.id.price_buy_tv).setOnClickListener {
                proxy.activity
                MapUtils.mapOf(KeyValuePair("value", "buy"))
                proxy.invokeSkinOrAlbumTradeLink()
                dialog.dismiss()
            }
            rootView.findViewById<TextView>(R.id.open_vip_tv).setOnClickListener {
                proxy.activity
                MapUtils.mapOf(KeyValuePair("value", "open_vip"))
                // The album id is converted to a string and encoded before it is passed to the VIP
                // detail route.
                VipDetailRouteUtil.routeToVipDetail(
                        proxy.activity,
                        JumpSourceType.VIP_RESOURCE,
                        IdEncoder.encode(proxy.albumId.toString())
                )
                dialog.dismiss()
            }
        }

        // The close icon dismisses the dialog in both branches.
        rootView.findViewById<ImageView>(R.id.close_iv).setOnClickListener {
            dialog.dismiss()
        }
    }

    /**
     * Left empty; all setup needs the dialog and happens in afterViewAndDialogCreate.
     */
    override fun onViewCreated(rootView: View) {
    }
}
