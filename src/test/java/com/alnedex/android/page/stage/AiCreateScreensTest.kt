package com.alnedex.android.page.stage

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.brinotia.pieces.testing.StandInBackend
import com.brinotia.pieces.testing.StandInBackend.await
import com.brinotia.pieces.testing.StandInBackend.start
import com.callevex.android.library.router.RouterHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/**
 * AI creation on the stage against the backend stand-in: the 2D talk's roles and dialogue, and a role picked from the role list (job 88).
 * Needs the app's assets (src/main/assets) in the resource apk the tests load.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AiCreateScreensTest {

    @Before
    fun setUp() {
        StandInBackend.select()
        StandInBackend.startApp()
    }

    /** Routes from a plain host as the home page does and opens the screen the router started. */
    private fun route(path: String): Activity {
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        RouterHolder.ROUTER.go(from, path)
        val intent = shadowOf(from).nextStartedActivity
        return start(intent)
    }

    @Test
    fun job88TheServersTwoRolesTakeTheTypedLinesAndAnEmptyTalkIsRefused() {
        val start = route("/create/ai/talk/start")
        // the two avatars become choosable once /get/scene/role/template has answered
        await { start.findViewById<View>(R.id.talk_user2).hasOnClickListeners() }
        assertTrue(start.findViewById<View>(R.id.talk_user1).hasOnClickListeners())

        start.findViewById<View>(R.id.talk_topbar_next).performClick()
        assertEquals("请添加对话", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(start).nextStartedActivity)

        val lines = start.findViewById<RecyclerView>(R.id.talk_recycle)
        for (line in listOf("Where is my cat?", "Let us look in the park.")) {
            start.findViewById<View>(R.id.talk_add_ly).performClick()
            start.findViewById<EditText>(R.id.edit_input_et).setText(line)
            start.findViewById<ImageView>(R.id.edit_position_iv).performClick()
        }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, lines.adapter!!.itemCount)
        // and both lines are shown as rows
        lines.measure(1000, 2000); lines.layout(0, 0, 1000, 2000)
        assertEquals(2, lines.childCount)
    }

    @Test
    fun job88PickingARoleForTheFirstAvatarClosesTheRoleList() {
        val start = route("/create/ai/talk/start")
        await { start.findViewById<View>(R.id.talk_user1).hasOnClickListeners() }
        start.findViewById<View>(R.id.talk_user1).performClick()
        val container = start.findViewById<View>(R.id.talk_roles_fragment_container)
        var roles: RecyclerView? = null
        await { roles = container.findViewById(R.id.element_recycler_view); (roles?.adapter?.itemCount ?: 0) > 0 }
        assertTrue("the role list shows", container.isShown)
        // the server's roles of the first kind, as rows (the list's double-tap guard takes no tap in the first second)
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        roles!!.measure(1000, 1000); roles!!.layout(0, 0, 1000, 1000)
        roles!!.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue("the role list closes", !container.isShown)
    }
}
