/*
 * Starts the in-app H5 activity with a JSON ROUTE_PARAM and checks the url its web view loads. It
 * also checks when the share icon shows, and that a share call from the page's JavaScript bridge
 * opens the share dialog. The share-icon cases differ only in the parameter's enable_share field.
 */
package com.alnedex.android.page.main.web

import android.content.Intent
import android.os.Looper
import com.alnedex.android.basics.ui.widget.ShareDialog
import com.brinotia.android.ui.webview.js.JsEventInterface
import com.alnedex.android.basics.appcompat.context.ContextHolder
import android.view.View
import android.widget.ImageView
import com.brinotia.pieces.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import com.brinotia.pieces.testing.StandInBackend.start
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** Job: an in-app H5 page (/inner/web) loads the routed url; the share icon shows only when asked for. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class InnerH5WebActivityTest {

    @Before
    fun setUp() {
        ContextHolder.Companion.Operate.setAppContext(RuntimeEnvironment.getApplication())
    }

    private fun open(param: String): InnerH5WebActivity {
        return start(InnerH5WebActivity::class.java, Intent().putExtra("ROUTE_PARAM", param), androidx.appcompat.R.style.Theme_AppCompat)
    }

    @Test
    fun loadsTheRoutedPageAndShowsShareWhenEnabled() {
        // enable_share is passed as the quoted string "true" inside the JSON.
        val activity = open("{\"url\":\"https://web.example/piece.html\",\"enable_share\":\"true\"}")
        assertEquals("https://web.example/piece.html", shadowOf(activity.webView).lastLoadedUrl)
        assertEquals(View.VISIBLE, activity.findViewById<ImageView>(R.id.share_iv).visibility)
    }

    /** The page's bridge.share(url) arrives on the web view's own thread; building the share dialog there threw. */
    @Test
    fun thePagesShareCallOpensTheShareDialog() {
        val activity = open("{\"url\":\"https://web.example/piece.html\"}")
        // The bridge is looked up on the shadow web view under the name bridge.
        val bridge = shadowOf(activity.webView).getJavascriptInterface("bridge") as JsEventInterface
        var failure: Throwable? = null
        // The call runs off the main thread, as a web view's bridge call does. The handler records
        // any exception so the test can assert on it.
        val thread = Thread { bridge.share("https://web.example/piece.html") }
        thread.setUncaughtExceptionHandler { _, e -> failure = e }
        thread.start()
        // join lets the call finish before the main looper is idled, so work it posted to the main
        // thread runs next.
        thread.join()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(failure)
        assertTrue(ShadowDialog.getLatestDialog() is ShareDialog)
    }

    @Test
    fun shareIconStaysHiddenByDefault() {
        val activity = open("{\"url\":\"https://web.example/piece.html\"}")
        assertEquals(View.GONE, activity.findViewById<ImageView>(R.id.share_iv).visibility)
    }
}
