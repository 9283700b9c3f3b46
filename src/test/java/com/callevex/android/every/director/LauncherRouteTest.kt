/*
 * Tests how the router dispatches paths. Registering a path to an activity class and going there
 * with a parameter map starts that class, and the parameters can be read back from the started
 * intent. Going to an unregistered path starts nothing, but every watcher added to the router
 * still gets the path. Each test uses a bare Activity as the caller and reads the intents its
 * shadow recorded.
 */
package com.callevex.android.every.director

import android.app.Activity
import com.alnedex.android.basics.service.third.json.JsonMapUtil
import com.callevex.android.library.router.RouteHelpUtil
import com.callevex.android.library.router.RouteWatcher
import com.callevex.android.library.router.RouterHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The launchers leave through RouterHolder.ROUTER to "/main": a registered path opens its page
 * with the parameter text, an unknown one opens nothing.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LauncherRouteTest {

    /**
     * The class is never run; only its name is compared with the started intent's component.
     */
    class MainPage : Activity()

    @Test
    fun mainRouteOpensTheRegisteredPageWithItsParameters() {
        RouterHolder.ROUTER.register("/main", MainPage::class.java)
        val launcher = Robolectric.buildActivity(Activity::class.java).setup().get()

        /**
         * getRouteMapParam reads this map back from the intent the router builds.
         */
        RouterHolder.ROUTER.goWithParams(launcher, "/main", JsonMapUtil.jsonMapOf("novice_guide" to false))

        val started = shadowOf(launcher).nextStartedActivity
        assertEquals(MainPage::class.java.name, started.component!!.className)
        val params = RouteHelpUtil.getRouteMapParam(started)
        /**
         * The false value comes back from the intent as a boolean.
         */
        assertFalse(RouteHelpUtil.getRouteBooleanValueFromMap(params, "novice_guide"))
    }

    @Test
    fun unknownPathOpensNothingButWatchersHearIt() {
        val heard = mutableListOf<String>()
        RouterHolder.ROUTER.addWatcher(object : RouteWatcher {
            override fun onPageRoute(fromActivity: Activity, path: String) {
                heard += path
            }
        })
        val launcher = Robolectric.buildActivity(Activity::class.java).setup().get()

        // This call passes no parameters and uses a path that was never registered.
        RouterHolder.ROUTER.go(launcher, "/no/such/page")

        assertNull(shadowOf(launcher).nextStartedActivity)
        // Exactly one callback arrived, and it carried the path unchanged.
        assertEquals(listOf("/no/such/page"), heard)
    }
}
