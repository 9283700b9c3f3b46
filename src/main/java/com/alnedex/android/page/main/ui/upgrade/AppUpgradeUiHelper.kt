/*
 * Drives the upgrade dialog. checkUpgrade asks AppUpgradeWorker for the latest version at most
 * once per ten minutes, and the worker calls back showFindNewVersion through AppUpgradeView.
 * Tapping the start button downloads the APK while the button's text shows the progress. On
 * success the dialog closes and the worker hands the file to the installer. On failure a toast
 * shows the error code and the dialog closes. startBtn is set only when the dialog layout is
 * built, so progress updates before then do nothing.
 */
package com.alnedex.android.page.main.ui.upgrade

import android.app.Activity
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AlertDialog

import com.alnedex.android.basics.appcompat.util.ResourcesUtil
import com.alnedex.android.direct.service.bean.version.AppVersion
import com.alnedex.android.direct.service.bean.version.AppVersionAttr
import com.alnedex.android.basics.ui.tip.ToastActor
import com.alnedex.android.basics.ui.widget.AlertDialogCreator
import com.alnedex.android.page.main.R

class AppUpgradeUiHelper(private val activity: Activity) : AppUpgradeView {
    private val worker = AppUpgradeWorker(activity, this)
    private var upgradeDialog: AlertDialog? = null
    private var mLastCheckTime = 0L
    private var startBtn: TextView? = null

    companion object {
        /**
         * Ten minutes in milliseconds: 10 × 60 × 1000 = 600000.
         */
        private const val MIN_CHECK_BETWEEN_TIME = 10 * 60 * 1000
    }

    fun checkUpgrade() {
        if (showCheck()) {
            // The time is stamped before the request, so even a failed or slow check blocks
            // another one for ten minutes.
            mLastCheckTime = System.currentTimeMillis()
            worker.executeCheckVersion()
        }
    }

    private fun showCheck(): Boolean {
        // On the first call mLastCheckTime is 0, so the gap is the whole current epoch time and
        // the check runs. Taking abs also lets the check pass if the clock is set back by more
        // than ten minutes.
        return Math.abs(System.currentTimeMillis() - mLastCheckTime) >= MIN_CHECK_BETWEEN_TIME
    }

    override fun showFindNewVersion(appVersion: AppVersion) {
        upgradeDialog = AlertDialogCreator(activity).createAndShow(
            R.layout.dialog_app_upgrade, false, { v, dialog ->
                startBtn = v.findViewById(R.id.start_upgrade_btn)
                v.findViewById<TextView>(R.id.version_title_tv).text = appVersion.update_title
                v.findViewById<TextView>(R.id.app_upgrade_desc_tv).text = appVersion.update_content
                v.findViewById<TextView>(R.id.start_upgrade_btn).setOnClickListener {
                    // Disabling the button stops further taps from starting another download.
                    it.isEnabled = false
                    startUpgrade(appVersion)
                }
                if (AppVersionAttr.shouldForceUpdate(appVersion)) {
                    v.findViewById<TextView>(R.id.cancel_upgrade_btn).visibility = View.GONE
                } else {
                    v.findViewById<TextView>(R.id.cancel_upgrade_btn).visibility = View.VISIBLE
                    v.findViewById<TextView>(R.id.cancel_upgrade_btn).setOnClickListener {
                        dialog.dismiss()
                    }
                }

            })

    }


    internal fun startUpgrade(appVersion: AppVersion) {
        startBtn?.run {
            text = ResourcesUtil.getString(R.string.start_update) + "0%"
        }
        doUpgrade(appVersion)
    }

    private fun doUpgrade(appVersion: AppVersion) {
        worker.executeDownloadApkFile(appVersion)
            .onProgressChange { nowSize, allSize ->
                showDownloadProgressChange(nowSize, allSize)
            }
            .onSuccess {
                onCallAppInstall()
                worker.installApk(it)
            }
            .onFail { errorCode: Int, errorMsg: String ->
                ToastActor.tipDefault(activity, ResourcesUtil.getString(R.string.download_faile) + ":" + errorCode)
                upgradeDialog?.dismiss()
            }.execute()
    }

    override fun showDownloadProgressChange(nowSize: Long, allSize: Long) {
        startBtn?.run {
            // The percentage is computed in floats and then truncated, so 512 of 2048 bytes shows
            // 25%.
            text = ResourcesUtil.getString(R.string.start_update) + (nowSize.toFloat() / allSize.toFloat() * 100).toInt() + "%"
        }
    }

    override fun onCallAppInstall() {
        upgradeDialog?.dismiss()
    }
}
