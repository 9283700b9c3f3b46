package com.brinotia.threedimen

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.alnedex.android.basics.appcompat.provider.FileProviderHolder
import com.alnedex.android.basics.service.third.json.JsonMapUtil
import com.alnedex.android.direct.service.api.APIContext
import com.alnedex.android.direct.service.api.material.ThreeDimenMaterialInfoResp
import com.alnedex.android.direct.service.bean.DraftOnLineBeanOnApi
import com.alnedex.android.direct.service.bean.PlayScript
import com.alnedex.android.direct.service.service.ServiceContext
import com.alnedex.android.direct.service.service.user.UserService
import com.alnedex.android.mpl.ffmpeg.FFMpegStandIn
import com.alnedex.android.page.stage.ui.script.light.video.share.LightWorkShareActivity
import com.alnedex.android.page.user.user.UserDraftActivity
import com.brinotia.pieces.template.player.three.dimen.ui.player.base.SceneAppState
import com.brinotia.pieces.template.player.three.dimen.ui.player.video.create.PiecesVideoRecoder
import com.brinotia.pieces.template.player.three.dimen.ui.player.video.create.VideoRecorderListener
import com.brinotia.pieces.testing.StandInBackend
import com.brinotia.pieces.testing.StandInBackend.nextStarted
import com.brinotia.pieces.testing.StandInBackend.open
import com.brinotia.pieces.testing.StandInBackend.signIn
import com.brinotia.pieces.testing.StandInBackend.start
import com.brinotia.threedimen.fragment.VideoSaveFragment
import com.brinotia.threedimen.fragment.sticker.StickerTabFragment
import com.brinotia.threedimen.fragment.sticker.StickerTypeFragment
import com.callevex.android.inner.AlbumType3Event
import com.callevex.android.inner.ChooseDialogHelper
import com.callevex.android.inner.SessionLogRegistry
import com.callevex.android.library.router.RouterHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import org.robolectric.util.ReflectionHelpers
import java.io.File
import java.time.Duration

