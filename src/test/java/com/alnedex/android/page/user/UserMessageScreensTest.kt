/*
 * Checks that an invitee joining shows up on the inviter's messages page. The test binds a friend
 * to the inviter's code, then reaches MessageActivity through the router from a plain host
 * activity. It launches the intent captured from the host, waits for the adapter to fill, and lays
 * the list out so rows exist. The content text of every bound row is collected, and the join
 * message must be among them.
 */
package com.alnedex.android.page.user

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alnedex.android.page.user.ui.message.MessageActivity
import com.brinotia.pieces.testing.StandInBackend
import com.brinotia.pieces.testing.StandInBackend.await
import com.brinotia.pieces.testing.StandInBackend.start
import com.callevex.android.library.router.RouterHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Job 37: the messages page lists what the backend holds for the signed-in user. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class UserMessageScreensTest {

    @get:Rule val backend = StandInBackend.rule()

    @Test
    fun job37AnInviteeJoiningShowsOnTheInvitersMessagesPage() {
        signInWithInvitedFriends(1)

        RouterHolder.ROUTER.register("/user/message", MessageActivity::class.java)
        // A plain activity acts as the context for router.go, so the test covers the route itself
        // and not only the page.
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        RouterHolder.ROUTER.go(host, "/user/message")
        val started = shadowOf(host).nextStartedActivity
        assertEquals(MessageActivity::class.java.name, started.component!!.className)
        // The captured intent is launched as the messages page.
        val page = start(MessageActivity::class.java, started)

        val list = page.findViewById<RecyclerView>(R.id.recyclerview)
        await { (list.adapter?.itemCount ?: 0) > 0 }
        // Measures exactly at 720x1280 so the list binds view holders for the visible rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 720, 1280)
        // mapNotNull drops positions that have no bound holder or no tv_content view.
        val rows = (0 until list.adapter!!.itemCount).mapNotNull { list.findViewHolderForAdapterPosition(it)?.itemView?.findViewById<TextView>(R.id.tv_content)?.text?.toString() }
        // The collected rows are the failure message, so a failed run shows what the list actually
        // held.
        assertTrue(rows.toString(), rows.contains("friend joined with your invite code"))
    }
}
