package com.brinotia.threedimen

import android.app.Activity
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

/** DIY 3D roles: picking a base body to start from (job 81) and the list of my DIY roles (job 83). */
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
}
