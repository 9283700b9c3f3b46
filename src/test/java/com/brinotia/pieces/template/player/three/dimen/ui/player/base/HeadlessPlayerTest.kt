package com.brinotia.pieces.template.player.three.dimen.ui.player.base

import android.app.Application
import android.os.Looper
import com.brinotia.pieces.testing.StandInBackend.await
import com.jme3.app.LegacyApplication
import com.jme3.font.BitmapFont
import com.jme3.math.Vector3f
import com.jme3.renderer.queue.RenderQueue
import com.jme3.scene.Geometry
import com.jme3.scene.Node
import com.jme3.system.AppSettings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.concurrent.Callable
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HeadlessPlayerTest {

    private class SkyApp : Pieces3dApplication() {
        val sky = SkyAppState()
        override fun pieces3dCanvasInit() {
            stateManager.attach(sky)
        }

        // The stand-in asset config has no image loader for the bitmap GUI font; no text is drawn.
        override fun loadGuiFont(): BitmapFont? = null
    }

    private fun awaitCompletion(completions: List<AppSettings>) = await { completions.isNotEmpty() }

    @Test
    fun theSkyStateLaysAFlatFloorUnderTheRootUntilTheSurfaceIsDestroyed() {
        val app = SkyApp()
        val completions = mutableListOf<AppSettings>()
        val surface = startOnSurface(app, 9, 16, 640, completions)
        awaitCompletion(completions)

        // The first frame has run in the headless context: the surface reports it once, with the
        // export definition as height at the draft's 9:16 ratio.
        assertEquals(1, completions.size)
        assertEquals(640, completions[0].height)
        assertEquals(360, completions[0].width)

        val floor = app.enqueue(Callable {
            (app.rootNode.getChild("SkyRoot") as Node?)?.getChild("Floor") as Geometry?
        }).get(5, TimeUnit.SECONDS)
        assertNotNull(floor)
        assertEquals(RenderQueue.ShadowMode.Receive, floor!!.shadowMode)
        // The quad's normal (+Z) is turned to face up (+Y).
        val up = floor.localRotation.mult(Vector3f.UNIT_Z)
        assertTrue(up.distance(Vector3f.UNIT_Y) < 1e-4f)

        // Destroying the surface stops the application; the enabled sky state is disabled on the
        // way out and takes its root off the scene.
        surface.destroy()
        val deadline = System.currentTimeMillis() + 10_000
        while (app.rootNode.getChild("SkyRoot") != null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
        }
        assertNull(app.rootNode.getChild("SkyRoot"))
    }
}

/** Starts [app] headless on a surface of ratio [ratioW]:[ratioH] and export height [definition]; each first frame's settings go to [completions]. */
internal fun startOnSurface(app: LegacyApplication, ratioW: Int, ratioH: Int, definition: Int, completions: MutableList<AppSettings>): Pieces3DSurfaceView {
    val surface = Pieces3DSurfaceView(RuntimeEnvironment.getApplication())
    surface.setOnRendererCompleted(object : OnRendererInit {
        override fun loadAssetsFinish(resultCode: Int) {}
        override fun loadError(errorMessage: String?) {}
        override fun loadStart() {}
        override fun onLoadAssets(index: Int, total: Int) {}
        override fun onRenderCompletion(view: LegacyApplication, settings: AppSettings) {
            completions.add(settings)
        }
    })
    surface.setLegacyApplication(app)
    surface.setmRatioW(ratioW)
    surface.setmRatioH(ratioH)
    surface.exportDefinition = definition
    surface.startRenderer(0, false)
    shadowOf(Looper.getMainLooper()).idle()
    return surface
}
