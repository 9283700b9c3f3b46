/*
 * Shows and hides a loading dialog with the resource-loading text over a host activity, keeping
 * only the latest dialog it showed.
 */
package com.brinotia.pieces.template.player.three.dimen.ui.player

import android.app.Activity
import android.app.Dialog
import com.brinotia.pieces.template.player.three.dimen.R
import com.callevex.android.inner.LoadingDialogs
import com.callevex.android.inner.ResourceHelper
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class LoadingTipProxy(private val hostActivity: Activity) {

    private var dialog: Dialog? = null

    fun showLoading() {
        val loadingString = ResourceHelper.getString(R.string.resource_loading)
        // An earlier dialog is dismissed first, so only the latest one is kept for hidingLoading.
        hidingLoading()
        dialog = LoadingDialogs.showLoadingDialog(hostActivity, loadingString, false)
    }

    fun hidingLoading() {
        try {
            // Dismissal is skipped once the activity is destroyed. Any error thrown by dismiss is
            // logged rather than rethrown, so callers can call this at any time.
            if (hostActivity.isDestroyed.not()) dialog?.dismiss()
        } catch (e: Throwable) {
            logger.error("hidingLoading", e)
        }
    }

    companion object {
        private val logger: Logger = LoggerFactory.getLogger(LoadingTipProxy::class.java)
    }
}
