/*
 * Decides whether an album preview shows an owned label or a buy-VIP prompt, based on a mode flag
 * and the user's login and VIP status from UserService. Both outcomes hide the buy-all text and
 * show the owner text view. Only the VIP prompt restyles that view and sends its click through
 * LoginGuard, tagged with the album id.
 */
package com.brinotia.threedimen.album.preview.buy.google

import android.app.Activity
import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.alnedex.android.direct.service.api.material.ThreeDimenAlbumDetailInfoResp
import com.alnedex.android.direct.service.service.user.UserService
import com.brinotia.threedimen.R
import com.alnedex.android.direct.service.data.param.route.pay.PayForWhat as JumpSourceType
import com.callevex.android.inner.LoginGuard
import com.callevex.android.inner.ResourceHelper

public class AlbumGoogleBuyProxy(
    public val activity: Activity,
    public val mRootView: View
) {
    public var albumId: Int = 0

    /**
     * Both views are looked up lazily on first use, so mRootView must already hold buy_all_tv and
     * owner_tv when a show method first runs.
     */
    private val buyAllTv: TextView by lazy { mRootView.findViewById<TextView>(R.id.buy_all_tv) }

    private val ownerTv: TextView by lazy { mRootView.findViewById<TextView>(R.id.owner_tv) }

    public var albumDetail: ThreeDimenAlbumDetailInfoResp? = null

    public fun onCreate() {
    }

    /**
     * Mode 0 always shows the owned state; any other mode shows it only for a logged-in VIP. For
     * example, mode 1 with a logged-in non-VIP user gives the buy-VIP prompt.
     */
    public fun showUiByParams(mode: Int, buyCount: Int) {
        if (mode == 0) {
            showOwnedUi()
        } else if (UserService.getInstance().isLoggedIn()) {
            if (UserService.getInstance().isVip()) {
                showOwnedUi()
            } else {
                showBuyVipUi()
            }
        } else {
            showBuyVipUi()
        }
    }

    /**
     * Only visibility changes here, so any colour, background, text or click listener that
     * showBuyVipUi set earlier stays on ownerTv.
     */
    private fun showOwnedUi() {
        buyAllTv.visibility = View.GONE
        ownerTv.visibility = View.VISIBLE
    }

    private fun showBuyVipUi() {
        buyAllTv.visibility = View.GONE
        ownerTv.visibility = View.VISIBLE
        ownerTv.setTextColor(Color.BLACK)
        ownerTv.setBackgroundResource(com.brinotia.pieces.R.drawable.bg_skin_buyvip_select)
        ownerTv.setText(ResourceHelper.getString(com.brinotia.pieces.R.string.open_buy_vip))
        ownerTv.setOnClickListener(View.OnClickListener { bv -> onBuyVipClick(bv) })
    }

    private fun onBuyVipClick(bv: View) {
        // albumId is read at click time, so the tag uses whatever value is set then, or 0 if it
        // was never assigned.
        LoginGuard.requireLoginThen(activity, JumpSourceType.VIP_RESOURCE, "ablum::${albumId}")
    }
}
