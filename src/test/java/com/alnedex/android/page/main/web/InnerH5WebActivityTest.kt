package com.alnedex.android.page.main.web

import android.content.Intent
import com.alnedex.android.basics.appcompat.context.ContextHolder
import android.view.View
import android.widget.ImageView
import com.brinotia.pieces.R
import org.junit.Assert.assertEquals
import com.brinotia.pieces.testing.StandInBackend.start
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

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
        val activity = open("{\"url\":\"https://web.example/piece.html\",\"enable_share\":\"true\"}")
        assertEquals("https://web.example/piece.html", shadowOf(activity.webView).lastLoadedUrl)
        assertEquals(View.VISIBLE, activity.findViewById<ImageView>(R.id.share_iv).visibility)
    }

    @Test
    fun shareIconStaysHiddenByDefault() {
        val activity = open("{\"url\":\"https://web.example/piece.html\"}")
        assertEquals(View.GONE, activity.findViewById<ImageView>(R.id.share_iv).visibility)
    }
}
