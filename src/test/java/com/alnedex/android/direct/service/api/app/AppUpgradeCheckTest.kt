/*
 * Tests AppUpgradeWorker against a loopback server. One context answers the latest-version request
 * with a version code the test chooses, and another serves a fixed byte array as the apk. start()
 * selects a "loop" env that points every host at this server, so the worker's requests reach it. A
 * higher code must reach the view's showFindNewVersion, and executeDownloadApkFile must then save
 * the bytes to a file. An equal code must not be offered.
 */
package com.alnedex.android.direct.service.api.app

import android.app.Activity
import com.alnedex.android.direct.service.api.APIContext
import com.alnedex.android.direct.service.bean.EnvBean
import com.alnedex.android.direct.service.bean.version.AppVersion
import com.alnedex.android.page.main.ui.upgrade.AppUpgradeView
import com.alnedex.android.page.main.ui.upgrade.AppUpgradeWorker
import com.brinotia.pieces.testing.StandInBackend.await
import com.callevex.android.library.util.AppInfoUtil
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress

/**
 * Job 4: the update check asks /app/version/latest/get, offers a newer version only, and the
 * offered apk downloads into the app's files.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AppUpgradeCheckTest {

    private lateinit var server: HttpServer
    /**
     * Each test sets this before the check. The handler reads it when the request arrives.
     */
    private var latestCode = 0L
    /**
     * Volatile because the handler thread writes it while the test thread polls it.
     */
    @Volatile private var asked = false
    private val apk = "not really an apk".toByteArray()

    private val base: String
        get() = "http://" + server.address.hostString + ":" + server.address.port

    @Before
    fun start() {
        server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        server.createContext("/app/version/latest/get") { exchange ->
            asked = true
            // apk_url is built from base, so the offered version sends the download back to this
            // server's /pieces.apk context.
            val bytes = ("""{"code":200,"message":"ok","data":{"version_code":$latestCode,""" +
                    """"version_name":"9.9","apk_url":"$base/pieces.apk","update_title":"new"}}""").toByteArray()
            exchange.sendResponseHeaders(200, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.createContext("/pieces.apk") { exchange ->
            exchange.sendResponseHeaders(200, apk.size.toLong())
            exchange.responseBody.use { it.write(apk) }
        }
        server.start()
        val env = APIContext.envContext()
        // The base host has no trailing slash, while the file and sale hosts end in one. APIUrls
        // joins either form with a single slash.
        env.envBeanMap["loop"] = EnvBean("loop", "loop", "$base/", base, "$base/")
        env.setSelectEnv("loop")
    }

    @After
    fun stop() {
        server.stop(0)
    }

    /**
     * Only showFindNewVersion is observed. Progress and install calls do nothing.
     */
    private fun worker(activity: Activity, onOffer: (AppVersion) -> Unit = {}) =
        AppUpgradeWorker(activity, object : AppUpgradeView {
            override fun showFindNewVersion(appVersion: AppVersion) = onOffer(appVersion)
            override fun showDownloadProgressChange(nowSize: Long, allSize: Long) {}
            override fun onCallAppInstall() {}
        })

    @Test
    fun aNewerVersionIsOfferedAndItsApkDownloads() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // appInfo is read just below, so AppInfoUtil is initialised with the activity first.
        AppInfoUtil.init(activity)
        // One above the installed code, for example 1 gives 2, so the worker sees a newer version.
        latestCode = AppInfoUtil.appInfo.versionCode + 1

        var offered: AppVersion? = null
        worker(activity) { offered = it }.executeCheckVersion()
        await { offered != null }
        assertEquals("9.9", offered!!.version_name)

        var path: String? = null
        // A second worker with no offer callback is enough for the download, which needs only the
        // offered AppVersion.
        worker(activity).executeDownloadApkFile(offered!!).onSuccess { path = it }.execute()
        await { path != null }
        assertTrue(File(path!!).readBytes().contentEquals(apk))
    }

    @Test
    fun theSameVersionIsNotOffered() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        AppInfoUtil.init(activity)
        latestCode = AppInfoUtil.appInfo.versionCode

        var offered: AppVersion? = null
        worker(activity) { offered = it }.executeCheckVersion()
        await { asked }
        // When no version is offered, nothing arrives to wait for. So once the request has been
        // seen, the test waits another 500 ms for a late offer before asserting there was none.
        val settle = System.currentTimeMillis() + 500
        await { System.currentTimeMillis() > settle }
        assertTrue(asked)
        assertEquals(null, offered)
    }
}
