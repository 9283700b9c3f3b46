package com.alnedex.android.page.main.ui.upgrade

import com.alnedex.android.basics.service.bean.param.AppVersion

interface AppUpgradeView {
    fun showFindNewVersion(appVersion: AppVersion)
    fun showDownloadProgressChange(nowSize: Long, allSize: Long)
    fun onCallAppInstall()
}
