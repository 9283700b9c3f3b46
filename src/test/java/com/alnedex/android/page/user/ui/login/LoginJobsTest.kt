package com.alnedex.android.page.user.ui.login

import android.app.Activity
import android.os.Looper
import com.alnedex.android.basics.appcompat.context.ContextHolder
import com.alnedex.android.basics.appcompat.util.ResourcesUtil
import com.alnedex.android.direct.service.api.APIContext
import com.alnedex.android.direct.service.bean.EnvBean
import com.alnedex.android.direct.service.bean.LoginUserInfo
import com.alnedex.android.direct.service.service.user.UserService
import com.alnedex.android.page.user.R
import com.callevex.android.inner.JsonSerializer
import com.callevex.android.inner.ServiceRegistry
import com.callevex.android.library.router.RouterHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
 * SMS-code login against the backend stand-in (job 27). The stand-in sends its code only to its log, so the test
 * asks for a code and then tries one the server can never have sent. (Job 28 has no test: its WeChat/QQ buttons
 * live on the one-key page, which the verify stand-in never shows, and the sign-in stand-ins refuse.)
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LoginJobsTest {

    @Before
    fun setUp() {
        ContextHolder.Companion.Operate.setAppContext(RuntimeEnvironment.getApplication())
        ServiceRegistry.serializer = JsonSerializer()
        val base = System.getProperty("pieces.backend")
        assumeTrue("needs the backend stand-in: -Dpieces.backend=<its loopback URL>", base != null && base.startsWith("http"))
        APIContext.envContext().envBeanMap["local"] = EnvBean("local", "stand-in server", base, base, base)
        APIContext.envContext().setSelectEnv("local")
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
    fun job27TheServerSendsACodeAndRefusesAWrongOne() {
        RouterHolder.ROUTER.register("/user/msglogin", LoginActivity::class.java)
        val launcher = Robolectric.buildActivity(Activity::class.java).setup().get()
        RouterHolder.ROUTER.go(launcher, "/user/msglogin")
        val controller = Robolectric.buildActivity(LoginActivity::class.java, shadowOf(launcher).nextStartedActivity)
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat)
        val page = controller.setup().get()

        // a number of its own: the server sends one code a minute to a phone
        page.binding.phoneEt.setText("139" + Math.floorMod(System.nanoTime(), 100_000_000L).toString().padStart(8, '0'))
        page.binding.requestCodeBtn.performClick()
        val sent = ResourcesUtil.getString(R.string.verification_code_has_been_sent)
        await { ShadowToast.getTextOfLatestToast() == sent }
        assertEquals(sent, ShadowToast.getTextOfLatestToast())
        // the countdown holds the button until a new code may be asked for
        assertFalse(page.binding.requestCodeBtn.isEnabled)

        page.agreeImageView?.isSelected = true
        page.binding.codeEt.setText("12345") // the server's codes have six digits
        page.binding.loginBtn.performClick()
        await { !page.waitingForLogin }
        assertEquals("wrong code", ShadowToast.getTextOfLatestToast())
        assertFalse(UserService.instance().isLoggedIn)
        assertFalse(page.isFinishing)
    }
}
