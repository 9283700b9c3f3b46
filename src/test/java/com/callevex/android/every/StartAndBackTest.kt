package com.callevex.android.every

import android.content.Intent
import android.net.Uri
import com.alibaba.fastjson.JSON
import com.alnedex.android.direct.service.api.APIContext
import com.alnedex.android.direct.service.api.material.WorkBaseInfoResp
import com.alnedex.android.page.main.DirectorMainActivity
import com.alnedex.android.page.user.ui.about.AboutActivity
import com.alnedex.android.page.videodetail.VideoPlayDetailActivity
import com.brinotia.pieces.testing.StandInBackend
import com.brinotia.pieces.testing.StandInBackend.await
import com.brinotia.pieces.testing.StandInBackend.nextStarted
import com.brinotia.pieces.testing.StandInBackend.open
import com.brinotia.pieces.testing.StandInBackend.start
import com.callevex.android.every.director.deeplink.DeeplinkLauncherActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Jobs 3 and 22: a deep link reaches its screen through the main page; system back leaves a video page. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class StartAndBackTest {

    @get:Rule val backend = StandInBackend.rule()

    @Test
    fun job03ADeepLinkWhileTheMainPageIsUpOpensItsRouteFromTheMainPage() {
        StandInBackend.startApp()
        val main = Robolectric.buildActivity(DirectorMainActivity::class.java).setup()
        val forwarder = start(DeeplinkLauncherActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("pieces://open/user/about")))
        val forwarded = shadowOf(forwarder).nextStartedActivity
        assertEquals(DirectorMainActivity::class.java.name, forwarded.component!!.className)
        val again = Robolectric.buildActivity(DirectorMainActivity::class.java, forwarded).setup()

        assertEquals(AboutActivity::class.java.name, nextStarted(again.get())?.component?.className)
        assertTrue(forwarder.isFinishing)
        listOf(again, main).forEach { it.pause().stop().destroy() }  // later tests start without a main page
    }

    @Test
    fun job22SystemBackLeavesTheVideoPage() {
        var works: List<WorkBaseInfoResp>? = null
        APIContext.work().searchWorkList("cat").onSuccess { works = it.workList }.execute()
        await { works != null }
        // As the works search routes a found work to /video/play/detail.
        val page = open(VideoPlayDetailActivity::class.java, JSON.toJSONString(works!!.first()))

        @Suppress("DEPRECATION") page.onBackPressed()  // what the system calls on back

        assertTrue(page.isFinishing)
    }
}
