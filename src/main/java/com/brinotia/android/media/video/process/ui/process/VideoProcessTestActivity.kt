/*
 * Shows the video process test layout and reads the video_url route parameter.
 */
package com.brinotia.android.media.video.process.ui.process

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.brinotia.pieces.R
import com.callevex.android.inner.RouteParams

class VideoProcessTestActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_video_process_test)

        // A missing key gives an empty string, and any value type is turned into text.
        val videoUrl = (RouteParams.parseRouteParams(intent)["video_url"] ?: "").toString()

    }
}
