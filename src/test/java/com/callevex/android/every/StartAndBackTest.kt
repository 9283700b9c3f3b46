package com.callevex.android.every

import android.content.Intent
import android.net.Uri
import android.view.View
import com.alibaba.fastjson.JSON
import com.alnedex.android.direct.service.api.APIContext
import com.alnedex.android.direct.service.api.material.WorkBaseInfoResp
import com.alnedex.android.page.main.DirectorMainActivity
import com.alnedex.android.page.user.ui.about.AboutActivity
import com.alnedex.android.page.videodetail.VideoPlayDetailActivity
import com.brinotia.pieces.R
import com.brinotia.pieces.testing.StandInBackend
import com.brinotia.pieces.testing.StandInBackend.await
import com.brinotia.pieces.testing.StandInBackend.nextStarted
import com.brinotia.pieces.testing.StandInBackend.open
import com.brinotia.pieces.testing.StandInBackend.start
import com.callevex.android.every.director.deeplink.DeeplinkLauncherActivity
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
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** Jobs 3 and 22: a deep link reaches its screen through the main page (up or started by the link); system back leaves a video page. */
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
    fun job03ALinkThatStartsTheAppOpensItsRouteOnceTheLauncherReachesTheMainPage() {
        StandInBackend.startApp()
        RouterHolder.ROUTER.register("/main", DirectorMainActivity::class.java)  // as the app's start does
        val forwarder = start(DeeplinkLauncherActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("pieces://open/user/about")))
        val launcher = start(shadowOf(forwarder).nextStartedActivity)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.bt_splash_agreement_ok).performClick()

        // the launcher prepares the app in the background, then opens the main page and the link's page over it
        await(30, Duration.ofMillis(100)) { shadowOf(launcher).peekNextStartedActivity() != null }
        // (the last started comes first)
        assertEquals(AboutActivity::class.java.name, shadowOf(launcher).nextStartedActivity?.component?.className)
        assertEquals(DirectorMainActivity::class.java.name, shadowOf(launcher).nextStartedActivity?.component?.className)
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
