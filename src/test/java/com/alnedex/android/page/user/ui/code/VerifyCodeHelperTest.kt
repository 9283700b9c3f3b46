/*
 * Checks, under Robolectric, that starting a countdown locks the verification-code button and
 * shows a count beginning at 120, and that after 120 seconds of main-looper time the button is
 * usable again and shows the resend text.
 */
package com.alnedex.android.page.user.ui.code

import android.os.Handler
import android.os.Looper
import android.widget.TextView
import com.alnedex.android.basics.appcompat.context.ContextHolder
import com.alnedex.android.basics.appcompat.util.ResourcesUtil
import com.alnedex.android.page.user.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class VerifyCodeHelperTest {

    @Test
    fun countsDownTwoMinutesThenOffersResend() {
        val app = RuntimeEnvironment.getApplication()
        ContextHolder.Companion.Operate.setAppContext(app)
        val button = TextView(app)
        val helper = VerifyCodeHelper(button, Handler(Looper.getMainLooper()))
        helper.startCountDown()
        // Runs the tasks already due without moving the clock, so the first tick has set the text
        // before any second passes.
        ShadowLooper.idleMainLooper()
        assertFalse(button.isEnabled)
        assertTrue(button.text.startsWith("120"))
        // Moving the clock by exactly 120 seconds runs every delayed tick up to the end of the
        // countdown.
        ShadowLooper.idleMainLooper(120, TimeUnit.SECONDS)
        assertEquals(ResourcesUtil.getString(R.string.to_resend), button.text.toString())
        assertTrue(button.isEnabled)
    }
}
