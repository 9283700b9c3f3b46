/*
 * Drives the HTTP stateful callback builders against a loopback HttpServer. The server records the
 * method, raw query and body of the latest request and replies with whatever answer holds. Each
 * test sets answer first, then builds a call with atUrl and withArg, plus httpGet where needed. It
 * registers onSuccess or onFail, calls execute, and waits in awaitAnswer until a callback has
 * fired. Only then does it check what the server saw and what the callback received.
 */
package com.alnedex.android.direct.service.api

import android.app.Application
import com.alnedex.android.basics.service.callback.common.CommonHttpStatefulCallBack
import com.alnedex.android.basics.service.callback.common.DefaultHttpStatefulCallBack
import com.alnedex.android.direct.service.bean.WorkPublishInfo
import com.sun.net.httpserver.HttpServer
import com.brinotia.pieces.testing.StandInBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.net.InetAddress
import java.net.InetSocketAddress

/**
 * The request builder against a small loopback server: POST of JSON args by default, GET with a
 * query after httpGet(), and the envelope {code, message, data} deciding success or failure.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ServiceCallTest {

    private lateinit var server: HttpServer
    /**
     * Written by the server's handler thread and read by the test only after awaitAnswer has seen
     * a callback fire.
     */
    private var method = ""
    private var query: String? = null
    private var body = ""
    private var answer = ""

    private val base: String
        get() = "http://" + server.address.hostString + ":" + server.address.port

    @Before
    fun start() {
        // Port 0 lets the system choose a free port. base reads the port back, so tests never
        // depend on a fixed one.
        server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        server.createContext("/") { exchange ->
            method = exchange.requestMethod
            query = exchange.requestURI.rawQuery
            body = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
            // answer is read when the request arrives, so each test must set it before execute().
            val bytes = answer.toByteArray()
            exchange.sendResponseHeaders(200, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
    }

    @After
    fun stop() {
        server.stop(0)
    }

    /** Runs the UI thread's queue until the call has answered. */
    private fun awaitAnswer(done: () -> Boolean) {
        StandInBackend.await(done = done)
        // If the wait ends without an answer, this fails with "no answer" instead of failing later
        // on a null.
        assertTrue("no answer", done())
    }

    @Test
    fun code200PostsJsonAndDeliversTheParsedData() {
        // Code 200 leads to success. data is parsed into the class given to newCallBack, here
        // WorkPublishInfo, so id and share_url come from the JSON fields.
        answer = """{"code":200,"message":"ok","data":{"id":42,"share_url":"s/42"}}"""
        var result: WorkPublishInfo? = null
        var failed: Int? = null
        CommonHttpStatefulCallBack.newCallBack(WorkPublishInfo::class.java)
            .atUrl("$base/play_script/publish")
            .withArg(linkedMapOf("title" to "t", "count" to 2))
            .buildCallerCallBack()
            .onSuccess { result = it }
            .onFail { code, _ -> failed = code }
            .execute()
        awaitAnswer { result != null || failed != null }
        assertEquals("POST", method)
        // The exact string comparison relies on the arg map keeping insertion order, title then
        // count.
        assertEquals("""{"title":"t","count":2}""", body)
        assertEquals(42L, result!!.id)
        assertEquals("s/42", result!!.share_url)
        assertNull(failed)
    }

    @Test
    fun anotherCodeFailsWithTheServersCodeAndMessage() {
        // A non-200 code, 505 here, reaches onFail with the envelope's own code and message. The
        // envelope carries no data.
        answer = """{"code":505,"message":"unpaid"}"""
        var success = false
        var failure: Pair<Int, String>? = null
        DefaultHttpStatefulCallBack.newCallBack()
            .atUrl("$base/user/vip/buy")
            .withArg(linkedMapOf())
            .buildCallerCallBack()
            .onSuccess { success = true }
            .onFail { code, message -> failure = code to message }
            .execute()
        awaitAnswer { success || failure != null }
        assertEquals(505 to "unpaid", failure)
    }

    @Test
    fun httpGetSendsTheArgsAsAQuery() {
        answer = """{"code":200,"message":"ok","data":"done"}"""
        var result: String? = null
        CommonHttpStatefulCallBack.newCallBack(String::class.java)
            .atUrl("$base/app/launcher/image")
            .withArg(linkedMapOf("a" to 1, "b" to "x y"))
            .httpGet()
            .buildCallerCallBack()
            .onSuccess { result = it }
            .execute()
        awaitAnswer { result != null }
        assertEquals("GET", method)
        // The args become a form-encoded query in map order, so the space in "x y" becomes + and
        // gives a=1&b=x+y.
        assertEquals("a=1&b=x+y", query)
        assertEquals("done", result)
    }

    @Test
    fun anUnreachableServerFailsWithTheNetworkCode() {
        // Stopping the server before the call makes the connection fail with no HTTP answer. The
        // builder reports that case as 900.
        server.stop(0)
        var failed: Int? = null
        CommonHttpStatefulCallBack.newCallBack(String::class.java)
            .atUrl("$base/app/launcher/image")
            .buildCallerCallBack()
            .onFail { code, _ -> failed = code }
            .execute()
        awaitAnswer { failed != null }
        assertEquals(900, failed)
    }
}
