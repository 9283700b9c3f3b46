package com.brinotia.threedimen

import android.app.Activity
import android.content.Intent
import android.os.Looper
import com.alnedex.android.basics.appcompat.context.ContextHolder
import com.alibaba.fastjson.JSON
import com.alnedex.android.direct.service.bean.PlayScript
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.CinemaLens
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.Draft3D
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.Role3D
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.Scene3D
import com.brinotia.pieces.template.player.three.dimen.ui.player.persist.ThreeDraftCodec
import com.brinotia.pieces.testing.StandInBackend
import com.brinotia.pieces.testing.StandInBackend.signIn
import com.brinotia.pieces.testing.StandInBackend.start
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import com.callevex.android.library.PlayLibraryModule
import com.brinotia.threedimen.fragment.VideoSaveFragment
import com.brinotia.pieces.template.player.three.dimen.ui.player.video.create.PiecesVideoRecoder
import com.brinotia.threedimen.fragment.background.BackgroundTabFragment
import com.brinotia.threedimen.fragment.background.BackgroundTypeFragment
import com.brinotia.threedimen.fragment.equipment.EquipmentTabFragment
import com.brinotia.threedimen.fragment.equipment.EquipmentTypeFragment
import com.brinotia.threedimen.fragment.prop.PropTypeFragment
import com.brinotia.threedimen.fragment.caption.model.CaptionInfoElement
import com.brinotia.threedimen.fragment.caption.proxy.OnConfirmCaptionListener
import com.brinotia.threedimen.fragment.subtitle_edit.SubtitleEditTabFragment
import com.brinotia.threedimen.widget.bgm.VideoEditProgressView
import com.brinotia.pieces.template.player.three.dimen.ui.player.base.LevelOne
import com.brinotia.threedimen.fragment.role.RoleCategoryTypeFragment
import com.brinotia.threedimen.fragment.sticker.StickerTabFragment
import com.brinotia.threedimen.fragment.sticker.StickerTypeFragment
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.callevex.android.inner.ChooseDialogHelper
import com.callevex.android.inner.JsonSerializer
import com.callevex.android.inner.ServiceRegistry
import com.callevex.android.library.router.RouterHolder
import java.awt.image.BufferedImage
import javax.imageio.ImageIO
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File
import java.lang.ref.WeakReference
import kotlin.math.abs

