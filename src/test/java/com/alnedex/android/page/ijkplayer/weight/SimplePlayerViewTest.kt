/*
 * Drives a SimplePlayerView inside a bare Robolectric activity. One test checks the back key in
 * and out of full screen, using the full-screen states the listener reports and the activity's
 * requested orientation. The other feeds a barrage bean that holds a null entry, chains the
 * setters and destroys the view. It checks that no more barrages are asked for.
 */
package com.alnedex.android.page.ijkplayer.weight

import android.app.Activity
import android.content.pm.ActivityInfo
import com.alnedex.android.direct.service.bean.DanmukuBean
import com.alnedex.android.direct.service.bean.DanmukuEntity
import com.alnedex.android.page.ijkplayer.proxy.OnDanmakuListener
import master.flame.danmaku.danmaku.model.BaseDanmaku
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SimplePlayerViewTest {

    @Test
    fun backInFullScreenReturnsToPortraitAndTellsTheListener() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val view = SimplePlayerView(activity, null)
        val states = ArrayList<Boolean>()
        // Registering the listener reports the current state at once, so states starts as [false]
        // before anything else happens.
        view.setPlayerItemClickListener(object : SimplePlayerView.OnPlayerItemClickListener {
            override fun onQuilityTextClick() {}
            override fun onFullButtonClick(isFullScreen: Boolean) {
                states.add(isFullScreen)
            }
        })
        // Portrait: not full screen, and the listener hears it at once.
        assertEquals(listOf(false), states)
        view.fullScreen = true
        // In full screen, back clears fullScreen, requests portrait and reports false a second
        // time.
        view.onBackPressed()
        assertFalse(view.fullScreen)
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.requestedOrientation)
        assertEquals(listOf(false, false), states)
        // Out of full screen, back leaves everything as it is.
        view.onBackPressed()
        // The size stays 2, so back outside full screen reports nothing more.
        assertEquals(2, states.size)
    }

    @Test
    fun startPlayReturnsTheChainAndNullBarragesAreSkipped() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val view = SimplePlayerView(activity, null)
        var asked = 0
        view.setOnDanmakuListener(object : OnDanmakuListener {
            override fun onSendDanmaKuListener(danmaku: BaseDanmaku) {}
            override fun onGainDanmaKuMoreListener() {
                asked++
            }
        })
        val bean = DanmukuBean()
        // playDanMakuList must skip the null entry without throwing and still take the real one.
        bean.barrages = listOf(null, DanmukuEntity().apply { barrageContent = "hi"; barrageTimepoint = 10L })
        view.playDanMakuList(bean)
        // The identity check shows that each setter returns the view itself, so the calls can be
        // chained.
        assertTrue(view.setLive(false).setVideoUrl("file:///none.mp4").setVideoTitle("t") === view)
        assertEquals(0, view.getCurrentPosition())
        view.onDestory()
        // asked stays 0, so neither playing the list nor destroying the view asks the listener for
        // more barrages.
        assertEquals(0, asked)
    }
}
