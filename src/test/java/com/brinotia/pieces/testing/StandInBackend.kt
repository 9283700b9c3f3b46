package com.brinotia.pieces.testing

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.compose.runtime.Recomposer
import androidx.compose.ui.platform.AndroidUiDispatcher
import com.alibaba.fastjson.JSONObject
import com.alnedex.android.basics.appcompat.context.ContextHolder
import com.alnedex.android.basics.appcompat.provider.FileProviderHolder
import com.alnedex.android.basics.appcompat.provider.IFileProvider
import com.alnedex.android.direct.service.api.APIContext
import com.alnedex.android.direct.service.bean.EnvBean
import com.alnedex.android.direct.service.bean.LoginUserInfo
import com.alnedex.android.direct.service.service.user.UserService
import com.alnedex.android.page.group.PageGroupModule
import com.callevex.android.inner.JsonSerializer
import com.callevex.android.inner.ServiceRegistry
import com.callevex.android.library.PlayLibraryModule
import org.junit.Assume.assumeTrue
import org.junit.rules.ExternalResource
import org.junit.rules.TestRule
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.util.ReflectionHelpers
import java.io.File
import java.time.Duration
import kotlin.coroutines.ContinuationInterceptor

/** The set-up the screen tests share: the backend stand-in, a signed-in user, waiting for answers, opening screens. */
object StandInBackend {

    /** Points the app at the backend stand-in given by -Dpieces.backend (the test is skipped without it); returns its URL. */
    fun select(): String {
        ContextHolder.Companion.Operate.setAppContext(RuntimeEnvironment.getApplication())
        val base = System.getProperty("pieces.backend")
        assumeTrue("needs the backend stand-in: -Dpieces.backend=<its loopback URL>", base != null && base.startsWith("http"))
        APIContext.envContext().envBeanMap["local"] = EnvBean("local", "stand-in server", base, base, base)
        APIContext.envContext().setSelectEnv("local")
        return base
    }

    /** The app's start (MainApplication, LauncherTaskForApplication.onAppCreate) in this order. */
    fun startApp() {
        val app = RuntimeEnvironment.getApplication()
        ContextHolder.Companion.Operate.setAppContext(app)
        ServiceRegistry.serializer = JsonSerializer()
        PlayLibraryModule.initBasic(app)
        PlayLibraryModule.init(app, "test")
        PageGroupModule.install(app)
    }

    /** Waits up to [seconds] for the backend's OkHttp thread, running the main looper (by [frame] steps if given). */
    fun await(seconds: Int = 10, frame: Duration? = null, done: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000L
        while (!done() && System.currentTimeMillis() < end) {
            Thread.sleep(10)
            if (frame == null) shadowOf(Looper.getMainLooper()).idle() else shadowOf(Looper.getMainLooper()).idleFor(frame)
        }
    }

    /** Signs a new user in through the WeChat login call, as the login page does. */
    fun signIn(nickname: String? = "tester"): LoginUserInfo {
        var user: LoginUserInfo? = null
        val info = mutableMapOf<String, Any>("openid" to "test-" + System.nanoTime())
        if (nickname != null) info["nickname"] = nickname
        APIContext.login().wechatLogin(JSONObject(info)).onSuccess { user = it as LoginUserInfo }.execute()
        await { user != null }
        UserService.instance().debugLogin(user!!)
        return user!!
    }

    /** Later tests in this JVM start signed out again. */
    fun signOut() {
        UserService.instance().setCurrentUser(LoginUserInfo())
    }

    /** For a class whose tests all use the stand-in: `@get:Rule val backend = StandInBackend.rule()` selects it before each test; after it, closes the screens the test opened and signs out. */
    fun rule(): TestRule = object : ExternalResource() {
        override fun before() { select() }
        override fun after() { closeScreens(); signOut() }
    }

    const val THEME = androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar

    /** Opens [cls] as its route does, with [param] as the route parameter. */
    fun <T : Activity> open(cls: Class<T>, param: String? = null, theme: Int = THEME): T {
        val intent = Intent(RuntimeEnvironment.getApplication(), cls)
        if (param != null) intent.putExtra("ROUTE_PARAM", param)
        return start(cls, intent, theme)
    }

    fun <T : Activity> start(cls: Class<T>, intent: Intent?, theme: Int = THEME, created: ((T) -> Unit)? = null): T {
        val controller = Robolectric.buildActivity(cls, intent)
        controller.get().setTheme(theme)
        if (created == null) return controller.setup().get().also { opened.add(controller) }
        opened.add(controller)
        return setup(controller, created)
    }

    /** ActivityController.setup() with [created] run between onCreate and the rest. */
    fun <T : Activity> setup(controller: ActivityController<T>, created: (T) -> Unit): T {
        created(controller.create().get())
        return controller.start().postCreate(null).resume().visible().topActivityResumed(true).get()
    }

    private val opened = ArrayList<ActivityController<*>>()

    /** Destroys the screens this test opened, so that none of them (a Compose spinner, a player) runs on in later tests. */
    fun closeScreens() {
        val app = RuntimeEnvironment.getApplication() // each test has its own; earlier tests' screens are left alone
        opened.asReversed().filter { it.get().application === app && !it.get().isDestroyed }.forEach { it.pause().stop().destroy() }
        opened.clear()
    }

    /** Taps the middle of [view] as a finger does, through its window: a control of no size, or one under another, takes no tap. */
    fun tap(view: View) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) // the window lays out what changed
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        tap(view.rootView, at[0] + view.width / 2f, at[1] + view.height / 2f)
    }

    /** Taps the window of [root] at ([x], [y]) in its coordinates. */
    fun tap(root: View, x: Float, y: Float) {
        val down = SystemClock.uptimeMillis()
        root.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0))
        root.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    /** Waits up to [seconds] for the next screen [from] starts; its intent, or null. */
    fun nextStarted(from: Activity, seconds: Int = 10): Intent? {
        var started: Intent? = null
        await(seconds) { started = shadowOf(from).nextStartedActivity; started != null }
        return started
    }

    /** Opens the screen [intent] (one an activity started) names. */
    @Suppress("UNCHECKED_CAST")
    fun start(intent: Intent, theme: Int = THEME): Activity =
        start(Class.forName(intent.component!!.className) as Class<Activity>, intent, theme)

    /** The app's start hands over its file provider; plain file uris stand in for it. Returns the one to restore. */
    fun useFileUris(): IFileProvider {
        val saved = FileProviderHolder.fileProvider
        FileProviderHolder.fileProvider = object : IFileProvider {
            override fun getUriForFile(file: File): Uri? = Uri.fromFile(file)
        }
        return saved
    }

    /**
     * Compose's main-thread dispatcher is one per JVM: after an earlier Compose test it may still wait for a
     * message Robolectric dropped at that test's end, and would then never recompose; let it post again.
     * Call it before this test composes: the compositions earlier tests left running (screens they did not
     * destroy) are stopped first, as they would wake with the dispatcher, and an endless spinner of theirs
     * keeps an unpaused choreographer (idle, idleFor) running frames for ever.
     */
    fun letComposeRecompose() {
        Recomposer.runningRecomposers.value.forEach { ReflectionHelpers.getField<Recomposer>(it, "this$0").cancel() }
        val ui = AndroidUiDispatcher.Main[ContinuationInterceptor]!!
        listOf("scheduledTrampolineDispatch", "scheduledFrameDispatch").forEach { ReflectionHelpers.setField(ui, it, false) }
    }
}