/** The 3D and 2D template editors, headless: a new work, a picked material (a paid one opens its album), the export panel and its recording (jobs 75, 76), and a work reopened from its online draft (85; a 2D one, 76). */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ThreeDimenEditorTest {

    @Before
    fun setUp() {
        ContextHolder.Companion.Operate.setAppContext(RuntimeEnvironment.getApplication())
        // MainApplication sets the route parameters' serializer at start.
        ServiceRegistry.serializer = JsonSerializer()
    }

    @After
    fun signOut() = StandInBackend.signOut()

    // The surface starts its renderer after a short delay on the main looper.
    private fun await(done: () -> Boolean) = StandInBackend.await(15, java.time.Duration.ofMillis(10), done)

    /** A new work as the create dialog starts it (kind "3d" or "2d", 9:16), opened on its route. */
    private fun <A : Activity> openNewWork(kind: String, route: String, page: Class<A>, loaded: (A) -> Boolean): A {
        RouterHolder.ROUTER.register(route, page)
        val launcher = Robolectric.buildActivity(Activity::class.java).setup().get()
        ChooseDialogHelper.launchPlayScript(launcher, 9, 16, "my work", kind, "", false)
        var intent: Intent? = null
        await { intent = shadowOf(launcher).nextStartedActivity; intent != null }
        val editor = start(page, intent)
        await { loaded(editor) }
        return editor
    }

    /** A new 2D work against the stand-in; material downloads go through the file manager MainApplication registers. */
    private fun newTwoDimenWork(): TwoDimenShowActivity {
        StandInBackend.select()
        PlayLibraryModule.initBasic(RuntimeEnvironment.getApplication())
        return openNewWork("2d", "/create/two_dimen/show", TwoDimenShowActivity::class.java) {
            runCatching { it.actionBlockProxy }.isSuccess && it.edit2d.getDraft3D().getPiecesCinematic() != null
        }
    }

    /** Taps a panel page's first picture some time after it shows (the list's double-tap guard takes no tap in the first half second). */
    private fun tapFirst(page: androidx.fragment.app.Fragment) {
        val list = page.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        await { list.findViewHolderForAdapterPosition(0) != null }
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
    }

    @Test
    @Config(qualifiers = "h2000dp")
    fun job75APickedPropJoinsTheLensAndFinishOpensTheExportPanel() {
        // The prop library's lamp: the program downloads its model from the stand-in and hands it to the editor.
        val (editor, library) = openLibrary(R.id.op_three, "prop", PropTypeFragment::class.java)
        tapFirst(library)
        val props = editor.currentCinemaLens.getAddedPropMap()
        await { props.values.any { it.spatial != null } }
        assertEquals(1, props.size)
        assertNotNull(props.values.first().spatial)

        editor.submit()
        // the export check answers "nothing to buy" for a free prop
        await { editor.supportFragmentManager.findFragmentById(R.id.three_dimen_fragment_container) is VideoSaveFragment }
        assertTrue(editor.supportFragmentManager.findFragmentById(R.id.three_dimen_fragment_container) is VideoSaveFragment)
    }

    @Test
    fun job75TurningTheDeviceWhileANewWorkLoadsOpensTheEditorAgain() {
        RouterHolder.ROUTER.register("/create/three_dimen/show", ThreeDimenShowActivity::class.java)
        val launcher = Robolectric.buildActivity(Activity::class.java).setup().get()
        ChooseDialogHelper.launchPlayScript(launcher, 9, 16, "my work", "3d", "", false)
        val controller = Robolectric.buildActivity(ThreeDimenShowActivity::class.java, StandInBackend.nextStarted(launcher))
        controller.get().setTheme(StandInBackend.THEME)
        // The device turns before the work's models have loaded: the editor is closed and made again.
        val editor = controller.setup().recreate().get()
        await { runCatching { editor.actionBlockProxy }.isSuccess }
        assertTrue("the new editor loads the work", runCatching { editor.actionBlockProxy }.isSuccess)
    }

    /** A new 3D work whose bar [entry] opens the [tag] sheet; returns the sheet's first library page once it lists something. */
    private fun <F : androidx.fragment.app.Fragment> openLibrary(entry: Int, tag: String, page: Class<F>): Pair<ThreeDimenShowActivity, F> {
        StandInBackend.select()
        PlayLibraryModule.initBasic(RuntimeEnvironment.getApplication())
        val editor = openNewWork("3d", "/create/three_dimen/show", ThreeDimenShowActivity::class.java) {
            runCatching { it.actionBlockProxy }.isSuccess && it.edit3d.getDraft3D().getPiecesCinematic() != null
        }
        editor.pageTwoBinding.bottomOperationLy.findViewById<View>(entry).performClick()
        var library: F? = null
        await {
            library = editor.supportFragmentManager.findFragmentByTag(tag)?.childFragmentManager?.fragments?.filterIsInstance(page)?.firstOrNull()
            (library?.view?.findViewById<RecyclerView>(R.id.recycler_view)?.adapter?.itemCount ?: 0) > 0
        }
        return editor to library!!
    }

    @Test
    @Config(qualifiers = "h2000dp")
    fun job75TheRoleLibraryListsTheServersRolesAndAPickedOneJoinsTheLens() {
        // "Role" on the bottom bar: the role library on its first kind, "全部" (All), asks for album type 3.
        val (editor, library) = openLibrary(R.id.op_one, "role", RoleCategoryTypeFragment::class.java)
        // The server's three roles of every style, and the list's load-more footer.
        assertEquals(4, library.requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter!!.itemCount)
        // The first, the free panda, downloads its model from the stand-in and joins the current lens with it.
        tapFirst(library)
        await { editor.currentCinemaLens.getAddedRoleMap().values.any { it.getId() == 601L && it.spatial != null } }
        assertTrue(editor.currentCinemaLens.getAddedRoleMap().values.any { it.getId() == 601L && it.spatial != null })
    }

    @Test
    @Config(qualifiers = "h2000dp")
    fun job75APaidRoleInTheLibraryOpensTheAlbumThatSellsIt() {
        RouterHolder.ROUTER.register("/create/three_dimen/album", AlbumShowActivity::class.java)
        val (editor, library) = openLibrary(R.id.op_one, "role", RoleCategoryTypeFragment::class.java)
        // The second role, the robot, has a price: a user who has not bought it is sent to its album.
        val list = library.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        await { list.findViewHolderForAdapterPosition(1) != null }
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val intent = StandInBackend.nextStarted(editor)!!
        assertEquals(506, JSON.parseObject(intent.getStringExtra("ROUTE_PARAM")).getIntValue("album_id"))
        // the robot's album lists it
        val materials = (start(intent) as AlbumShowActivity).findViewById<RecyclerView>(R.id.ablum_recycler_view)
        await { (materials.adapter?.itemCount ?: 0) > 0 }
        assertEquals(1, materials.adapter!!.itemCount)
    }

    @Test
    @Config(qualifiers = "h2000dp")
    fun job75ThePropLibraryListsTheServersPropsAndAPickedOneJoinsTheLens() {
        // "Prop" on the bottom bar: the prop library (its own page) on "全部" (All) asks for album type 1.
        val (editor, library) = openLibrary(R.id.op_three, "prop", PropTypeFragment::class.java)
        // The server's two props and the load-more footer; the lamp joins the lens with its model.
        assertEquals(3, library.requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter!!.itemCount)
        tapFirst(library)
        val props = editor.currentCinemaLens.getAddedPropMap()
        await { props.values.any { it.getId() == 621L && it.spatial != null } }
        assertTrue(props.values.any { it.getId() == 621L && it.spatial != null })
    }

    @Test
    @Config(qualifiers = "h2000dp")
    fun job75TheEquipmentSheetListsTheLeftHandsEquipment() {
        StandInBackend.select()
        val editor = openNewWork("3d", "/create/three_dimen/show", ThreeDimenShowActivity::class.java) {
            runCatching { it.actionBlockProxy }.isSuccess && it.edit3d.getDraft3D().getPiecesCinematic() != null
        }
        // As the action bar's "equipment" opens it for a selected action with empty hands.
        EquipmentTabFragment.newInstance(editor.orientation, mapOf("left" to null, "right" to null, "head" to null))
            .show(editor.supportFragmentManager, "equipment")
        var list: RecyclerView? = null
        await {
            list = editor.supportFragmentManager.findFragmentByTag("equipment")?.childFragmentManager?.fragments
                ?.filterIsInstance<EquipmentTypeFragment>()?.firstOrNull()?.view?.findViewById(R.id.recycler_view)
            (list?.adapter?.itemCount ?: 0) > 0
        }
        // The left hand's "none" entry, the server's hat and the load-more footer.
        assertEquals(3, list!!.adapter!!.itemCount)
    }

    /** A new 3D work with the [tag] sheet open when the device turns; [check] looks at the editor made again, which is then closed. */
    private fun turnWithSheet(tag: String, sheet: (ThreeDimenShowActivity) -> androidx.fragment.app.DialogFragment, check: (ThreeDimenShowActivity) -> Unit) {
        StandInBackend.select()
        RouterHolder.ROUTER.register("/create/three_dimen/show", ThreeDimenShowActivity::class.java)
        val launcher = Robolectric.buildActivity(Activity::class.java).setup().get()
        ChooseDialogHelper.launchPlayScript(launcher, 9, 16, "my work", "3d", "", false)
        val controller = Robolectric.buildActivity(ThreeDimenShowActivity::class.java, StandInBackend.nextStarted(launcher))
        controller.get().setTheme(StandInBackend.THEME)
        val editor = controller.setup().get()
        try {
            await { runCatching { editor.actionBlockProxy }.isSuccess && editor.edit3d.getDraft3D().getPiecesCinematic() != null }
            sheet(editor).show(editor.supportFragmentManager, tag)
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500))
            check(controller.recreate().get())
        } finally {
            if (!controller.get().isDestroyed) controller.pause().stop().destroy()
        }
    }

    @Test
    @Config(qualifiers = "h2000dp")
    fun job75TheEquipmentSheetOpenWhenTheDeviceTurnsKeepsTheEquippedIds() {
        turnWithSheet("equipment", { EquipmentTabFragment.newInstance(it.orientation, mapOf("left" to 42L, "right" to null, "head" to null)) }) { editor ->
            var pages: List<EquipmentTypeFragment> = emptyList()
            await {
                pages = editor.supportFragmentManager.findFragmentByTag("equipment")?.childFragmentManager?.fragments?.filterIsInstance<EquipmentTypeFragment>().orEmpty()
                pages.isNotEmpty()
            }
            assertEquals(listOf(42L), pages.map { it.getWeapon3dMap()["left"] }.distinct())
        }
    }

    @Test
    fun job75TheSubtitleSheetOpenWhenTheDeviceTurnsShowsItsTextAgain() {
        val caption = CaptionInfoElement().apply { subTitle = "Hello" }.toString()
        turnWithSheet("subtitle_edit", {
            SubtitleEditTabFragment.newInstance(it.orientation, caption, object : OnConfirmCaptionListener { override fun confirm(text: String) {} })
        }) { editor ->
            val sheet = editor.supportFragmentManager.findFragmentByTag("subtitle_edit")!!
            assertEquals("Hello", sheet.requireView().findViewById<android.widget.EditText>(R.id.subtitle_edit_et).text.toString())
        }
    }

    @Test
    @Config(qualifiers = "h2000dp")
    fun job75DraggingTheSceneShorterThanALatePropsStartTakesThePropOff() {
        val (editor, library) = openLibrary(R.id.op_three, "prop", PropTypeFragment::class.java)
        tapFirst(library)
        val lens = editor.currentCinemaLens
        await { lens.getAddedPropMap().values.any { it.spatial != null } }
        // The action picker that opened with the lamp is closed first, as the user closes it before dragging.
        var picker: androidx.fragment.app.DialogFragment? = null
        await { picker = editor.supportFragmentManager.findFragmentByTag("prop_action") as? androidx.fragment.app.DialogFragment; picker != null }
        picker!!.dismissNow()
        // The lamp stays from the lens's third second; the scene block's ear is then dragged to 2.5 seconds.
        editor.edit3d.enqueue(java.util.concurrent.Callable { lens.getAddedPropMap().values.first().apply { addTime = 3f; totalTime = 1f } }).get()
        val ear = VideoEditProgressView.RecordArea().apply { levelOne = LevelOne.SCENE; time = 2.5f * VideoEditProgressView.getDistanceOneMillis() * 10000 }
        BlockUiDataListener(editor).onEarsMoveOver(editor.findViewById<VideoEditProgressView>(R.id.page_two_videoEv).RecordAreaContainer(ear))
        // The lens refresh takes the lamp off and goes on to the draft's new length.
        await { abs(editor.edit3d.getDraft3D().getTotalTime() - 2.5f) < 0.001f }
        assertEquals(2.5f, editor.edit3d.getDraft3D().getTotalTime(), 0.001f)
        assertTrue(lens.getAddedPropMap().isEmpty())
    }

    @Test
    @Config(qualifiers = "h2000dp") // a tall screen, so the half-height panel has room for its list
    fun job76TheBarsChangeBackgroundPutsAServerBackgroundBehindTheLens() {
        val editor = newTwoDimenWork()
        // "Background" on the bottom bar, then its one entry, "change background".
        val bar = editor.pageTwoBinding.bottomOperationLy
        bar.findViewById<View>(R.id.op_two).performClick()
        bar.findViewById<View>(R.id.op_one).performClick()
        var library: BackgroundTypeFragment? = null
        await {
            library = (editor.supportFragmentManager.findFragmentByTag("background") as? BackgroundTabFragment)
                ?.childFragmentManager?.fragments?.filterIsInstance<BackgroundTypeFragment>()?.firstOrNull()
            library?.mDataPartElement?.isNotEmpty() == true
        }
        // The library's kinds are the server's background types; the first kind's backgrounds fit the 9:16 work.
        assertEquals(2, library!!.mSecondCateList.size)
        assertEquals(listOf("Park"), library!!.mDataPartElement.map { it.imgInfo.name })
        tapFirst(library!!)
        // The picture downloads from the server and goes behind the current lens.
        val scene = editor.currentCinemaLens.getScene3D()
        await { scene.getBackGroundTexPath()?.endsWith(".png") == true }
        assertTrue(scene.getmPack().endsWith("/static/park.png"))
        assertTrue(scene.getBackGroundTexPath().endsWith(".png"))
    }

    /** The caption input bar taken off the editor is let go once another one opens; it stayed tied to the window's layout passes. */
    @Test
    fun job76ACaptionBarTakenOffTheEditorIsLetGo() {
        val editor = newTwoDimenWork()
        val first = openCaptionBar(editor)
        editor.captionEditInputBarProxy!!.removeEditInput()
        openCaptionBar(editor)
        repeat(5) { if (first.get() != null) System.gc() }
        assertNull(first.get())
    }

    /** Opens the caption input bar as the editor does, lets its first layout pass set it up, and returns its view. */
    private fun openCaptionBar(editor: TwoDimenShowActivity): WeakReference<View> {
        editor.subtitleEdit()
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500))
        return WeakReference(editor.findViewById<android.widget.FrameLayout>(R.id.caption_fragment_container).getChildAt(0))
    }

    @Test
    @Config(qualifiers = "h2000dp")
    fun job76TheBarsStickerPutsAServerPictureOnTheLens() {
        val editor = newTwoDimenWork()
        // "Sticker" on the bottom bar: the server's prop pictures of the first kind.
        editor.pageTwoBinding.bottomOperationLy.findViewById<View>(R.id.op_seven).performClick()
        var stickers: StickerTypeFragment? = null
        await {
            stickers = (editor.supportFragmentManager.findFragmentByTag("sticker") as? StickerTabFragment)
                ?.childFragmentManager?.fragments?.filterIsInstance<StickerTypeFragment>()?.firstOrNull()
            stickers?.mDataPartElement?.isNotEmpty() == true
        }
        assertEquals(listOf("Balloon", "Cake"), stickers!!.mDataPartElement.map { it.imgInfo.name })
        tapFirst(stickers!!)
        // The picture downloads and stands on the current lens as a 2D prop.
        val props = editor.currentCinemaLens.getAddedPropMap()
        await { props.isNotEmpty() }
        assertTrue(props.values.single().getmPack().endsWith("/static/balloon.png"))
    }

    @Test
    @Config(qualifiers = "h2000dp")
    fun job76APictureFromTheGalleryBecomesAStickerOnTheLens() {
        val editor = newTwoDimenWork()
        editor.pageTwoBinding.bottomOperationLy.findViewById<View>(R.id.op_seven).performClick()
        var panel: StickerTabFragment? = null
        await { panel = editor.supportFragmentManager.findFragmentByTag("sticker") as? StickerTabFragment; panel?.view != null }
        // "My stickers": its first entry opens the gallery.
        panel!!.requireView().findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.view_pager2).currentItem = 1
        var mine: StickerTypeFragment? = null
        await { mine = panel!!.childFragmentManager.fragments.filterIsInstance<StickerTypeFragment>().firstOrNull { it.arguments?.getInt("cat_id") == 1 && it.view != null }; mine != null }
        tapFirst(mine!!)
        // The user picks a picture of the gallery's.
        val picture = File(RuntimeEnvironment.getApplication().cacheDir, "beach.png").also { ImageIO.write(BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", it) }
        val pick = shadowOf(editor).nextStartedActivityForResult
        shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(android.net.Uri.fromFile(picture)))
        val props = editor.currentCinemaLens.getAddedPropMap()
        await { props.isNotEmpty() }
        assertEquals(1, props.size)
    }

    @Test
    @Config(qualifiers = "h2000dp")
    fun job76TheBarsRoleOpensTheRoleLibraryOnItsKinds() {
        val editor = newTwoDimenWork()
        // "Role" on the bottom bar: its first tab, the role library, is told it shows and lists its kinds.
        editor.pageTwoBinding.bottomOperationLy.findViewById<View>(R.id.op_one).performClick()
        var kinds: RecyclerView? = null
        await {
            kinds = editor.supportFragmentManager.findFragmentByTag("role")?.childFragmentManager?.fragments?.firstOrNull()
                ?.view?.findViewById(R.id.second_cat_rv)
            (kinds?.adapter?.itemCount ?: 0) > 0
        }
        assertEquals(6, kinds!!.adapter!!.itemCount)
    }

    @Test
    fun job76SavingFromTheExportPanelRecordsTheWork() {
        val editor = newTwoDimenWork()
        signIn()
        editor.submit()
        // A draft of free materials passes the export check (FAKE_2D_COMMON): the server has nothing to sell.
        var panel: VideoSaveFragment? = null
        await { panel = editor.supportFragmentManager.findFragmentById(R.id.three_dimen_fragment_container) as? VideoSaveFragment; panel != null }
        await { editor.playScriptDetail != null }
        panel!!.requireView().findViewById<View>(R.id.video_save_tv).performClick()
        // The 2D draft plays into the video recorder.
        assertNotNull(editor.edit2d.stateManager.getState(PiecesVideoRecoder::class.java))
    }

    @Test
    fun job76BackOnTheExportPanelClosesItAndGivesTheSurfaceItsEditingSize() {
        val editor = newTwoDimenWork()
        signIn()
        editor.submit()
        await { editor.supportFragmentManager.findFragmentById(R.id.three_dimen_fragment_container) is VideoSaveFragment }
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(400))
        assertTrue("the panel sizes the surface for export", editor.pieces3DSurfaceView.exportDefinition > 0)
        editor.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(editor.supportFragmentManager.findFragmentById(R.id.three_dimen_fragment_container) as? VideoSaveFragment)
        assertEquals(0, editor.pieces3DSurfaceView.exportDefinition)
    }

    @Test
    fun job76APublished2dWorkReopensWithItsOnlineDraft() {
        val base = StandInBackend.select()
        PlayLibraryModule.initBasic(RuntimeEnvironment.getApplication())
        val user = signIn(null)
        // The work's 2D draft as the publish step uploaded it: two lenses.
        val draft = Draft3D.generateDefault2DDraft3D(null, null, null)
        draft.getCinemaLensList().add(CinemaLens(1, 3f).apply { setScene3D(Scene3D()) })
        val upload = okhttp3.Request.Builder().url("$base/draft/upload?uid=${user!!.id}&drama_id=0&work_id=78&verCode=1")
            .post(ThreeDraftCodec.encodeDraft(draft).toRequestBody("text/plain".toMediaType())).build()
        okhttp3.OkHttpClient().newCall(upload).execute().use { assertTrue(it.isSuccessful) }

        val script = PlayScript().apply { id = 78L; width = 9; height = 16 }
        val intent = Intent(RuntimeEnvironment.getApplication(), TwoDimenShowActivity::class.java)
            .putExtra("ROUTE_PARAM", JSON.toJSONString(mapOf("use_history" to false, "play_script" to JSON.toJSONString(script), "work_id" to 78L)))
        val editor = start(TwoDimenShowActivity::class.java, intent)
        await { runCatching { editor.edit2d }.isSuccess }
        await { runCatching { editor.actionBlockProxy }.isSuccess }
        // The editor reads the draft where the online-draft loader saved it.
        assertEquals(2, editor.edit2d.getDraft3D().getCinemaLensList().size)
    }

    @Test
    fun job85APublishedWorkReopensWithItsOnlineDraft() {
        val base = StandInBackend.select()
        // MainApplication registers the file and download managers at start.
        PlayLibraryModule.initBasic(RuntimeEnvironment.getApplication())
        val user = signIn(null)
        // The work's draft as the app uploaded it when publishing: two lenses.
        val draft = Draft3D.generateDefaultDraft3D(null as Role3D?, null, null)
        draft.getCinemaLensList().add(CinemaLens(1, 3f).apply { setScene3D(Scene3D()) })
        // Uploaded to the stand-in as the publish step does (POST /draft/upload, the draft as the body).
        val upload = okhttp3.Request.Builder().url("$base/draft/upload?uid=${user!!.id}&drama_id=0&work_id=77&verCode=1")
            .post(ThreeDraftCodec.encodeDraft(draft).toRequestBody("text/plain".toMediaType())).build()
        okhttp3.OkHttpClient().newCall(upload).execute().use { assertTrue(it.isSuccessful) }

        val script = PlayScript().apply { id = 77L; width = 9; height = 16 }
        val intent = Intent(RuntimeEnvironment.getApplication(), ThreeDimenShowActivity::class.java)
            .putExtra("ROUTE_PARAM", JSON.toJSONString(mapOf("use_history" to false, "play_script" to JSON.toJSONString(script), "work_id" to 77L)))
        val editor = start(ThreeDimenShowActivity::class.java, intent)
        await { runCatching { editor.edit3d }.isSuccess }
        await { runCatching { editor.actionBlockProxy }.isSuccess }
        assertEquals(2, editor.edit3d.getDraft3D().getCinemaLensList().size)
    }
}
