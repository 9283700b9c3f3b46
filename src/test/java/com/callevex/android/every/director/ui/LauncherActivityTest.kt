/*
 * Tests the launcher's agreement dialog, with "/main" registered to a local MainPage before each
 * test. Confirming the dialog stores user_protocol = 1 in the "user_data" preferences, starts
 * MainPage and finishes the launcher. Cancelling leaves the preference at its default of 0, starts
 * nothing, and still finishes the launcher. Both tests advance the main looper by 3000 ms before
 * they look for the dialog.
 */
package com.callevex.android.every.director.ui

import android.app.Activity
import android.content.Context
import android.widget.TextView
import com.brinotia.pieces.testing.StandInBackend.open
import com.callevex.android.every.director.R
import com.callevex.android.library.router.RouterHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * The legacy launcher: permissions, then (3 s later) the agreement dialog, then "/main".
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LauncherActivityTest {

    class MainPage : Activity()

    @Before
    fun registerMain() {
        RouterHolder.ROUTER.register("/main", MainPage::class.java)
    }

    /**
     * Each test calls this once, so each test gets a new launcher.
     */
    private fun launch(): LauncherActivity {
        return open(LauncherActivity::class.java, theme = androidx.appcompat.R.style.Theme_AppCompat)
    }

    @Test
    fun agreeingOpensTheMainPageAndIsRemembered() {
        val launcher = launch()
        // This runs the main-looper tasks due within the next 3000 ms, so the delayed dialog is
        // already showing when the test asks for the latest dialog.
        ShadowLooper.idleMainLooper(3000, TimeUnit.MILLISECONDS)

        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        dialog.findViewById<TextView>(R.id.bt_splash_agreement_ok).performClick()

        val prefs = launcher.getSharedPreferences("user_data", Context.MODE_PRIVATE)
        // getInt falls back to 0 here, so a 1 can only come from the launcher writing the value.
        assertEquals(1, prefs.getInt("user_protocol", 0))
        assertEquals(MainPage::class.java.name, shadowOf(launcher).nextStartedActivity.component!!.className)
        assertTrue(launcher.isFinishing)
    }

    @Test
    fun decliningClosesTheLauncherWithoutSavingOrRouting() {
        val launcher = launch()
        ShadowLooper.idleMainLooper(3000, TimeUnit.MILLISECONDS)

        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.bt_splash_agreement_cancel).performClick()

        assertEquals(0, launcher.getSharedPreferences("user_data", Context.MODE_PRIVATE).getInt("user_protocol", 0))
        // Null means the shadow recorded no started intent at all.
        assertNull(shadowOf(launcher).nextStartedActivity)
        assertTrue(launcher.isFinishing)
    }
}
