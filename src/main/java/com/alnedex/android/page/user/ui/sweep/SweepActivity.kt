/*
 * Shows the scanned code with a confirm button and a cancel button, all built in code instead of
 * from a layout. onCreate cleans the route parameter into qrCode. The confirm button calls bind,
 * which sends the code to the login API's bind request and closes the page whichever way the
 * request ends.
 */
package com.alnedex.android.page.user.ui.sweep

import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.alnedex.android.basics.appcompat.util.ResourcesUtil
import com.alnedex.android.basics.ui.app.AppCommonActivity
import com.alnedex.android.basics.ui.tip.ToastActor
import com.alnedex.android.direct.service.api.APIContext
import com.alnedex.android.page.user.R

/**
 * 扫码确认（/user/sweep）。路由参数是扫到的二维码内容；确认后把它绑定到当前账号，
 * 让另一台设备登录。
 */
class SweepActivity : AppCommonActivity() {

    companion object {
        @JvmField
        var STATE = 0
        @JvmField
        var DEFAULT_STATE = 0
        @JvmField
        var sweepMode = 0
    }

    var qrCode: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Strips whitespace, then any double quotes at either end, so a parameter written as "abc"
        // with its quotes becomes abc. A missing extra gives an empty string.
        qrCode = intent.getStringExtra("ROUTE_PARAM")?.trim()?.trim('"') ?: ""
        val root = LinearLayout(this)
        root.orientation = LinearLayout.VERTICAL
        root.setPadding(32, 32, 32, 32)
        root.addView(TextView(this).apply { text = qrCode })
        root.addView(Button(this).apply {
            text = ResourcesUtil.getString(R.string.confirm)
            setOnClickListener { bind() }
        })
        root.addView(Button(this).apply {
            text = ResourcesUtil.getString(R.string.cancel_text)
            setOnClickListener { finish() }
        })
        setContentView(root)
    }

    /** 成功或失败都提示后关闭本页。 */
    fun bind() {
        // An empty code is rejected here with the invalid-code tip, and no request is sent.
        if (qrCode.isEmpty()) {
            ToastActor.tip(this, ResourcesUtil.getString(R.string.qr_invalid))
            finish()
            return
        }
        // Both outcomes end in finish, so the page never stays open after a request. Every failure
        // shows the invalid-code tip, whatever its code or message.
        APIContext.login().qrCodeBind(qrCode)
            .onSuccess {
                ToastActor.tip(this, ResourcesUtil.getString(R.string.login_success))
                finish()
            }.onFail { _, _ ->
                ToastActor.tip(this, ResourcesUtil.getString(R.string.qr_invalid))
                finish()
            }.execute()
    }
}
