package com.alnedex.android.page.user

import android.os.Looper
import com.alnedex.android.basics.appcompat.context.ContextHolder
import com.alnedex.android.page.user.ui.login.LoginActivity
import com.alnedex.android.page.user.ui.login.UVerifyLoginActivity
import com.callevex.android.library.router.RouterHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Job 26: one-key login is unavailable here, so the page hands over to the SMS-code login and closes. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class UVerifyLoginFallbackTest {

    @Before
    fun setUp() {
        ContextHolder.Companion.Operate.setAppContext(RuntimeEnvironment.getApplication())
    }

    private fun await(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun job26WithoutOneKeyLoginTheSmsLoginPageOpens() {
        RouterHolder.ROUTER.register("/user/msglogin", LoginActivity::class.java)
        val controller = Robolectric.buildActivity(UVerifyLoginActivity::class.java)
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        val activity = controller.setup().get()
        await { activity.isFinishing }
        assertEquals(LoginActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }
}
