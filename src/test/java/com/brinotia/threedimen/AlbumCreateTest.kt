package com.brinotia.threedimen

import android.app.Activity
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.alnedex.android.basics.service.third.json.JsonMapUtil
import com.alnedex.android.direct.service.service.user.UserService
import com.brinotia.pieces.testing.StandInBackend
import com.brinotia.pieces.testing.StandInBackend.await
import com.brinotia.pieces.testing.StandInBackend.nextStarted
import com.brinotia.pieces.testing.StandInBackend.signIn
import com.brinotia.pieces.testing.StandInBackend.start
import com.callevex.android.library.router.RouterHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog

/** Job 78: creating from an album asks for 2D or 3D; 2D opens a new unnamed 2D draft in the 2D editor. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AlbumCreateTest {

    @get:Rule val backend = StandInBackend.rule()

    @Test
    fun job78Choosing2dOpensANewUnnamed2dDraftInThe2dEditor() {
        StandInBackend.startApp()
        signIn()
        // A VIP may use every album material (set here, in the test, on the signed-in user).
        UserService.instance().currentUser.setvType(1)
        RouterHolder.ROUTER.register("/create/three_dimen/album", AlbumShowActivity::class.java)
        RouterHolder.ROUTER.register("/create/two_dimen/show", TwoDimenShowActivity::class.java)
        val launcher = Robolectric.buildActivity(Activity::class.java).setup().get()
        // A role album (type 3) opened as a material page does, not from an editor (no from_type).
        RouterHolder.ROUTER.goWithParams(launcher, "/create/three_dimen/album", JsonMapUtil.jsonMapOf("album_id" to 504, "type" to 3))
        val album = start(AlbumShowActivity::class.java, shadowOf(launcher).nextStartedActivity)
        val materials = album.findViewById<RecyclerView>(R.id.ablum_recycler_view)
        // The page takes no tap while it downloads the role's model.
        await(20, java.time.Duration.ofMillis(20)) { (materials.adapter?.itemCount ?: 0) > 0 && !AlbumShowActivity.IS_DOWNLOADING }

        // "Go use", after the buttons' 500 ms double-tap guard.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        album.findViewById<View>(R.id.owner_tv).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0)
        val editor = nextStarted(album)!!
        assertEquals(TwoDimenShowActivity::class.java.name, editor.component!!.className)
        val script = JSON.parseObject(JSON.parseObject(editor.getStringExtra("ROUTE_PARAM")).getString("play_script"))
        assertEquals(album.getString(com.brinotia.pieces.R.string.unname_2_d_anim), script.getString("title"))
        assertTrue("the album page closes", album.isFinishing)
    }
}
