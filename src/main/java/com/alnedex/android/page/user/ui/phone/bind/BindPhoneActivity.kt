package com.alnedex.android.page.user.ui.phone.bind

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.alnedex.android.basics.ui.app.AppCommonActivity
import com.alnedex.android.direct.service.bean.LoginUserInfo
import com.brinotia.pieces.R
import com.callevex.android.inner.ActionTask2
import com.callevex.android.inner.BindPhoneController
import com.callevex.android.inner.BindPhonePresenter
import com.callevex.android.inner.CodeCountdownHelper
import com.callevex.android.inner.DialogBuilderN
import com.callevex.android.inner.ResultCallbackAdapter
import com.callevex.android.inner.ResultHandler
import com.callevex.android.inner.SignDayPanel
import com.callevex.android.inner.ViewLookup

/**
 * Screen for binding a phone number. It looks up each child view by id and stores them in a
 * SignDayPanel, so that the presenter and the countdown helper share the same view references.
 */
class BindPhoneActivity : AppCommonActivity() {

    lateinit var binding: SignDayPanel
    lateinit var intentData: DialogBuilderN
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

        val binding = SignDayPanel()
        // Slot names do not follow view order. first is the bind button, second the fail tip,
        // third the request-code button, fourth the code field, fifth the phone field and sixth
        // the status bar placeholder. The casts below and getStatusBarPlaceHolderView depend on
        // this mapping.
        binding.first = bindBtn
        binding.second = failTipTv
        binding.fourth = codeEt
        binding.fifth = phoneEt
        binding.third = requestCodeBtn
        binding.sixth = statusBarPlaceHolder
        this.binding = binding

        setContentView(root)
        val intentData = DialogBuilderN(6, false)
        intentData.userInfo = LoginUserInfo()
        this.intentData = intentData

        val presenter = BindPhoneController()
        presenter.activity = this
        presenter.binding = binding
        presenter.intentData = intentData
        // The arguments go in the order phone field, request-code button, code field, bind button.
        // They are read back from the slots filled above.
        presenter.countdownHelper = CodeCountdownHelper(
            this,
            binding.fifth as EditText,
            binding.third as TextView,
            binding.fourth as EditText,
            binding.first as TextView,
            handler,
            presenter
        )
        presenter.bindPresenter = BindPhonePresenter(presenter)
        this.presenter = presenter
        ActionTask2(intent, 1, intentData)
            .onSuccess(ResultHandler(this, 1))
            .onFail(ResultCallbackAdapter(this, 26))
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
     * Reads the lateinit binding, so it throws if called before onCreate has assigned it.
     */
    override fun getStatusBarPlaceHolderView(): View {
        return binding.sixth as View
    }

    override fun isDarkStatusBar(): Boolean {
        return false
    }
}
