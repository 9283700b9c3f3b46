package com.alnedex.android.page.videodetail

import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.media3.ui.PlayerView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.alnedex.android.basics.service.third.json.JsonUtil
import com.alnedex.android.direct.service.api.APIContext
import com.alnedex.android.direct.service.api.material.WorkBaseInfoResp
import com.alnedex.android.direct.service.bean.BatchBean
import com.alnedex.android.direct.service.bean.BoutiqueDataResp
import com.alnedex.android.direct.service.data.DramaDataCache
import com.alnedex.android.direct.service.service.drama.DramaService
import com.alnedex.android.direct.service.service.user.UserService
import com.alnedex.android.page.ijkplayer.LightVideoDetailFragment
import com.brinotia.pieces.testing.StandInBackend
import com.brinotia.pieces.testing.StandInBackend.open
import com.brinotia.pieces.testing.StandInBackend.signIn
import com.brinotia.pieces.testing.StandInBackend.tap
import com.callevex.android.inner.BoutiquePlayerFragment
import com.callevex.android.inner.FullVideoPlayFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration

/** Playing a work with its title and author in sight (job 20) and liking it (19), the search's video page (22), full screen (23), boutique (24), the video just published (69). */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class VideoScreensTest {

    @get:Rule val backend = StandInBackend.rule()

    @Before
    fun setUp() {
        ShadowChoreographer.setPaused(true) // frames run only as the clock moves
    }

    /** Waits for the backend's OkHttp thread, running the main looper and its frames meanwhile. */
    private fun await(done: () -> Boolean) = StandInBackend.await(frame = Duration.ofMillis(20), done = done)

    private fun <T> fetch(call: ((T) -> Unit) -> Unit): T {
        var value: T? = null
        call { value = it }
        await { value != null }
        return value!!
    }

    private inline fun <reified F : Fragment> page(activity: FragmentActivity): F {
        await { activity.supportFragmentManager.fragments.any { it is F && it.view != null } }
        return activity.supportFragmentManager.fragments.filterIsInstance<F>().single()
    }

    /** The address of what the media3 player under view is playing. */
    private fun playing(view: View): String? {
        if (view is PlayerView) return view.player?.currentMediaItem?.localConfiguration?.uri?.toString()
        if (view is ViewGroup) (0 until view.childCount).forEach { i -> playing(view.getChildAt(i))?.let { return it } }
        return null
    }

    @Test
    fun job20And19AFeedWorkPlaysWithItsDetailAndALikeReachesTheServer() {
        val user = signIn("viewer")
        val work = fetch<BatchBean> { done -> APIContext.drama().getDiscoveryBatch().onSuccess(done).execute() }.work[0].list[0]
        // As the discovery feed routes a tapped work to /video/detail.
        val activity = open(VideoDetailPlayActivity::class.java,
            JSON.toJSONString(mapOf("data" to JsonUtil.toJson(work), "from_type" to 0x106)))
        val view = page<LightVideoDetailFragment>(activity).requireView()
        assertEquals(work.title, view.findViewById<TextView>(R.id.video_title_tv).text.toString())
        assertEquals(work.uname, view.findViewById<TextView>(R.id.user_name_tv).text.toString())
        assertEquals(work.link_url, playing(view.findViewById(R.id.play_view)))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) // the window lays the page out
        assertTrue(view.findViewById<View>(R.id.video_title_tv).getGlobalVisibleRect(Rect()))
        assertTrue(view.findViewById<View>(R.id.user_name_tv).getGlobalVisibleRect(Rect()))

        tap(view.findViewById(R.id.iv_boo))
        assertEquals("1", view.findViewById<TextView>(R.id.boo_tv).text.toString())
        var likes = 0
        await {
            APIContext.work().workDetail(work.work_id).onSuccess { likes = it.workInfo!!.likeCount }.execute()
            likes == 1
        }
        assertEquals(1, likes)
    }

    /** The detail page reads the work's "like" as whether this viewer liked it, not how many did. */
    @Test
    fun job19AWorkSomeoneElseLikedIsLikedOnceMoreByTheNextViewer() {
        val first = signIn("first")
        val id = fetch<BatchBean> { done -> APIContext.drama().getDiscoveryBatch().onSuccess(done).execute() }.work[0].list[0].work_id
        fetch<Any> { done -> DramaService.get().workLikeOrUnlike(id).onSuccess(done).execute() }

        signIn("second")
        val work = fetch<BatchBean> { done -> APIContext.drama().getDiscoveryBatch().onSuccess(done).execute() }
            .work.flatMap { it.list }.first { it.work_id == id }
        val activity = open(VideoDetailPlayActivity::class.java,
            JSON.toJSONString(mapOf("data" to JsonUtil.toJson(work), "from_type" to 0x106)))
        val view = page<LightVideoDetailFragment>(activity).requireView()
        view.findViewById<View>(R.id.iv_boo).performClick()
        assertEquals("2", view.findViewById<TextView>(R.id.boo_tv).text.toString())

        // Both likes are taken back once the tap's has landed: one stand-in serves all the tests.
        await { fetch<Int> { done -> APIContext.work().workDetail(id).onSuccess { done(it.workInfo!!.likeCount) }.execute() } == 2 }
        fetch<Any> { done -> DramaService.get().workLikeOrUnlike(id).onSuccess(done).execute() }
        UserService.instance().debugLogin(first)
        fetch<Any> { done -> DramaService.get().workLikeOrUnlike(id).onSuccess(done).execute() }
    }

    /** The create page's "read video" names the work it cached on publishing (type 3); the page closed with "play fail". */
    @Test
    fun job69TheWorkJustPublishedPlaysFromTheCreatePage() {
        val work = fetch<BatchBean> { done -> APIContext.drama().getDiscoveryBatch().onSuccess(done).execute() }.work[0].list[0]
        DramaDataCache.publishDramaInfoCache(work) // as CreateVideoActivity does once the work is published
        val activity = open(VideoDetailPlayActivity::class.java, """{"index":0,"drama_id":${work.drama_id},"type":3}""")
        val view = page<LightVideoDetailFragment>(activity).requireView()
        assertEquals(work.title, view.findViewById<TextView>(R.id.video_title_tv).text.toString())
        assertEquals(work.link_url, playing(view.findViewById(R.id.play_view)))
        DramaDataCache.publishDramaInfoCache(null)
    }

    @Test
    fun job22AFoundWorkPlaysOnTheVideoPage() {
        val work = fetch<List<WorkBaseInfoResp>> { done ->
            APIContext.work().searchWorkList("cat").onSuccess { done(it.workList) }.execute()
        }.first()
        // As the works search routes a found work to /video/play/detail.
        val activity = open(VideoPlayDetailActivity::class.java, JSON.toJSONString(work))
        val page = page<FullVideoPlayFragment>(activity)
        assertSame(page.view, page.playerView.parent)
        assertEquals(work.linkUrl, playing(page.playerView))
    }

    @Test
    fun job23TheFullScreenPagePlaysTheGivenAddress() {
        val url = fetch<BatchBean> { done -> APIContext.drama().getDiscoveryBatch().onSuccess(done).execute() }.work[0].list[0].link_url
        // The related-videos list routes the bare address to /video/play/full.
        val activity = open(FullVideoPlayActivity::class.java, url)
        val page = page<FullVideoPlayFragment>(activity)
        assertSame(page.view, page.playerView.parent)
        assertEquals(url, playing(page.playerView))
    }

    @Test
    fun job24TheBoutiquePagePlaysTheFirstFeaturedWorkAndATappedRowOfItsList() {
        val works = fetch<List<BoutiqueDataResp>> { done -> APIContext.drama().getBoutiqueData().onSuccess(done).execute() }
        val first = works.first()
        val activity = open(BoutiquePlayerDetailActivity::class.java, "{}")
        val page = page<BoutiquePlayerFragment>(activity)
        await { playing(page.playerView) != null }
        assertEquals(first.title, page.requireView().findViewById<TextView>(R.id.tv_empty).text.toString())
        assertEquals(first.videoUrl, playing(page.playerView))

        // The list under the player has room (the page once wrapped its content and the list had none): a row's title is in sight and its tap plays it.
        val list = page.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        list.scrollToPosition(1)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) // the window lays the list out
        val row = list.findViewHolderForAdapterPosition(1)!!.itemView
        assertTrue(row.findViewById<View>(R.id.title_tv).getGlobalVisibleRect(Rect()))
        tap(row)
        val second = works[1].videoUrl
        await { playing(page.playerView) == second }
        assertEquals(second, playing(page.playerView))
    }

    @Test
    fun job24SystemBackLeavesTheBoutiquePage() {
        val activity = open(BoutiquePlayerDetailActivity::class.java, "{}")
        page<BoutiquePlayerFragment>(activity)

        @Suppress("DEPRECATION") activity.onBackPressed()  // what the system calls on back

        assertTrue(activity.isFinishing)
    }
}
