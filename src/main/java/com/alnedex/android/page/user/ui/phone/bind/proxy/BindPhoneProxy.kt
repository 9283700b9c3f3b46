package com.alnedex.android.page.user.ui.phone.bind.proxy

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import com.alnedex.android.direct.service.service.ServiceContext
import com.alnedex.android.page.user.R
import com.alnedex.android.page.user.databinding.ActivityBindPhoneBinding
import com.alnedex.android.page.user.ui.code.VerifyCodeHelper
import com.alnedex.android.page.user.ui.phone.bind.intent.BindPhoneIntentData

class BindPhoneProxy(private val hostActivity: Activity,
                     private val activityBindPhoneBinding: ActivityBindPhoneBinding,
                     private val intentData: BindPhoneIntentData) {


    private val handler = Handler(Looper.getMainLooper())

    private val verifyCodeHelper = VerifyCodeHelper(activityBindPhoneBinding.requestCodeBtn,
        handler)

    fun onEnvReady() {

        activityBindPhoneBinding.requestCodeBtn.setOnClickListener {
        }

        this.activityBindPhoneBinding.helpTv.setOnClickListener {

            val popupView = View.inflate(it.context, R.layout.popup_tip_text, null)
            val helpPopupWin = PopupWindow(popupView,ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)
            helpPopupWin.isOutsideTouchable = true
            helpPopupWin.isFocusable = true
            helpPopupWin.showAsDropDown(it)

        }

        this.activityBindPhoneBinding.bindBtn.setOnClickListener {

            ServiceContext.user().debugLogin(intentData.loginUserInfo)

            this.onBindPhoneDone(true)
        }

    }

    fun onBindPhoneDone(success: Boolean) {

        this.hostActivity.finish()

    }

    private fun onSendCodeSuccess() {

        this.verifyCodeHelper.startCountDown()
    }




}
