/*
 * Sends a multi-line crash trace through APIContext.aiTweet().reportCrash after
 * StandInBackend.select() has chosen the backend, then waits until the callback yields a task id.
 */
package com.alnedex.android.direct.service.api.create.ai

import com.alnedex.android.direct.service.api.APIContext
import com.brinotia.pieces.testing.StandInBackend
import com.brinotia.pieces.testing.StandInBackend.await
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Job 105: a crash report is sent to the backend stand-in (system property pieces.backend) and filed there. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CrashReportTest {

    @Test
    fun aCrashReportIsFiledUnderATaskId() {
        StandInBackend.select()
        var taskId: String? = null
        APIContext.aiTweet().reportCrash("java.lang.IllegalStateException: test\n\tat Stage.render(Stage.kt:1)")
            .onSuccess { taskId = it.taskId }.execute()
        await { taskId != null }
        // A success callback alone does not pass the test. The filed report must come back with a
        // non-empty taskId.
        assertTrue(taskId!!.isNotEmpty())
    }
}
