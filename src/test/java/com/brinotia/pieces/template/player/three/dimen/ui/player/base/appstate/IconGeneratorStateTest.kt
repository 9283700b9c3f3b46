/*
 * Renders a box through the icon generator state in a headless 3D application. Once the first
 * frame has run, the scene is built and generate is called on the render thread. The test then
 * waits for the consumer to receive the written file's path, and checks that the PNG is not empty
 * and that the box is back under its former parent.
 */
package com.brinotia.pieces.template.player.three.dimen.ui.player.base.appstate

import android.app.Application
import com.brinotia.pieces.template.player.three.dimen.ui.player.base.Pieces3dApplication
import com.brinotia.pieces.template.player.three.dimen.ui.player.base.startOnSurface
import com.brinotia.pieces.testing.StandInBackend.await
import com.callevex.android.inner.ValueConsumer
import com.jme3.font.BitmapFont
import com.jme3.material.Material
import com.jme3.scene.Geometry
import com.jme3.scene.Node
import com.jme3.scene.shape.Box
import com.jme3.system.AppSettings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.File
import java.util.concurrent.Callable
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class IconGeneratorStateTest {

    private class IconApp : Pieces3dApplication() {
        val icons = IconGeneratorState(32, 32)
        override fun pieces3dCanvasInit() {
            stateManager.attach(icons)
        }

        // The stand-in asset config has no image loader for the bitmap GUI font; no text is drawn.
        override fun loadGuiFont(): BitmapFont? = null
    }

    @Test
    fun aQueuedModelIsRenderedOffscreenSavedAsPngAndGivenBackToItsParent() {
        val app = IconApp()
        val started = mutableListOf<AppSettings>()
        // Uses a 1:1 surface at export height 64. Waiting for the first frame's settings means the
        // application has already run a frame before any work is queued.
        val surface = startOnSurface(app, 1, 1, 64, started)
        await { started.isNotEmpty() }

        val shelf = Node("shelf")
        val box = Geometry("box", Box(1f, 2f, 1f))
        val file = File(RuntimeEnvironment.getApplication().cacheDir, "icon.png")
        val written = CompletableFuture<Any?>()
        // Every scene change goes through enqueue so that it runs on the render thread; get blocks
        // until the callable has run there.
        app.enqueue(Callable {
            box.material = Material(app.assetManager, "Common/MatDefs/Misc/Unshaded.j3md")
            shelf.attachChild(box)
            app.rootNode.attachChild(shelf)
            // The consumer is set before generate is called, so the result has somewhere to go.
            app.icons.setConsumer(ValueConsumer<Any?> { written.complete(it) })
            app.icons.generate(box, file)
        }).get(5, TimeUnit.SECONDS)

        // After a few offscreen frames the PNG is written and the model goes back to the shelf.
        assertEquals(file.absolutePath, written.get(10, TimeUnit.SECONDS))
        assertTrue(file.length() > 0)
        // The box's parent is also read on the render thread.
        assertSame(shelf, app.enqueue(Callable { box.parent }).get(5, TimeUnit.SECONDS))
        surface.destroy()
    }
}
