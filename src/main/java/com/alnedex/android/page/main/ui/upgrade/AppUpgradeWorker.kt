/*
 * Does the non-UI upgrade work: it fetches the latest version record and compares its version code
 * with the installed app's, fetches the APK for a given version, and starts installing a saved
 * APK. The download callback is returned without being started, so the caller attaches its
 * progress, success and failure handlers and then calls execute. An APK already saved under the
 * version's name is reused instead of being downloaded again.
 */
package com.alnedex.android.page.main.ui.upgrade

import android.app.Activity

import com.alnedex.android.basics.appcompat.provider.FileProviderHolder
import com.alnedex.android.direct.service.bean.version.AppVersion
import com.alnedex.android.basics.service.callback.BaseProgressStatefulCallBack
import com.alnedex.android.basics.service.callback.ProgressStatefulCallBack
import com.alnedex.android.basics.service.third.network.HttpUtil
import com.alnedex.android.direct.service.api.APIContext
import com.callevex.android.library.io.AndroidBinaryFile
import com.callevex.android.library.io.AndroidCanExistBinaryFile
import com.callevex.android.library.router.RouterHolder
import com.callevex.android.library.util.AppInfoUtil

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import org.slf4j.LoggerFactory

class AppUpgradeWorker(val activity: Activity, private val appUpgradeView: AppUpgradeView) {
    companion object {
        private val logger = LoggerFactory.getLogger(AppUpgradeWorker::class.java)
    }

    fun executeCheckVersion() {
        APIContext.app().requestLatestVersion()
            .onSuccess { appVer ->
                val appInfo = AppInfoUtil.appInfo
                if (appInfo.versionCode < appVer.version_code) {
                    // The dialog is posted to the main dispatcher so the UI work runs on the main
                    // thread, whatever thread delivers the response.
                    GlobalScope.launch(Dispatchers.Main) {
                        appUpgradeView.showFindNewVersion(appVer)
                    }
                    logger.info("app found new version online:${appVer.version_code},self:${appInfo.versionCode}")
                } else {
                    logger.info("app is newest version online:${appVer.version_code},self:${appInfo.versionCode}")
                }
            }.execute()
    }

    fun executeDownloadApkFile(appVer: AppVersion): ProgressStatefulCallBack<String> {
        val apkFile = AndroidCanExistBinaryFile(
            activity, "apk",
            "app_${appVer.version_name}.apk"
        ).toFile()
        val apkPath = apkFile.absolutePath
        // A file named for this version_name counts as a finished download. Its callback only
        // reports the path as success when executed and sends no progress events.
        return if (apkFile.exists()) {
            object : BaseProgressStatefulCallBack<String>() {
                override fun execute() {
                    invokeSuccess(apkPath)
                }
            }
        } else {
            val apk_url = appVer.apk_url
            // The download goes to a separate .tmp file, and HttpUtil is given both paths, with
            // the .apk path as the target.
            val tempPath = AndroidBinaryFile(
                activity, "tmp",
                "app_${appVer.version_name}.tmp"
            ).toFile().absolutePath
            downloadApkFile(apk_url, tempPath, apkPath)
        }
    }

    private fun downloadApkFile(
        url: String,
        tempFile: String,
        targetFile: String
    ): ProgressStatefulCallBack<String> {
        return HttpUtil.downloadFile(url, tempFile, targetFile)
    }

    fun installApk(apkPath: String) {
        RouterHolder.ROUTER.goInstall(
            activity,
            FileProviderHolder.getUriForFile(File(apkPath)).toString(),
            apkPath
        )
    }
}
