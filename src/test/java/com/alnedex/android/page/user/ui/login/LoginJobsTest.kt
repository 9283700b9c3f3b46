package com.alnedex.android.page.user.ui.login

import android.app.Activity
import com.alnedex.android.basics.appcompat.util.ResourcesUtil
import com.alnedex.android.direct.service.service.user.UserService
import com.alnedex.android.page.user.R
import com.brinotia.pieces.testing.StandInBackend
import com.brinotia.pieces.testing.StandInBackend.await
import com.brinotia.pieces.testing.StandInBackend.start
import com.callevex.android.inner.JsonSerializer
import com.callevex.android.inner.ServiceRegistry
import com.callevex.android.library.router.RouterHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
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
        ServiceRegistry.serializer = JsonSerializer()
        StandInBackend.select()
        StandInBackend.signOut()
    }

    @Test
    fun job27TheServerSendsACodeAndRefusesAWrongOne() {
        RouterHolder.ROUTER.register("/user/msglogin", LoginActivity::class.java)
        val launcher = Robolectric.buildActivity(Activity::class.java).setup().get()
        RouterHolder.ROUTER.go(launcher, "/user/msglogin")
        val page = start(LoginActivity::class.java, shadowOf(launcher).nextStartedActivity, androidx.appcompat.R.style.Theme_AppCompat)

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
