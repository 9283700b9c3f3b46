package com.callevex.android.every.director.deeplink

import android.content.Intent
import android.net.Uri
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Job 3 under the app's MainApplication: the system finds the app's deep-link entry for a pieces://open link and it hands the link on. */
@RunWith(RobolectricTestRunner::class)
// An own sandbox for MainApplication: its onTerminate, which Robolectric calls after each test, shuts an executor other tests share.
@Config(instrumentedPackages = ["com.callevex.android.every.director.deeplink"])
class DeepLinkFilterTest {

    @Test
    fun job03AViewOfAPiecesLinkReachesTheDeepLinkEntry() {
        val app = RuntimeEnvironment.getApplication()
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("pieces://open/user/about")).addCategory(Intent.CATEGORY_BROWSABLE)
        val entry = app.packageManager.resolveActivity(link, 0)!!.activityInfo
        assertEquals(DeeplinkLauncherActivity::class.java.name, entry.name)
        assertTrue(entry.exported)
        // another host is not the app's
        assertNull(app.packageManager.resolveActivity(Intent(Intent.ACTION_VIEW, Uri.parse("pieces://other/user/about")), 0))

        val forwarder = Robolectric.buildActivity(DeeplinkLauncherActivity::class.java, link.setClassName(app, entry.name)).setup().get()
        assertEquals(link.data, shadowOf(forwarder).nextStartedActivity.data)
    }
}
