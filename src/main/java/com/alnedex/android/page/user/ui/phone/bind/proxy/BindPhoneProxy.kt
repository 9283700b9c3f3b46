/*
 * Wires the bind-phone screen's views to the security and login APIs once onEnvReady installs the
 * click listeners. Requesting a code sends the typed number, and on success it starts
 * verifyCodeHelper's countdown on the request button. Binding submits the user id from intentData
 * with the number and code. On success it records the number, signs the user in and finishes the
 * host activity. Either request writes its failure message into errorTextTip.
 */
package com.alnedex.android.page.user.ui.phone.bind.proxy

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import com.alnedex.android.direct.service.api.APIContext
import com.alnedex.android.direct.service.service.ServiceContext
import com.alnedex.android.page.user.R
import com.alnedex.android.page.user.databinding.ActivityBindPhoneBinding
import com.alnedex.android.page.user.ui.code.VerifyCodeHelper
import com.alnedex.android.page.user.ui.phone.bind.intent.BindPhoneIntentData

class BindPhoneProxy(private val hostActivity: Activity,
                     private val activityBindPhoneBinding: ActivityBindPhoneBinding,
                     private val intentData: BindPhoneIntentData) {


    /**
     * Posts to the main thread; it is handed to VerifyCodeHelper together with the request button.
     */
    private val handler = Handler(Looper.getMainLooper())

    private val verifyCodeHelper = VerifyCodeHelper(activityBindPhoneBinding.requestCodeBtn,
        handler)

    fun onEnvReady() {

        activityBindPhoneBinding.requestCodeBtn.setOnClickListener {
            // The trimmed number is sent as typed; on failure the returned message replaces the
            // text in errorTextTip.
            APIContext.security().sendVerifyCodeRequest(activityBindPhoneBinding.phoneEt.text.toString().trim())
                .onSuccess { this.onSendCodeSuccess() }
                .onFail { _, message -> activityBindPhoneBinding.errorTextTip.text = message?.toString() }
                .execute()
        }

        this.activityBindPhoneBinding.helpTv.setOnClickListener {

            val popupView = View.inflate(it.context, R.layout.popup_tip_text, null)
            val helpPopupWin = PopupWindow(popupView,ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)
            // Outside-touchable plus focusable lets a tap outside the popup dismiss it; each tap
            // on the help label builds a new PopupWindow.
            helpPopupWin.isOutsideTouchable = true
            helpPopupWin.isFocusable = true
            helpPopupWin.showAsDropDown(it)

        }

        this.activityBindPhoneBinding.bindBtn.setOnClickListener {

            // The user is signed in only once the server has bound the number with its code.
            val user = intentData.loginUserInfo
            val phone = activityBindPhoneBinding.phoneEt.text.toString().trim()
            APIContext.login().bindPhone(user.id, phone, activityBindPhoneBinding.codeEt.text.toString().trim())
                .onSuccess {
                    // The phone is copied onto the shared user object only after the server
                    // accepts, so a failed bind leaves it unchanged.
                    user.phone = phone
                    ServiceContext.user().debugLogin(user)
                    this.onBindPhoneDone(true)
                }
                .onFail { _, message -> activityBindPhoneBinding.errorTextTip.text = message?.toString() }
                .execute()
        }

    }

    fun onBindPhoneDone(success: Boolean) {

        this.hostActivity.finish()

    }

    private fun onSendCodeSuccess() {

        this.verifyCodeHelper.startCountDown()
    }




}
