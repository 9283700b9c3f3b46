package com.callevex.android.inner

import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

/**
 * The views of the spread dashboard's pin-ka (shared VIP card) panel, looked up by the screen.
 */
class PinKaViewBinding(
    @JvmField val alreadyInviteTv: TextView,
    @JvmField val buyGivingDescTv: TextView,
    @JvmField val buyGivingLayout: LinearLayout,
    @JvmField val buyGivingLogoIv: ImageView,
    @JvmField val buyGivingTitleTv: TextView,
    @JvmField val goToBuyTv: TextView,
    @JvmField val goToPinKaButton: TextView,
    @JvmField val goToSendTv: TextView,
    @JvmField val hasProgressLayout: FrameLayout,
    @JvmField val inviteProgress: ProgressBar,
    @JvmField val noProgressLayout: FrameLayout,
    @JvmField val pinKaDescTv: TextView,
    @JvmField val pinKaLayout: LinearLayout,
    @JvmField val pinKaLogoIv: ImageView,
    @JvmField val pinKaTitleTv: TextView
)
