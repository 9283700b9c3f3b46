package com.brinotia.threedimen

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alnedex.android.basics.appcompat.context.ContextHolder
import com.alnedex.android.basics.service.third.json.JsonMapUtil
import com.alnedex.android.direct.service.api.APIContext
import com.alnedex.android.direct.service.bean.EnvBean
import com.alnedex.android.direct.service.bean.LoginUserInfo
import com.alnedex.android.direct.service.service.user.UserService
import com.callevex.android.inner.JsonSerializer
import com.callevex.android.inner.ServiceRegistry
import com.callevex.android.library.router.RouterHolder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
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
import org.robolectric.shadows.ShadowDialog

/** Buying 3D material: an album from its preview (jobs 78, 52). The stand-in answers unpaid. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MaterialPurchaseTest {

    class Page : Activity()

    @Before
    fun setUp() {
        ContextHolder.Companion.Operate.setAppContext(RuntimeEnvironment.getApplication())
        ServiceRegistry.serializer = JsonSerializer()
        val base = System.getProperty("pieces.backend")
        assumeTrue("needs the backend stand-in: -Dpieces.backend=<its loopback URL>", base != null && base.startsWith("http"))
        APIContext.envContext().envBeanMap["local"] = EnvBean("local", "stand-in server", base, base, base)
        APIContext.envContext().setSelectEnv("local")
    }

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

    private fun signIn() {
        var user: LoginUserInfo? = null
        APIContext.login().wechatLogin(com.alibaba.fastjson.JSONObject(mapOf<String, Any>("openid" to "buy-" + System.nanoTime())))
            .onSuccess { user = it as LoginUserInfo }.execute()
        await { user != null }
        UserService.instance().debugLogin(user!!)
    }

    @Test
    fun job78AnAlbumShowsItsMaterialsAndBuyingItWithoutVipLeadsToTheVipPage() {
        signIn()
        RouterHolder.ROUTER.register("/create/three_dimen/album", AlbumShowActivity::class.java)
        RouterHolder.ROUTER.register("/user/vip/detail", Page::class.java)
        val launcher = Robolectric.buildActivity(Activity::class.java).setup().get()
        // As the material panels open an album: its id and the panel's type (2: roles).
        RouterHolder.ROUTER.goWithParams(launcher, "/create/three_dimen/album", JsonMapUtil.jsonMapOf("album_id" to 503, "type" to 2))
        val intent: Intent = shadowOf(launcher).nextStartedActivity
        val controller = Robolectric.buildActivity(AlbumShowActivity::class.java, intent)
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        val album = controller.setup().get()
        val materials = album.findViewById<RecyclerView>(R.id.ablum_recycler_view)
        await { (materials.adapter?.itemCount ?: 0) > 0 }
        assertTrue(materials.adapter!!.itemCount > 0)

        // The buttons drop taps within 500 ms of the last one (the first counts from boot).
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        album.findViewById<TextView>(R.id.buy_all_tv).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val openVip = ShadowDialog.getShownDialogs().mapNotNull { it.findViewById<View>(R.id.tv_open_vip) }.lastOrNull()
        assertNotNull("the open-VIP hint shows", openVip)
        openVip!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(Page::class.java.name, shadowOf(album).nextStartedActivity.component!!.className)
    }
}
