/*
 * Hosts a BoutiquePlayerFragment in fragment_container and adjusts the screen around its player.
 * onCreate adds the fragment only on a fresh start, so a restored one is not duplicated. On back,
 * the activity uses that fragment's SimplePlayerView: in full screen it ignores the press, and
 * otherwise it cancels the player's pending handler work before finishing. onConfigurationChanged
 * collapses the status-bar placeholder in landscape and gives it back its computed height in any
 * other orientation, before passing the change on to super.
 */
package com.alnedex.android.page.videodetail

import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import com.alnedex.android.basics.ui.app.AppCommonActivity
import com.alnedex.android.page.ijkplayer.weight.SimplePlayerView
import com.brinotia.pieces.R
import com.callevex.android.inner.BoutiquePlayerFragment
import com.callevex.android.inner.StatusBarHeight
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class BoutiquePlayerDetailActivity : AppCommonActivity() {

    private val statusBarPlaceHolder by lazy { findViewById<View>(R.id.status_bar_place_holder) }
    override fun getStatusBarPlaceHolderView(): View = statusBarPlaceHolder

    override fun isDarkStatusBar(): Boolean {
        return true
    }

    /**
     * Back clears pending playback work and then leaves the screen. Clearing happens only when the
     * container holds a fragment whose view exists and the player is not in full screen.
     */
    override fun onBackPressed() {
        val fragment = supportFragmentManager.findFragmentById(R.id.fragment_container)
        logger.info("onBackPressed fragment:$fragment")
        if (fragment != null) {
            // The cast expects the container to hold only a BoutiquePlayerFragment; any other
            // fragment there would throw ClassCastException.
            val ff = fragment as BoutiquePlayerFragment
            // Before the fragment's view exists there is no player to clear, so back goes straight
            // to super.
            if (ff.isViewCreated()) {
                val simplePlayerView: SimplePlayerView = ff.playerView
                val mHandler: Handler = simplePlayerView.playHandler
                if (!simplePlayerView.fullScreen) {
                    mHandler.removeMessages(simplePlayerView.seekMessage)
                    // A null token removes every pending callback and message, so the earlier
                    // removeMessages call is covered by this one as well.
                    mHandler.removeCallbacksAndMessages(null)
                } else {
                    // In full screen the press is used up here: super is not called and the
                    // activity stays open.
                    return
                }
            }
        }
        super.onBackPressed()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        // Landscape sets the placeholder height to 0 so content reaches the top; portrait restores
        // StatusBarHeight.compute().
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            val statusBarPlaceHolderView = getStatusBarPlaceHolderView()
            if (statusBarPlaceHolderView != null) {
                val layoutParams: ViewGroup.LayoutParams = statusBarPlaceHolderView.layoutParams
                layoutParams.height = 0
                statusBarPlaceHolderView.layoutParams = layoutParams
            }
        } else {
            val statusBarPlaceHolderView = getStatusBarPlaceHolderView()
            if (statusBarPlaceHolderView != null) {
                val layoutParams: ViewGroup.LayoutParams = statusBarPlaceHolderView.layoutParams
                layoutParams.height = StatusBarHeight.compute()
                statusBarPlaceHolderView.layoutParams = layoutParams
            }
        }
        super.onConfigurationChanged(newConfig)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_boutique)
        if (savedInstanceState == null) {
            val fm = supportFragmentManager
            val transaction = fm.beginTransaction()
            // A new BoutiquePlayerFragment is added to fragment_container only when there is no
            // saved state; a restored fragment is reused otherwise.
            val fragment = BoutiquePlayerFragment()
            transaction.add(R.id.fragment_container, fragment)
            transaction.show(fragment)
            transaction.commit()
        }
    }

    companion object {
        private val logger: Logger = LoggerFactory.getLogger(BoutiquePlayerDetailActivity::class.java)
    }
}
