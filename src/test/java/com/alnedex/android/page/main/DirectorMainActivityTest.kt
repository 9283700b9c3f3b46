/*
 * Checks DirectorMainActivity.goToMain from a plain launcher activity. The next intent the
 * launcher started must target DirectorMainActivity and carry the JSON string unchanged under
 * ROUTE_PARAM. The launcher must be finishing and must be held in launchTracker.
 */
package com.alnedex.android.page.main

import android.app.Activity
import android.app.Application
import com.callevex.android.library.router.RouterHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Jobs 1/3 -> 7: a launcher hands over to the main screen and is remembered for closing. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, sdk = [35])
class DirectorMainActivityTest {

    @Test
    fun goToMainOpensTheMainRouteAndFinishesTheLauncher() {
        // goToMain resolves its target through the /main route, so the route is registered before
        // the call.
        RouterHolder.ROUTER.register("/main", DirectorMainActivity::class.java)
        val launcher = Robolectric.buildActivity(Activity::class.java).setup().get()

        DirectorMainActivity.goToMain(launcher, "{\"novice_guide\":false}")

        val started = shadowOf(launcher).nextStartedActivity
        assertEquals(DirectorMainActivity::class.java.name, started.component!!.className)
        // The route parameter arrives as the same string, with no reparsing or reordering.
        assertEquals("{\"novice_guide\":false}", started.getStringExtra("ROUTE_PARAM"))
        assertTrue(launcher.isFinishing)
        assertTrue(DirectorMainActivity.launchTracker.activities.contains(launcher))
    }
}
