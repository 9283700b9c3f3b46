/*
 * One click listener shared by the login screen's controls, where tabIndex chooses the action. 0
 * closes the activity, 1 requests a verification code, 2 logs in, and 3 toggles the privacy
 * agreement and the button background. 4 and every other value open the protocol page with "0" or
 * "1". All input is read from fields of the activity. A login runs the inner request through a
 * RequestWrapper, whose callbacks dismiss or report through a progress dialog.
 */
package com.callevex.android.inner

import android.app.Dialog
import android.view.Gravity
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast

import com.alnedex.android.direct.service.api.APIContext
import com.alnedex.android.page.user.ui.login.LoginActivity
import com.brinotia.pieces.R

class LoginClickListener(
    val activity: LoginActivity,
    val tabIndex: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (tabIndex) {
            0 -> activity.finish()
            1 -> {
                // An invalid number only shows a message; no request is sent.
                if (!PhoneChecker.isValid(activity.phoneNumber)) {
                    activity.showMessage(ResourceStrings.getString(R.string.please_check_the_phone_number))
                } else {
                    // The keyboard is hidden before the code request is sent.
                    val inputMethodManager = activity.getSystemService("input_method") as InputMethodManager
                    inputMethodManager.hideSoftInputFromWindow(
                        activity.phoneEditText.windowToken,
                        0
                    )
                    APIContext.security().sendVerifyCodeRequest(activity.phoneNumber)
                        .onSuccess(LoginPageCallback(activity, 0))
                        .onFail(FailCallback(activity, 29))
                        .execute()
                }
            }
            2 -> {
                // Checks run in order: agreement first, then the non-empty phone text, then the
                // non-empty code. The first one that fails shows its own message and stops there.
                if (activity.agreeImageView.isSelected) {
                    val phone = activity.phoneEditText.text.toString()
                    if (phone.isNotEmpty()) {
                        val code = activity.codeEditText.text.toString()
                        if (code.isNotEmpty()) {
                            // The progress dialog is shown before the request and is handed to
                            // both the success and the failure callback of the wrapper.
                            val builder = DialogBuilder(activity)
                            builder.params.message = ResourceStrings.getString(R.string.login_doing)
                            val dialog: Dialog = builder.create()
                            dialog.show()
                            val userService = activity.mUserService
                            val request = APIContext.login().sendLoginRequest(
                                activity.phoneNumber,
                                activity.codeEditText.text.toString()
                            )
                            // The inner request's success goes to LoginSuccessCallback and its
                            // failure is forwarded to the wrapper; only the wrapper is executed.
                            val wrapper = RequestWrapper(request, 4)
                            request.onSuccess(LoginSuccessCallback(userService, wrapper))
                                .onFail(ForwardFailCallback(wrapper, 19))
                            wrapper.onSuccess(DialogSuccessCallback(activity, 22, dialog))
                                .onFail(DialogFailCallback(activity, 13, dialog))
                                .execute()
                        } else {
                            activity.showMessage(ResourceStrings.getString(R.string.verification_code_cannot_be_empty))
                        }
                    } else {
                        activity.showMessage(ResourceStrings.getString(R.string.mobile_phone_number_can_not_be_empty))
                    }
                } else {
                    // Without agreement, the listener shows a long centred toast, hides the
                    // keyboard and highlights the privacy policy view instead of logging in.
                    val text = ResourceStrings.getString(R.string.please_agree_privacy_at_first)
                    val toast = Toast.makeText(activity, text, Toast.LENGTH_LONG)
                    toast.setGravity(Gravity.CENTER, 0, 0)
                    toast.show()
                    ArgChecks.hideKeyboard(activity.phoneEditText)
                    val privacyPolicy: View = activity.privacyPolicyLl
                    ViewEffects.highlight(privacyPolicy)
                }
            }
            3 -> {
                // The background is chosen from the new, already toggled state.
                activity.agreeImageView.isSelected = !activity.agreeImageView.isSelected
                if (activity.agreeImageView.isSelected) {
                    activity.loginButton.setBackgroundResource(R.drawable.bg_main_gradient_button_stroke)
                } else {
                    activity.loginButton.setBackgroundResource(R.drawable.bg_login_btn_unselect)
                }
            }
            4 -> {
                ArgChecks.hideKeyboard(view)
                ReportConfigHolder.router.open(activity, "/user/protocol", "0")
            }
            else -> {
                ArgChecks.hideKeyboard(view)
                ReportConfigHolder.router.open(activity, "/user/protocol", "1")
            }
        }
    }

}
