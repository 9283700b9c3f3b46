package com.brinotia.threedimen

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alnedex.android.basics.service.third.json.JsonMapUtil
import com.brinotia.pieces.testing.StandInBackend
import com.brinotia.pieces.testing.StandInBackend.await
import com.brinotia.pieces.testing.StandInBackend.signIn
import com.brinotia.pieces.testing.StandInBackend.start
import com.callevex.android.inner.JsonSerializer
import com.callevex.android.inner.ServiceRegistry
import com.callevex.android.library.router.RouterHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** Buying 3D material: an album from its preview (jobs 78, 52). The stand-in answers unpaid. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MaterialPurchaseTest {

    class Page : Activity()

    @get:Rule val backend = StandInBackend.rule()

    @Before
    fun setUp() {
        ServiceRegistry.serializer = JsonSerializer()
    }

    @Test
    fun job78AnAlbumShowsItsMaterialsAndBuyingItWithoutVipLeadsToTheVipPage() {
        signIn(null)
        RouterHolder.ROUTER.register("/create/three_dimen/album", AlbumShowActivity::class.java)
        RouterHolder.ROUTER.register("/user/vip/detail", Page::class.java)
        val launcher = Robolectric.buildActivity(Activity::class.java).setup().get()
        // As the material panels open an album: its id and the panel's type (2: roles).
        RouterHolder.ROUTER.goWithParams(launcher, "/create/three_dimen/album", JsonMapUtil.jsonMapOf("album_id" to 503, "type" to 2))
        val intent: Intent = shadowOf(launcher).nextStartedActivity
        val album = start(AlbumShowActivity::class.java, intent)
        val materials = album.findViewById<RecyclerView>(R.id.ablum_recycler_view)
        await { (materials.adapter?.itemCount ?: 0) > 0 }
        assertTrue(materials.adapter!!.itemCount > 0)
        // and they are shown as rows
        materials.measure(1000, 400); materials.layout(0, 0, 1000, 400)
        assertTrue(materials.childCount > 0)

        // The buttons drop taps within 500 ms of the last one (the first counts from boot).
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        album.findViewById<TextView>(R.id.buy_all_tv).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val openVip = ShadowDialog.getShownDialogs().mapNotNull { it.findViewById<View>(R.id.tv_open_vip) }.lastOrNull()
        assertNotNull("the open-VIP hint shows", openVip)
        openVip!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(Page::class.java.name, shadowOf(album).nextStartedActivity.component!!.className)
    }
}
