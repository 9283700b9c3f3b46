package com.alnedex.android.direct.service

import com.alnedex.android.direct.service.bean.bone.action.extraction.BoneActionExtractionPermission
import com.alnedex.android.direct.service.service.ServiceContext
import com.brinotia.pieces.testing.StandInBackend
import com.brinotia.pieces.testing.StandInBackend.await
import com.brinotia.pieces.testing.StandInBackend.signIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Job 68 (action extraction from a video): the service asks the backend stand-in (system property
 * pieces.backend) for the user's permission and daily quota before a video is uploaded.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ActionExtractionQuotaTest {

    @get:Rule val backend = StandInBackend.rule()

    @Before
    fun setUp() {
        signIn(null)
    }

    @Test
    fun job68ANewUserMayExtractActionsAndSeesTheDailyQuota() {
        val service = ServiceContext.boneActionExtraction()
        var permission: BoneActionExtractionPermission? = null
        service.checkPermission().onSuccess { permission = it }.execute()
        await { permission != null }
        assertTrue(permission!!.hasPermission)
        assertEquals(0, service.userTimeProxy.todayUseTimes)
        assertTrue(service.userTimeProxy.maxTimes > 0)
        assertTrue(service.canActionExtractionUse())
    }
}
