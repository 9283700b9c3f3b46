package com.alnedex.android.page.stage

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.alnedex.android.basics.service.event.EventListener
import com.alnedex.android.basics.service.event.EventService
import com.alnedex.android.basics.service.third.json.JsonMapUtil
import com.alnedex.android.direct.service.event.EventContract
import com.alnedex.android.direct.service.api.APIContext
import com.alnedex.android.direct.service.bean.MaterialElementType
import com.alnedex.android.direct.service.bean.SpecBoneMaterialElement
import com.alnedex.android.direct.service.bean.bone.user.UserUploadBoneMaterialElement
import com.alnedex.android.page.main.spine.SpineFileActivity
import com.alnedex.android.page.stage.ui.bone.action.preview.BonePreviewActivity
import com.alnedex.android.page.stage.ui.bone.action.preview.route.BoneFramePreviewPurpose
import com.alnedex.android.page.stage.ui.bone.action.preview.route.BoneFramePreviewRouteUtil
import com.alnedex.android.page.stage.ui.bone.skin.make.SkinMakeActivity
import com.alnedex.android.page.stage.util.BoneDescUtil
import com.alnedex.android.page.stage.util.BoneSkinCreateUtil
import com.alnedex.android.play.stage.core.draw.common.element.bone.skin.SkinContentDesc
import com.alnedex.android.play.stage.core.draw.common.element.bone.skin.SkinContentDescCreator
import com.brinotia.pieces.testing.StandInBackend
import com.brinotia.pieces.testing.StandInBackend.await
import com.brinotia.pieces.testing.StandInBackend.start
import com.callevex.android.library.router.RouterHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import com.alnedex.android.basics.appcompat.provider.FileProviderHolder
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList
import org.robolectric.annotation.Config

