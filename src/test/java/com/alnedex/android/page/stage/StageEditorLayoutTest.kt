package com.alnedex.android.page.stage

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.alnedex.android.page.stage.ui.main.operate.bar.content.paragraph.ParagraphChooseFragment
import com.alnedex.android.page.stage.ui.main.handler.element.bg.BackgroundSource
import com.alnedex.android.play.stage.core.element.image.ImageElement
import com.alnedex.android.play.stage.core.element.gif.GifElement
import com.alnedex.android.page.stage.ui.main.operate.bar.content.element.choose.tool.ToolTypeFragment
import com.google.android.material.tabs.TabLayout
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO
import android.widget.EditText
import android.widget.ImageView
import com.alnedex.android.basics.ui.widget.FixedRadioFrameLayout
import com.alnedex.android.magic.pen.widget.SketchBoardView
import com.alnedex.android.magic.pen.sketch.Mode
import com.alnedex.android.page.stage.ui.main.StageActivity
import com.alnedex.android.page.stage.ui.main.bar.toolbar.element.TAB_LIST
import com.alnedex.android.page.stage.ui.main.operate.bar.content.action.bone.skin.util.MagicBrushRouteHelper
import com.alnedex.android.page.stage.util.StageBoardRouteUtil
import com.alnedex.android.play.stage.board.widget.BoardSurfaceView
import com.alnedex.android.play.stage.core.draw.common.element.bone.skin.SkinContentDescRouter
import com.brinotia.pieces.testing.StandInBackend
import com.brinotia.pieces.testing.StandInBackend.await
import com.brinotia.pieces.testing.StandInBackend.nextStarted
import com.brinotia.pieces.testing.StandInBackend.start
import com.callevex.android.stage.common.size.BoardSize
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf

