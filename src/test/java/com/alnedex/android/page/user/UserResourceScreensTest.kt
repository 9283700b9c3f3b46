package com.alnedex.android.page.user

import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSONObject
import com.alnedex.android.basics.appcompat.context.ContextHolder
import com.alnedex.android.basics.ui.widget.SpecViewTabLayout
import com.alnedex.android.direct.service.api.APIContext
import com.alnedex.android.direct.service.bean.EnvBean
import com.alnedex.android.direct.service.bean.LoginUserInfo
import com.alnedex.android.direct.service.service.user.UserService
import com.alnedex.android.page.user.user.action.UserActionActivity
import com.alnedex.android.page.user.user.skin.UserSkinActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assume.assumeTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Jobs 35 and 36: the signed-in user's own skeleton actions and skins, one tab per skeleton, from the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class UserResourceScreensTest {

    @Before
    fun setUp() {
        ContextHolder.Companion.Operate.setAppContext(RuntimeEnvironment.getApplication())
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
        APIContext.login().wechatLogin(JSONObject(mapOf<String, Any>("openid" to "test-" + System.nanoTime(), "nickname" to "tester")))
            .onSuccess { user = it as LoginUserInfo }.execute()
        await { user != null }
        UserService.instance().debugLogin(user!!)
    }

    private fun <T : Activity> open(cls: Class<T>): T {
        val controller = Robolectric.buildActivity(cls, Intent(RuntimeEnvironment.getApplication(), cls))
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        return controller.setup().get()
    }

    /** The first tab's title and the number of rows its page lists (less the load-more footer). */
    private fun firstTab(activity: FragmentActivity): Pair<String, Int> {
        val tabs = activity.findViewById<SpecViewTabLayout>(R.id.content_tab_layout)
        await { tabs.tabCount > 0 }
        val rows = { (activity.supportFragmentManager.fragments.firstOrNull()?.view as? RecyclerView)?.adapter?.itemCount ?: 0 }
        await { rows() > 0 }
        return tabs.getTabAt(0)!!.text.toString() to rows() - 1
    }

    @Test
    fun job35AnUploadedActionIsListedUnderItsSkeleton() {
        signIn()
        var id: Any? = null
        APIContext.boneAnimation().uploadBoneAnimeDataWithType("wave", "http://127.0.0.1/wave.json", 0, 1, 0).onSuccess { id = it }.execute()
        await { id != null }
        assertEquals("Person" to 1, firstTab(open(UserActionActivity::class.java)))
    }

    @Test
    fun job36AnUploadedSkinIsListedUnderItsSkeleton() {
        signIn()
        var id: Long? = null
        APIContext.boneSkin().uploadBoneSkinDataWithType("tabby", "http://127.0.0.1/tabby.zip", "", 0, 2).onSuccess { id = it }.execute()
        await { id != null }
        assertEquals("Cat" to 1, firstTab(open(UserSkinActivity::class.java)))
    }
}
