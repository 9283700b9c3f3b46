/*
 * Drives the bind-phone page from plain views, and onEnvReady must run first to wire the two
 * buttons. requestCode asks the security API for an SMS code and starts the button countdown only
 * after a send succeeds. bind checks the input and calls the login API with the user from
 * intentData. On success it makes that user, with the new number, the current user, persists it,
 * releases user_info_change and closes the page. The binding flag blocks a second bind while one
 * is in flight, and a failure shows the server message in failTipTv.
 */
package com.callevex.android.inner

import android.app.Activity
import android.os.Handler
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.alnedex.android.basics.appcompat.util.ResourcesUtil
import com.alnedex.android.basics.service.persistence.AppPersistRepository
import com.alnedex.android.basics.service.third.json.JsonUtil
import com.alnedex.android.basics.ui.tip.ToastActor
import com.alnedex.android.direct.service.api.APIContext
import com.alnedex.android.direct.service.service.user.UserService
import com.alnedex.android.page.user.ui.code.VerifyCodeHelper
import com.alnedex.android.page.user.ui.phone.bind.intent.BindPhoneIntentData
import com.brinotia.pieces.R
import org.slf4j.LoggerFactory

/**
 * The bind-phone page: requests the SMS code for the typed number, then binds the number to the
 * user the page was opened for and signs that user in.
 */
class BindPhoneController(
    val activity: Activity,
    val intentData: BindPhoneIntentData,
    private val phoneEt: EditText,
    private val codeEt: EditText,
    private val requestCodeBtn: TextView,
    private val bindBtn: TextView,
    private val failTipTv: TextView,
    handler: Handler
) {
    /**
     * Takes the request button and the given handler. It is started only after a code send
     * succeeds.
     */
    private val countdownHelper = VerifyCodeHelper(requestCodeBtn, handler)
    /**
     * True while a bind request is in flight. Both callbacks reset it, so a retry works after a
     * failure.
     */
    private var binding = false

    /** Called once the intent has given the user to bind. */
    fun onEnvReady() {
        requestCodeBtn.setOnClickListener { requestCode() }
        bindBtn.setOnClickListener { bind() }
    }

    /**
     * Read fresh and trimmed on each use, so surrounding spaces never reach the server.
     */
    private val phone: String
        get() = phoneEt.text.toString().trim()

    fun requestCode() {
        if (phone.isEmpty()) {
            ToastActor.tip(activity, ResourcesUtil.getString(R.string.mobile_phone_number_can_not_be_empty))
            return
        }
        // On failure the tip is the send-fail text followed by ":" and the numeric code.
        APIContext.security().sendVerifyCodeRequest(phone)
            .onSuccess {
                ToastActor.tip(activity, ResourcesUtil.getString(R.string.verification_code_has_been_sent))
                countdownHelper.startCountDown()
            }.onFail { code, _ ->
                ToastActor.tip(activity, ResourcesUtil.getString(R.string.verification_code_send_fail) + ":" + code)
            }.execute()
    }

    /** Checks the number and the code, in that order, and shows only the first that is missing. */
    fun bind() {
        if (binding) {
            return
        }
        val phone = phone
        if (phone.isEmpty()) {
            ToastActor.tip(activity, ResourcesUtil.getString(R.string.mobile_phone_number_can_not_be_empty))
            return
        }
        val code = codeEt.text.toString().trim()
        if (code.isEmpty()) {
            ToastActor.tip(activity, ResourcesUtil.getString(R.string.verification_code_cannot_be_empty))
            return
        }
        binding = true
        // Hides the previous attempt's failure text before the new request goes out.
        failTipTv.visibility = View.GONE
        val user = intentData.loginUserInfo
        APIContext.login().bindPhone(user.id, phone, code)
            .onSuccess {
                binding = false
                // The number is written onto the intent's user object before it becomes current,
                // so the persisted JSON carries it.
                user.phone = phone
                val service = UserService.instance()
                service.setCurrentUser(user)
                // Stored as JSON under login_user_info, written asynchronously, before the change
                // key is released and the page closes.
                AppPersistRepository.getInstance2().putPrefAsync("login_user_info", JsonUtil.toJson(service.currentUser))
                SessionLogRegistry.release("user_info_change")
                ToastActor.tip(activity, ResourcesUtil.getString(R.string.login_success))
                activity.finish()
            }.onFail { failCode, message ->
                binding = false
                logger.info("bindPhone fail code:$failCode message:$message")
                // A null server message falls back to the generic bind-fail string.
                failTipTv.text = message?.toString() ?: ResourcesUtil.getString(R.string.phone_bind_fail)
                failTipTv.visibility = View.VISIBLE
            }.execute()
    }

    companion object {
        private val logger = LoggerFactory.getLogger(BindPhoneController::class.java)
    }
}
