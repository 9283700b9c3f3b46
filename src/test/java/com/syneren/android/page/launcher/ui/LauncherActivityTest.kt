package com.syneren.android.page.launcher.ui

import android.content.Context
import android.os.Looper
import android.view.View
import com.alnedex.android.page.main.DirectorMainActivity
import com.brinotia.pieces.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/**
 * Job 1: first launch under the app's own MainApplication; the splash shows the agreement dialog,
 * agreeing stores it, prepares the app in the background and the launcher opens "/main" and closes.
 */
@RunWith(RobolectricTestRunner::class)
// An own sandbox: Robolectric ends every test with Application.onTerminate, where MainApplication shuts the shared
// AppScheduling executor down for all later tests of the same sandbox.
@Config(instrumentedPackages = ["com.syneren.android.page.launcher.ui"])
class LauncherActivityTest {

    @Test
    fun job01AgreeingOnFirstLaunchOpensMain() {
        val app = RuntimeEnvironment.getApplication()
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()

        ShadowDialog.getLatestDialog().findViewById<View>(R.id.bt_splash_agreement_ok).performClick()
        assertEquals(1, launcher.getSharedPreferences("user_data", Context.MODE_PRIVATE).getInt("user_protocol", 0))

        // the preparation runs on a background dispatcher and posts back; give it up to 30 s
        var started = shadowOf(app).nextStartedActivity
        val end = System.currentTimeMillis() + 30_000
        while (started == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            started = shadowOf(app).nextStartedActivity
        }
        assertNotNull(started)
        assertEquals(DirectorMainActivity::class.java.name, started!!.component!!.className)
        assertTrue(launcher.isFinishing)
    }

    @Test
    // a sandbox of its own as well (the wider package makes another): the other case's end shuts AppScheduling down
    @Config(instrumentedPackages = ["com.syneren.android.page.launcher"])
    fun job01LeavingAndReturningBeforeAgreeingShowsOneAgreementDialog() {
        Robolectric.buildActivity(LauncherActivity::class.java).setup().pause().resume()

        assertEquals(1, ShadowDialog.getShownDialogs().count { it.isShowing })
    }
}
