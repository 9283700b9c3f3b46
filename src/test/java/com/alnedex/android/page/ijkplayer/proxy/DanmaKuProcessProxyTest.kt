/*
 * Sends a bullet comment on work 1 through one DanmaKuProcessProxy. A second proxy with a fresh
 * SimplePlayerView then loads the work's barrages. The test polls the view's private danmakuList
 * until the sent text appears. System.nanoTime() makes the text unique, so comments left by
 * earlier runs cannot match it.
 */
package com.alnedex.android.page.ijkplayer.proxy

import android.app.Activity
import com.alnedex.android.direct.service.bean.DanmukuEntity
import com.alnedex.android.page.ijkplayer.weight.SimplePlayerView
import com.brinotia.pieces.testing.StandInBackend
import com.brinotia.pieces.testing.StandInBackend.await
import com.brinotia.pieces.testing.StandInBackend.signIn
import master.flame.danmaku.danmaku.model.BaseDanmaku
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Job 21: a bullet comment sent on a work comes back to the player with the work's barrages. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DanmaKuProcessProxyTest {

    /**
     * Ends the session opened by signIn(null), so it does not carry into other tests.
     */
    @After
    fun signOut() = StandInBackend.signOut()

    /**
     * Reads SimplePlayerView's private danmakuList by reflection, so renaming or retyping that
     * field breaks this helper.
     */
    @Suppress("UNCHECKED_CAST")
    private fun shown(view: SimplePlayerView): List<DanmukuEntity> =
        SimplePlayerView::class.java.getDeclaredField("danmakuList").apply { isAccessible = true }.get(view) as List<DanmukuEntity>

    @Test
    fun aSentCommentIsLoadedIntoThePlayer() {
        StandInBackend.select()
        signIn(null)

        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val text = "nice cat " + System.nanoTime()
        DanmaKuProcessProxy(activity, 1L, SimplePlayerView(activity, null))
            .onSendDanmaKuListener(BaseDanmaku().apply { this.text = text; time = 3_000L })
        // A fixed pause between sending and loading, because the send's completion is not awaited
        // any other way.
        Thread.sleep(500)

        val view = SimplePlayerView(activity, null)
        DanmaKuProcessProxy(activity, 1L, view).onCraate()
        await { shown(view).any { it.barrageContent == text } }
        // single also fails if the text was loaded twice. The comment must keep the 3000 ms time
        // it was sent with.
        assertEquals(3_000L, shown(view).single { it.barrageContent == text }.barrageTimepoint)
    }
}
