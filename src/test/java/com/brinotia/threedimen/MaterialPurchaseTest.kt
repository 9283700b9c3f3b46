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
import com.brinotia.pieces.testing.StandInBackend.open
import com.alnedex.android.direct.service.api.APIContext
import com.alnedex.android.direct.service.api.trade.TradeRecordResp
import com.alnedex.android.direct.service.service.user.UserService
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

/** Buying 3D material: an album from its preview (jobs 78, 52), by a VIP through a pay way. The stand-in answers unpaid. */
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

    @Test
    fun job52AVipBuyingAPaidAlbumPicksAPayWayAndItsOrderStaysUnpaid() {
        signIn(null)
        // Only a VIP buys a whole album here (set in the test, on the signed-in user).
        UserService.instance().currentUser.setvType(1)
        // The robot's album (mode 2: sold), as the role library opens it.
        val album = open(AlbumShowActivity::class.java, """{"from_type":1,"album_id":506,"album_name":"Robots","type":3}""")
        await { (album.findViewById<RecyclerView>(R.id.ablum_recycler_view).adapter?.itemCount ?: 0) > 0 }
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        album.findViewById<TextView>(R.id.buy_all_tv).performClick()
        // The server's pay ways for the album's pack; the first (eggs) is confirmed.
        var confirm: View? = null
        await { confirm = ShadowDialog.getShownDialogs().mapNotNull { it.findViewById<View>(R.id.dialog_choose_confirm) }.lastOrNull(); confirm != null }
        assertNotNull("the pay ways show", confirm)
        confirm!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        var records: List<TradeRecordResp>? = null
        APIContext.trade().userTradeRecordList().onSuccess { records = it.list }.execute()
        await { records != null }
        assertEquals(listOf("Robots" to "unpaid"), records!!.map { it.title to it.desc })
    }
}