/**
 * Bone screens against the backend stand-in: a skeleton preview with its skins and actions, used unpaid (job 64),
 * the skin editor and a new skin named and saved (job 65), a Spine skin's three files uploaded for sale (job 67).
 * Needs the app's assets (src/main/assets) in the resource apk the tests load.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BoneScreensTest {

    @Before
    fun setUp() {
        StandInBackend.select()
        StandInBackend.startApp()
    }

    @Test
    fun job64ASkeletonPreviewShowsItsSkinsAndActionsAndUsingAPricedOneAsksForPayment() {
        // the talk's role list: the server's skeletons of the first skin category
        var roles: List<SpecBoneMaterialElement>? = null
        APIContext.material().queryBoneListBySkinCat(21).onSuccess { roles = it }.execute()
        await { roles != null }
        // a priced skeleton: using it without a paid membership leads to the membership page
        val role = roles!!.first { it.price > 0 }
        // the talk's role list hands the role to the preview route, which needs its skin's default action
        val element = UserUploadBoneMaterialElement(role.id, role.name, MaterialElementType.BONE_DATA, role.value)
        element.skin_spec = role.skin_spec
        element.owner_uid = role.owner_uid
        element.price = role.price
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        BoneFramePreviewRouteUtil.routeToPreview(from, element, 0, BoneFramePreviewPurpose.PREVIEW)
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(BonePreviewActivity::class.java.name, intent.component!!.className)
        val preview = start(BonePreviewActivity::class.java, intent)
        val skins = preview.findViewById<RecyclerView>(R.id.skin_recycler_view)
        val actions = preview.findViewById<RecyclerView>(R.id.action_recycler_view)
        await { (actions.adapter?.itemCount ?: 0) > 0 }
        assertTrue(skins.adapter!!.itemCount > 0)
        assertTrue(actions.adapter!!.itemCount > 0)
        // an unpaid user is sent to buy the membership and the preview stays open
        preview.findViewById<View>(R.id.use_it_layout).performClick()
        assertEquals("com.alnedex.android.page.user.ui.vip.detail.VipDetailActivity", shadowOf(preview).nextStartedActivity?.component?.className)
        assertTrue(!preview.isFinishing)
    }

    @Test
    fun job65TheSkinEditorOpensWithTheServersSkeletonAndSkinAndANewSkinIsNamedAndSaved() {
        StandInBackend.signIn()
        val saved = StandInBackend.useFileUris()
        try {
            var roles: List<SpecBoneMaterialElement>? = null
            APIContext.material().queryBoneListBySkinCat(21).onSuccess { roles = it }.execute()
            await { roles != null }
            val role = roles!!.first()
            // the skin list's "custom" entry: the skeleton and its skin go to the editor by route
            var content: SkinContentDesc? = null
            BoneSkinCreateUtil.createSkinContentByMaterial(role.skin_spec).onSuccess { content = it }.execute()
            await { content != null }
            val from = Robolectric.buildActivity(Activity::class.java).setup().get()
            RouterHolder.ROUTER.goWithParams(from, "/stage/skin/make", JsonMapUtil.jsonMapOf(
                "bone_desc" to BoneDescUtil.createByMaterial(role),
                "skin_content_router" to SkinContentDescCreator.toRouter(content!!),
                "listen_choose" to true))
            val intent = shadowOf(from).nextStartedActivity
            val editor = start(SkinMakeActivity::class.java, intent)
            val parts = editor.findViewById<ViewPager>(R.id.skin_list_view_pager)
            // the part pages fill once the skeleton and skin are read: the "all" page, then one page per
            // editable slot of the skeleton (the Person's six)
            await { (parts.adapter?.count ?: 0) > 0 || editor.isFinishing }
            assertTrue(!editor.isFinishing)
            assertEquals(7, parts.adapter!!.count)
            // done: a new skin is named in the input dialog (a server name is suggested), then saved and the editor closes
            editor.findViewById<View>(R.id.done_tv).performClick()
            val dialog = ShadowDialog.getLatestDialog()
            val name = dialog.findViewById<EditText>(R.id.edit_text)
            assertTrue(name.text.isNotEmpty())
            name.setText("my skin")
            dialog.findViewById<View>(R.id.confirm_tv).performClick()
            await(20) { editor.isFinishing }
            assertTrue(editor.isFinishing)
        } finally {
            FileProviderHolder.fileProvider = saved
            StandInBackend.signOut()
        }
    }

    @Test
    fun job65ANewSkinSavedFromAnEditorOpenedWithoutListenChooseRefreshesTheSkinLists() {
        StandInBackend.signIn()
        val saved = StandInBackend.useFileUris()
        val listChanged = CopyOnWriteArrayList<String>()
        val cancel = EventService.register(EventContract.BONE_SKIN_LIST_CHANGED, object : EventListener {
            override fun onEvent(name: String, arg: String) { listChanged.add(arg) }
        })
        try {
            var roles: List<SpecBoneMaterialElement>? = null
            APIContext.material().queryBoneListBySkinCat(21).onSuccess { roles = it }.execute()
            await { roles != null }
            val role = roles!!.first()
            var content: SkinContentDesc? = null
            BoneSkinCreateUtil.createSkinContentByMaterial(role.skin_spec).onSuccess { content = it }.execute()
            await { content != null }
            // opened as other screens open it, without "listen_choose"
            val from = Robolectric.buildActivity(Activity::class.java).setup().get()
            RouterHolder.ROUTER.goWithParams(from, "/stage/skin/make", JsonMapUtil.jsonMapOf(
                "bone_desc" to BoneDescUtil.createByMaterial(role),
                "skin_content_router" to SkinContentDescCreator.toRouter(content!!)))
            val editor = start(SkinMakeActivity::class.java, shadowOf(from).nextStartedActivity)
            val parts = editor.findViewById<ViewPager>(R.id.skin_list_view_pager)
            await { (parts.adapter?.count ?: 0) > 0 || editor.isFinishing }
            editor.findViewById<View>(R.id.done_tv).performClick()
            val dialog = ShadowDialog.getLatestDialog()
            dialog.findViewById<EditText>(R.id.edit_text).setText("my skin")
            dialog.findViewById<View>(R.id.confirm_tv).performClick()
            await(20) { editor.isFinishing && listChanged.isNotEmpty() }
            // the skin lists of this skeleton hear of the new skin
            assertEquals(1, listChanged.size)
            assertTrue(listChanged[0].contains(role.id.toString()))
        } finally {
            cancel.cancel()
            FileProviderHolder.fileProvider = saved
            StandInBackend.signOut()
        }
    }

    @Test
    fun job67TheThreeChosenSpineFilesGoUpAsASkinForSale() {
        StandInBackend.signIn()
        val saved = StandInBackend.useFileUris()
        try {
            val page = StandInBackend.open(SpineFileActivity::class.java)
            val rows = page.findViewById<RecyclerView>(R.id.spine_recycler_view)
            ShadowLooper.idleMainLooper(); rows.measure(1000, 2000); rows.layout(0, 0, 1000, 2000)
            // each row opens the system file picker; the picked file fills that row
            listOf("knight.json", "knight.png", "knight.atlas").forEachIndexed { i, name ->
                val file = File(RuntimeEnvironment.getApplication().cacheDir, name).apply { writeText(name) }
                rows.getChildAt(i).performClick()
                shadowOf(page).receiveResult(shadowOf(page).nextStartedActivityForResult.intent, Activity.RESULT_OK,
                    Intent().setData(Uri.fromFile(file)))
                await { (rows.adapter as SpineFileActivity.SpineAdapter).spineList[i].path.isNotEmpty() }
            }
            page.findViewById<EditText>(R.id.price_edit_text).setText("6")
            page.findViewById<EditText>(R.id.name_edit_text).setText("knight")
            page.findViewById<View>(R.id.submit_tv).performClick()
            await(20) { page.isFinishing }
            assertEquals(page.getString(R.string.spine_upload_sucess), ShadowToast.getTextOfLatestToast())
        } finally {
            FileProviderHolder.fileProvider = saved
            StandInBackend.signOut()
        }
    }
}
