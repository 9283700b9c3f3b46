package com.alnedex.android.page.stage

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import com.alnedex.android.basics.appcompat.context.ContextHolder
import com.alnedex.android.basics.ui.widget.FixedRadioFrameLayout
import com.alnedex.android.magic.pen.widget.SketchBoardView
import com.alnedex.android.magic.pen.sketch.Mode
import com.alnedex.android.page.group.PageGroupModule
import com.alnedex.android.page.stage.ui.main.StageActivity
import com.alnedex.android.page.stage.ui.main.operate.bar.content.action.bone.skin.util.MagicBrushRouteHelper
import com.alnedex.android.page.stage.util.StageBoardRouteUtil
import com.alnedex.android.play.stage.board.widget.BoardSurfaceView
import com.alnedex.android.play.stage.core.draw.common.element.bone.skin.SkinContentDescRouter
import com.callevex.android.library.PlayLibraryModule
import com.callevex.android.stage.common.size.BoardSize
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The 2D stage editor (job 60) and the magic pen (job 66) opened by their routes as the app does. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class StageEditorLayoutTest {

    @Before
    fun setUp() {
        ContextHolder.Companion.Operate.setAppContext(RuntimeEnvironment.getApplication())
        com.callevex.android.inner.ServiceRegistry.serializer = com.callevex.android.inner.JsonSerializer()
        PlayLibraryModule.initBasic(RuntimeEnvironment.getApplication())
        PlayLibraryModule.init(RuntimeEnvironment.getApplication(), "test")
        PageGroupModule.install(RuntimeEnvironment.getApplication())
    }

    private fun await(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    private fun <T : Activity> open(host: Activity): T {
        var started: Intent? = null
        await { started = shadowOf(host).nextStartedActivity; started != null }
        @Suppress("UNCHECKED_CAST")
        val controller = Robolectric.buildActivity(Class.forName(started!!.component!!.className) as Class<T>, started)
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        return controller.setup().get()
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
