/*
 * Handles the two buttons of a phone-binding screen, chosen by id: 0 checks the entered number,
 * hides the keyboard and asks the security API to send a verification code, while any other id
 * checks that number and code are both filled in and sends a bind request for the logged-in user.
 * Both branches read their inputs and activity from the shared BindPhonePresenter and hand the
 * outcome to action objects built with a trailing integer. Any failed check shows a toast hint and
 * sends nothing.
 */
package com.callevex.android.inner

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.alnedex.android.basics.service.instance.InstanceContext
import com.alnedex.android.direct.service.api.APIContext
import com.alnedex.android.direct.service.bean.LoginUserInfo
import com.alnedex.android.direct.service.service.user.third.ThirdLoginUserService
import com.brinotia.pieces.R

/**
 * id is fixed at construction, so each instance serves one button; any value other than 0 takes
 * the bind branch.
 */
class BindPhoneClickListener(val host: BindPhonePresenter, val id: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (id) {
            0 -> {
                val presenter = host
                val phoneInput = presenter.phoneInput
                val activity = presenter.activity
                // An invalid number stops here, so no code request is made and the keyboard is not
                // hidden.
                if (!PhoneNumberChecker.isValid(phoneInput.text.toString())) {
                    ToastUtils.showHint(activity, AppResources.getString(R.string.please_check_the_phone_number))
                    return
                }
                (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(phoneInput.windowToken, InputMethodManager.HIDE_IMPLICIT_ONLY)
                APIContext.security().sendVerifyCodeRequest(phoneInput.text.toString())
                    .onSuccess(SuccessAction(presenter, 29))
                    .onFail(FailAction(presenter, 4))
                    .execute()
            }
            else -> {
                val presenter = host
                val codeInput = presenter.codeInput
                val activity = presenter.activity
                KeyboardHelper.hideKeyboard(codeInput, activity)
                val phoneInput = presenter.phoneInput
                when {
                    // The number is checked before the code, so only one hint shows even when both
                    // fields are empty.
                    phoneInput.text.toString().isNotEmpty() ->{
                        when {
                            codeInput.text.toString().isNotEmpty() -> {
                                val bindModel = presenter.bindModel
                                val phone = phoneInput.text.toString()
                                val code = codeInput.text.toString()
                                InstanceContext.get().getInstance(ThirdLoginUserService::class.java) as ThirdLoginUserService
                                // The holder's value must be a LoginUserInfo; its id names the
                                // account the phone is bound to.
                                val loginUserInfo = (bindModel.userInfoHolder as ValueHolder).value as LoginUserInfo
                                val bindPhoneResultWorker = bindModel.resultWorker as BindPhoneResultWorker
                                APIContext.login().bindPhone(loginUserInfo.id, phone, code)
                                    .onSuccess(BindSuccessAction(loginUserInfo, phone, bindPhoneResultWorker, 17))
                                    .onFail(BindFailAction(bindPhoneResultWorker, 16))
                                    .execute()
                            }
                            else -> ToastUtils.showHint(activity, AppResources.getString(R.string.verification_code_cannot_be_empty))
                        }
                    }
                    else ->ToastUtils.showHint(activity, AppResources.getString(R.string.mobile_phone_number_can_not_be_empty))
                }
            }
        }
    }
}
