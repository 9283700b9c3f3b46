package com.alnedex.android.page.stage

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.alnedex.android.basics.appcompat.context.ContextHolder
import com.alnedex.android.direct.service.api.APIContext
import com.alnedex.android.direct.service.bean.EnvBean
import com.alnedex.android.page.group.PageGroupModule
import com.callevex.android.library.PlayLibraryModule
import com.callevex.android.library.router.RouterHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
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
import org.robolectric.shadows.ShadowToast

/**
 * AI creation on the stage against the backend stand-in: the 2D talk's roles and dialogue (job 88).
 * Needs the app's assets (src/main/assets) in the resource apk the tests load.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AiCreateScreensTest {

    @Before
    fun setUp() {
        ContextHolder.Companion.Operate.setAppContext(RuntimeEnvironment.getApplication())
        val base = System.getProperty("pieces.backend")
        assumeTrue("needs the backend stand-in: -Dpieces.backend=<its loopback URL>", base != null && base.startsWith("http"))
        APIContext.envContext().envBeanMap["local"] = EnvBean("local", "stand-in server", base, base, base)
        APIContext.envContext().setSelectEnv("local")
        // the app's start (MainApplication, LauncherTaskForApplication.onAppCreate) in this order
        com.callevex.android.inner.ServiceRegistry.serializer = com.callevex.android.inner.JsonSerializer()
        PlayLibraryModule.initBasic(RuntimeEnvironment.getApplication())
        PlayLibraryModule.init(RuntimeEnvironment.getApplication(), "test")
        PageGroupModule.install(RuntimeEnvironment.getApplication())
    }

    private fun await(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /** Routes from a plain host as the home page does and opens the screen the router started. */
    private fun route(path: String): Activity {
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        RouterHolder.ROUTER.go(from, path)
        val intent = shadowOf(from).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val controller = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent)
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        return controller.setup().get()
    }

    @Test
    fun job88TheServersTwoRolesTakeTheTypedLinesAndAnEmptyTalkIsRefused() {
        val start = route("/create/ai/talk/start")
        // the two avatars become choosable once /get/scene/role/template has answered
        await { start.findViewById<View>(R.id.talk_user2).hasOnClickListeners() }
        assertTrue(start.findViewById<View>(R.id.talk_user1).hasOnClickListeners())

        start.findViewById<View>(R.id.talk_topbar_next).performClick()
        assertEquals("请添加对话", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(start).nextStartedActivity)

        val lines = start.findViewById<RecyclerView>(R.id.talk_recycle)
        for (line in listOf("Where is my cat?", "Let us look in the park.")) {
            start.findViewById<View>(R.id.talk_add_ly).performClick()
            start.findViewById<EditText>(R.id.edit_input_et).setText(line)
            start.findViewById<ImageView>(R.id.edit_position_iv).performClick()
        }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, lines.adapter!!.itemCount)
    }
}
