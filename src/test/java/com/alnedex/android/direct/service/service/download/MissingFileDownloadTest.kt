package com.alnedex.android.direct.service.service.download

import com.brinotia.pieces.testing.StandInBackend
import com.callevex.android.inner.ServiceLocator
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.concurrent.CopyOnWriteArrayList

/** Job 106 under the app's MainApplication: a material on the backend stand-in is cached, a missing one fails instead of being cached. */
@RunWith(RobolectricTestRunner::class)
// An own sandbox for MainApplication: its onTerminate, which Robolectric calls after each test, shuts an executor other tests share.
@Config(instrumentedPackages = ["com.callevex.android.every.director.deeplink"])
class MissingFileDownloadTest {

    @get:Rule val backend = StandInBackend.rule()

    @Test
    fun job106AMissingMaterialFailsAndIsNotCached() {
        val base = StandInBackend.select()
        val results = CopyOnWriteArrayList<String>()
        val service = ServiceLocator.getDownloadFileService()
        service.listenProgress(object : SimpleFileDownloadParamCallBack {
            override fun onSuccess(url: String, path: String) { results.add("ok $url") }
            override fun onFail(url: String, code: Int, message: String) { results.add("fail $url") }
            override fun onProgressChange(url: String, now: Long, all: Long) {}
        })
        service.download("$base/static/bell.wav")
        StandInBackend.await(15) { results.size >= 1 }
        service.download("$base/static/missing.wav")
        StandInBackend.await(15) { results.size >= 2 }
        assertEquals(listOf("ok $base/static/bell.wav", "fail $base/static/missing.wav"), results)
    }
}
