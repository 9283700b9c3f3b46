/*
 * Checks that the guide player's progress bar follows the video view's playing callback: visible
 * while not playing, gone once playing. The callback is invoked directly, so no media is loaded.
 * Pausing and stopping afterwards must leave the bar gone.
 */
package com.alnedex.android.page.main.video.guide

import android.app.Activity
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class GuidePlayerViewTest {

    @Test
    fun progressShowsUntilTheGuideVideoPlays() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val view = GuidePlayerView(activity, null)
        view.videoView.onPlayingChanged?.invoke(false)
        assertEquals(View.VISIBLE, view.progressBar.visibility)
        view.videoView.onPlayingChanged?.invoke(true)
        assertEquals(View.GONE, view.progressBar.visibility)
        // Pausing or stopping before any url was played leaves the view as it is.
        view.pause()
        view.stopPlay()
        assertEquals(View.GONE, view.progressBar.visibility)
    }
}
