/*
 * Shows a play button for a finished video and sends taps to the router's video viewer with the
 * stored path. onCreate must run before onAllVideoReady, because playBtn is lateinit.
 */
package com.alnedex.android.page.stage.ui.script.proxy

import android.app.Activity
import android.view.View
import android.widget.ImageButton

import com.alnedex.android.page.stage.R
import com.callevex.android.library.router.RouterHolder

class ScriptCreateOperator(private val activity: Activity) {
    private var videoPath = ""
    private lateinit var playBtn: View

    fun onCreate() {
        playBtn = activity.findViewById<ImageButton>(R.id.play_video_btn)
        playBtn.setOnClickListener {
            // Taps before any path arrives do nothing.
            if (videoPath.isNotEmpty()) {
                RouterHolder.ROUTER.goViewVideo(activity, videoPath)
            }
        }
        playBtn.visibility = View.GONE
    }

    fun onAllVideoReady(videoPath: String) {
        this.videoPath = videoPath
        playBtn.visibility = View.VISIBLE
    }
}
