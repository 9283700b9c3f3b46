package com.alnedex.android.page.stage

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import com.alibaba.fastjson.JSONObject
import com.alnedex.android.basics.appcompat.context.ContextHolder
import com.alnedex.android.direct.service.api.APIContext
import com.alnedex.android.direct.service.bean.DramaInfo
import com.alnedex.android.direct.service.bean.EnvBean
import com.alnedex.android.direct.service.bean.LoginUserInfo
import com.alnedex.android.direct.service.service.user.UserService
import com.alnedex.android.mpl.ffmpeg.FFMpegStandIn
import com.alnedex.android.page.group.PageGroupModule
import com.alnedex.android.page.stage.ui.main.StageActivity
import com.alnedex.android.page.stage.ui.script.ScriptCreateActivity
import com.alnedex.android.page.stage.ui.script.ai.MyEditorShareActivity
import com.alnedex.android.page.stage.util.StageBoardRouteUtil
import com.alnedex.android.page.user.ui.vip.detail.VipDetailActivity
import com.callevex.android.library.PlayLibraryModule
import com.callevex.android.stage.common.size.BoardSize
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assume.assumeTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The scripted video (job 70): the stage's submit opens the video page, VIP options lead an unpaid user to the VIP page,
 * the free video is made on the libffmpeg stand-in and published. Needs the layout activity_script_create of the lead's build.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class, shadows = [FFMpegStandIn::class],
    instrumentedPackages = [FFMpegStandIn.JNI, FFMpegStandIn.FUNC])
class ScriptVideoTest {

    @Before
    fun setUp() {
        ContextHolder.Companion.Operate.setAppContext(RuntimeEnvironment.getApplication())
        val base = System.getProperty("pieces.backend")
        assumeTrue("needs the backend stand-in: -Dpieces.backend=<its loopback URL>", base != null && base.startsWith("http"))
        APIContext.envContext().envBeanMap["local"] = EnvBean("local", "stand-in server", base, base, base)
        APIContext.envContext().setSelectEnv("local")
        com.callevex.android.inner.ServiceRegistry.serializer = com.callevex.android.inner.JsonSerializer()
        PlayLibraryModule.initBasic(RuntimeEnvironment.getApplication())
        PlayLibraryModule.init(RuntimeEnvironment.getApplication(), "test")
        PageGroupModule.install(RuntimeEnvironment.getApplication())
    }

    @After
    fun signOut() = UserService.instance().setCurrentUser(LoginUserInfo())

    private fun await(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < end) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    private fun <T : Activity> open(host: Activity): T {
        var started: Intent? = null
        await { started = shadowOf(host).nextStartedActivity; started != null }
        @Suppress("UNCHECKED_CAST")
        val controller = Robolectric.buildActivity(Class.forName(started!!.component!!.className) as Class<T>, started)
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        return controller.setup().get()
    }

    @Test
    fun job70AnUnpaidUserIsSentToVipForNoWatermarkAndTheFreeVideoIsPublished() {
        var user: LoginUserInfo? = null
        APIContext.login().wechatLogin(JSONObject(mapOf<String, Any>("openid" to "test-" + System.nanoTime(), "nickname" to "tester")))
            .onSuccess { user = it as LoginUserInfo }.execute()
        await { user != null }
        UserService.instance().debugLogin(user!!)

        // a new scene on the stage, then its submit: the stage hands the paragraphs to the video page
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        StageBoardRouteUtil.prepareAndRouteToStageBoard(host, "my scene", BoardSize.SIZE_720P_VERTICAL)
        val stage = open<StageActivity>(host)
        await { stage.componentProvider != null || stage.isFinishing }
        stage.componentProvider!!.provideStageEventHandler().readyToCreateVideo()
        val page = open<ScriptCreateActivity>(stage)

        // "no watermark" is a VIP option: an unpaid user goes to the VIP page
        page.findViewById<View>(R.id.watermarl_ll).performClick()
        page.findViewById<View>(R.id.video_save_tv).performClick()
        assertEquals(VipDetailActivity::class.java.name, shadowOf(page).nextStartedActivity.component!!.className)

        // back to the free options: the video is made (on the libffmpeg stand-in), then cover, script,
        // video and work go to the stand-in server and the share page opens
        page.findViewById<EditText>(R.id.title_et).setText("Lost cat")
        page.findViewById<View>(R.id.watermarl_ll).performClick()
        page.findViewById<View>(R.id.video_save_tv).performClick()
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.masking_iv).visibility)
        open<MyEditorShareActivity>(page)
        var works: List<DramaInfo>? = null
        APIContext.drama().getDramaList().onSuccess { works = it }.execute()
        await { works != null }
        val work = works!!.single()
        assertEquals("Lost cat", work.title)
        assertEquals(page.playScriptDetail.id, work.drama_id.toLong())
        assertTrue(work.link_url.endsWith(".mp4"))
    }
}
