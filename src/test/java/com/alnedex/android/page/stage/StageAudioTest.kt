package com.alnedex.android.page.stage

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.alnedex.android.page.stage.ui.main.StageActivity
import com.alnedex.android.page.stage.util.StageBoardRouteUtil
import com.brinotia.pieces.testing.StandInBackend
import com.brinotia.pieces.testing.StandInBackend.start
import com.callevex.android.stage.common.size.BoardSize
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** The 2D stage editor's audio panel: choosing a music from the stand-in's catalogue (job 61). */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class StageAudioTest {

    @Before
    fun setUp() {
        StandInBackend.startApp()
    }

    private fun await(done: () -> Boolean) = StandInBackend.await(frame = Duration.ofMillis(20), done = done)

    /** The first shown view with this id in the window (the editor holds several panels with the same ids). */
    private fun shown(root: View, id: Int): View? {
        if (root.id == id && root.isShown) return root
        if (root is ViewGroup) for (i in 0 until root.childCount) shown(root.getChildAt(i), id)?.let { return it }
        return null
    }

    @Test
    fun job61ChoosingAMusicFromTheCatalogueAddsItToTheScene() {
        // as the create dialog's "start" does: a local draft, then the /stage route
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        StageBoardRouteUtil.prepareAndRouteToStageBoard(host, "my scene", BoardSize.SIZE_720P_VERTICAL)
        var started: Intent? = null
        await { started = shadowOf(host).nextStartedActivity; started != null }
        val stage = start(StageActivity::class.java, started)
        await { stage.componentProvider != null }
        val root = stage.window.decorView

        // the bottom bar's "sound" tab, then "choose music" on its BGM page
        shown(root, R.id.element_op_item_sound_ly)!!.performClick()
        await { shown(root, R.id.audio_play_video) != null }
        shown(root, R.id.audio_play_video)!!.performClick()

        // the music panel (its tabs: the user's own files, then the stand-in's categories); the sound panel
        // is hidden a frame later, so wait for the tab by its name
        val tabs = { shown(root, R.id.audio_effect_tab_layout) as TabLayout? }
        val music = { tabs()?.let { t -> (0 until t.tabCount).map { t.getTabAt(it)!! }.firstOrNull { it.text == "Music" } } }
        await { music() != null }
        music()!!.select()
        // the first row's button downloads the stand-in's music, then reads "use"
        val button = { shown(root, R.id.item_audio_btn_tv) as TextView? }
        await { button() != null }
        assertEquals(stage.getString(R.string.bgm_download), button()?.text)
        button()!!.performClick()
        await { button()?.text == stage.getString(R.string.bgm_use) }
        button()!!.performClick()

        // the music is the scene's BGM and the panel goes back to the sound tab
        val bgm = stage.getStageParagraphManager()!!.stageBgmAudioList
        await { bgm.isNotEmpty() && shown(root, R.id.audio_play_video) != null }
        assertEquals("Morning walk", bgm.single().roleName)
        assertTrue(bgm.single().url.endsWith("/static/walk.wav"))
        assertTrue(java.io.File(bgm.single().path).isFile)
    }
}
