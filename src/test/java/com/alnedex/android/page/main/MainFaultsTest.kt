package com.alnedex.android.page.main

import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.alnedex.android.page.ijkplayer.LightVideoDetailFragment
import com.alnedex.android.page.videodetail.VideoDetailPlayActivity
import com.brinotia.pieces.R
import com.brinotia.pieces.testing.StandInBackend
import com.brinotia.pieces.testing.StandInBackend.start
import com.callevex.android.inner.JsonSerializer
import com.callevex.android.inner.ServiceRegistry
import com.callevex.android.inner.WorkTabFragment
import com.callevex.android.library.router.RouterHolder
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** Deeper faults of the main-screen jobs: a feed lesson's video page (9, 20). */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MainFaultsTest {

    @get:Rule val backend = StandInBackend.rule()

    @Before
    fun setUp() {
        ServiceRegistry.serializer = JsonSerializer() // as MainApplication does at start
    }

    private fun await(done: () -> Boolean) = StandInBackend.await(frame = Duration.ofMillis(20), done = done)

    /** Lays a view out on a phone-sized screen, so that a list's rows exist. */
    private fun layOut(view: View) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 1080, 1920)
    }

    @Test
    fun job09And20ALessonOfTheFeedPlaysOnTheDetailPage() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val tab = WorkTabFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        tab.onVisibilityChanged(View.VISIBLE) // as the main screen does when the tab is tapped
        val lessons = host.findViewById<RecyclerView>(R.id.discovery_lesson_rv)
        await { (lessons.adapter?.itemCount ?: 0) > 0 }
        layOut(lessons)
        RouterHolder.ROUTER.register("/video/detail", VideoDetailPlayActivity::class.java)
        lessons.getChildAt(0).performClick()

        // A lesson opens as a work of type 1: its page hides dubbing, likes and the player's danmaku tip.
        val detail = start(VideoDetailPlayActivity::class.java, shadowOf(host).nextStartedActivity)
        var page: LightVideoDetailFragment? = null
        await { page = detail.supportFragmentManager.fragments.filterIsInstance<LightVideoDetailFragment>().firstOrNull { it.view != null }; page != null }
        val view = page!!.requireView()
        assertEquals(View.GONE, view.findViewById<View>(R.id.dub_btn).visibility)
        assertEquals(View.GONE, view.findViewById<View>(R.id.danmu_tip_rl).visibility)
    }
}
