package com.brinotia.threedimen

import android.app.Activity
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.alnedex.android.basics.appcompat.context.ContextHolder
import com.alnedex.android.direct.service.api.APIContext
import com.alnedex.android.direct.service.api.material.DiyThreeDimenMaterialInfoResp
import com.alnedex.android.direct.service.bean.EnvBean
import com.alnedex.android.direct.service.bean.LoginUserInfo
import com.alnedex.android.direct.service.service.user.UserService
import com.brinotia.threedimen.interface_.IConditionView
import com.brinotia.threedimen.proxy.main.ThreeDimenDiyRoleDataProxy
import com.callevex.android.library.router.RouterHolder
import org.junit.Assert.assertEquals
import org.junit.Assume.assumeTrue
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** DIY 3D roles: picking a base body to start from (job 81) and the list of my DIY roles (job 83). */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DiyRoleTest {

    class Page : Activity()

    @Before
    fun setUp() {
        ContextHolder.Companion.Operate.setAppContext(RuntimeEnvironment.getApplication())
        val base = System.getProperty("pieces.backend")
        assumeTrue("needs the backend stand-in: -Dpieces.backend=<its loopback URL>", base != null && base.startsWith("http"))
        APIContext.envContext().envBeanMap["local"] = EnvBean("local", "stand-in server", base, base, base)
        APIContext.envContext().setSelectEnv("local")
    }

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

    @Test
    fun job81TheChosenBaseBodyGoesToTheNewRolePage() {
        RouterHolder.ROUTER.register("/3d/diy/role/new", Page::class.java)
        val controller = Robolectric.buildActivity(DiyRoleStartActivity::class.java)
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        val activity = controller.setup().get()
        val bodies = activity.findViewById<RecyclerView>(R.id.diy_start_rv)
        await { (bodies.adapter?.itemCount ?: 0) > 0 }
        assertTrue(bodies.adapter!!.itemCount > 0)

        activity.findViewById<TextView>(R.id.diy_start_tv).performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Page::class.java.name, started.component!!.className)
        assertTrue(JSON.parseObject(started.getStringExtra("ROUTE_PARAM")).getLongValue("id") > 0)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun job83ANewUserHasNoDiyRolesYet() {
        var user: LoginUserInfo? = null
        APIContext.login().wechatLogin(com.alibaba.fastjson.JSONObject(mapOf<String, Any>("openid" to "diy-" + System.nanoTime())))
            .onSuccess { user = it as LoginUserInfo }.execute()
        await { user != null }
        UserService.instance().debugLogin(user!!)

        val seen = mutableListOf<String>()
        ThreeDimenDiyRoleDataProxy(object : IConditionView<List<DiyThreeDimenMaterialInfoResp>> {
            override fun showInitData(data: List<DiyThreeDimenMaterialInfoResp>, hasMore: Boolean, upack: String) { seen += "data" }
            override fun showMoreData(data: List<DiyThreeDimenMaterialInfoResp>, hasMore: Boolean, upack: String) { seen += "more" }
            override fun showNoData() { seen += "none" }
            override fun showNoMoreData() { seen += "no more" }
            override fun showFailView() { seen += "fail" }
        }).loadInit()
        await { seen.isNotEmpty() }
        assertEquals(listOf("none"), seen)
    }
}
