/*
 * Exercises SessionLogRegistry's process-wide listener table through subscribe/cancel,
 * register/unregister, waitFor and release, recording each delivery as "name:arg". The table is
 * global, so it is cleared after every test to keep registrations from leaking into the next one.
 */
package com.callevex.android.inner

import android.app.Application
import android.os.Looper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The app's named-event bus: who hears an event, how often, and from which thread. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SessionLogRegistryTest {

    private val heard = mutableListOf<String>()
    private val listener = object : EventListener {
        override fun onEvent(name: String, arg: String) {
            heard.add("$name:$arg")
        }
    }

    @After
    fun clear() {
        SessionLogRegistry.sessions.clear()
    }

    @Test
    fun aPostReachesOnlyListenersOfThatNameUntilCancelled() {
        val subscription = SessionLogRegistry.subscribe("user_login", listener)
        SessionLogRegistry.post("user_login", "{\"uid\":1}")
        SessionLogRegistry.post("user_info_change", "x")
        subscription.cancel()
        // release delivers the name with an empty argument, as the next test shows; after cancel
        // it reaches nobody, so heard keeps the single post.
        SessionLogRegistry.release("user_login")
        assertEquals(listOf("user_login:{\"uid\":1}"), heard)
    }

    @Test
    fun waitForRunsOnceAndUnregisterDropsAll() {
        SessionLogRegistry.waitFor("NoviceGuideService", listener)
        SessionLogRegistry.register("event_finish") { heard.add("finish") }
        SessionLogRegistry.release("NoviceGuideService")
        // The second release finds no waitFor listener left, so "NoviceGuideService:" is heard
        // once: a waitFor listener is dropped after one delivery.
        SessionLogRegistry.release("NoviceGuideService")
        SessionLogRegistry.unregister("event_finish")
        SessionLogRegistry.post("event_finish", "event_finish")
        assertEquals(listOf("NoviceGuideService:"), heard)
    }

    @Test
    fun anEventPostedFromAnotherThreadArrivesOnTheMainThread() {
        var thread: Thread? = null
        SessionLogRegistry.register("stage_draft_changed") { thread = Thread.currentThread() }
        val worker = Thread { SessionLogRegistry.post("stage_draft_changed") }
        worker.start()
        worker.join()
        // The listener runs only once the main looper is idled here, which shows that a post from
        // the worker is handed to the main thread.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(Looper.getMainLooper().thread, thread)
    }
}
