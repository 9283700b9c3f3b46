/*
 * Phone and SMS-code login. requestCode checks the number, asks the server for a code and starts
 * the countdown. login checks the agreement box, the phone and the code, and allows only one
 * request at a time through waitingForLogin. On success it stores and saves the user, signals the
 * change, switches the main view to the user tab and closes. The privacy views are looked up by id
 * and may be missing from the layout, in which case their checks and clicks are skipped.
 */
package com.alnedex.android.page.user.ui.login

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.alnedex.android.basics.appcompat.util.ResourcesUtil
import com.alnedex.android.basics.service.persistence.AppPersistRepository
import com.alnedex.android.basics.service.third.json.JsonUtil
import com.alnedex.android.basics.ui.app.AppCommonActivity
import com.alnedex.android.basics.ui.tip.ToastActor
import com.alnedex.android.direct.service.api.APIContext
import com.alnedex.android.direct.service.bean.LoginUserInfo
import com.alnedex.android.direct.service.event.MainViewEventService
import com.alnedex.android.direct.service.service.user.UserService
import com.alnedex.android.page.user.R
import com.alnedex.android.page.user.databinding.ActivityLoginBinding
import com.alnedex.android.page.user.ui.code.VerifyCodeHelper
import com.callevex.android.inner.SessionLogRegistry
import com.callevex.android.library.router.RouterHolder
import org.slf4j.LoggerFactory

/**
 * 短信验证码登录（/user/msglogin）。一键登录不可用时也落到这里。
 */
class LoginActivity : AppCommonActivity() {

    companion object {
        private val logger = LoggerFactory.getLogger(LoginActivity::class.java)
        @JvmField
        var defaultType = 0

        /** 11 位、以 1 开头的手机号才发送验证码。 */
        fun isValidPhone(phone: String): Boolean = phone.length == 11 && phone[0] == '1' && phone.all { it.isDigit() }
    }

    lateinit var binding: ActivityLoginBinding
    lateinit var mUserService: UserService
    private lateinit var verifyCodeHelper: VerifyCodeHelper
    /**
     * Handler on the main looper, given to VerifyCodeHelper so that anything it posts runs on the
     * main thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    /** 登录请求进行中时为 true，重复点击不再发请求。 */
    var waitingForLogin = false

    val phoneEditText: EditText get() = binding.phoneEt
    val codeEditText: EditText get() = binding.codeEt
    val loginButton: View get() = binding.loginBtn
    /**
     * Trimmed, so spaces around the number do not break the 11-digit check or get sent to the
     * server.
     */
    val phoneNumber: String get() = binding.phoneEt.text.toString().trim()

