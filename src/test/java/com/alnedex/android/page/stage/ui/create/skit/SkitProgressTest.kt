package com.alnedex.android.page.stage.ui.create.skit

import android.view.View
import com.alnedex.android.direct.service.api.ai.AiTweetAPIV2
import com.alnedex.android.direct.service.bean.tweet.AiTask
import com.alnedex.android.direct.service.bean.tweet.AiTaskProgressResp
import com.brinotia.pieces.testing.StandInBackend
import com.brinotia.pieces.testing.StandInBackend.await
import com.callevex.android.inner.AiTaskStorage
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Job 92 under the app's MainApplication: a skit submitted from its setting page has its progress answered, polled as AiTweetAPIV2 sends it. */
@RunWith(RobolectricTestRunner::class)
// An own sandbox for MainApplication: its onTerminate, which Robolectric calls after each test, shuts an executor other tests share.
@Config(instrumentedPackages = ["com.callevex.android.every.director.deeplink"])
class SkitProgressTest {

    @get:Rule val backend = StandInBackend.rule()

    @Test
    fun job92TheSubmittedSkitsProgressIsAnswered() {
        StandInBackend.signIn()
        val setting = StandInBackend.open(AISkitSettingActivity::class.java, """{"title":"The dog","scenes":["A dog runs."]}""")
        setting.findViewById<View>(android.R.id.button1).performClick()
        await { setting.isFinishing }
        val task = AiTaskStorage.loadAiTasks().first() as AiTask

        var progress: AiTaskProgressResp? = null
        AiTweetAPIV2.getTaskProgress(task.taskId).onSuccess { progress = it }.execute()
        await { progress != null }
        assertEquals("running", progress?.msg)
    }
}