/** The 2D stage editor (job 60: its text menu, a GIF from the tool menu, a background picture's movements, the paragraph bar; job 63: a role's actions to edit) and the magic pen (job 66) opened by their routes as the app does. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class StageEditorLayoutTest {

    @Before
    fun setUp() {
        StandInBackend.startApp()
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T : Activity> open(host: Activity): T = start(nextStarted(host)!!) as T

    /** A new scene as the create dialog's "start" opens it: a local draft, then the /stage route. */
    private fun newStage(): StageActivity {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        StageBoardRouteUtil.prepareAndRouteToStageBoard(host, "my scene", BoardSize.SIZE_720P_VERTICAL)
        return open<StageActivity>(host).also { stage -> await { stage.componentProvider != null } }
    }

    @Test
    fun job60TheMenusTextButtonPutsATextOnTheNewScene() {
        // as the create dialog's "start" does: a local draft, then the /stage route
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        StageBoardRouteUtil.prepareAndRouteToStageBoard(host, "my scene", BoardSize.SIZE_720P_VERTICAL)
        val stage = open<StageActivity>(host)
        val board = stage.findViewById<BoardSurfaceView>(R.id.board_surface_view)
        assertEquals(View.VISIBLE, board.visibility)
        assertEquals(BoardSize.SIZE_720P_VERTICAL.ratio,
            stage.findViewById<FixedRadioFrameLayout>(R.id.board_view_container).layoutRadio)
        await { stage.componentProvider != null || stage.isFinishing }
        assertFalse(stage.isFinishing)

        // the user opens the add menu and picks "text"
        stage.findViewById<View>(R.id.composer_buttons_show_hide_button).performClick()
        assertEquals(View.VISIBLE, stage.findViewById<View>(R.id.text_menu_ib).visibility)
        stage.findViewById<View>(R.id.text_menu_ib).performClick()
        await { stage.findViewById<View>(R.id.edit_layout).visibility == View.VISIBLE }

        assertEquals(View.VISIBLE, stage.findViewById<View>(R.id.edit_layout).visibility)
        assertEquals(stage.getString(R.string.input_text), stage.findViewById<EditText>(R.id.edit_input_et).hint)
        assertEquals(1, stage.getStageParagraphManager()!!.getParaList().single().rootElement!!.queryAllChildByName("text").size)
    }

    private fun shown(root: View, id: Int): View? {
        if (root.id == id && root.isShown) return root
        if (root is ViewGroup) for (i in 0 until root.childCount) shown(root.getChildAt(i), id)?.let { return it }
        return null
    }

    @Test
    fun job60ABackgroundPicturesMovementsAreShownAsRows() {
        val stage = newStage()
        // the user's own picture becomes the background, as the background menu's "choose a picture" does
        val picture = File(RuntimeEnvironment.getApplication().cacheDir, "bg.png")
        ImageIO.write(BufferedImage(72, 128, BufferedImage.TYPE_INT_RGB), "png", picture)
        stage.componentProvider!!.provideWorkBench().setBackgroundImageElement(picture.absolutePath, BackgroundSource.USER_CHOOSE) {}
        val board = stage.componentProvider!!.provideBoardSurfaceView().controller().getRootElement()
        await { board.queryBackgroundElement() is ImageElement }

        // with nothing selected, the bottom bar's "action" tab opens the background's movements
        val root = stage.window.decorView
        shown(root, R.id.element_op_item_action_ly)!!.performClick()
        await { shown(root, R.id.recycler_view) != null }
        val movements = shown(root, R.id.recycler_view) as RecyclerView
        movements.measure(1000, 1000); movements.layout(0, 0, 1000, 1000)
        assertTrue(movements.adapter!!.itemCount > 0)
        assertEquals(movements.adapter!!.itemCount, movements.childCount)
    }

    @Test
    fun job60TheBackgroundsLeftAndRightMovementsShowTheirOwnArrows() {
        val stage = newStage()
        val picture = File(RuntimeEnvironment.getApplication().cacheDir, "bg.png")
        ImageIO.write(BufferedImage(72, 128, BufferedImage.TYPE_INT_RGB), "png", picture)
        stage.componentProvider!!.provideWorkBench().setBackgroundImageElement(picture.absolutePath, BackgroundSource.USER_CHOOSE) {}
        await { stage.componentProvider!!.provideBoardSurfaceView().controller().getRootElement().queryBackgroundElement() is ImageElement }
        val root = stage.window.decorView
        shown(root, R.id.element_op_item_action_ly)!!.performClick()
        await { shown(root, R.id.recycler_view) != null }
        val movements = shown(root, R.id.recycler_view) as RecyclerView
        movements.measure(1000, 1000); movements.layout(0, 0, 1000, 1000)
        // the rows are "none", "move left", "move right"
        val icons = (0 until movements.childCount).map {
            shadowOf(movements.getChildAt(it).findViewById<ImageView>(R.id.image_view).drawable).createdFromResId }
        assertEquals(listOf(R.mipmap.ic_bg_move_none, R.mipmap.ic_bg_move_left, R.mipmap.ic_bg_move_right), icons)
    }

    /** A new stage whose text editor the user has opened from the composer's text button. */
    private fun newStageWithTextEditor(): StageActivity {
        val stage = newStage()
        stage.findViewById<View>(R.id.composer_buttons_show_hide_button).performClick()
        stage.findViewById<View>(R.id.text_menu_ib).performClick()
        await { stage.findViewById<View>(R.id.edit_layout).visibility == View.VISIBLE }
        return stage
    }

    @Test
    fun job60TheTextEditorClosesWhenTheKeyboardGoesAboveANavigationBar() {
        val stage = newStageWithTextEditor()
        // the layout listener's reports: the keyboard opens, then closes and leaves a 126 px navigation bar
        val editor = stage.componentProvider!!.provideCommonEditTextBar()
        editor.onSoftKeyBoardState(true, 860, 1200)
        editor.onSoftKeyBoardState(false, 126, 1900)
        assertEquals(View.GONE, stage.findViewById<View>(R.id.edit_layout).visibility)
    }

    @Test
    fun job60BackClosesTheTextEditorWhenTheKeyboardIsDown() {
        val stage = newStageWithTextEditor()
        // the user has put the keyboard away; back then closes the editor
        stage.onBackPressed()
        assertEquals(View.GONE, stage.findViewById<View>(R.id.edit_layout).visibility)
    }

    @Test
    fun job60AnEmptyTextIsTakenOffTheSceneWhenDeselected() {
        val stage = newStageWithTextEditor()
        val scene = stage.getStageParagraphManager()!!.getParaList().single().rootElement!!
        // nothing typed: the text only shows its placeholder, and the user deselects it
        stage.componentProvider!!.provideBoardSurfaceView().actionController().clearSelectState()
        await { scene.queryAllChildByName("text").isEmpty() }
        assertEquals(0, scene.queryAllChildByName("text").size)
    }

    /** Opens the bottom bar's "paragraph" tab and gives its list of paragraphs. */
    private fun paragraphRows(stage: StageActivity): RecyclerView {
        shown(stage.window.decorView, R.id.element_op_item_paragraph_choose_ly)!!.performClick()
        fun find(fm: FragmentManager): ParagraphChooseFragment? = fm.fragments.firstNotNullOfOrNull {
            it as? ParagraphChooseFragment ?: find(it.childFragmentManager) }
        await { find(stage.supportFragmentManager)?.view != null }
        return find(stage.supportFragmentManager)!!.requireView().findViewById<RecyclerView>(R.id.paragraph_recycler_view)
    }

    @Test
    fun job60TheParagraphBarListsTheNewScenesParagraphAndTheAddEntry() {
        val stage = newStage()
        // the bottom bar's "paragraph" tab lists the scene's one paragraph, then "add"
        val rows = paragraphRows(stage)
        await { (rows.adapter?.itemCount ?: 0) > 0 }
        assertEquals(2, rows.adapter!!.itemCount)
    }

    @Test
    fun job60DraggingAParagraphPastTheSelectedOneKeepsThatOneSelected() {
        val stage = newStage()
        val rows = paragraphRows(stage)
        fun row(i: Int): RecyclerView.ViewHolder {
            rows.measure(1000, 1000); rows.layout(0, 0, 1000, 1000)
            return rows.findViewHolderForAdapterPosition(i)!!
        }
        // two more empty scenes through the "add" entry and its dialog's confirm
        await { (rows.adapter?.itemCount ?: 0) == 2 }
        for (count in 2..3) {
            row(count - 1).itemView.performClick()
            await { ShadowDialog.getLatestDialog()?.isShowing == true }
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.dialog_choose_confirm).performClick()
            await { rows.adapter!!.itemCount == count + 1 }
        }
        // the user picks the second scene, then drags the first one onto the third
        val manager = stage.componentProvider!!.provideParagraphManager()
        row(1).itemView.performClick()
        val chosen = manager.getCurrentParagraph()!!
        val helper = (0 until rows.itemDecorationCount).map { rows.getItemDecorationAt(it) }.filterIsInstance<ItemTouchHelper>().single()
        val drag = ItemTouchHelper::class.java.getDeclaredField("mCallback").apply { isAccessible = true }.get(helper) as ItemTouchHelper.Callback
        val dragged = row(0)
        assertTrue(drag.onMove(rows, dragged, row(2)))
        drag.clearView(rows, dragged)
        assertEquals(0, manager.getParaList().indexOf(chosen))
        assertSame(chosen, manager.getParaList()[manager.getCurrentWorkingParagraphIndex()])
    }

    @Test
    fun job63ARoleAddedFromTheMenuShowsItsActionsAsRows() {
        val stage = newStage()
        val root = stage.window.decorView
        // the add menu's "role", then the first of the stand-in's roles
        stage.findViewById<View>(R.id.composer_buttons_show_hide_button).performClick()
        stage.findViewById<View>(R.id.role_menu_ib).performClick()
        val roles = { shown(root, R.id.element_recycler_view) as RecyclerView? }
        await(20) { (roles()?.childCount ?: 0) > 0 }
        roles()!!.getChildAt(0).performClick()
        val board = stage.componentProvider!!.provideBoardSurfaceView()
        await(30) { board.actionController().getSelectElement() != null }

        // the bottom bar's "action" tab lists the selected role's actions
        shown(root, R.id.element_op_item_action_ly)!!.performClick()
        await(20) { shown(root, R.id.bone_action_recycler_view) != null }
        val actions = shown(root, R.id.bone_action_recycler_view) as RecyclerView
        actions.measure(1000, 1000); actions.layout(0, 0, 1000, 1000)
        assertTrue(actions.adapter!!.itemCount > 0)
        assertEquals(actions.adapter!!.itemCount, actions.childCount)
    }

    @Test
    fun job60AGifFromTheToolMenuGoesOnTheSceneAsAnAnimatedPicture() {
        val stage = newStage()
        // the add menu's "tool", then the stand-in's "Stickers" kind, whose one picture is a GIF
        stage.findViewById<View>(R.id.composer_buttons_show_hide_button).performClick()
        stage.findViewById<View>(R.id.tool_menu_ib).performClick()
        fun find(fm: FragmentManager): ToolTypeFragment? = fm.fragments.firstNotNullOfOrNull {
            (it as? ToolTypeFragment)?.takeIf { page -> page.id == "2" && page.view != null } ?: find(it.childFragmentManager) }
        val tabs = { shown(stage.window.decorView, R.id.audio_effect_tab_layout) as TabLayout? }
        await { (tabs()?.tabCount ?: 0) > 2 }
        tabs()!!.getTabAt(2)!!.select()
        val items = { find(stage.supportFragmentManager)?.view?.findViewById<RecyclerView>(R.id.element_recycler_view) }
        await(20) { (items()?.childCount ?: 0) > 0 }
        items()!!.getChildAt(0).performClick()
        val board = stage.componentProvider!!.provideBoardSurfaceView()
        await(30) { board.actionController().getSelectElement() != null }
        assertTrue(board.actionController().getSelectElement() is GifElement)
    }

    @Test
    fun job60TheElementBarsTabsEachCarryTheirOwnLabel() {
        // background, role, goods and record: no two tabs read the same
        assertEquals(TAB_LIST.size, TAB_LIST.map { it.name }.distinct().size)
    }

    @Test
    fun job66ThePenAndTheEraserSwitchTheBoardsTool() {
        // the stand-in serves no skin files yet, so the model picture stays unloaded; the tools work without it
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        MagicBrushRouteHelper.routeToBrushPage(com.alnedex.android.play.stage.core.draw.common.element.bone.BoneDesc(),
            SkinContentDescRouter(), host)
        val sketch = open<Activity>(host)
        val board = sketch.findViewById<SketchBoardView>(R.id.palette)
        val pen = sketch.findViewById<ImageView>(R.id.pen)
        val eraser = sketch.findViewById<ImageView>(R.id.eraser)
        assertTrue(pen.isSelected)

        eraser.performClick()
        assertTrue(eraser.isSelected)
        assertFalse(pen.isSelected)
        assertEquals(Mode.ERASER, board.sketchDrawer.getMode())
        assertEquals(View.VISIBLE, sketch.findViewById<View>(R.id.pen_storke_container).visibility)

        pen.performClick()
        assertTrue(pen.isSelected)
        assertFalse(eraser.isSelected)
        assertEquals(Mode.DRAW, board.sketchDrawer.getMode())
    }
}
