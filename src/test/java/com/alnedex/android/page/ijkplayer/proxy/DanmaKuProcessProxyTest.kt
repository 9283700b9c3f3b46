package com.alnedex.android.page.ijkplayer.proxy

import android.app.Activity
import android.os.Looper
import com.alibaba.fastjson.JSONObject
import com.alnedex.android.basics.appcompat.context.ContextHolder
import com.alnedex.android.direct.service.api.APIContext
import com.alnedex.android.direct.service.bean.DanmukuEntity
import com.alnedex.android.direct.service.bean.EnvBean
import com.alnedex.android.direct.service.bean.LoginUserInfo
import com.alnedex.android.direct.service.service.user.UserService
import com.alnedex.android.page.ijkplayer.weight.SimplePlayerView
import master.flame.danmaku.danmaku.model.BaseDanmaku
import org.junit.Assert.assertEquals
import org.junit.Assume.assumeTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Job 21: a bullet comment sent on a work comes back to the player with the work's barrages. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DanmaKuProcessProxyTest {

    /** Later tests in this JVM start signed out again. */
    @After
    fun signOut() {
        UserService.instance().setCurrentUser(LoginUserInfo())
    }

    private fun await(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun shown(view: SimplePlayerView): List<DanmukuEntity> =
        SimplePlayerView::class.java.getDeclaredField("danmakuList").apply { isAccessible = true }.get(view) as List<DanmukuEntity>

    @Test
    fun aSentCommentIsLoadedIntoThePlayer() {
        ContextHolder.Companion.Operate.setAppContext(RuntimeEnvironment.getApplication())
        val base = System.getProperty("pieces.backend")
        assumeTrue("needs the backend stand-in: -Dpieces.backend=<its loopback URL>", base != null && base.startsWith("http"))
        APIContext.envContext().envBeanMap["local"] = EnvBean("local", "stand-in server", base, base, base)
        APIContext.envContext().setSelectEnv("local")
        var user: LoginUserInfo? = null
        APIContext.login().wechatLogin(JSONObject(mapOf<String, Any>("openid" to "danmaku-" + System.nanoTime())))
            .onSuccess { user = it as LoginUserInfo }.execute()
        await { user != null }
        UserService.instance().debugLogin(user!!)

        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val text = "nice cat " + System.nanoTime()
        DanmaKuProcessProxy(activity, 1L, SimplePlayerView(activity, null))
            .onSendDanmaKuListener(BaseDanmaku().apply { this.text = text; time = 3_000L })
        Thread.sleep(500)

        val view = SimplePlayerView(activity, null)
        DanmaKuProcessProxy(activity, 1L, view).onCraate()
        await { shown(view).any { it.barrageContent == text } }
        assertEquals(3_000L, shown(view).single { it.barrageContent == text }.barrageTimepoint)
    }
}
