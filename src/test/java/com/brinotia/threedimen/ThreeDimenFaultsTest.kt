package com.brinotia.threedimen

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.alnedex.android.direct.service.service.user.UserService
import com.alnedex.android.page.stage.ui.create.talk.start.ThreeDimenAITalkStartActivity
import com.alnedex.android.page.user.ui.vip.detail.VipDetailActivity
import com.alnedex.android.direct.service.api.APIContext
import com.alnedex.android.direct.service.api.material.DiyMaterialListResp
import com.brinotia.pieces.testing.StandInBackend
import com.alibaba.fastjson.JSON
import com.alnedex.android.direct.service.bean.material.ThreeDimenAIMaterialInfoResp
import com.brinotia.pieces.template.player.three.dimen.ai.AiConversationDraft3D
import com.jme3.light.DirectionalLight
import com.brinotia.pieces.testing.StandInBackend.await
import com.brinotia.pieces.template.player.three.dimen.ui.player.base.SceneAppState
import com.brinotia.pieces.template.player.three.dimen.ui.player.persist.ThreeDraftCodec
import com.brinotia.threedimen.fragment.scene.SceneTypeFragment
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.Role3D
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.camera.CameraEffectDirection
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.camera.CameraEffectFactory
import com.jme3.math.Vector3f
import com.brinotia.pieces.template.player.three.dimen.ui.player.video.create.PiecesVideoRecoder
import com.brinotia.threedimen.fragment.VideoSaveFragment
import com.brinotia.threedimen.fragment.role.DiyRoleTypeFragment
import com.brinotia.threedimen.fragment.search.ThreeDimenRolesSearchPopupFragment
import com.brinotia.threedimen.fragment.search.ThreeDimenSceneSearchPopupFragment
import com.brinotia.threedimen.fragment.special_effect.SpecialEffectTabFragment
import com.callevex.android.inner.ChooseDialogHelper
import com.callevex.android.inner.DensityUtil
import com.callevex.android.inner.PageRouter
import com.callevex.android.library.router.RouterHolder
import com.selvinor.three.dimen.J3OLoadingResult
import com.selvinor.three.dimen.MaterialDataPrepareProxy
import com.selvinor.three.worker.FileProgressListener
import com.google.android.material.tabs.TabLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import java.time.Duration
import java.util.concurrent.Callable
import java.util.concurrent.TimeUnit

