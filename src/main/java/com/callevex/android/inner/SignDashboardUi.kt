package com.callevex.android.inner

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import com.alnedex.android.basics.service.third.imageloader.ImageLoader
import com.alnedex.android.direct.service.bean.user.FissionBean

/**
 * The pin-ka (invite friends for a shared VIP card) panel of the spread dashboard: title, text,
 * logo and the invite progress (count of total_count), or the no-progress layout when the entry
 * has no target; its button runs the fission mission.
 */
class SignDashboardUi(val activity: Activity, val binding: PinKaViewBinding) {
    lateinit var hasProgressLayout: FrameLayout
    lateinit var noProgressLayout: FrameLayout

    fun show(bean: FissionBean) {
        binding.pinKaLayout.visibility = View.VISIBLE
        binding.pinKaTitleTv.text = bean.name
        binding.pinKaDescTv.text = bean.desc
        if (bean.bg_img.isNotEmpty()) {
            ImageLoader.loadImage(binding.pinKaLogoIv, bean.bg_img)
        }
        val withProgress = bean.total_count > 0
        hasProgressLayout.visibility = if (withProgress) View.VISIBLE else View.GONE
        noProgressLayout.visibility = if (withProgress) View.GONE else View.VISIBLE
        if (withProgress) {
            binding.inviteProgress.max = bean.total_count
            binding.inviteProgress.progress = bean.count
            binding.alreadyInviteTv.text = "${bean.count}/${bean.total_count}"
        }
        binding.goToPinKaButton.setOnClickListener { FreeVipTimer.executeFission(activity, bean) }
    }
}
