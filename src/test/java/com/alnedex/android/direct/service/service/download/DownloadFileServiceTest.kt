/*
 * Covers three paths. DownloadFileService fetches from a loopback server and reports through a
 * listener. The registered file manager's preloadByStreamSync runs with no disk cache to take the
 * stream. ZipAssembleWorker runs on a file that is not an archive. start() sets the app context
 * and registers a GlideFileManager before each test, because the service and the holder calls use
 * them. Listener results are kept as space-separated strings and polled by count.
 */
package com.alnedex.android.direct.service.service.download

import com.alnedex.android.basics.appcompat.context.ContextHolder
import com.brinotia.android.media.zip.assemble.bean.service.ZipAssembleFileState
import com.brinotia.android.media.zip.assemble.service.main.worker.ZipAssembleFileStateListener
import com.brinotia.android.media.zip.assemble.service.main.worker.ZipAssembleWorker
import com.callevex.android.file.manager.FileManagerHolder
import com.callevex.android.file.manager.impl.glide.GlideFileManager
import com.sun.net.httpserver.HttpServer
import com.brinotia.pieces.testing.StandInBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress

/**
 * Job 106: a material download lands in the format cache under the URL's extension, listeners
 * hear the local path, and an unreachable URL fails with the network code.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DownloadFileServiceTest {

    private lateinit var server: HttpServer
    private val font = "font bytes".toByteArray()
    /**
     * A thread-safe list, since the listener adds entries while the test thread reads them. Each
     * entry is "ok url path" or "fail url code".
     */
    private val results = java.util.concurrent.CopyOnWriteArrayList<String>()

    private val listener = object : SimpleFileDownloadParamCallBack {
        override fun onSuccess(url: String, path: String) { results.add("ok $url $path") }
        override fun onFail(url: String, code: Int, message: String) { results.add("fail $url $code") }
        override fun onProgressChange(url: String, now: Long, all: Long) {}
    }

    @Before
    fun start() {
        server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        // Only a.ttf is served. Any other path gets the server's default not-found reply, which
        // the service reports as a failure.
        server.createContext("/font/a.ttf") { exchange ->
            exchange.sendResponseHeaders(200, font.size.toLong())
            exchange.responseBody.use { it.write(font) }
        }
        server.start()
        val context = RuntimeEnvironment.getApplication()
        // The app context and file manager are registered before any download starts.
        ContextHolder.Companion.Operate.setAppContext(context)
        FileManagerHolder.FileManagerRegister.registerFileManager(GlideFileManager(context))
    }

    @After
    fun stop() {
        server.stop(0)
    }

    /**
     * Waits, with 15 as the limit, until at least count listener results have arrived.
     */
    private fun await(count: Int) = StandInBackend.await(15) { results.size >= count }

    @Test
    fun aDownloadIsCachedUnderItsExtensionAndAFailureReports900() {
        val base = "http://" + server.address.hostString + ":" + server.address.port
        val service = DownloadFileService()
        service.listenProgress(listener)

        service.download("$base/font/a.ttf")
        await(1)
        // Splitting on spaces works because neither the URL nor the cache path contains one.
        val (state, url, path) = results[0].split(" ")
        assertEquals("ok", state)
        assertEquals("$base/font/a.ttf", url)
        // The cached file keeps the URL's extension, so a.ttf is stored as a .ttf file.
        assertTrue(path.endsWith(".ttf"))
        assertTrue(File(path).readBytes().contentEquals(font))

        service.download("$base/font/missing.ttf")
        await(2)
        // The second download gives the second result, so results[1] holds its failure, reported
        // with code 900.
        assertEquals("fail $base/font/missing.ttf 900", results[1])
    }

    @Test
    fun job106APreloadWithNoDiskCacheToTakeItIsReportedAsFailed() {
        // the app registers no disk cache for preloads: the stream is not cached, so the preload must not report success
        assertFalse(FileManagerHolder.fileManager.preloadByStreamSync("http://127.0.0.1/font/b.ttf", font.inputStream()))
    }

    @Test
    fun job106AResourceZipThatIsNoArchiveIsReportedAsFailed() {
        // The temp file has a unique path. Its plain-text content means the worker cannot read it
        // as an archive.
        val zip = File.createTempFile("assemble", ".zip").apply { writeText("not a zip") }
        val states = mutableListOf<ZipAssembleFileState>()
        // run() is called directly on the test thread, so states is complete once it returns.
        ZipAssembleWorker(zip.path, object : ZipAssembleFileStateListener {
            override fun onAssembleFileStateChange(zipFileUrl: String, state: ZipAssembleFileState) { states.add(state) }
        }).run()
        // the worker must not leave the zip WORKING for ever
        assertEquals(ZipAssembleFileState.FAIL_CONTENT_DESC, states.last())
    }
}
