package com.alnedex.android.page.stage

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.viewpager.widget.ViewPager
import com.alnedex.android.page.stage.ui.create.ai.BlessPlayerPageActivity
import com.alnedex.android.page.stage.ui.create.ai.fragment.adapter.BlessVideoPagerAdapter
import com.alnedex.android.page.stage.ui.create.talk.player.TalkPlayerPageActivity
import com.brinotia.pieces.testing.StandInBackend
import com.brinotia.pieces.testing.StandInBackend.await
import com.brinotia.pieces.testing.StandInBackend.nextStarted
import com.brinotia.pieces.testing.StandInBackend.start
import com.callevex.android.library.router.RouterHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowMediaPlayer

/**
 * AI creation players against the backend stand-in: the blessing card (jobs 86, 87) and the talk video (job 89).
 * Needs the app's assets (src/main/assets) in the resource apk the tests load.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AiCreatePlayersTest {

    @Before
    fun setUp() {
        StandInBackend.select()
        StandInBackend.startApp()
        // Robolectric's MediaPlayer knows no file: the voiced lines report a two-second length
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(2000, 0) }
    }

    /** Routes from a plain host as the home page does and opens the screen the router started. */
    private fun route(path: String): Activity {
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        RouterHolder.ROUTER.go(from, path)
        val intent = shadowOf(from).nextStartedActivity
        return start(intent)
    }


    /** Types a blessing on the start screen, commits it and returns the player's intent once the draft is written. */
    private fun generateBlessing(): Intent {
        val start = route("/create/ai/blessing/start")
        val edit = start.findViewById<EditText>(R.id.bless_edit)
        // the server's blessing text arrives as the edit box's hint
        await { !edit.hint.isNullOrEmpty() }
        assertTrue(edit.hint.isNotEmpty())
        start.findViewById<View>(R.id.tv_actionBar_commit).performClick()
        return nextStarted(start)!!
    }

    @Test
    fun job86TheServersBlessingBecomesADraftAndThePlayerOpens() {
        val next = generateBlessing()
        assertEquals(BlessPlayerPageActivity::class.java.name, next.component!!.className)
        val draft = next.getStringExtra("ROUTE_PARAM")!!
        // the draft is written as a file the player reads
        assertTrue(draft, java.io.File(android.net.Uri.parse(draft).path!!).length() > 0)
    }

    @Test
    fun job87TheBlessingPlayerLoadsTheDraftAndAsksAGuestToSignIn() {
        val next = generateBlessing()
        val player = start(BlessPlayerPageActivity::class.java, next)
        val pager = player.findViewById<ViewPager>(R.id.bless_play_vp)
        await { (pager.adapter?.count ?: 0) == 1 }
        assertEquals(1, pager.adapter!!.count)
        player.findViewById<View>(R.id.ai_bless_done_tv).performClick()
        // a guest is sent to sign in before the card is used
        assertEquals("com.alnedex.android.page.user.ui.login.UVerifyLoginActivity", shadowOf(player).nextStartedActivity?.component?.className)
    }

    @Test
    fun job87TheBlessingPlayerKeepsItsCardWhenTheScreenIsMadeAgain() {
        val next = generateBlessing()
        val controller = Robolectric.buildActivity(BlessPlayerPageActivity::class.java, next)
        controller.get().setTheme(StandInBackend.THEME)
        controller.setup()
        fun page() = (controller.get().findViewById<ViewPager>(R.id.bless_play_vp).adapter as BlessVideoPagerAdapter).getCachedFragmentByPosition(0)
        await { page() != null }
        val groups = page()!!.wholeDraftElementRoot.renderElementGroupList.size
        assertTrue(groups > 0)
        // a rotation: the system makes the screen and its pages again
        controller.recreate()
        await { page() != null }
        assertEquals(groups, page()!!.wholeDraftElementRoot.renderElementGroupList.size)
        controller.pause().stop().destroy()
    }

    @Test
    fun job89TheGeneratedTalkOpensInThePlayer() {
        val start = route("/create/ai/talk/start")
        await { start.findViewById<View>(R.id.talk_user2).hasOnClickListeners() }
        for (line in listOf("Where is my cat?", "Let us look in the park.")) {
            start.findViewById<View>(R.id.talk_add_ly).performClick()
            start.findViewById<EditText>(R.id.edit_input_et).setText(line)
            start.findViewById<ImageView>(R.id.edit_position_iv).performClick()
        }
        start.findViewById<View>(R.id.talk_topbar_next).performClick()
        val next = nextStarted(start)
        assertEquals(TalkPlayerPageActivity::class.java.name, next!!.component!!.className)
        val player = start(TalkPlayerPageActivity::class.java, next)
        val pager = player.findViewById<ViewPager>(R.id.bless_play_vp)
        await { (pager.adapter?.count ?: 0) == 1 }
        assertEquals(1, pager.adapter!!.count)
    }
}
