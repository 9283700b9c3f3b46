/*
 * Shows the app's version and the device's maker, model and Android release, and sends every tap
 * on the page through handleAction so that each button maps to one numbered action.
 */
package com.alnedex.android.page.user.ui.about

import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.view.View
import com.alnedex.android.basics.ui.app.AppCommonActivity
import com.alnedex.android.page.main.ui.upgrade.AppUpgradeUiHelper
import com.alnedex.android.page.user.databinding.ActivityAboutBinding
import com.callevex.android.library.router.RouterHolder

/**
 * 关于（/user/about）：版本号、设备信息、隐私协议与用户协议入口。
 */
class AboutActivity : AppCommonActivity() {

    companion object {
        /**
         * 0 打开隐私协议，1 打开用户协议，3 检查更新，其余关闭页面。
         */
        @JvmStatic
        fun handleAction(activity: AboutActivity, action: Int) {
            // The back button passes 4, which has no branch of its own and reaches else, so it
            // finishes the page; any number without a branch does the same.
            when (action) {
                // The route parameter is the protocol constant turned into text, which
                // ProtoclActivity.protocolType parses back into the same number.
                0 -> RouterHolder.ROUTER.goWithParams(activity, "/user/protocol", ProtocolType.PRIVACY_AGREEMENT.toString())
                1 -> RouterHolder.ROUTER.goWithParams(activity, "/user/protocol", ProtocolType.USER_AGREEMENT.toString())
                3 -> AppUpgradeUiHelper(activity).checkUpgrade()
                else -> activity.finish()
            }
        }

        /**
         * A null versionName becomes an empty string, so the version label then shows only its "V"
         * prefix.
         */
        fun versionName(activity: Activity): String =
            activity.packageManager.getPackageInfo(activity.packageName, 0).versionName ?: ""
    }

    lateinit var binding: ActivityAboutBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAboutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.versionTv.text = "V" + versionName(this)
        binding.aboutDeviceInfoTv.text = Build.MANUFACTURER + " " + Build.MODEL + " Android " + Build.VERSION.RELEASE
        binding.backBtn.setOnClickListener { handleAction(this, 4) }
        binding.privacyTv.setOnClickListener { handleAction(this, 0) }
        binding.privilegeTv.setOnClickListener { handleAction(this, 1) }
        // Tapping the app icon, not a separate button, starts the update check through action 3.
        binding.icon.setOnClickListener { handleAction(this, 3) }
    }

    override fun getStatusBarPlaceHolderView(): View {
        return binding.statusBarPlaceHolder
    }
}
