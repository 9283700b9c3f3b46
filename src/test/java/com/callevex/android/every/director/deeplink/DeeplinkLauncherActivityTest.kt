package com.callevex.android.every.director.deeplink

import com.syneren.android.page.launcher.ui.LauncherActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * A deep link while the main page is not created goes through the launcher, and the forwarding
 * activity closes itself.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DeeplinkLauncherActivityTest {

    @Test
    fun withoutAMainPageTheLinkGoesThroughTheLauncher() {
        val forwarder = Robolectric.buildActivity(DeeplinkLauncherActivity::class.java).setup().get()

        assertEquals(LauncherActivity::class.java.name, shadowOf(forwarder).nextStartedActivity.component!!.className)
        assertTrue(forwarder.isFinishing)
    }
}
