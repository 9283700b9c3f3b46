package com.callevex.android.inner

import android.app.Activity
import android.app.AlertDialog
import com.alibaba.fastjson.JSON
import com.brinotia.pieces.testing.StandInBackend
import com.brinotia.pieces.testing.StandInBackend.nextStarted
import com.brinotia.pieces.testing.StandInBackend.signIn
import com.brinotia.threedimen.TwoDimenShowActivity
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

/** Job 78: using an album asks for 2D or 3D creation (TemplateSelectDialog, as AlbumBuyProxy shows it). */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class TemplateSelectDialogTest {

    @get:Rule val backend = StandInBackend.rule()

    @Test
    fun job78Choosing2dOpensANewUnnamed2dDraftInThe2dEditor() {
        ServiceRegistry.serializer = JsonSerializer() // as the app's start sets it
        signIn()
        RouterHolder.ROUTER.register("/create/two_dimen/show", TwoDimenShowActivity::class.java)
        val album = Robolectric.buildActivity(Activity::class.java).setup().get()
        var chosen = false
        TemplateSelectDialog.show(album, object : OnTemplateSelectListener {
            override fun onSelected() { chosen = true }
        })
        shadowOf(ShadowAlertDialog.getLatestDialog() as AlertDialog).clickOnItem(0)
        val editor = nextStarted(album)!!
        assertTrue(chosen)
        assertEquals(TwoDimenShowActivity::class.java.name, editor.component!!.className)
        val script = JSON.parseObject(JSON.parseObject(editor.getStringExtra("ROUTE_PARAM")).getString("play_script"))
        assertEquals(album.getString(com.brinotia.pieces.R.string.unname_2_d_anim), script.getString("title"))
    }
}
