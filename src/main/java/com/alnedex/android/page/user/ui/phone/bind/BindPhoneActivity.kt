package com.alnedex.android.page.user.ui.phone.bind

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings as ViewLookup
import com.alnedex.android.basics.appcompat.util.ResourcesUtil
import com.alnedex.android.basics.ui.app.AppCommonActivity
import com.alnedex.android.basics.ui.tip.ToastActor
import com.alnedex.android.page.user.ui.phone.bind.intent.BindPhoneIntentData
import com.brinotia.pieces.R
import com.callevex.android.inner.BindPhoneController

/**
 * Screen for binding a phone number. It looks up each child view by id and hands them to the
 * controller, which requests the code and binds the number.
 */
class BindPhoneActivity : AppCommonActivity() {

    lateinit var statusBarPlaceHolder: View
    lateinit var intentData: BindPhoneIntentData
    lateinit var presenter: BindPhoneController
    lateinit var handler: Handler

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Bound to the main looper, so posted work runs on the UI thread. onDestroy clears
        // everything posted to it.
        handler = Handler(Looper.getMainLooper())

        // Inflated without a parent and attached later with setContentView. The cast below throws
        // ClassCastException if the layout root is not a LinearLayout.
        val view = layoutInflater.inflate(R.layout.activity_bind_phone_num, null, false)
        val bindBtn = ViewLookup.findChildViewById<TextView>(view, R.id.bind_btn)
            ?: missingView(view, R.id.bind_btn)
        val failTipTv = ViewLookup.findChildViewById<TextView>(view, R.id.bind_phone_fail_tip_tv)
            ?: missingView(view, R.id.bind_phone_fail_tip_tv)
        val codeEt = ViewLookup.findChildViewById<EditText>(view, R.id.code_et)
            ?: missingView(view, R.id.code_et)
        val phoneEt = ViewLookup.findChildViewById<EditText>(view, R.id.phone_et)
            ?: missingView(view, R.id.phone_et)
        val requestCodeBtn = ViewLookup.findChildViewById<TextView>(view, R.id.request_code_btn)
            ?: missingView(view, R.id.request_code_btn)
        val statusBarPlaceHolder = ViewLookup.findChildViewById<View>(view, R.id.status_bar_place_holder)
            ?: missingView(view, R.id.status_bar_place_holder)
        val root = view as LinearLayout

        this.statusBarPlaceHolder = statusBarPlaceHolder

        setContentView(root)
        val intentData = BindPhoneIntentData()
        this.intentData = intentData

        val presenter = BindPhoneController(this, intentData, phoneEt, codeEt, requestCodeBtn, bindBtn, failTipTv, handler)
        this.presenter = presenter
        // The user to bind comes with the route; without it the page says so and closes.
        intentData.parseIntent(intent)
            .onSuccess { presenter.onEnvReady() }
            .onFail { _, _ ->
                ToastActor.tip(this, ResourcesUtil.getString(R.string.data_error_please_retry))
                finish()
            }
            .execute()
    }

    override fun onDestroy() {
        super.onDestroy()
        // A null token removes every pending callback and message on this handler, so nothing
        // posted earlier runs against the destroyed activity.
        handler.removeCallbacksAndMessages(null)
    }

    // Fails the inflation when a required child view is absent from the layout.
    private fun missingView(root: View, id: Int): Nothing =
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

    companion object {
        const val defaultValue = 0
    }

    /**
     * Reads the lateinit placeholder, so it throws if called before onCreate has assigned it.
     */
    override fun getStatusBarPlaceHolderView(): View {
        return statusBarPlaceHolder
    }

    override fun isDarkStatusBar(): Boolean {
        return false
    }
}
