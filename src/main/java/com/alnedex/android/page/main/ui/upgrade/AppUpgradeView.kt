/*
 * Callbacks that the upgrade worker and the download flow use to update the upgrade screen.
 */
package com.alnedex.android.page.main.ui.upgrade

import com.alnedex.android.direct.service.bean.version.AppVersion

interface AppUpgradeView {
    fun showFindNewVersion(appVersion: AppVersion)
    fun showDownloadProgressChange(nowSize: Long, allSize: Long)
    fun onCallAppInstall()
}
