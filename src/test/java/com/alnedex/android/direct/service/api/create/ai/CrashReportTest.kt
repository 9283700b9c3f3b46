package com.alnedex.android.direct.service.api.create.ai

import android.os.Looper
import com.alnedex.android.direct.service.api.APIContext
import com.alnedex.android.direct.service.bean.EnvBean
import org.junit.Assert.assertTrue
import org.junit.Assume.assumeTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Job 105: a crash report is sent to the backend stand-in (system property pieces.backend) and filed there. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CrashReportTest {

    @Test
    fun aCrashReportIsFiledUnderATaskId() {
        val base = System.getProperty("pieces.backend")
        assumeTrue("needs the backend stand-in: -Dpieces.backend=<its loopback URL>", base != null && base.startsWith("http"))
        APIContext.envContext().envBeanMap["local"] = EnvBean("local", "stand-in server", base, base, base)
        APIContext.envContext().setSelectEnv("local")
        var taskId: String? = null
        APIContext.aiTweet().reportCrash("java.lang.IllegalStateException: test\n\tat Stage.render(Stage.kt:1)")
            .onSuccess { taskId = it.taskId }.execute()
        val end = System.currentTimeMillis() + 10_000
        while (taskId == null && System.currentTimeMillis() < end) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue(taskId!!.isNotEmpty())
    }
}
