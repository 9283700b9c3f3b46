/*
 * Fills in the notifications layout once its view exists: it attaches a click listener to each of
 * its three buttons and shows the app's version name. The share-log and console buttons get the
 * same listener class, told apart only by its second argument. The check-update button gets a
 * ClickDispatcher3 built with 6.
 */
package com.alnedex.android.page.main.ui.notifications

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.alnedex.android.basics.service.app.info.AppInfoHolder
import com.brinotia.pieces.R
import com.callevex.android.inner.BaseLayoutFragment
import com.callevex.android.inner.ClickDispatcher3
import com.callevex.android.inner.LogShareClickListener
import java.lang.ref.WeakReference
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class NotificationsFragment : BaseLayoutFragment() {
    companion object {
        private val LOG: Logger = LoggerFactory.getLogger("AppUpdate")
    }

    /**
     * The base fragment inflates the layout from this id before onViewCreated runs, since that
     * method reads mRootView.
     */
    override var mLayoutId: Int = com.brinotia.pieces.R.layout.fragment_notifications

    override fun onViewCreated() {
        val activity: WeakReference<FragmentActivity> = WeakReference<FragmentActivity>(requireActivity())
        // The same listener class with 0 here and 1 for the console button below, so that argument
        // alone decides which action a click runs.
        val shareLogClickListener: View.OnClickListener = LogShareClickListener(this, 0)
        val appUpdateClickListener: View.OnClickListener = ClickDispatcher3(6)
        val openMplConsoleClickListener: View.OnClickListener = LogShareClickListener(this, 1)
        this.mRootView.findViewById<Button>(R.id.share_logger_btn).setOnClickListener(shareLogClickListener)
        // The version name is read once when the view is created, so the label is only refreshed
        // when the view is built again.
        this.mRootView.findViewById<TextView>(R.id.version_name_tv).setText(AppInfoHolder.getAppInfo().versionName)
        this.mRootView.findViewById<Button>(R.id.check_update_btn).setOnClickListener(appUpdateClickListener)
        this.mRootView.findViewById<Button>(R.id.open_mpl_console_btn).setOnClickListener(openMplConsoleClickListener)
    }
}
