/*
 * Fills the buy-and-give panel from a FissionBean and wires its two buttons; buyButton and
 * sendButton must be assigned before show, or the lateinit access throws. The shared
 * executeFission checks login and a non-empty execute URL, then calls the URL-decoded mission,
 * showing failures as toasts on the UI thread.
 */
package com.callevex.android.inner

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.alnedex.android.basics.appcompat.util.ResourcesUtil
import com.alnedex.android.basics.service.callback.BaseStatefulCallBack
import com.alnedex.android.basics.service.third.imageloader.ImageLoader
import com.alnedex.android.basics.ui.tip.ToastActor
import com.alnedex.android.direct.service.api.APIContext
import com.alnedex.android.direct.service.bean.user.FissionBean
import com.alnedex.android.direct.service.service.user.UserService
import com.brinotia.pieces.R
import com.callevex.android.library.router.RouterHolder
import java.net.URLDecoder

/**
 * The buy-and-give panel of the spread dashboard: [buyButton] opens the VIP page, [sendButton]
 * runs the entry's fission mission.
 */
class FreeVipTimer(val proxy: FreeVipProxy, val activity: Activity, val binding: PinKaViewBinding) {
    lateinit var buyButton: TextView
    lateinit var sendButton: TextView

    fun show(bean: FissionBean) {
        binding.buyGivingLayout.visibility = View.VISIBLE
        binding.buyGivingTitleTv.text = bean.name
        binding.buyGivingDescTv.text = bean.desc
        // An empty bg_img leaves whatever image the logo view already shows.
        if (bean.bg_img.isNotEmpty()) {
            ImageLoader.loadImage(binding.buyGivingLogoIv, bean.bg_img)
        }
        buyButton.setOnClickListener { RouterHolder.ROUTER.go(activity, "/user/vip/detail") }
        sendButton.setOnClickListener { executeFission(activity, bean) }
    }

    companion object {
        /** Runs [bean]'s fission mission URL; needs a logged-in user and a live activity. */
        fun executeFission(activity: Activity, bean: FissionBean) {
            // Logged-out users get a toast and the login page; no request is sent.
            if (!UserService.get().isLogin) {
                ToastActor.tip(activity, ResourcesUtil.getString(R.string.please_login_first))
                RouterHolder.ROUTER.go(activity, "/user/login")
                return
            }
            // An empty URL only toasts activity_has_end and sends nothing.
            if (bean.execute_url.isEmpty()) {
                ToastActor.tip(activity, ResourcesUtil.getString(R.string.activity_has_end))
                return
            }
            // The URL is percent-decoded as UTF-8, e.g. %2F becomes /; success is silent and a
            // failure shows the server's message.
            APIContext.mission().executeFission(URLDecoder.decode(bean.execute_url, "UTF-8"))
                .onSuccess { }
                .onFail { _, message -> BaseStatefulCallBack.runOnUi { ToastActor.tip(activity, message) } }
                .execute()
        }
    }
}
