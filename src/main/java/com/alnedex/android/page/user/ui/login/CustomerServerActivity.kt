/*
 * Contact page. Tapping the WeChat entry copies the account text, taken from resources, to the
 * clipboard and shows a tip. Tapping the QQ entry tries to open a join link built from
 * UserAdviceActivity's constants; if starting it throws, the entry copies its own shown text
 * instead.
 */
package com.alnedex.android.page.user.ui.login

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import com.alnedex.android.basics.appcompat.util.ResourcesUtil
import com.alnedex.android.basics.ui.app.AppCommonActivity
import com.alnedex.android.basics.ui.tip.ToastActor
import com.alnedex.android.page.user.R
import com.alnedex.android.page.user.databinding.ActivityCustomerServerBinding

/**
 * 联系客服（/user/contact）：QQ 与微信客服号，点一下打开或复制。
 */
class CustomerServerActivity : AppCommonActivity() {

    lateinit var binding: ActivityCustomerServerBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCustomerServerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.backBtn.setOnClickListener { finish() }
        // The label is set from resources, and the click handler below copies whatever this view
        // shows.
        binding.contactWechatTv.text = ResourcesUtil.getString(R.string.wechat_count)
        binding.contactWechatTv.setOnClickListener {
            copy(binding.contactWechatTv.text.toString())
            ToastActor.tip(this, ResourcesUtil.getString(R.string.copy_wechat))
        }
        binding.contactQqTv.setOnClickListener {
            // 没装 QQ 时 startActivity 抛异常，改为复制群号
            try {
                // The intent carries only data and no action. The link is QQ_JOIN_URI with authKey
                // appended, and any exception from startActivity falls to the copy branch.
                startActivity(Intent().setData(Uri.parse(UserAdviceActivity.QQ_JOIN_URI + UserAdviceActivity.authKey)))
            } catch (e: Exception) {
                // Copies the QQ view's text as the layout supplies it, because this activity never
                // sets that text.
                copy(binding.contactQqTv.text.toString())
                ToastActor.tip(this, ResourcesUtil.getString(R.string.copy_qqgroup))
            }
        }
    }

    /**
     * Replaces the primary clip with plain text under the fixed label "Label".
     */
    private fun copy(text: String) {
        (getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(ClipData.newPlainText("Label", text))
    }

    override fun getStatusBarPlaceHolderView(): View {
        return binding.statusBarPlaceHolder
    }
}
