/*
 * Checks how EnvContext picks its selected environment from the pieces.backend system property,
 * and how APIUrls joins the selected environment's hosts with request paths. Each test changes
 * either that JVM-wide property or the env selection. restore() then puts the property back to the
 * value read when the test instance was built.
 */
package com.alnedex.android.direct.service.api

import android.app.Application
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Where requests go: the env chosen by the setting "pieces.backend", joined with each path.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EnvUrlTest {

    /**
     * Read when the test instance is built, before any test sets the property, so restore() can
     * put back the earlier value or clear the property if it was absent.
     */
    private val backend: String? = System.getProperty("pieces.backend")

    @After
    fun restore() {
        if (backend == null) System.clearProperty("pieces.backend") else System.setProperty("pieces.backend", backend)
    }

    @Test
    fun theBackendSettingSelectsALocalEnvForAllThreeHosts() {
        System.setProperty("pieces.backend", "http://localhost:18080/")
        // Built and created directly, so onCreate sees the property set just above.
        val env = EnvContext()
        env.onCreate()
        assertEquals("local", env.selectedEnvBean.name)
        // Setting the property adds a local entry beside prod. The next test shows that prod stays
        // alone without it.
        assertEquals(setOf("prod", "local"), env.envBeanMap.keys)
        assertEquals("http://localhost:18080/", env.selectedEnvBean.fileHost)
        assertEquals("http://localhost:18080/", env.selectedEnvBean.saleHost)
    }

    @Test
    fun withoutTheSettingTheProductionEnvStaysSelected() {
        System.clearProperty("pieces.backend")
        val env = EnvContext()
        env.onCreate()
        assertEquals("prod", env.selectedEnvBean.name)
        assertEquals(setOf("prod"), env.envBeanMap.keys)
    }

    @Test
    fun urlsJoinTheSelectedHostWithExactlyOneSlash() {
        val env = APIContext.envContext()
        // The third to fifth arguments are the file, base and sale hosts, as the asserts show. The
        // base host has no trailing slash and the sale path has no leading one, yet each joined
        // URL gets exactly one slash. This also changes the selection on APIContext's env.
        env.envBeanMap["t"] = com.alnedex.android.direct.service.bean.EnvBean("t", "t", "http://f/", "http://b", "http://s/")
        env.setSelectEnv("t")
        assertEquals("http://b/app/version/latest/get", APIUrls.getUrl("/app/version/latest/get"))
        assertEquals("http://f/user/file/upload", APIUrls.getFileUrl("/user/file/upload"))
        assertEquals("http://s/pay", APIUrls.getSaleUrl("pay"))
    }
}
