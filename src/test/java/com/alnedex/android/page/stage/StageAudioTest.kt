package com.alnedex.android.page.stage

import android.app.Activity
import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alnedex.android.mpl.record.MplRecorder
import com.alnedex.android.mpl.record.player.AudioRecordPlayer
import com.alnedex.android.page.stage.ui.main.audio.SoundEffectView
import com.alnedex.android.page.stage.ui.main.audio.VideoEditProgressView
import com.alnedex.android.page.stage.ui.main.audio.VideoEditView
import com.alnedex.android.page.stage.ui.main.StageActivity
import com.alnedex.android.page.stage.util.StageBoardRouteUtil
import com.brinotia.pieces.testing.StandInBackend
import com.brinotia.pieces.testing.StandInBackend.start
import com.callevex.android.inner.ConstantUtil
import com.callevex.android.stage.common.size.BoardSize
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import org.robolectric.annotation.Config
import java.time.Duration

/** The 2D stage editor's audio panel: choosing a music from the stand-in's catalogue, a text's spoken clip deleted from the
 * timeline, a touch on the playing timeline (job 61). */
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

    /** A new scene, as the create dialog's "start" opens it: a local draft, then the /stage route. */
    private fun newStage(): StageActivity {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        StageBoardRouteUtil.prepareAndRouteToStageBoard(host, "my scene", BoardSize.SIZE_720P_VERTICAL)
        var started: Intent? = null
        await { started = shadowOf(host).nextStartedActivity; started != null }
        val stage = start(StageActivity::class.java, started)
        await { stage.componentProvider != null }
        return stage
    }

    @Test
    fun job61ChoosingAMusicFromTheCatalogueAddsItToTheScene() {
        val stage = newStage()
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

    @Test
    fun job61ATextsSpokenClipIsTappedOnTheTimelineAndDeleted() {
        StandInBackend.select()
        // Robolectric's MediaPlayer knows no file: the spoken line reports a two-second length
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(2000, 0) }
        val stage = newStage()
        val root = stage.window.decorView
        // a text on the scene, selected; the sound tab's record button then offers the stand-in's voices for it
        stage.findViewById<View>(R.id.composer_buttons_show_hide_button).performClick()
        stage.findViewById<View>(R.id.text_menu_ib).performClick()
        await { stage.findViewById<View>(R.id.edit_layout).visibility == View.VISIBLE }
        stage.findViewById<EditText>(R.id.edit_input_et).setText("hello there")
        stage.findViewById<View>(R.id.edit_position_iv).performClick()
        await { shown(root, R.id.text_style_rv) != null }
        shown(root, R.id.element_op_item_sound_ly)!!.performClick()
        await { shown(root, R.id.audio_play_video) != null }
        shown(root, R.id.audio_play_video)!!.performClick()
        val voices = { shown(root, R.id.fmod_recycler_view) as RecyclerView? }
        await { (voices()?.childCount ?: 0) > 0 }
        voices()!!.getChildAt(0).performClick()
        // the spoken text is kept: its clip is on the timeline
        await { ShadowToast.getTextOfLatestToast() == stage.getString(R.string.transfer_success) }
        shown(root, R.id.audio_over_iv)!!.performClick()
        val timeline = (shown(root, R.id.toolbar_audio_video_edit) as VideoEditView).videoEditProgressView
        val spoken = { stage.getStageParagraphManager()!!.getParaList().single().audioElementGroup!!.audioElementList.filter { it.path.isNotEmpty() } }
        assertEquals(1, spoken().size)
        timeline.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY))
        timeline.layout(0, 0, 2000, 400)
        val clip = timeline.allRecordViews.single()

        // a tap on the clip (it lies in the records' container, below the thumbnails) offers its actions; delete removes it
        val container = timeline.scrollView
        val x = (clip.left + clip.right) / 2f - container.left
        val y = (clip.top + clip.bottom) / 2f - container.top
        val down = SystemClock.uptimeMillis()
        container.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0))
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
        container.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0))
        shown(root, R.id.record_delete)!!.performClick()
        assertTrue(timeline.allRecordViews.isEmpty())
        assertTrue(spoken().isEmpty())
    }

    @Test
    fun job61AVoiceWhoseFileIsGoneStillLetsTheNextVoicePlay() {
        val dir = RuntimeEnvironment.getApplication().cacheDir
        val voice = File(dir, "voice.pcm").apply { writeBytes(ByteArray(64)) }
        val player = MplRecorder.getPlayer() as AudioRecordPlayer
        val executor = Executors.newSingleThreadExecutor()
        player.play(File(dir, "gone.pcm"), executor)
        executor.submit {}.get(5, TimeUnit.SECONDS)
        player.play(voice, executor)
        executor.submit {}.get(5, TimeUnit.SECONDS)
        executor.shutdown()
        assertEquals(1, player.playTimes)
    }

    @Test
    fun job61ATouchOnThePlayingTimelineStopsItsPlayback() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        val timeline = VideoEditView(host, null).videoEditProgressView
        timeline.videoPlay(false)
        assertTrue(timeline.isPlaying)
        val down = SystemClock.uptimeMillis()
        timeline.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        // the playhead stops where it is; the next play starts it again instead of only stopping it
        assertFalse(timeline.isPlaying)
        timeline.videoPlay(false)
        assertTrue(timeline.isPlaying)
    }

    /** The timeline's records column holds a 9dp gap and a 26dp row per record and reaches the furthest record. */
    @Test
    fun job61TheTimelinesRecordsColumnIsMeasuredAndLaidOutWithItsRecords() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        val records = VideoEditView(host, null).videoEditProgressView.scrollView.recordsLayout
        val row = FrameLayout(host)
        records.lsRecords.add(VideoEditProgressView.RecordAreaContainer().apply {
            recordArea = VideoEditProgressView.RecordArea().apply { left = 100; right = 900 }
            recordView = row
        })
        val unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        records.measure(unspecified, unspecified)
        assertEquals(900, records.measuredWidth)
        assertEquals(ConstantUtil.dpToPx(9) + ConstantUtil.dpToPx(26), records.measuredHeight)
        records.layout(0, 0, records.measuredWidth, records.measuredHeight)
        assertEquals(listOf(100, ConstantUtil.dpToPx(9), 900), listOf(row.left, row.top, row.right))
    }

    /** A sound effect clip hides its clip ears; they keep their space as INVISIBLE. */
    @Test
    fun job61ASoundEffectClipHidesItsEars() {
        val clip = SoundEffectView(RuntimeEnvironment.getApplication())
        clip.hideEars()
        assertEquals(2, (0 until clip.childCount).count { clip.getChildAt(it).visibility == View.INVISIBLE })
    }
}
