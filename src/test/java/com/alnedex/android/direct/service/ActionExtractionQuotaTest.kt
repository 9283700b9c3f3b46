package com.alnedex.android.direct.service

import android.os.Looper
import com.alibaba.fastjson.JSONObject
import com.alnedex.android.basics.appcompat.context.ContextHolder
import com.alnedex.android.direct.service.api.APIContext
import com.alnedex.android.direct.service.bean.EnvBean
import com.alnedex.android.direct.service.bean.LoginUserInfo
import com.alnedex.android.direct.service.bean.bone.action.extraction.BoneActionExtractionPermission
import com.alnedex.android.direct.service.service.ServiceContext
import com.alnedex.android.direct.service.service.user.UserService
import org.junit.Assert.assertEquals
import org.junit.Assume.assumeTrue
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Job 68 (action extraction from a video): the service asks the backend stand-in (system property
 * pieces.backend) for the user's permission and daily quota before a video is uploaded.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ActionExtractionQuotaTest {

    @Before
    fun setUp() {
        ContextHolder.Companion.Operate.setAppContext(RuntimeEnvironment.getApplication())
        val base = System.getProperty("pieces.backend")
        assumeTrue("needs the backend stand-in: -Dpieces.backend=<its loopback URL>", base != null && base.startsWith("http"))
        APIContext.envContext().envBeanMap["local"] = EnvBean("local", "stand-in server", base, base, base)
        APIContext.envContext().setSelectEnv("local")
        var user: LoginUserInfo? = null
        APIContext.login().wechatLogin(JSONObject(mapOf<String, Any>("openid" to "svc-" + System.nanoTime())))
            .onSuccess { user = it as LoginUserInfo }.execute()
        await { user != null }
        UserService.instance().debugLogin(user!!)
    }

    /** Later tests in this JVM start signed out again. */
    @After
    fun signOut() {
        UserService.instance().setCurrentUser(LoginUserInfo())
    }

    private fun await(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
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
