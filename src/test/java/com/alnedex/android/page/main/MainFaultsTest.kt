/*
 * Checks main-screen behaviour against StandInBackend, whose rule wraps every test. Each test
 * starts a host or target activity with start or open, then waits with await while the main looper
 * and frames run. Compose elements are found by walking the view tree to each ViewRootForTest and
 * collecting its unmerged semantics nodes. Their OnClick action is then invoked directly. Routes
 * are registered on RouterHolder.ROUTER before a click so the started intent names a known class,
 * which the test reads from shadowOf(host).nextStartedActivity.
 */
package com.alnedex.android.page.main

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.alnedex.android.basics.service.third.json.JsonUtil
import com.alnedex.android.basics.ui.app.view.ViewValues
import com.alnedex.android.basics.ui.report.FragmentReportAgent
import com.alnedex.android.basics.ui.report.FragmentReportCaller
import com.alnedex.android.direct.service.api.APIContext
import com.alnedex.android.direct.service.api.material.WorkBaseInfoResp
import com.alnedex.android.direct.service.bean.BatchBean
import com.alnedex.android.page.ijkplayer.LightVideoDetailFragment
import com.alnedex.android.page.main.ui.user.UserFragment
import com.alnedex.android.page.user.ui.login.UserSettingActivity
import com.alnedex.android.page.videodetail.VideoDetailPlayActivity
import com.alnedex.android.page.videodetail.VideoPlayDetailActivity
import com.brinotia.threedimen.AlbumShowActivity
import com.brinotia.pieces.R
import com.brinotia.pieces.testing.StandInBackend
import com.brinotia.pieces.testing.StandInBackend.start
import com.callevex.android.inner.JsonSerializer
import com.callevex.android.inner.MaterialSquareFragment
import com.callevex.android.inner.ServiceRegistry
import com.callevex.android.inner.SquareListState
import com.callevex.android.inner.WorkTabFragment
import com.callevex.android.library.router.RouterHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** Deeper faults of the main-screen jobs: a feed lesson's video page (9, 20), the feed shown again in the page statistics (9), sharing a feed work (20), a square album and its search entry (13, 12), the video page's back arrow (22), the me tab's settings signed out (38). */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MainFaultsTest {

    @get:Rule val backend = StandInBackend.rule()

    @Before
    fun setUp() {
        // Screens parse their JSON route data through this serializer, so it must be set before
        // any screen starts.
        ServiceRegistry.serializer = JsonSerializer() // as MainApplication does at start
    }

    /**
     * Polls done until it returns true, running the main looper and its frames in 20 ms steps.
     */
    private fun await(done: () -> Boolean) = StandInBackend.await(frame = Duration.ofMillis(20), done = done)

    /** Lays a view out on a phone-sized screen, so that a list's rows exist. */
    private fun layOut(view: View) {
        // An exact 1080 by 1920 size makes a RecyclerView create its visible rows and gives
        // Compose bounds to measure.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 1080, 1920)
    }

    /** The nodes of the Compose views under [root], laid out first. */
    private fun nodes(root: View): List<SemanticsNode> {
        // Each call lays the root out again, so nodes created since the last call get bounds and
        // show up.
        layOut(root)
        val out = ArrayList<SemanticsNode>()
        // Depth first, each parent before its children, so firstOrNull below picks the topmost
        // match in the tree.
        fun node(n: SemanticsNode) { out.add(n); n.children.forEach { node(it) } }
        fun walk(v: View) {
            // The unmerged tree keeps each Text on its own node instead of folding it into a
            // clickable parent, so a label can be matched by its own text.
            if (v is ViewRootForTest) node(v.semanticsOwner.unmergedRootSemanticsNode)
            if (v is ViewGroup) (0 until v.childCount).forEach { walk(v.getChildAt(it)) }
        }
        walk(root)
        return out
    }

    /**
     * Runs the node's click action without touch dispatch. Indexing the config throws if the node
     * has no OnClick, and !! throws if the action is null.
     */
    private fun tap(node: SemanticsNode) = node.config[SemanticsActions.OnClick].action!!.invoke()

    @Test
    fun job09And20ALessonOfTheFeedPlaysOnTheDetailPage() {
        val host = start(FragmentActivity::class.java, null)
        val tab = WorkTabFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        // Runs the work the fragment posted while it was being added, before the tab is made
        // visible.
        shadowOf(Looper.getMainLooper()).idle()
        tab.onVisibilityChanged(View.VISIBLE) // as the main screen does when the tab is tapped
        val lessons = host.findViewById<RecyclerView>(R.id.discovery_lesson_rv)
        await { (lessons.adapter?.itemCount ?: 0) > 0 }
        // Layout creates the rows, so getChildAt(0) is a real lesson row.
        layOut(lessons)
        // Registered before the click so /video/detail resolves to the real detail activity.
        RouterHolder.ROUTER.register("/video/detail", VideoDetailPlayActivity::class.java)
        lessons.getChildAt(0).performClick()

        // A lesson opens as a work of type 1: its page hides dubbing, likes and the player's danmaku tip.
        val detail = start(VideoDetailPlayActivity::class.java, shadowOf(host).nextStartedActivity)
        var page: LightVideoDetailFragment? = null
        // The detail page's fragment may be added after the activity starts, so this loops until
        // one of them has a view.
        await { page = detail.supportFragmentManager.fragments.filterIsInstance<LightVideoDetailFragment>().firstOrNull { it.view != null }; page != null }
        val view = page!!.requireView()
        assertEquals(View.GONE, view.findViewById<View>(R.id.dub_btn).visibility)
        assertEquals(View.GONE, view.findViewById<View>(R.id.danmu_tip_rl).visibility)
    }

    @Test
    fun job09TheFeedShownAgainStaysOnePageVisitInTheStatistics() {
        // The current caller is saved by reflection and restored in finally, so the recording
        // caller registered below does not outlive this test.
        val caller = FragmentReportAgent::class.java.getDeclaredField("sReportCaller").apply { isAccessible = true }
        val saved = caller.get(null)
        val reports = ArrayList<String>()
        FragmentReportAgent.registerCaller(object : FragmentReportCaller {
            override fun onFragmentResume(id: String) { reports.add("start") }
            override fun onFragmentPause(id: String) { reports.add("end") }
        })
        try {
            val host = start(FragmentActivity::class.java, null)
            val tab = WorkTabFragment()
            host.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
            shadowOf(Looper.getMainLooper()).idle()
            tab.onVisibilityChanged(View.VISIBLE)
            // Tapping the shown tab again must not report a second page start.
            tab.onVisibilityChanged(ViewValues.VISIBLE_AGAIN) // as a tab controller does when the shown tab is tapped again
            assertEquals(listOf("start"), reports)
            // Closing the screens pauses the tab, which must give exactly one end to pair with the
            // one start.
            StandInBackend.closeScreens()
            assertEquals(listOf("start", "end"), reports)
        } finally {
            caller.set(null, saved)
        }
    }

    @Test
    fun job20AFeedWorkIsSharedToWechat() {
        var batch: BatchBean? = null
        // Fetches a real feed batch, so the detail page gets a work shaped as the feed hands it
        // over.
        APIContext.drama().getDiscoveryBatch().onSuccess { batch = it }.execute()
        await { batch != null }
        // As the discovery feed routes a tapped work to /video/detail.
        val detail = StandInBackend.open(VideoDetailPlayActivity::class.java,
            JSON.toJSONString(mapOf("data" to JsonUtil.toJson(batch!!.work[0].list[0]), "from_type" to 0x106)))
        var page: LightVideoDetailFragment? = null
        await { page = detail.supportFragmentManager.fragments.filterIsInstance<LightVideoDetailFragment>().firstOrNull { it.view != null }; page != null }
        page!!.requireView().findViewById<View>(R.id.share_btn).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        // Picks the WeChat friend target in the share dialog.
        dialog.findViewById<View>(R.id.share_wx_friend).performClick()
        // The share goes to WeChat (online works were sent as "in review" and refused).
        assertNull(ShadowToast.getTextOfLatestToast())
        // No toast and a dismissed dialog show that the share went out rather than being refused.
        assertFalse(dialog.isShowing)
    }

    @Test
    fun job13ASquareAlbumOpensItsPreviewWithItsType() {
        StandInBackend.letComposeRecompose()
        RouterHolder.ROUTER.register("/create/three_dimen/album", AlbumShowActivity::class.java)
        val host = start(FragmentActivity::class.java, null)
        val square = MaterialSquareFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, square).commitNow()
        // albums is read from the state once. The wait below polls albums.firstOrNull() on this
        // same object.
        val albums = (square.eventStateHolder.value as SquareListState).albums
        var row: SemanticsNode? = null
        // Matches the node whose text equals the first album's name, laying the square out again
        // on each poll.
        await { row = albums.firstOrNull()?.let { a -> nodes(square.requireView()).firstOrNull { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == a.name } == true } }; row != null }
        tap(row!!)

        // The preview reads the album's type from the route (it threw without it).
        val preview = start(shadowOf(host).nextStartedActivity) as AlbumShowActivity
        // The preview's type must equal the album_type of the album that was tapped.
        assertEquals(albums.first().album_type, preview.type)
    }

    /** The square tab hands its search entry on to the material search (it had none: job 12 was reachable from the editors only). */
    @Test
    fun job12And13TheSquaresSearchEntryOpensTheMaterialSearch() {
        StandInBackend.letComposeRecompose()
        // The square's search entry routes through /square/search, so that route must lead to the
        // material search.
        RouterHolder.ROUTER.register("/square/search", MaterialSearchActivity::class.java)
        val host = start(FragmentActivity::class.java, null)
        val square = MaterialSquareFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, square).commitNow()
        // The entry is found by its label string, so changing that resource's text keeps the test
        // matching.
        val label = host.getString(R.string.material_search_input_word)
        var entry: SemanticsNode? = null
        await { entry = nodes(square.requireView()).firstOrNull { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == label } == true }; entry != null }
        tap(entry!!)
        // The safe calls turn a missing started activity into a failed assertion against null
        // instead of an exception.
        assertEquals(MaterialSearchActivity::class.java.name, shadowOf(host).nextStartedActivity?.component?.className)
    }

    @Test
    fun job22TheTitleBackArrowClosesTheVideoPage() {
        var work: WorkBaseInfoResp? = null
        // Takes the first work the works search returns for "cat", as the search screen would pass
        // it on.
        APIContext.work().searchWorkList("cat").onSuccess { work = it.workList.first() }.execute()
        await { work != null }
        // As the works search routes a found work to /video/play/detail.
        val page = StandInBackend.open(VideoPlayDetailActivity::class.java, JSON.toJSONString(work))
        val title = page.findViewById<View>(R.id.compose_view)
        var back: SemanticsNode? = null
        // The first clickable node in the title's Compose view is taken as the back arrow. A
        // clickable element placed before it would be tapped instead.
        await { back = nodes(title).firstOrNull { it.config.getOrNull(SemanticsActions.OnClick) != null }; back != null }
        tap(back!!)
        assertTrue(page.isFinishing)
    }

    /** The me tab's settings serve a signed-out user too (about, feedback, the host zone); they opened the login instead. */
    @Test
    fun job38TheMeTabOpensTheSettingsForASignedOutUser() {
        // Signs out first, so the settings entry is exercised on the signed-out path.
        StandInBackend.signOut()
        StandInBackend.letComposeRecompose()
        RouterHolder.ROUTER.register("/user/setting", UserSettingActivity::class.java)
        val host = start(FragmentActivity::class.java, null)
        val me = UserFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, me).commitNow()
        val label = host.getString(R.string.mine_setting_content_description)
        var entry: SemanticsNode? = null
        await { entry = nodes(me.requireView()).firstOrNull { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == label } == true }; entry != null }
        tap(entry!!)
        assertEquals(UserSettingActivity::class.java.name, shadowOf(host).nextStartedActivity?.component?.className)
    }
}
