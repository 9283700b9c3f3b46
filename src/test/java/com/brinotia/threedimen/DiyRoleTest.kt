package com.brinotia.threedimen

import android.app.Activity
import android.app.AlertDialog
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.widget.LinearLayout
import com.brinotia.threedimen.proxy.diy.EditProxy
import android.view.View
import com.alnedex.android.direct.service.api.APIContext
import com.alnedex.android.direct.service.api.material.DiyMaterialListResp
import com.brinotia.pieces.testing.StandInBackend.nextStarted
import com.brinotia.pieces.testing.StandInBackend.start
import com.callevex.android.inner.ChooseDialogHelper
import com.callevex.android.inner.JsonSerializer
import com.callevex.android.inner.RouterCompanion
import com.callevex.android.inner.ServiceRegistry
import org.junit.Assert.assertArrayEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.net.URL
import java.time.Duration
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alnedex.android.direct.service.api.material.DiyThreeDimenMaterialInfoResp
import com.brinotia.pieces.testing.StandInBackend
import com.brinotia.pieces.testing.StandInBackend.signIn
import com.brinotia.pieces.testing.StandInBackend.await
import com.brinotia.pieces.testing.StandInBackend.open
import com.brinotia.threedimen.interface_.IConditionView
import com.brinotia.threedimen.element.ThreeDimenElementStatus
import com.brinotia.threedimen.fragment.diy.DiyNewRoleBodyPartFragment
import com.brinotia.threedimen.fragment.role.DiyRoleTypeFragment
import com.brinotia.threedimen.fragment.role.NewRolesFragment
import com.google.android.material.tabs.TabLayout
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

    @get:Rule val backend = StandInBackend.rule()

    /**
     * Signs a new user in, picks the first body and gives the new-role page once the head's
     * textures show and take taps.
     */
    private fun openNewRolePage(): DiyNewRoleActivity {
        StandInBackend.startApp()
        signIn(null)
        RouterHolder.ROUTER.register("/3d/diy/role/new", DiyNewRoleActivity::class.java)
        val bodies = open(DiyRoleStartActivity::class.java)
        await { (bodies.findViewById<RecyclerView>(R.id.diy_start_rv).adapter?.itemCount ?: 0) > 0 }
        bodies.findViewById<TextView>(R.id.diy_start_tv).performClick()
        // The new-role page downloads the body's model; its part tabs show once the model is on the stage.
        val page = start(nextStarted(bodies)!!) as DiyNewRoleActivity
        await(30, Duration.ofMillis(10)) { (page.findViewById<RecyclerView>(R.id.diy_body_part_category_rv).adapter?.itemCount ?: 0) > 0 }
        val textures = page.findViewById<RecyclerView>(R.id.diy_body_part_ele_list_rv)
        await(10, Duration.ofMillis(10)) { textures.findViewHolderForAdapterPosition(0) != null }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))  // the items and buttons drop taps within 500 ms
        return page
    }

    @Test
    @Config(qualifiers = "h2000dp")  // a tall screen, so the part panel has room for its textures
    fun job81ARoleMadeFromTheChosenBodyIsUploaded() {
        val page = openNewRolePage()
        RouterHolder.ROUTER.register("/3d/diy/role/success", DiyRoleSuccessActivity::class.java)
        // The head's one texture (a png) is painted on the body's HEAD.
        val textures = page.findViewById<RecyclerView>(R.id.diy_body_part_ele_list_rv)
        textures.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val head = page.supportFragmentManager.fragments.filterIsInstance<DiyNewRoleBodyPartFragment>().single()
        await { head.mDataPartElement[0].status == ThreeDimenElementStatus.OVER }  // downloaded and painted
        page.findViewById<View>(R.id.next_btn).performClick()
        val success = start(nextStarted(page, 30)!!)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        success.findViewById<View>(R.id.diy_sucess_save_tv).performClick()
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        await(20) { success.isFinishing }

        var list: DiyMaterialListResp? = null
        APIContext.material3Dimen().diy3DList().onSuccess { list = it }.execute()
        await { list != null }
        assertTrue(list!!.diyList.single().resDesc["HEAD.tex"]!!.endsWith("/static/ears.png"))
    }

    @Test
    @Config(qualifiers = "h2000dp")  // a tall screen, so the part panel's grid shows all its textures
    fun job81APartWhoseTexturesFitOnePageAsksForNoFurtherPage() {
        val page = openNewRolePage()
        // The head's one texture is its only page: the grid it fits in asks for no page past it.
        val head = page.supportFragmentManager.fragments.filterIsInstance<DiyNewRoleBodyPartFragment>().single()
        assertEquals(1, head.totalPage)
        assertEquals(1, head.pageIndex)
    }

    @Test
    fun job81TheBodyPartTabsCanBeFilledAgain() {
        val host = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val tabs = PartCategoryRecyclerViewAdapter()
        val list = RecyclerView(host).apply { layoutManager = LinearLayoutManager(host); adapter = tabs; itemAnimator = null }
        host.setContentView(list)
        fun fill(vararg keys: String) = keys.mapIndexed { i, key -> PartItem(i, key, key, 0, false, icon = "", iconSelect = "") }.also {
            tabs.addData(it)
            list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1000, 2000)
        }
        fill("HEAD", "BODY", "LEG")
        list.getChildAt(2).performClick()
        val items = fill("HEAD", "BODY")
        assertEquals(2, list.childCount)
        // A tab of the new list is picked alone.
        list.getChildAt(0).performClick()
        assertEquals(listOf(true, false), items.map { it.isSelected })
    }

    /** The panda's name bar (job 82) waits for the keyboard's height; once its screen is closed it waits no longer. */
    @Test
    fun job82TheNameBarStopsWaitingForTheKeyboardWhenItsScreenCloses() {
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        val host = controller.get()
        host.setContentView(LinearLayout(host).apply {
            orientation = LinearLayout.VERTICAL
            addView(View(host).apply { id = R.id.empty_flat_bar_zone_view }, LinearLayout.LayoutParams(1000, 1))
            addView(LinearLayout(host).apply { id = R.id.flat_bar_parent_container })
            addView(host.layoutInflater.inflate(R.layout.layout_commom_edit, this, false).apply { id = R.id.edit_layout })
        })
        val proxy = EditProxy(host)
        var polls = 0
        proxy.handler = object : Handler(Looper.getMainLooper()) {
            override fun sendMessageAtTime(msg: Message, uptimeMillis: Long) = super.sendMessageAtTime(msg, uptimeMillis).also { polls++ }
        }
        // No keyboard comes up here, so no height is measured.
        proxy.showEditText("Panda")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        val afterClose = polls
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(afterClose, polls)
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
    @Config(qualifiers = "h2000dp")  // a tall screen, so the sheet's half-height pages have room for their lists
    fun job83MyDiyRoleIsListedAndDeletedInTheRoleSheetsDiyTab() {
        val base = StandInBackend.select()
        StandInBackend.startApp()
        signIn(null)
        var uploaded = false
        APIContext.material3Dimen().uploadCustom3dMaterial("my role", "", "$base/static/panda.j3o", com.alibaba.fastjson.JSONObject(), "")
            .onSuccess { uploaded = true }.execute()
        await { uploaded }
        // A new 3D work; "Role" on its bar opens the role sheet, whose second tab is "my DIY": the create entry, then my role.
        RouterHolder.ROUTER.register("/create/three_dimen/show", ThreeDimenShowActivity::class.java)
        val launcher = Robolectric.buildActivity(Activity::class.java).setup().get()
        ChooseDialogHelper.launchPlayScript(launcher, 9, 16, "my work", "3d", "", false)
        val editor = start(nextStarted(launcher)!!) as ThreeDimenShowActivity
        await(15, Duration.ofMillis(10)) { runCatching { editor.actionBlockProxy }.isSuccess }
        editor.pageTwoBinding.bottomOperationLy.findViewById<View>(R.id.op_one).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = editor.supportFragmentManager.findFragmentByTag("role") as NewRolesFragment
        val tabs = sheet.requireView().findViewById<TabLayout>(R.id.tab_layout)
        await(10, Duration.ofMillis(10)) { tabs.tabCount > 1 }
        tabs.getTabAt(1)!!.select()
        var list: RecyclerView? = null
        await(10, Duration.ofMillis(10)) {
            list = sheet.childFragmentManager.fragments.filterIsInstance<DiyRoleTypeFragment>().firstOrNull()?.view?.findViewById(R.id.recycler_view)
            list?.findViewHolderForAdapterPosition(1) != null
        }

        // The sheet's edit button, then a tap on the role and "confirm".
        sheet.requireView().findViewById<View>(R.id.role_cate_status_tv).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))  // the items drop taps within 500 ms
        list!!.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        await { myDiyRoles() == 0 }
        assertEquals(0, myDiyRoles())
    }

    /** How many DIY roles the stand-in lists for the user. */
    private fun myDiyRoles(): Int {
        var count: Int? = null
        APIContext.material3Dimen().diy3DList().onSuccess { count = it.diyList.size }.execute()
        await { count != null }
        return count!!
    }

    /** The success page as the new-role page opens it, handing on its screenshot, model and the textures the user painted. */
    private fun openSuccessPage(resPack: String, bodyType: Int): Activity {
        ServiceRegistry.serializer = JsonSerializer()
        signIn(null)
        val dir = RuntimeEnvironment.getApplication().cacheDir
        val cover = File(dir, "cover.png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        val model = File(dir, "role.j3o").apply { writeBytes(byteArrayOf(4, 5, 6)) }
        RouterHolder.ROUTER.register("/3d/diy/role/success", DiyRoleSuccessActivity::class.java)
        val launcher = Robolectric.buildActivity(Activity::class.java).setup().get()
        RouterCompanion.navigator.goWithMapParams(launcher, "/3d/diy/role/success", mapOf("cover" to cover.path, "role_desc" to "",
            "j3o_path" to model.path, "res_pack" to resPack, "body_type" to bodyType))
        val page = start(nextStarted(launcher)!!)
        // The buttons drop taps within 500 ms of the last one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        return page
    }

    @Test
    fun job81SavingANewRoleUploadsItsPaintedTextures() {
        val skin = File(RuntimeEnvironment.getApplication().cacheDir, "skin.png").apply { writeBytes(byteArrayOf(7, 8, 9, 10)) }
        val page = openSuccessPage("""{"body_tex":"${skin.path}"}""", 1)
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

    @Test
    fun job81APandaRoleSavedAfterAnotherRoleFindsNoHeadsIsUploadedOnce() {
        // A panda-head role (body type 0).
        val page = openSuccessPage("{}", 0)
        // "Make another" uploads the role; the stand-in has no panda heads to start a new one from, so the page stays.
        page.findViewById<View>(R.id.diy_sucess_redo_tv).performClick()
        await(20) { ShadowToast.getTextOfLatestToast() == "无可用的熊猫头模型！" }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        page.findViewById<View>(R.id.diy_sucess_save_tv).performClick()
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        await(20) { page.isFinishing }

        // Saving keeps the role uploaded a moment ago: the page closes and the user has the role once.
        assertTrue(page.isFinishing)
        var list: DiyMaterialListResp? = null
        APIContext.material3Dimen().diy3DList().onSuccess { list = it }.execute()
        await { list != null }
        assertEquals(1, list!!.diyList.size)
        var deleted = false
        APIContext.material3Dimen().delete3DDiy(list!!.diyList.single().id).onSuccess { deleted = true }.execute()
        await { deleted }
    }
}
