/*
 * Checks the fallback when one-key login is unavailable. Before each test, ContextHolder gets the
 * Robolectric application. The SMS login route is then mapped to LoginActivity, the one-key login
 * page is opened and the test waits for it to finish. The page must have started LoginActivity and
 * be finishing.
 */
package com.alnedex.android.page.user

import com.alnedex.android.basics.appcompat.context.ContextHolder
import com.alnedex.android.page.user.ui.login.LoginActivity
import com.alnedex.android.page.user.ui.login.UVerifyLoginActivity
import com.brinotia.pieces.testing.StandInBackend.await
import com.brinotia.pieces.testing.StandInBackend.open
import com.callevex.android.library.router.RouterHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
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
        // Runs before each test, so ContextHolder already has the application when the page opens.
        ContextHolder.Companion.Operate.setAppContext(RuntimeEnvironment.getApplication())
    }

    @Test
    fun job26WithoutOneKeyLoginTheSmsLoginPageOpens() {
        // Maps the SMS login route to LoginActivity, so the page's hand-over produces an intent
        // naming that class.
        RouterHolder.ROUTER.register("/user/msglogin", LoginActivity::class.java)
        val activity = open(UVerifyLoginActivity::class.java)
        // Waits on the same finishing state that is asserted below.
        await { activity.isFinishing }
        // The one intent the page started names LoginActivity.
        assertEquals(LoginActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }
}
