/*
 * Shows a full-page video or GIF player for the url passed in arguments. The player view is built
 * once per fragment, attached to the root view in onViewCreated and released in onDestroy.
 * onResume and onPause resume or report playback and toggle keep-screen-on for the activity, and
 * back presses are always consumed by the player.
 */
package com.callevex.android.inner

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.alnedex.android.media.video.player.VideoPlayerView
import com.alnedex.android.page.videodetail.util.DeviceUtil
import com.brinotia.pieces.R
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class FullVideoPlayFragment : Fragment(R.layout.fragment_full_video_play), BackPressListener {


    /**
     * Built on first access, so requireContext() runs only once the fragment is attached.
     */
    private val playerLazy = lazy { VideoPlayerView(requireContext(), null) }

    var url: String = ""

    val playerView: VideoPlayerView
        get() = playerLazy.value


    override fun onDestroy() {
        super.onDestroy()
        playerView.release()
    }

    override fun onPause() {
        super.onPause()
        logger.info(" Video-onPause:$this")
        playerView.reportPlayback()

        activity?.let {
            DeviceUtil.setKeepScreenOn(it, false)
        }

    }


    override fun onResume() {
        super.onResume()
        playerView.resumeIfNeeded()

        logger.info(" Video-onResume:$this")

        activity?.let {
            DeviceUtil.setKeepScreenOn(it, true)
        }

    }

    /** System back on the video pages: the player leaves full screen, else closes the page. */
    override fun onBackPress(): Boolean {
        playerView.handleBackOrExit()
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (playerView.parent as? ViewGroup)?.removeView(playerView)
        (view as ViewGroup).addView(playerView) // the player fills the page
        url = arguments?.getString("url").orEmpty()

        // With no url, the player is attached but never configured or started.
        if (url.isEmpty()) {
            return
        }

        playerView.apply {
            setBackgroundColor(Color.BLACK)
            // The suffix check ignores case, so a url ending in GIF or gif plays as GIF and
            // anything else plays as video.
            if (url.endsWith("gif", true)) {
                setPlayContent(PlayContent.GIF)
            } else {
                setPlayContent(PlayContent.VIDEO)
            }
            showControlsView()
            playUrl(url)
            viewHolder.titleView.text = ""

            playerView.setPlayerItemClickListener {

            }
        }
    }

    companion object {
        val logger: Logger = LoggerFactory.getLogger(FullVideoPlayFragment::class.java)
    }
}