/** Faults found past the job tests: the AI 3D show of a talk (job 90b), the editor's role and scene searches (77), an album opened from an editor panel (78), the 3D editor's effect button, camera keyframe, export, a download the server lacks, its paid-material check and a library scene kept in the draft (75), a DIY role used and deleted in the editor (83). */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ThreeDimenFaultsTest {

    @Before
    fun setUp() {
        StandInBackend.select()
        StandInBackend.startApp()
    }

    @After
    fun tearDown() {
        StandInBackend.closeScreens() // the screens it opened, so that their renderers stop
        StandInBackend.signOut()
    }

    @Test
    fun job90bATwoRoleTalkOpensAsAVoiced3dShow() {
        StandInBackend.signIn()
        RouterHolder.ROUTER.register("/create/ai/talk/start", ThreeDimenAITalkStartActivity::class.java)
        RouterHolder.ROUTER.register("/create/three_dimen/ai3d", Ai3dshowActivity::class.java)
        val launcher = Robolectric.buildActivity(Activity::class.java).setup().get()
        PageRouter.instance.navigate(launcher, "/create/ai/talk/start")
        val talk = StandInBackend.start(ThreeDimenAITalkStartActivity::class.java, shadowOf(launcher).nextStartedActivity)
        await { !talk.loading.value }
        talk.addTalkLine(0, "Hello")
        talk.addTalkLine(1, "Hi there")
        talk.handleGenerate()
        var started: Intent? = null
        await { started = shadowOf(talk).nextStartedActivity; started != null }

        // The show voices the lines (one speech request a role, awaited together) before it builds its 3D draft.
        val show = StandInBackend.start(Ai3dshowActivity::class.java, started!!)
        // Play, tapped while the lines are still being voiced, says that the show is loading.
        show.findViewById<View>(R.id.video_play_iv).performClick()
        assertEquals(show.getString(R.string.ai_preview_loading_assets), org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
        await(30) { runCatching { show.edit3d }.isSuccess || show.isFinishing }
        assertTrue("the show stays open", !show.isFinishing)
        val lenses = show.edit3d.getDraft3D().getCinemaLensList()
        assertEquals(2, lenses.size)
        val subtitles = lenses.flatMap { it.getSubTitlesList() }
        assertEquals(listOf("Hello", "Hi there"), subtitles.map { it.getText() })
        assertTrue(subtitles.all { it.getWordVoicePath().startsWith(System.getProperty("pieces.backend")!!) && it.getVoiceTime() > 0f })
    }

    @Test
    fun job90bASpeakingRolePlaysItsBodyAnimationWithItsExpressionOnTop() {
        // A lens where Ann speaks: body_anim gives her body animation, anim_map her expression.
        val rsp = JSON.parseObject("""{"roles":[{"id":1,"name":"Ann"}],"cinema_len":[{"sub_title":[{"roleName":"Ann","text":"Hi","duration":1500}],
            "body_anim":{"Ann":{"id":11,"name":"Walk"}},"anim_map":{"Ann":{"id":12,"name":"Smile"}}}]}""", ThreeDimenAIMaterialInfoResp::class.java)
        val anim = AiConversationDraft3D.generate(rsp).getFirstCinemaLens().getAddedRoleMap()["Ann"]!!.getAddedAnims().single()
        assertEquals("Walk", anim.getAnimName())
        assertEquals("Smile", anim.getAnimExpression().getAnimName())
    }

    @Test
    fun job77BRoleFoundByTheEditorsSearchJoinsTheLens() {
        val editor = openNewEditor()
        // "Role" on the bottom bar, then the role sheet's search button.
        editor.pageTwoBinding.bottomOperationLy.findViewById<View>(R.id.op_one).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        editor.supportFragmentManager.findFragmentByTag("role")!!.requireView().findViewById<View>(R.id.role_cate_status_tv).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val search = editor.supportFragmentManager.findFragmentByTag("search_role") as ThreeDimenRolesSearchPopupFragment
        search.requireView().findViewById<EditText>(R.id.search_et).setText("animal")
        search.requireView().findViewById<View>(R.id.search_tv).performClick()
        // The albums found, and the first one's materials.
        await { search.mMaterialList.any { it.threeDimen.name == "Panda" } }
        // The items drop taps within 500 ms of the last one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        search.viewBinding.materialRv.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // The panda is prepared and handed to the editor, which adds it to the lens.
        await { editor.currentCinemaLens.getAddedRoleMap().values.any { it.getId() == 601L } }
        assertTrue(search.isRemoving || !search.isAdded)
    }

    @Test
    fun job77CSceneFoundByTheEditorsSearchBecomesItsScene() {
        val editor = openNewEditor(16, 9) // a landscape work: its sheets are low
        // "Scene" on the bottom bar, then the scene sheet's search button.
        editor.pageTwoBinding.bottomOperationLy.findViewById<View>(R.id.op_two).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        editor.supportFragmentManager.findFragmentByTag("scene")!!.requireView().findViewById<View>(R.id.role_cate_status_tv).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val search = editor.supportFragmentManager.findFragmentByTag("search_scene") as ThreeDimenSceneSearchPopupFragment
        // A landscape work's search is a low sheet.
        assertEquals(DensityUtil.dp2px(editor, 200f), search.requireDialog().window!!.attributes.height)
        search.requireView().findViewById<EditText>(R.id.search_et).setText("city")
        search.requireView().findViewById<View>(R.id.search_tv).performClick()
        // The scene albums found, and their materials.
        await { search.mMaterialList.any { it.threeDimen.name == "Street" } }
        // The items drop taps within 500 ms of the last one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val found = generateSequence(listOf(search.requireView())) { views -> views.flatMap { v -> (v as? ViewGroup)?.let { g -> (0 until g.childCount).map(g::getChildAt) }.orEmpty() }.ifEmpty { null } }
            .flatten().filterIsInstance<RecyclerView>().first()
        found.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // The street is prepared and handed to the editor as its scene; the popup closes.
        val scenes = editor.edit3d.stateManager.getState(SceneAppState::class.java)
        await { scenes.currentScene3d?.getId() == 612L }
        assertTrue(search.isRemoving || !search.isAdded)
    }

    @Test
    fun job78AOneMaterialAlbumOpenedFromAnEditorPanelReturnsTheMaterialToIt() {
        StandInBackend.signIn()
        // A VIP may use every album material (set here, in the test, on the signed-in user).
        UserService.instance().currentUser.setvType(1)
        val editor = openNewEditor()
        // As the editor's scene panel opens an album of one material: from_type 1, type 4.
        val album = StandInBackend.start(AlbumShowActivity::class.java, Intent(RuntimeEnvironment.getApplication(), AlbumShowActivity::class.java)
            .putExtra("ROUTE_PARAM", """{"from_type":1,"album_id":504,"album_name":"Animal roles","type":4}"""))
        val materials = album.findViewById<RecyclerView>(R.id.ablum_recycler_view)
        await(20, Duration.ofMillis(20)) { album.selectThreeDimen != null }
        assertEquals(1, materials.adapter!!.itemCount)

        // The buttons drop taps within 500 ms of the last one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        album.findViewById<View>(R.id.owner_tv).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue("back to the editor", album.isFinishing)
        // The editor prepares the picked material and shows it as its scene.
        val scenes = editor.edit3d.stateManager.getState(SceneAppState::class.java)
        await { scenes.currentScene3d?.getId() == 601L }
        assertEquals(601L, scenes.currentScene3d.getId())
    }

    /** A new 3D work as the create dialog starts it, opened on its route, once its timeline is built. */
    private fun openNewEditor(width: Int = 9, height: Int = 16): ThreeDimenShowActivity {
        RouterHolder.ROUTER.register("/create/three_dimen/show", ThreeDimenShowActivity::class.java)
        val launcher = Robolectric.buildActivity(Activity::class.java).setup().get()
        ChooseDialogHelper.launchPlayScript(launcher, width, height, "my work", "3d", "", false)
        var intent: Intent? = null
        await { intent = shadowOf(launcher).nextStartedActivity; intent != null }
        val editor = StandInBackend.start(ThreeDimenShowActivity::class.java, intent!!)
        await(30, Duration.ofMillis(10)) { runCatching { editor.actionBlockProxy }.isSuccess && editor.edit3d.getDraft3D().getPiecesCinematic() != null }
        return editor
    }

    @Test
    fun job75TheEffectButtonOpensTheEffectPanel() {
        val editor = openNewEditor()
        // "Effect" on the bottom bar, then its "add effect".
        val bar = editor.pageTwoBinding.bottomOperationLy
        bar.findViewById<View>(R.id.op_eight).performClick()
        bar.findViewById<View>(R.id.op_one).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(editor.supportFragmentManager.findFragmentByTag("special_effect") is SpecialEffectTabFragment)
    }

    @Test
    fun job75TheEditorsSunIsOnTheSceneOnce() {
        val editor = openNewEditor()
        val suns = editor.edit3d.enqueue(Callable { editor.edit3d.rootNode.localLightList.count { it is DirectionalLight } }).get(5, TimeUnit.SECONDS)
        assertEquals(1, suns)
    }

    @Test
    fun job75AKeyframeOnTheCameraBarSelectsTheLenssCameraMove() {
        val editor = openNewEditor()
        // "Camera" on the bottom bar, then its "keyframe": the lens gets a free camera move, selected on the timeline.
        val bar = editor.pageTwoBinding.bottomOperationLy
        bar.findViewById<View>(R.id.op_six).performClick()
        bar.findViewById<View>(R.id.op_two).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(editor.currentCinemaLens.getCameraEffectList()!!.single(), editor.selectedCameraEffect)
    }

    @Test
    fun job75SavingFromTheExportPanelRecordsTheWork() {
        StandInBackend.signIn()
        val editor = openNewEditor()
        editor.submit()
        // A draft of free materials passes the export check: the server has nothing to sell (5003).
        var panel: VideoSaveFragment? = null
        await { panel = editor.supportFragmentManager.findFragmentById(R.id.three_dimen_fragment_container) as? VideoSaveFragment; panel != null }
        await { editor.playScriptDetail != null }
        assertNotNull("the work is loaded", editor.edit3d.getDraft3D().getPiecesCinematic())
        panel!!.requireView().findViewById<View>(R.id.video_save_tv).performClick()
        // The draft plays into the video recorder.
        assertNotNull(editor.edit3d.stateManager.getState(PiecesVideoRecoder::class.java))
    }

    @Test
    fun job75ADraftHoldingAPaidRoleGoesToTheVipPageInsteadOfTheExport() {
        StandInBackend.signIn()
        RouterHolder.ROUTER.register("/user/vip/detail", VipDetailActivity::class.java)
        val editor = openNewEditor()
        // as a saved draft holds it: the paid role "Robot" (602) in the first lens
        editor.edit3d.getDraft3D().getFirstCinemaLens().getAddedRoleMap()["robot"] = Role3D(602, "robot", "robot.j3o")
        editor.submit()
        var started: Intent? = null
        await { started = shadowOf(editor).nextStartedActivity; started != null }
        assertEquals(VipDetailActivity::class.java.name, started!!.component!!.className)
        assertTrue(editor.supportFragmentManager.findFragmentById(R.id.three_dimen_fragment_container) !is VideoSaveFragment)
    }

    /** The user's DIY roles as the app lists them. */
    private fun diyRoles(): DiyMaterialListResp {
        var list: DiyMaterialListResp? = null
        APIContext.material3Dimen().diy3DList().onSuccess { list = it }.execute()
        await { list != null }
        return list!!
    }

    @Test
    fun job83ADiyRoleInTheEditorsRoleSheetJoinsTheLensAndCanBeDeletedThere() {
        StandInBackend.signIn()
        // A DIY role of this user, uploaded as the DIY success page does (version 2), with a model the stand-in serves.
        val model = System.getProperty("pieces.backend") + "/static/panda.j3o"
        var roleId = 0L
        APIContext.material3Dimen().uploadCustom3dMaterial("Mine", System.getProperty("pieces.backend") + "/static/panda.png", model,
            com.alibaba.fastjson.JSONObject(), "", 2).onSuccess { roleId = it.roleId }.execute()
        await { roleId != 0L }
        val editor = openNewEditor()
        // "Role" on the bottom bar, then the sheet's "my DIY" tab.
        editor.pageTwoBinding.bottomOperationLy.findViewById<View>(R.id.op_one).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = editor.supportFragmentManager.findFragmentByTag("role")!!.requireView()
        sheet.findViewById<TabLayout>(R.id.tab_layout).getTabAt(1)!!.select()
        shadowOf(Looper.getMainLooper()).idle()
        val diy = editor.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<DiyRoleTypeFragment>().single()
        val list = diy.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        // the create entry, the role, the load-more row
        await { (list.adapter?.itemCount ?: 0) == 3 }
        // Robolectric's small screen leaves the sheet's pager no height: the list is laid out by hand (after each change).
        val size = View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY)
        fun role(): View = list.run { measure(size, size); layout(0, 0, 600, 600); findViewHolderForAdapterPosition(1)!!.itemView }

        // A tap on the role: its model is prepared and the role joins the current lens.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        role().performClick()
        await { editor.currentCinemaLens.getAddedRoleMap().values.any { it.getId() == roleId } }
        assertTrue(editor.currentCinemaLens.getAddedRoleMap().values.any { it.getId() == roleId })

        // The edit button, the role's delete, confirmed: it leaves the server's list and the sheet.
        sheet.findViewById<View>(R.id.role_cate_status_tv).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        role().performClick()
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick()
        await { diyRoles().diyList.isEmpty() }
        assertTrue(diyRoles().diyList.isEmpty())
        assertEquals(2, list.adapter!!.itemCount)
    }

    @Test
    @Config(qualifiers = "h2000dp") // a tall screen, so the half-height sheet has room for its list
    fun job75ASceneFromTheSceneLibraryIsTheLenssSceneInTheSavedDraft() {
        val editor = openNewEditor()
        // "Scene" on the bottom bar: the scene library on "全部" (All) lists the server's scenes.
        editor.pageTwoBinding.bottomOperationLy.findViewById<View>(R.id.op_two).performClick()
        var list: RecyclerView? = null
        await {
            list = editor.supportFragmentManager.findFragmentByTag("scene")?.childFragmentManager?.fragments
                ?.filterIsInstance<SceneTypeFragment>()?.firstOrNull()?.view?.findViewById(R.id.recycler_view)
            list?.findViewHolderForAdapterPosition(0) != null
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        list!!.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // The living room downloads and shows, and the draft saved on leaving holds it as the lens's scene.
        await { editor.edit3d.stateManager.getState(SceneAppState::class.java).currentScene3d?.getId() == 611L }
        val saved = ThreeDraftCodec.decodeDraft(ThreeDraftCodec.encodeDraft(editor.edit3d.getDraft3D()))!!
        assertEquals(611L, saved.getCinemaLensList()[0].getScene3D().getId())
    }

    @Test
    fun job75APushOnAFocusAboveTheFloorStaysOnTheLineFromTheFocus() {
        // The camera 10 in front of a focus at head height: a push of 2 ends 20 in front of that focus.
        val points = CameraEffectFactory.getPushCameraEffect(CameraEffectDirection.FORWARD, Vector3f(0f, 6f, 10f), Vector3f(0f, 6f, 0f))
        assertEquals(Vector3f(0f, 6f, 20f), points[1])
    }

    @Test
    fun job75AFileTheServerLacksEndsItsDownloadAsAFailure() {
        // A caption font as the font panel fetches it; the stand-in has no such file and answers 404.
        var result: J3OLoadingResult? = null
        MaterialDataPrepareProxy().invokeFileDownloadPrepareWork("${StandInBackend.select()}/static/no-such-font.ttf", "font", false,
            { _, _ -> }, { result = it }, object : FileProgressListener { override fun onProgressChange(progressPercent: Int) {} })
        assertEquals(false, result?.result)
    }
}
