/*
 * Shows a consent dialog that cannot be dismissed until the user accepts the agreement, and
 * remembers acceptance in the "user_data" preferences under "user_protocol". The constructor reads
 * the stored flag. check() opens the dialog only while the flag is 0. Confirming stores 1 and runs
 * doAfterConfirm, while cancelling shows a tip and finishes the activity. Callers that get true
 * from check() should continue from doAfterConfirm rather than right away.
 */
package com.alnedex.android.page.main.agreement

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import com.alnedex.android.basics.ui.tip.ToastActor
import com.alnedex.android.basics.ui.widget.CustomDialog
import com.alnedex.android.page.main.R
import com.callevex.android.library.router.RouterHolder
import com.youth.banner.util.BannerUtils

class AgreementHelper(val activity: Activity, val doAfterConfirm: Runnable) {
    /**
     * 0 means not yet agreed and 1 means agreed; it is set in init and by the confirm button.
     */
    private var protocol: Int
    val sharedPreferences: SharedPreferences = activity.getSharedPreferences("user_data", Context.MODE_PRIVATE)
    /**
     * Returns true when the dialog was shown. It returns false for any non-zero stored value, even
     * though isUserAgreed() is true only for 1.
     */
    fun check(): Boolean {
        if (protocol == 0) {
            //用户未同意时
            agreementDialog()
            return true
        }
        return false
    }

    private fun agreementDialog() {
        val viewDialog = LayoutInflater.from(activity).inflate(R.layout.dialog_splash_agreement, null)
        val tv_contact = viewDialog.findViewById<TextView>(R.id.bt_splash_agreement_content)
        tv_contact.text = clickableSpan
        // LinkMovementMethod is what lets the ClickableSpans in this text receive taps.
        tv_contact.movementMethod = LinkMovementMethod.getInstance()
        //设置高亮背景色透明
        tv_contact.highlightColor = Color.parseColor("#00000000")

        //对话框
        val dialog = CustomDialog(activity, BannerUtils.dp2px(325f).toInt(), BannerUtils.dp2px(367f).toInt(), viewDialog, R.style.CustomDialog)
        dialog.setCanceledOnTouchOutside(false)
        // With both outside touches and back presses disabled, the dialog can close only through
        // its two buttons.
        dialog.setCancelable(false)
        dialog.show()
        // 设置圆角
        BannerUtils.setBannerRound(viewDialog, 23f)
        val tv_ok = viewDialog.findViewById<TextView>(R.id.bt_splash_agreement_ok)

        //确定按钮点击事件
        tv_ok.setOnClickListener {
            val editor = sharedPreferences.edit()
            editor.putInt("user_protocol", 1)
            editor.apply()
            // apply() writes asynchronously, so the field is also set in memory to let
            // isUserAgreed() see the change at once.
            protocol = 1
            dialog.dismiss()
            doAfterConfirm.run()
        }
        val tv_cancel = viewDialog.findViewById<TextView>(R.id.bt_splash_agreement_cancel)

        //取消按钮点击事件
        tv_cancel.setOnClickListener {
            ToastActor.tip(activity, activity.getString(R.string.service_do_only_on_your_permit))
            dialog.dismiss()
            // Declining persists nothing, so a later check() shows the dialog again.
            activity.finish()
        }
    }

    /**
     * Rebuilt on every read. It marks characters 43 to 48 and 50 to 55 as links that open
     * "/user/protocol" with "0" and "1". welcome_permission_tip must be at least 56 characters
     * long or setSpan throws.
     */
    private val clickableSpan: SpannableString
        private get() {
            val spannableString = SpannableString(activity.getString(R.string.welcome_permission_tip))
            spannableString.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    RouterHolder.ROUTER.goWithParams(activity, "/user/protocol", "0")
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.color = Color.parseColor("#7766FF")
                }
            }, 43, 49, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannableString.setSpan(ForegroundColorSpan(Color.parseColor("#7766FF")), 43, 49,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannableString.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    RouterHolder.ROUTER.goWithParams(activity, "/user/protocol", "1")
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.color = Color.parseColor("#7766FF")

                }
            }, 50, 56, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannableString.setSpan(ForegroundColorSpan(Color.parseColor("#7766FF")), 50, 56,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            return spannableString
        }

    fun isUserAgreed(): Boolean {
        return protocol == 1
    }

    /**
     * Runs after the sharedPreferences initializer, since Kotlin runs property initializers and
     * init blocks in declaration order.
     */
    init {
        // 去获取sharedPreferences里面key为"user_protocol"的值
        // 获取不到的话默认给其赋值为0
        protocol = sharedPreferences.getInt("user_protocol", 0)
    }
}
