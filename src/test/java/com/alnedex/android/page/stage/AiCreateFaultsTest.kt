package com.alnedex.android.page.stage

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.alnedex.android.direct.service.bean.create.ai.AICreateData
import com.alnedex.android.direct.service.bean.tweet.AiTask
import com.alnedex.android.page.stage.ui.create.ai.BlessPlayerPageActivity
import com.alnedex.android.page.stage.ui.create.ai.fragment.adapter.BlessVideoPagerAdapter
import com.alnedex.android.page.stage.ui.create.ai.generation.AiGenerationActivity
import com.alnedex.android.page.stage.ui.create.skit.AISkitSettingActivity
import com.alnedex.android.page.stage.ui.create.talk.start.ThreeDimenAITalkStartActivity
import com.alnedex.android.page.stage.service.create.ai.session.paragraph.element.builder.SimpleBlessTextElementBuilder
import com.alnedex.android.play.stage.core.draw.text.TextDrawHelper
import com.brinotia.pieces.testing.StandInBackend
import com.brinotia.pieces.testing.StandInBackend.await
import com.callevex.android.inner.AiGenerationViewModel
import com.callevex.android.inner.AiTaskStorage
import com.callevex.android.library.router.RouterHolder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowMediaPlayer
import java.io.File
import java.time.Duration

/** Faults found following the AI creation jobs past their job tests: typed blessing (86), blessing recreate and use (87), 3D talk script writer (90), skit task (92). */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AiCreateFaultsTest {

    @Before
    fun setUp() {
        StandInBackend.select()
        StandInBackend.startApp()
        // Robolectric's MediaPlayer knows no file: the voiced lines report a two-second length
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(2000, 0) }
    }

    @After
    fun signOut() {
        StandInBackend.closeScreens() // the AI screens' spinners would run on in later tests
        StandInBackend.signOut()
    }

    private fun route(path: String): Activity {
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        RouterHolder.ROUTER.go(from, path)
        return StandInBackend.start(shadowOf(from).nextStartedActivity)
    }

    /** Commits the blessing start screen, with [typed] in its edit box if given; returns the player's intent, null if none opened. */
    private fun blessing(typed: String? = null): Intent? {
        val start = route("/create/ai/blessing/start")
        val edit = start.findViewById<EditText>(R.id.bless_edit)
        await { !edit.hint.isNullOrEmpty() }
        if (typed != null) edit.setText(typed)
        start.findViewById<View>(R.id.tv_actionBar_commit).performClick()
        var next: Intent? = null
        await { next = shadowOf(start).nextStartedActivity; next != null }
        return next
    }

    @Test
    fun job86ATypedBlessingIsVoicedAndBecomesTheCard() {
        val typed = "Happy new year to my whole family."
        val next = blessing(typed)
        assertEquals(BlessPlayerPageActivity::class.java.name, next?.component?.className)
        val draft = File(Uri.parse(next!!.getStringExtra("ROUTE_PARAM")).path!!).readText()
        // the card says the typed words with the voice the server made for them
        assertTrue(draft.contains(typed))
        assertTrue(draft, draft.contains("/files/tts-"))
    }

    @Test
    fun job87ARecreatedCardIsTheOneShownAndUsed() {
        val player = StandInBackend.start(blessing()!!) as BlessPlayerPageActivity
        val pager = player.findViewById<ViewPager>(R.id.bless_play_vp)
        val adapter = pager.adapter as BlessVideoPagerAdapter
        await { adapter.getCachedFragmentByPosition(0) != null }
        val first = adapter.getCachedFragmentByPosition(0)!!.wholeDraftElementRoot

        player.findViewById<View>(R.id.recreate_ai_bless_tv).performClick()
        await(frame = Duration.ofMillis(50)) {
            adapter.count == 2 && adapter.getCachedFragmentByPosition(pager.currentItem)?.wholeDraftElementRoot !== first
        }
        assertEquals(2, adapter.count)
        // the page on show, the one "use" takes, is the new card
        assertNotSame(first, adapter.getCachedFragmentByPosition(pager.currentItem)!!.wholeDraftElementRoot)
    }

    @Test
    fun job87BUseTappedTwiceQuicklyTakesTheCardToTheStageOnce() {
        StandInBackend.signIn()
        val player = StandInBackend.start(blessing()!!) as BlessPlayerPageActivity
        val adapter = player.findViewById<ViewPager>(R.id.bless_play_vp).adapter as BlessVideoPagerAdapter
        await { adapter.getCachedFragmentByPosition(0) != null }
        // a double tap: the second comes before the page closes, 200 ms after the first
        val use = player.findViewById<View>(R.id.ai_bless_done_tv)
        StandInBackend.tap(use)
        StandInBackend.tap(use)
        var opened = 0
        await(3) { if (shadowOf(player).nextStartedActivity != null) opened++; false }
        assertEquals(1, opened)
    }

    @Test
    fun job87CAOneLineBlessingIsShownWithoutAnEllipsis() {
        // the card's text as the blessing builds it, allowed the server's default of four lines
        val text = SimpleBlessTextElementBuilder().withText("Happy new year.").withMaxShowLines(AICreateData().text_max_lines).build()
        val helper = TextDrawHelper(text, text).apply { prepareDrawRealtime() }
        // nothing is cut, so the line shows as written
        assertEquals(text.timed_text_content.timed_text_list.first().text, helper.realtimeDrawShowText)
    }

    @Test
    fun job90TheScriptWriterStartsWithTheTwoRolesNames() {
        StandInBackend.signIn()
        RouterHolder.ROUTER.register("/create/ai/generation", AiGenerationActivity::class.java)
        val talk = StandInBackend.open(ThreeDimenAITalkStartActivity::class.java)
        await { !talk.loading.value }
        talk.openAiGeneration()
        val writer = StandInBackend.start(shadowOf(talk).nextStartedActivity) as AiGenerationActivity
        val viewModel = ViewModelProvider(writer)[AiGenerationViewModel::class.java]
        // the written lines' speakers are these names, so each line goes back to its role
        assertEquals(talk.roles.map { it.name }, viewModel.characters.toList())
        assertTrue(viewModel.presetNamesLoaded.value)
    }

    @Test
    fun job92ASubmittedSkitIsKeptAsABackgroundTask() {
        StandInBackend.signIn()
        val setting = StandInBackend.open(AISkitSettingActivity::class.java, """{"title":"The cat","scenes":["A cat sleeps.","It wakes up."]}""")
        setting.findViewById<View>(android.R.id.button1).performClick()
        await { setting.isFinishing }
        assertTrue(setting.isFinishing)
        val task = AiTaskStorage.loadAiTasks().first() as AiTask
        assertEquals("The cat", task.title)
        assertTrue(task.taskId.isNotEmpty())
        // no other screen is opened for it
        assertNull(shadowOf(setting).nextStartedActivity)
    }
}
