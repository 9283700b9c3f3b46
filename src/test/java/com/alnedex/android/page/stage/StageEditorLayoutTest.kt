package com.alnedex.android.page.stage

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import com.alnedex.android.basics.ui.widget.FixedRadioFrameLayout
import com.alnedex.android.magic.pen.widget.SketchBoardView
import com.alnedex.android.magic.pen.sketch.Mode
import com.alnedex.android.page.stage.ui.main.StageActivity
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
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The 2D stage editor (job 60) and the magic pen (job 66) opened by their routes as the app does. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class StageEditorLayoutTest {

    @Before
    fun setUp() {
        StandInBackend.startApp()
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T : Activity> open(host: Activity): T = start(nextStarted(host)!!) as T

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