    /** 隐私协议勾选框；布局里没有时视为未勾选。 */
    val agreeImageView: ImageView? get() = findViewById(R.id.privacy_policy_agree_iv)
    val privacyPolicyLl: View? get() = findViewById(R.id.privacy_policy_ll)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)
        mUserService = UserService.instance()
        // Created after the binding so the helper gets the inflated request button; onDestroy
        // hands teardown to it.
        verifyCodeHelper = VerifyCodeHelper(binding.requestCodeBtn, handler)

        binding.backBtn.setOnClickListener { finish() }
        binding.requestCodeBtn.setOnClickListener { requestCode() }
        binding.loginBtn.setOnClickListener { login() }
        // Tapping the box flips its selected state and swaps the login button background to match.
        // login reads the box's state, not the background.
        agreeImageView?.setOnClickListener {
            it.isSelected = !it.isSelected
            binding.loginBtn.setBackgroundResource(
                if (it.isSelected) R.drawable.bg_main_gradient_button_stroke else R.drawable.bg_login_btn_unselect
            )
        }
        findViewById<TextView>(R.id.privacy_policy_display_tv)?.setOnClickListener {
            // Sends "0" and "1" as text, which the protocol page parses as the privacy policy and
            // the user agreement.
            RouterHolder.ROUTER.goWithParams(this, "/user/protocol", "0")
        }
        findViewById<TextView>(R.id.user_agreement_display_tv)?.setOnClickListener {
            RouterHolder.ROUTER.goWithParams(this, "/user/protocol", "1")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        verifyCodeHelper.onDestroy()
    }

    override fun getStatusBarPlaceHolderView(): View {
        return binding.statusBarPlaceHolder
    }

    fun showMessage(message: String) {
        ToastActor.tip(this, message)
    }

    /** 校验手机号后请求验证码，成功后开始倒计时。 */
    fun requestCode() {
        val phone = phoneNumber
        // For example, 12345678901 passes; 22345678901 (starts with 2), a 10-digit number or one
        // containing a dash fails. A failure only shows a tip and sends nothing.
        if (!isValidPhone(phone)) {
            showMessage(ResourcesUtil.getString(R.string.please_check_the_phone_number))
            return
        }
        APIContext.security().sendVerifyCodeRequest(phone)
            .onSuccess {
                showMessage(ResourcesUtil.getString(R.string.verification_code_has_been_sent))
                // The countdown starts only after the server confirms the code was sent; a failure
                // only shows the error code.
                verifyCodeHelper.startCountDown()
            }.onFail { code, _ ->
                showMessage(ResourcesUtil.getString(R.string.verification_code_send_fail) + ":" + code)
            }.execute()
    }

    /**
     * 依次检查：协议已勾选、手机号、验证码；只提示第一个不满足的。
     */
    fun login() {
        // Taps are ignored while a login request is pending; both the success and the failure
        // callback clear the flag.
        if (waitingForLogin) {
            return
        }
        val agree = agreeImageView
        // A missing checkbox skips this check, so a layout without it never blocks login.
        if (agree != null && !agree.isSelected) {
            showMessage(ResourcesUtil.getString(R.string.please_agree_privacy_at_first))
            return
        }
        val phone = phoneNumber
        // Only emptiness is checked here; the 11-digit rule in isValidPhone is applied to
        // requesting a code, not to login.
        if (phone.isEmpty()) {
            showMessage(ResourcesUtil.getString(R.string.mobile_phone_number_can_not_be_empty))
            return
        }
        val code = codeEditText.text.toString().trim()
        if (code.isEmpty()) {
            showMessage(ResourcesUtil.getString(R.string.verification_code_cannot_be_empty))
            return
        }
        // Set just before the request, so a second tap during the call returns at the top of
        // login.
        waitingForLogin = true
        APIContext.login().sendLoginRequest(phone, code)
            .onSuccess { user ->
                waitingForLogin = false
                // The success payload is cast to LoginUserInfo, so a payload of any other type
                // throws ClassCastException inside the callback.
                onLoginSuccess(user as LoginUserInfo)
            }.onFail { errorCode, message ->
                waitingForLogin = false
                logger.info("login fail code:$errorCode message:$message")
                // Shows the server's message when there is one, otherwise a generic retry string.
                showMessage(message?.toString() ?: ResourcesUtil.getString(R.string.login_fail_please_retry))
            }.execute()
    }

    private fun onLoginSuccess(user: LoginUserInfo) {
        mUserService.setCurrentUser(user)
        // Serializes the user that UserService holds after setCurrentUser and writes it
        // asynchronously under login_user_info.
        AppPersistRepository.getInstance2().putPrefAsync("login_user_info", JsonUtil.toJson(mUserService.currentUser))
        // Signals user_info_change through SessionLogRegistry only after the user is set and
        // saved.
        SessionLogRegistry.release("user_info_change")
        mUserService.reportLogin()
        // Asks the main view to switch to the user tab before this page shows its tip and
        // finishes.
        MainViewEventService.postTabRequest("user")
        showMessage(ResourcesUtil.getString(R.string.login_success))
        finish()
    }
}
