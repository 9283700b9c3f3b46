package com.alnedex.android.basics.service.event

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The named-event bus: delivery to every listener of a name, cancelling one registration,
 * clearing a name, and the single-listener registration.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class EventServiceTest {

    private class Recorder : EventListener {
        val received = mutableListOf<String>()
        override fun onEvent(name: String, arg: String) {
            received.add("$name:$arg")
        }
    }

    @Test
    fun postReachesEachListenerOfTheNameUntilCancelled() {
        val a = Recorder()
        val b = Recorder()
        val cancelA = EventService.register("test_event", a)
        EventService.register("test_event", b)
        EventService.register("other_event", a)

        EventService.postWith("test_event", "{\"x\":1}")
        cancelA.cancel()
        EventService.post("test_event")

        assertEquals(listOf("test_event:{\"x\":1}"), a.received)
        assertEquals(listOf("test_event:{\"x\":1}", "test_event:"), b.received)
        EventService.clear("test_event")
        EventService.clear("other_event")
    }

    @Test
    fun clearDropsEveryListenerAndSingleRegistrationReplacesTheOthers() {
        val a = Recorder()
        val b = Recorder()
        EventService.register("single_event", a)
        EventService.registerWithSingle("single_event", b)
        EventService.post("single_event")
        EventService.clear("single_event")
        EventService.post("single_event")

        assertEquals(emptyList<String>(), a.received)
        assertEquals(listOf("single_event:"), b.received)
    }
}
