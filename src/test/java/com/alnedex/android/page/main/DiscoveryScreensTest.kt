package com.alnedex.android.page.main

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.alnedex.android.direct.service.bean.DramaInfo
import com.alnedex.android.direct.service.event.EventContract
import com.alnedex.android.page.main.play.script.PlayScriptActivity
import com.alnedex.android.page.main.ui.discovery2.recommend.RecommendPlayFragment
import com.alnedex.android.page.main.ui.discovery3.more.WatchMoreActivity
import com.alnedex.android.page.main.ui.material.third.list.ThirdMaterialListActivity
import com.brinotia.pieces.testing.StandInBackend
import com.brinotia.pieces.testing.StandInBackend.open
import com.callevex.android.inner.JsonSerializer
import com.callevex.android.inner.ServiceRegistry
import com.callevex.android.inner.SessionLogRegistry
import com.callevex.android.inner.WorkTabFragment
import com.callevex.android.library.router.RouteHelpUtil
import com.callevex.android.library.router.RouterHolder
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration

/** Discovery feed (job 9), watch more (10), search (12), role square (14), skin list by category (15, 18), play script (17). */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DiscoveryScreensTest {

    class Page : Activity()

    @Before
    fun setUp() {
        ServiceRegistry.serializer = JsonSerializer() // as MainApplication does at start
        ShadowChoreographer.setPaused(true) // frames (and the spinners' endless animations) run only as the clock moves
        StandInBackend.select()
    }

    @After
    fun tearDown() = StandInBackend.closeScreens() // the lists' spinners would run on in later tests

    /** Waits for the backend's OkHttp thread, running the main looper and its frames meanwhile. */
    private fun await(done: () -> Boolean) = StandInBackend.await(frame = Duration.ofMillis(20), done = done)

    /** Lays a view out on a phone-sized screen, so that a list's rows or a Compose grid's cells exist. */
    private fun layOut(view: View) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 1080, 1920)
    }

    private fun rows(list: RecyclerView): List<View> {
        layOut(list)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /** The semantics nodes of the Compose views under root. */
    private fun nodes(root: View): List<SemanticsNode> {
        val out = ArrayList<SemanticsNode>()
        fun node(n: SemanticsNode) {
            out.add(n)
            n.children.forEach { node(it) }
        }
        fun walk(v: View) {
            if (v is ViewRootForTest) node(v.semanticsOwner.unmergedRootSemanticsNode)
            if (v is ViewGroup) (0 until v.childCount).forEach { walk(v.getChildAt(it)) }
        }
        walk(root)
        return out
    }

    /** The texts a Compose view under root shows. */
    private fun texts(root: View): List<String> = nodes(root).flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    @Test
    fun job09TheFeedShowsTheServersSectionsAndAWorkOpensItsVideo() {
        RouterHolder.ROUTER.register("/video/detail", Page::class.java)
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val tab = WorkTabFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        tab.onVisibilityChanged(View.VISIBLE) // as the main screen does when the tab is tapped

        val sections = host.findViewById<LinearLayout>(R.id.discovery_work_container)
        await { sections.childCount > 0 }
        // One section per scenario of the catalogue that has public works: Stories and Blessings.
        assertEquals(listOf("Stories", "Blessings"), (0 until sections.childCount).map {
            sections.getChildAt(it).findViewById<TextView>(R.id.discovery_work_label).text.toString()
        })
        val work = rows(sections.getChildAt(0).findViewById(R.id.discovery_work_rv)).first()
        work.performClick()
        val started = shadowOf(host).nextStartedActivity
        assertEquals(Page::class.java.name, started.component!!.className)
        val data = JSON.parseObject(RouteHelpUtil.getRouteMapParam(started)["data"].toString(), DramaInfo::class.java)
        assertEquals(work.findViewById<TextView>(R.id.title_text_view).text.toString(), data.title)
        assertTrue(data.link_url.endsWith(".mp4"))
    }

    /** The feed's recommend page listens to its events while its view stands: once for a view made again, not at all once it is gone. */
    @Test
    fun job09TheRecommendPageListensOnlyWhileItsViewStands() {
        fun listeners() = listOf(EventContract.CLICK_LIKE, EventContract.DISCOVERY_FRAGMENT_DOUBLE_CLICK)
            .sumOf { (SessionLogRegistry.sessions[it] as List<*>?).orEmpty().size }
        val before = listeners()
        val host = StandInBackend.start(FragmentActivity::class.java, null)
        val fm = host.supportFragmentManager
        val page = RecommendPlayFragment()
        fm.beginTransaction().add(android.R.id.content, page).commitNow()
        fun loaded() = (page.requireView().findViewById<RecyclerView>(R.id.recommend_recycler_view).adapter?.itemCount ?: 0) > 0
        await { loaded() }
        fm.beginTransaction().detach(page).commitNow()
        fm.beginTransaction().attach(page).commitNow()
        await { loaded() }
        assertEquals(before + 2, listeners())

        fm.beginTransaction().remove(page).commitNow()
        assertEquals(before, listeners())
    }

    @Test
    fun job10WatchMoreListsTheCategorysWorks() {
        val activity = open(WatchMoreActivity::class.java, """{"id":1,"title":"Stories"}""")
        assertEquals("Stories", activity.findViewById<TextView>(R.id.watch_more_title_tv).text.toString())
        val list = activity.findViewById<RecyclerView>(R.id.element_recycler_view)
        await { (list.adapter?.itemCount ?: 0) > 0 }
        // The works of scenario 1 (two in the catalogue, more once other tests publish), then the load-more row.
        assertTrue(list.adapter!!.itemCount >= 3)
    }

    @Test
    fun job12ASearchFromTheEditorShowsMaterialAlbumsAndLeavesTheSearchBarInReach() {
        StandInBackend.letComposeRecompose()
        // The 3D editor's panels open the search with the material kind "4" as the route parameter.
        val activity = open(MaterialSearchActivity::class.java, "4")
        var results: View? = null
        await { results = activity.findViewById(R.id.fragment_container_v); results != null } // the first frame
        activity.searchWord.value = "office"
        MaterialSearchActivity.doSearch(activity)
        await { layOut(results!!); texts(results!!).contains("Office life") }
        // Nothing of kind 4 matches, so the recommended albums are shown.
        assertEquals(listOf("Office life", "Cat days"), texts(results!!))
        assertEquals("office", MaterialSearchActivity.searchHistory.first())

        // The search bar stays in reach of a tap (the hot words once lay over it): its cancel closes the page.
        val decor = activity.window.decorView
        val cancel = nodes(decor).first { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == activity.getString(R.string.material_search_cancel) } == true }
        StandInBackend.tap(decor, cancel.boundsInWindow.center.x, cancel.boundsInWindow.center.y)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun job14TheRoleSquareShowsTheUploadedRolesAndATapAsksASignedOutUserToLogIn() {
        RouterHolder.ROUTER.register("/user/login", Page::class.java)
        val activity = open(SquareActivity::class.java, null)
        val list = activity.findViewById<RecyclerView>(R.id.element_recycler_view)
        await { (list.adapter?.itemCount ?: 0) > 0 }
        val roles = rows(list).mapNotNull { it.findViewById<TextView>(R.id.user_name_tv)?.text?.toString() }
        assertEquals(listOf("Person", "Cat"), roles)
        list.getChildAt(0).performClick()
        assertEquals(Page::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun job15And18TheCategorysSkinsAreListedAndAChosenOneGoesBack() {
        val activity = open(ThirdMaterialListActivity::class.java, """{"cat_id":21,"cat_name":"Cute"}""")
        val list = activity.findViewById<RecyclerView>(R.id.data_rv)
        await { (list.adapter?.itemCount ?: 0) > 0 }
        val cells = rows(list)
        assertEquals(listOf("Boy", "Tabby"), cells.map { (it as TextView).text.toString() })
        cells[1].performClick()
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals(21L, JSON.parseObject(shadowOf(activity).resultIntent.getStringExtra("skin")).getLongValue("skin_id"))
    }

    @Test
    fun job17MakingTheSameOpensTheStageWithTheScript() {
        RouterHolder.ROUTER.register("/stage", Page::class.java)
        val script = """{"id":1,"title":"Lost cat","width":720,"height":1280}"""
        val activity = open(PlayScriptActivity::class.java, JSON.toJSONString(mapOf("play_script" to script)))
        assertEquals("Lost cat", activity.findViewById<TextView>(R.id.title_tv).text.toString())
        await { activity.playScriptDetail != null }
        activity.findViewById<View>(R.id.bottom_choose_bar).performClick()
        var started: Intent? = null
        await { started = shadowOf(activity).nextStartedActivity; started != null }
        assertEquals(Page::class.java.name, started!!.component!!.className)
        val param = RouteHelpUtil.getRouteMapParam(started!!)
        assertEquals(1, (param["work_id"] as Number).toInt())
        assertEquals(1L, JSON.parseObject(param["play_script"].toString()).getLongValue("id"))
    }
}
