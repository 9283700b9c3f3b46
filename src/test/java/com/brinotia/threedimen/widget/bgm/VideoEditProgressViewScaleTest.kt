package com.brinotia.threedimen.widget.bgm

import android.app.Application
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The 3D editor's timeline zoom: pixels per millisecond follow the lens length (videoWidth = 100 px per second). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VideoEditProgressViewScaleTest {

    private val saved = VideoEditProgressView.videoWidth

    @After
    fun restore() {
        VideoEditProgressView.videoWidth = saved
    }

    @Test
    fun longerLensesGetAFinerScaleUntilTenThousandPixels() {
        VideoEditProgressView.videoWidth = 1000 // 10 s
        assertEquals(0.1f, VideoEditProgressView.getDistanceOneMillis(), 0f)
        VideoEditProgressView.videoWidth = 1500 // 15 s
        assertEquals(0.09f, VideoEditProgressView.getDistanceOneMillis(), 0f)
        VideoEditProgressView.videoWidth = 9999
        assertEquals(0.01f, VideoEditProgressView.getDistanceOneMillis(), 0f)
        // From 100 s on the scale goes back to the default.
        VideoEditProgressView.videoWidth = 10000
        assertEquals(0.1f, VideoEditProgressView.getDistanceOneMillis(), 0f)
    }
}
