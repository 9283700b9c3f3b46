/*
 * Drives the VIP section of the user page. It binds the section's views from the root view, wires
 * a collapsible header and the two VIP buttons, and redraws button visibility, the VIP label and
 * the coin count from a LoginUserInfo. onViewCreate must run first, since every view field is
 * lateinit and set there; onUserInfoChanged then refreshes the UI whenever user data arrives. It
 * listens to its own SwitchImageViewProxy, so collapsing the header hides the content and
 * refreshes the fragment.
 */
package com.alnedex.android.page.user.ui.tab.proxy

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.alnedex.android.basics.appcompat.util.ResourcesUtil
import com.alnedex.android.direct.service.bean.LoginUserInfo
import com.alnedex.android.direct.service.service.user.UserService
import com.alnedex.android.page.user.R
import com.alnedex.android.page.user.ui.tab.UserFragment
import com.brinotia.android.direct.ui.dialog.vip.VipDialogV2Util
import com.callevex.android.library.router.RouterHolder
import org.slf4j.LoggerFactory

class VipInfoProxy : SwitchImageListener {

    companion object {
        private val logger = LoggerFactory.getLogger(VipInfoProxy::class.java)
    }

    /**
     * All lateinit fields are assigned only in onViewCreate; touching them before it runs throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var userFragment: UserFragment
    private lateinit var switchImageViewProxy: SwitchImageViewProxy
    private lateinit var hostActivity: Activity
    private lateinit var rootView: View
    private lateinit var vipClickBar: View
    private lateinit var vipContentView: View
    private lateinit var noneVipBtnLayout: View
    private lateinit var vipBtnLayout: View
    private lateinit var foreverVipBtnLayout: View
    private lateinit var vipLeftDaysTextView: TextView

    fun onViewCreate(rootView: View, userFragment: UserFragment) {
        this.rootView = rootView
        this.userFragment = userFragment
        hostActivity = this.userFragment.requireActivity()
        vipClickBar = rootView.findViewById(R.id.vip_click_bar)
        vipContentView = rootView.findViewById(R.id.vip_content_layout)
        // The content starts visible to match the switch, which onCreate puts in the open state.
        vipContentView.isVisible = true
        // This object is the listener, so each header click ends in onOpenChange.
        switchImageViewProxy = SwitchImageViewProxy(
            vipClickBar, vipClickBar.findViewById(R.id.open_icon_iv), this
        )
        // load vip state view
        noneVipBtnLayout = rootView.findViewById(R.id.none_vip_btn_layout)
        vipBtnLayout = rootView.findViewById(R.id.vip_btn_layout)
        foreverVipBtnLayout = rootView.findViewById(R.id.forever_vip_btn_layout)
        vipLeftDaysTextView = rootView.findViewById(R.id.vip_left_day_tv)

        switchImageViewProxy.onCreate()
        // When the user is logged in, this opens the VIP dialog; otherwise it routes to the login
        // page.
        noneVipBtnLayout.setOnClickListener {
            it.isEnabled = false
            // 弹出开通VIP
            val userService = UserService.get()
            if (userService.isLogin()) {
                VipDialogV2Util.showVipDialog(hostActivity)
            } else {
                RouterHolder.ROUTER.go(hostActivity, "/user/login")
            }
            it.isEnabled = true
        }
        // Same behavior as the none-VIP button.
        vipBtnLayout.setOnClickListener {
            it.isEnabled = false
            // 弹出开通VIP
            val userService = UserService.get()
            if (userService.isLogin()) {
                VipDialogV2Util.showVipDialog(hostActivity)
            } else {
                RouterHolder.ROUTER.go(hostActivity, "/user/login")
            }
            it.isEnabled = true
        }
    }

    /**
     * Shows exactly one of the three button layouts by VIP type: 0 is none-VIP, 1 and 3 are timed
     * VIP with days left, and 2 is forever VIP. Any other type leaves visibility as it was. For
     * example, type 1 with day 12 fills the vip_left_ph_days string with 12. The label and coins
     * update runs for every type.
     */
    fun onUserInfoChanged(loginUserInfo: LoginUserInfo) {
        when (loginUserInfo.getvType()) {
            0 -> {
                vipBtnLayout.isGone = true
                foreverVipBtnLayout.isGone = true
                noneVipBtnLayout.isVisible = true
            }
            1 -> {
                foreverVipBtnLayout.isGone = true
                noneVipBtnLayout.isGone = true
                vipLeftDaysTextView.text = String.format(
                    ResourcesUtil.getString(
                        R.string.vip_left_ph_days
                    ), loginUserInfo.day
                )
                vipBtnLayout.isVisible = true
            }
            2 -> {
                vipBtnLayout.isGone = true
                noneVipBtnLayout.isGone = true
                foreverVipBtnLayout.isVisible = true
            }
            3 -> {
                foreverVipBtnLayout.isGone = true
                noneVipBtnLayout.isGone = true
                vipLeftDaysTextView.text = String.format(
                    ResourcesUtil.getString(R.string.vip_left_ph_days), loginUserInfo.day
                )
                vipBtnLayout.isVisible = true
            }
        }
        // update userinfo
        updateVipInfoUi(loginUserInfo)
    }

    /**
     * Chooses the icon and label from UserService.get().isValidVip(), not from the type in
     * userInfo. Views are looked up by id on each call.
     */
    private fun updateVipInfoUi(userInfo: LoginUserInfo) {
        // vip
        if (UserService.get().isValidVip()) {
            rootView.findViewById<ImageView>(R.id.vip_icon_iv).setImageResource(R.mipmap.vip_diamond_icon)
            rootView.findViewById<TextView>(R.id.vip_or_tv).run {
                text = "VIP"
            }
        } else {
            rootView.findViewById<ImageView>(R.id.vip_icon_iv).setImageResource(R.mipmap.not_vip_diamond_ic)
            rootView.findViewById<TextView>(R.id.vip_or_tv).setText(R.string.not_open_vip)
        }
        // coins
        rootView.findViewById<TextView>(R.id.coins_num_tv).run {
            // The text is the coins label, a space, then the coin value.
            text = ResourcesUtil.getString(R.string.pipi_coins) + " " + userInfo.coin
        }
    }

    /**
     * Called by the switch right after its state flips: hides or shows the content, then asks the
     * fragment to refresh.
     */
    override fun onOpenChange(open: Boolean) {
        vipContentView.isVisible = open
        userFragment.refresh()
    }

}
