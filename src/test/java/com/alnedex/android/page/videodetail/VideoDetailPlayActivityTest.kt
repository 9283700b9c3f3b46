/*
 * Tests how VideoDetailPlayActivity turns its ROUTE_PARAM JSON into a list of works, and that a
 * route naming no works closes the page as soon as it starts.
 */
package com.alnedex.android.page.videodetail

import android.content.Intent
import com.alnedex.android.basics.appcompat.context.ContextHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import com.brinotia.pieces.testing.StandInBackend.start
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Job: play a work (/video/detail): the route gives one work (data) or a list (list + index). */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class VideoDetailPlayActivityTest {

    @Before
    fun setUp() {
        ContextHolder.Companion.Operate.setAppContext(RuntimeEnvironment.getApplication())
    }

    @Test
    fun routeParamGivesOneWorkOrTheWholeList() {
        // The list value is a JSON string nested inside the outer object, hence the double
        // escaping; index 1 does not trim the result, and both works come back in their order, 7
        // then 8.
        val list = VideoDetailPlayActivity.parseDramaList(
            "{\"list\":\"[{\\\"work_id\\\":7,\\\"title\\\":\\\"a\\\"},{\\\"work_id\\\":8,\\\"title\\\":\\\"b\\\"}]\",\"index\":1}"
        )
        assertEquals(listOf(7L, 8L), list.map { it.work_id })

        // A data string holding a single object yields a one-element list.
        val one = VideoDetailPlayActivity.parseDramaList("{\"data\":\"{\\\"work_id\\\":9}\"}")
        assertEquals(listOf(9L), one.map { it.work_id })

        // Empty input and an object with neither data nor list both give an empty list rather than
        // throwing.
        assertTrue(VideoDetailPlayActivity.parseDramaList("").isEmpty())
        assertTrue(VideoDetailPlayActivity.parseDramaList("{\"index\":0}").isEmpty())
    }

    @Test
    fun aRouteWithoutWorksClosesTheScreen() {
        val activity = start(VideoDetailPlayActivity::class.java, Intent().putExtra("ROUTE_PARAM", "{\"index\":0}"), androidx.appcompat.R.style.Theme_AppCompat)
        assertTrue(activity.isFinishing)
    }
}
