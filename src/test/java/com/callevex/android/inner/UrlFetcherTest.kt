/*
 * Runs UrlFetcher against a JDK HttpServer on the loopback address. One path answers 200 with a
 * nine-byte body and another answers 404. A port closed before use serves as an unreachable host.
 * openResponse and openStream report failure as null, while openUrl throws.
 */
package com.callevex.android.inner

import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.ServerSocket

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class UrlFetcherTest {
    private lateinit var server: HttpServer
    private lateinit var base: String

    @Before
    fun startServer() {
        // Port 0 lets the system pick a free port, which is read back into base once the server
        // starts.
        server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        server.createContext("/file.j3o") { exchange ->
            val body = "j3o-bytes".toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.createContext("/missing.j3o") { exchange ->
            val body = "not found".toByteArray()
            exchange.sendResponseHeaders(404, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        base = "http://${server.address.hostString}:${server.address.port}"
    }

    @After
    fun stopServer() {
        server.stop(0)
    }

    @Test
    fun openResponseGivesTheBodyAndItsLength() {
        val result = UrlFetcher().openResponse("$base/file.j3o")!!
        // "j3o-bytes" is 9 bytes, the length sent in the response headers.
        assertEquals(9L, result.contentLength)
        assertEquals("j3o-bytes", result.bodyStream.bufferedReader().readText())
    }

    @Test
    fun anErrorStatusGivesNoBodyAsTheFile() {
        val fetcher = UrlFetcher()
        assertNull(fetcher.openResponse("$base/missing.j3o"))
        assertNull(fetcher.openStream("$base/missing.j3o"))
    }

    @Test
    fun unreachableHostGivesNullStreamAndOpenUrlThrows() {
        // The socket is bound and closed at once, leaving a port that very likely has no listener,
        // so connecting to it fails.
        val closedPort = ServerSocket(0, 0, InetAddress.getLoopbackAddress()).use { it.localPort }
        val url = "http://${InetAddress.getLoopbackAddress().hostAddress}:$closedPort/x"
        val fetcher = UrlFetcher()
        assertNull(fetcher.openStream(url))
        val thrown = runCatching { fetcher.openUrl(url) }.exceptionOrNull()
        // Comparing the exact class means a subclass of IllegalStateException would not pass.
        assertEquals(IllegalStateException::class.java, thrown?.javaClass)
    }
}
