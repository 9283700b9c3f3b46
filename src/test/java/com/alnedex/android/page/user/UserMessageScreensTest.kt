package com.alnedex.android.page.user

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSONObject
import com.alnedex.android.basics.appcompat.context.ContextHolder
import com.alnedex.android.direct.service.api.APIContext
import com.alnedex.android.direct.service.bean.EnvBean
import com.alnedex.android.direct.service.bean.LoginUserInfo
import com.alnedex.android.direct.service.service.user.UserService
import com.alnedex.android.page.user.ui.message.MessageActivity
import com.callevex.android.library.router.RouterHolder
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

/** Job 37: the messages page lists what the backend holds for the signed-in user. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class UserMessageScreensTest {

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

    private fun signIn(name: String): LoginUserInfo {
        var user: LoginUserInfo? = null
        APIContext.login().wechatLogin(JSONObject(mapOf<String, Any>("openid" to "test-" + System.nanoTime(), "nickname" to name)))
            .onSuccess { user = it as LoginUserInfo }.execute()
        await { user != null }
        UserService.instance().debugLogin(user!!)
        return user!!
    }

    @Test
    fun job37AnInviteeJoiningShowsOnTheInvitersMessagesPage() {
        val inviter = signIn("inviter")
        signIn("friend")
        var bound = false
        APIContext.login().bindInviteCode(inviter.invite_code).onSuccess { bound = true }.execute()
        await { bound }
        UserService.instance().debugLogin(inviter)

        RouterHolder.ROUTER.register("/user/message", MessageActivity::class.java)
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        RouterHolder.ROUTER.go(host, "/user/message")
        val started = shadowOf(host).nextStartedActivity
        assertEquals(MessageActivity::class.java.name, started.component!!.className)
        val controller = Robolectric.buildActivity(MessageActivity::class.java, started)
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        val page = controller.setup().get()

        val list = page.findViewById<RecyclerView>(R.id.recyclerview)
        await { (list.adapter?.itemCount ?: 0) > 0 }
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 720, 1280)
        val rows = (0 until list.adapter!!.itemCount).mapNotNull { list.findViewHolderForAdapterPosition(it)?.itemView?.findViewById<TextView>(R.id.tv_content)?.text?.toString() }
        assertTrue(rows.toString(), rows.contains("friend joined with your invite code"))
    }
}
