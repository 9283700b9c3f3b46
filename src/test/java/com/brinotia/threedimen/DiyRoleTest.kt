package com.brinotia.threedimen

import android.app.Activity
import android.app.AlertDialog
import android.os.Looper
import android.view.View
import com.alnedex.android.direct.service.api.APIContext
import com.alnedex.android.direct.service.api.material.DiyMaterialListResp
import com.brinotia.pieces.testing.StandInBackend.nextStarted
import com.brinotia.pieces.testing.StandInBackend.start
import com.callevex.android.inner.JsonSerializer
import com.callevex.android.inner.RouterCompanion
import com.callevex.android.inner.ServiceRegistry
import org.junit.Assert.assertArrayEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowAlertDialog
import java.io.File
import java.net.URL
import java.time.Duration
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.alnedex.android.direct.service.api.material.DiyThreeDimenMaterialInfoResp
import com.brinotia.pieces.testing.StandInBackend
import com.brinotia.pieces.testing.StandInBackend.signIn
import com.brinotia.pieces.testing.StandInBackend.await
import com.brinotia.pieces.testing.StandInBackend.open
import com.brinotia.threedimen.interface_.IConditionView
import com.brinotia.threedimen.proxy.main.ThreeDimenDiyRoleDataProxy
import com.callevex.android.library.router.RouterHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** DIY 3D roles: picking a base body to start from and saving a new role with its textures (job 81), the list of my DIY roles (job 83). */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DiyRoleTest {

    class Page : Activity()

    @get:Rule val backend = StandInBackend.rule()

    @Test
    fun job81TheChosenBaseBodyGoesToTheNewRolePage() {
        RouterHolder.ROUTER.register("/3d/diy/role/new", Page::class.java)
        val activity = open(DiyRoleStartActivity::class.java)
        val bodies = activity.findViewById<RecyclerView>(R.id.diy_start_rv)
        await { (bodies.adapter?.itemCount ?: 0) > 0 }
        assertTrue(bodies.adapter!!.itemCount > 0)

        activity.findViewById<TextView>(R.id.diy_start_tv).performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Page::class.java.name, started.component!!.className)
        assertTrue(JSON.parseObject(started.getStringExtra("ROUTE_PARAM")).getLongValue("id") > 0)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun job83ANewUserHasNoDiyRolesYet() {
        signIn(null)

        val seen = mutableListOf<String>()
        ThreeDimenDiyRoleDataProxy(object : IConditionView<List<DiyThreeDimenMaterialInfoResp>> {
            override fun showInitData(data: List<DiyThreeDimenMaterialInfoResp>, hasMore: Boolean, upack: String) { seen += "data" }
            override fun showMoreData(data: List<DiyThreeDimenMaterialInfoResp>, hasMore: Boolean, upack: String) { seen += "more" }
            override fun showNoData() { seen += "none" }
            override fun showNoMoreData() { seen += "no more" }
            override fun showFailView() { seen += "fail" }
        }).loadInit()
        await { seen.isNotEmpty() }
        assertEquals(listOf("none"), seen)
    }

    @Test
    fun job81SavingANewRoleUploadsItsPaintedTextures() {
        ServiceRegistry.serializer = JsonSerializer()
        signIn(null)
        val dir = RuntimeEnvironment.getApplication().cacheDir
        val cover = File(dir, "cover.png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        val model = File(dir, "role.j3o").apply { writeBytes(byteArrayOf(4, 5, 6)) }
        val skin = File(dir, "skin.png").apply { writeBytes(byteArrayOf(7, 8, 9, 10)) }
        RouterHolder.ROUTER.register("/3d/diy/role/success", DiyRoleSuccessActivity::class.java)
        val launcher = Robolectric.buildActivity(Activity::class.java).setup().get()
        // As the new-role page hands on its screenshot, model and the texture the user painted.
        RouterCompanion.navigator.goWithMapParams(launcher, "/3d/diy/role/success", mapOf("cover" to cover.path, "role_desc" to "",
            "j3o_path" to model.path, "res_pack" to """{"body_tex":"${skin.path}"}""", "body_type" to 1))
        val page = start(nextStarted(launcher)!!)
        // The buttons drop taps within 500 ms of the last one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        page.findViewById<View>(R.id.diy_sucess_save_tv).performClick()
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        await(20) { page.isFinishing }

        // The role is in the user's list, its texture uploaded as the painted file.
        var list: DiyMaterialListResp? = null
        APIContext.material3Dimen().diy3DList().onSuccess { list = it }.execute()
        await { list != null }
        val role = list!!.diyList.single()
        assertArrayEquals(skin.readBytes(), URL(role.resDesc["body_tex"]).readBytes())
        var deleted = false
        APIContext.material3Dimen().delete3DDiy(role.id).onSuccess { deleted = true }.execute()
        await { deleted }
    }
}