/**
 * Works of the 3D and 2D editors, made from the create chooser, kept in the draft box and opened again in their own
 * editor (jobs 34, 75, 76); a published 3D work's draft on the stand-in, opened for re-editing (85); an album's
 * material in a new work (78); the editor's bottom back icon.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class, shadows = [FFMpegStandIn::class],
    instrumentedPackages = [FFMpegStandIn.JNI, FFMpegStandIn.FUNC])
class EditorDraftTest {

    @get:Rule val backend = StandInBackend.rule()

    private val base get() = System.getProperty("pieces.backend")!!

    @Before
    fun setUp() {
        StandInBackend.startApp()
        signIn()
        // MainApplication registers the editors' routes at start.
        RouterHolder.ROUTER.register("/create/three_dimen/show", ThreeDimenShowActivity::class.java)
        RouterHolder.ROUTER.register("/create/two_dimen/show", TwoDimenShowActivity::class.java)
    }

    private fun await(seconds: Int = 20, done: () -> Boolean) = StandInBackend.await(seconds, Duration.ofMillis(10), done)

    /** Opens the editor [intent] names and waits until it has loaded the work. */
    private fun <A : Activity> openEditor(intent: Intent, loaded: (A) -> Boolean): A {
        @Suppress("UNCHECKED_CAST")
        val editor = start(intent) as A
        await { loaded(editor) }
        return editor
    }

    private fun ThreeDimenShowActivity.loaded() = runCatching { actionBlockProxy }.isSuccess && edit3d.getDraft3D().getPiecesCinematic() != null
    private fun TwoDimenShowActivity.loaded() = runCatching { actionBlockProxy }.isSuccess && edit2d.getDraft3D().getPiecesCinematic() != null

    /** The create chooser as the main screen shows it for [kind]: 9:16 and the server's first scene or background, then "create". */
    private fun createFromChooser(kind: String): Intent {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java)
        controller.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
        val launcher = controller.setup().get()
        ChooseDialogHelper.showChooseDialog(launcher, kind, null, 0, false)
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<View>(R.id.create_vg_9_16).performClick()
        val list = dialog.findViewById<RecyclerView>(R.id.background_scene_select_rv)
        await { (list.adapter?.itemCount ?: 0) > 0 }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        dialog.findViewById<View>(R.id.establish_btn).performClick()
        return nextStarted(launcher)!!
    }

    /** Leaves the editor as its user does (back, "quit"): the draft is saved. */
    private fun leave(editor: Activity) {
        editor.onBackPressed()
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(editor.isFinishing)
    }

    /** Taps the draft of script [id] in the draft box (/user/draft); gives the screen it opens. */
    private fun openFromDraftBox(id: Long): Intent {
        val box = open(UserDraftActivity::class.java)
        val position = box.drafts.indexOfFirst { it.scriptId == id }
        assertTrue("the work is in the draft box", position >= 0)
        box.binding.draftRv.apply { measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY)); layout(0, 0, 720, 4000) }
        box.binding.draftRv.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        val next = nextStarted(box)!!
        ServiceContext.stageDraft().removeDraft(box.drafts[position])
        assertTrue(JSON.parseObject(next.getStringExtra("ROUTE_PARAM")).getBooleanValue("use_history"))
        return next
    }

    private fun scriptId(intent: Intent) = JSON.parseObject(JSON.parseObject(intent.getStringExtra("ROUTE_PARAM")).getString("play_script"), PlayScript::class.java).id

    /** The panda, as a role album's "use" hands it to the editor. */
    private fun addPanda() = SessionLogRegistry.post(AlbumType3Event.KEY_SELECTED, JSON.toJSONString(ThreeDimenMaterialInfoResp().apply {
        id = 601L; name = "Panda"; typeName = "role"; j3oUrl = "$base/static/panda.j3o"
    }))

    private fun ThreeDimenShowActivity.hasPanda() = edit3d.getDraft3D().getFirstCinemaLens().getAddedRoleMap().values.any { it.getId() == 601L }

    @Test
    fun job75A3dWorkWithTheChoosersSceneReopensFromTheDraftBoxInThe3dEditor() {
        val intent = createFromChooser("3d")
        val editor = openEditor<ThreeDimenShowActivity>(intent) { it.loaded() }
        // The living room, chosen in the chooser, is the work's scene once the editor runs.
        await { editor.edit3d.stateManager.getState(SceneAppState::class.java).currentScene3d?.getId() == 611L }
        addPanda()
        await { editor.hasPanda() }
        leave(editor)

        val again = openFromDraftBox(scriptId(intent))
        assertEquals(ThreeDimenShowActivity::class.java.name, again.component!!.className)
        val reopened = openEditor<ThreeDimenShowActivity>(again) { it.loaded() }
        assertEquals(611L, reopened.edit3d.getDraft3D().getFirstCinemaLens().getScene3D().getId())
        assertTrue(reopened.hasPanda())
    }

    @Test
    @Config(qualifiers = "h2000dp") // a tall screen, so the half-height sticker panel has room for its list
    fun job76A2dWorkWithTheChoosersBackgroundReopensFromTheDraftBoxInThe2dEditor() {
        val intent = createFromChooser("2d")
        val editor = openEditor<TwoDimenShowActivity>(intent) { it.loaded() }
        // The park, chosen in the chooser, downloads and goes behind the lens.
        await { editor.currentCinemaLens.getScene3D().getBackGroundTexPath()?.endsWith(".png") == true }
        // "Sticker" on the bottom bar, its first picture (the balloon).
        editor.pageTwoBinding.bottomOperationLy.findViewById<View>(R.id.op_seven).performClick()
        var stickers: StickerTypeFragment? = null
        await {
            stickers = (editor.supportFragmentManager.findFragmentByTag("sticker") as? StickerTabFragment)
                ?.childFragmentManager?.fragments?.filterIsInstance<StickerTypeFragment>()?.firstOrNull()
            stickers?.view?.findViewById<RecyclerView>(R.id.recycler_view)?.findViewHolderForAdapterPosition(0) != null
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        stickers!!.requireView().findViewById<RecyclerView>(R.id.recycler_view).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        await { editor.currentCinemaLens.getAddedPropMap().isNotEmpty() }
        leave(editor)

        val again = openFromDraftBox(scriptId(intent))
        assertEquals(TwoDimenShowActivity::class.java.name, again.component!!.className)
        val reopened = openEditor<TwoDimenShowActivity>(again) { it.loaded() }
        val lens = reopened.edit2d.getDraft3D().getFirstCinemaLens()
        assertTrue(lens.getScene3D().getmPack().endsWith("/static/park.png"))
        assertTrue(lens.getAddedPropMap().values.single().getmPack().endsWith("/static/balloon.png"))
    }

    @Test
    fun job85APublished3dWorkReopensWithItsDraftFromTheStandIn() {
        RouterHolder.ROUTER.register("/work/share/light", LightWorkShareActivity::class.java)
        val launcher = Robolectric.buildActivity(Activity::class.java).setup().get()
        ChooseDialogHelper.launchPlayScript(launcher, 9, 16, "my work", "3d", "", false)
        val editor = openEditor<ThreeDimenShowActivity>(nextStarted(launcher)!!) { it.loaded() }
        addPanda()
        await { editor.hasPanda() }
        await { editor.playScriptDetail != null }

        // "Finish", then "save" on the export panel: the draft plays into the video recorder.
        editor.submit()
        var panel: VideoSaveFragment? = null
        await { panel = editor.supportFragmentManager.findFragmentById(R.id.three_dimen_fragment_container) as? VideoSaveFragment; panel != null }
        panel!!.requireView().findViewById<View>(R.id.video_save_tv).performClick()
        val recorder = editor.edit3d.stateManager.getState(PiecesVideoRecoder::class.java)
        // The device's video encoder ends the recording (a stand-in file here); the panel merges the sound and hands
        // the work to the share page.
        val video = File(RuntimeEnvironment.getApplication().cacheDir, "work.mp4").apply { writeBytes(ByteArray(256)) }
        editor.edit3d.stateManager.detach(recorder)
        ReflectionHelpers.getField<VideoRecorderListener>(recorder, "videoRecoderListener").mergerFinish(1, video.path)
        val share = nextStarted(editor, 30)!!
        assertEquals(LightWorkShareActivity::class.java.name, share.component!!.className)

        // Published from the share page, with a cover (the headless renderer draws none).
        val files = StandInBackend.useFileUris()
        ShadowChoreographer.setPaused(true) // the share page's spinner runs frames only as the clock moves
        try {
            val cover = File(RuntimeEnvironment.getApplication().cacheDir, "work.png").apply {
                outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
            }
            LightWorkShareActivity.pendingMedia = Pair(LightWorkShareActivity.pendingMedia.first, cover.path)
            val page = start(share) as LightWorkShareActivity
            await { page.workShareProxy.workSharePresenter.tags.isNotEmpty() }
            // Laid out here, off the paused frame clock: no change animation is left running into the window's own later pass.
            page.activityLightWorkShareBinding.tagRv.apply { itemAnimator = null; measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST)); layout(0, 0, 1080, measuredHeight) }
            page.activityLightWorkShareBinding.tagRv.getChildAt(0).performClick()
            page.activityLightWorkShareBinding.publishTextView.performClick()
            await(60) { page.activityLightWorkShareBinding.shareBtn.visibility == View.VISIBLE }
        } finally {
            FileProviderHolder.fileProvider = files
            ShadowChoreographer.setPaused(false)
            // The share page's onDestroy removes its gallery copy's row, which Robolectric's media store does not hold.
            runCatching { StandInBackend.closeScreens() }
        }

        // The stand-in holds the work's draft; the editor opened on the work loads it back.
        var online: DraftOnLineBeanOnApi? = null
        APIContext.draft().onlineDraftGet().onSuccess { online = it }.execute()
        await { online != null }
        val script = PlayScript().apply { id = 85L; width = 9; height = 16 }
        val reedit = Intent(RuntimeEnvironment.getApplication(), ThreeDimenShowActivity::class.java)
            .putExtra("ROUTE_PARAM", JSON.toJSONString(mapOf("use_history" to false, "play_script" to JSON.toJSONString(script), "work_id" to online!!.work_id)))
        val reopened = openEditor<ThreeDimenShowActivity>(reedit) { it.loaded() }
        assertTrue(reopened.hasPanda())
    }

    @Test
    fun job78GoCreateOnARoleAlbumOpensANew3dWorkWithItsRole() {
        // A VIP may use every album material (set here, in the test, on the signed-in user).
        UserService.instance().currentUser.setvType(1)
        RouterHolder.ROUTER.register("/create/three_dimen/album", AlbumShowActivity::class.java)
        val launcher = Robolectric.buildActivity(Activity::class.java).setup().get()
        RouterHolder.ROUTER.goWithParams(launcher, "/create/three_dimen/album", JsonMapUtil.jsonMapOf("album_id" to 504, "type" to 3))
        val album = start(AlbumShowActivity::class.java, shadowOf(launcher).nextStartedActivity)
        await { album.selectThreeDimen != null && !AlbumShowActivity.IS_DOWNLOADING }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        album.findViewById<View>(R.id.owner_tv).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1) // 3D
        // The album's panda is in the new work once the editor runs.
        val editor = openEditor<ThreeDimenShowActivity>(nextStarted(album)!!) { it.loaded() }
        await { editor.hasPanda() }
        assertTrue(editor.hasPanda())
    }

    @Test
    fun theBottomBackIconBringsTheMainMenuBack() {
        val launcher = Robolectric.buildActivity(Activity::class.java).setup().get()
        ChooseDialogHelper.launchPlayScript(launcher, 9, 16, "my work", "3d", "", false)
        val editor = openEditor<ThreeDimenShowActivity>(nextStarted(launcher)!!) { it.loaded() }
        addPanda()
        // An added role opens its menu, with the back icon (once the renderer has reported all it did with the role).
        val back = editor.pageTwoBinding.bottomBackIv
        await { editor.hasPanda() && back.visibility == View.VISIBLE }
        await(2) { false }
        back.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.GONE, back.visibility)
        assertTrue(editor.pageTwoBinding.bottomOperationLy.isDefault())
    }
}
