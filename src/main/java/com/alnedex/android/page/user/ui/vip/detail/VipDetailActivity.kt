/*
 * Inflates the binding first, then builds UserInfoProxy and PayModeProxy over that same binding,
 * so both proxies need binding assigned before they are created. PayModeProxy gets onCreate and
 * then loadData once per activity creation. The user header is refreshed from UserService on every
 * onResume, so it shows changes made while the page was in the background.
 */
package com.alnedex.android.page.user.ui.vip.detail

import android.os.Bundle
import android.view.View
import com.alnedex.android.basics.ui.app.AppCommonActivity
import com.alnedex.android.direct.service.service.user.UserService
import com.alnedex.android.page.user.databinding.ActivityVipDetailBinding
import com.alnedex.android.page.user.ui.vip.detail.pay.PayModeProxy
import com.alnedex.android.page.user.ui.vip.detail.user.UserInfoProxy
import com.callevex.android.library.router.RouterHolder

/**
 * 会员详情与购买（/user/vip/detail）：当前会员状态、套餐列表、微信或支付宝支付。
 * 支付结果只由支付渠道给出，本页不改会员状态。
 */
class VipDetailActivity : AppCommonActivity() {

    lateinit var binding: ActivityVipDetailBinding
    lateinit var payModeProxy: PayModeProxy
    lateinit var userInfoProxy: UserInfoProxy

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVipDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.backBtn.setOnClickListener { finish() }
        // The more button opens the benefits introduction with no parameter, so that page shows
        // its default headline and sends the "vip_content" tag when buying.
        binding.moreBtn.setOnClickListener { RouterHolder.ROUTER.go(this, "/user/vip/content") }
        userInfoProxy = UserInfoProxy(binding)
        payModeProxy = PayModeProxy(this, binding)
        payModeProxy.onCreate()
        payModeProxy.loadData()
    }

    override fun onResume() {
        super.onResume()
        val userService = UserService.instance()
        userInfoProxy.onUserInfoChange(userService.currentUser, userService.isVip)
    }

    override fun getStatusBarPlaceHolderView(): View {
        return binding.statusBarPlaceHolder
    }
}
