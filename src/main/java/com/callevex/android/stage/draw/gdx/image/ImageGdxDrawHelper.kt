/*
 * Loads an image file into a libGDX texture and draws it with the canvas's sprite batch at the
 * attached element's position and display size. install must run and succeed first, because both
 * draw methods do nothing while imageTexture is null. Texture creation is posted to the draw event
 * queue, and the calling thread blocks until that task has finished.
 */
package com.callevex.android.stage.draw.gdx.image

import com.badlogic.gdx.Gdx
import com.badlogic.gdx.graphics.Pixmap
import com.badlogic.gdx.graphics.Texture
import com.alnedex.android.play.stage.core.draw.common.DrawableElement
import com.alnedex.android.play.stage.core.draw.common.thread.DrawEventQueueHolder
import com.callevex.android.play.resources.bean.BaseResource
import com.callevex.android.stage.draw.gdx.graphics.GdxCanvas
import com.callevex.android.stage.draw.gdx.graphics.GdxPaint
import com.callevex.android.stage.draw.gdx.util.CoordinateAxisUtil
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean
import org.slf4j.LoggerFactory

class ImageGdxDrawHelper(private val attachElement: DrawableElement, private val baseResource: BaseResource) {

    /**
     * Stays null until install's draw task has created it.
     */
    var imageTexture: Texture? = null
    fun drawRealTime(canvas: GdxCanvas, paint: GdxPaint) {
        imageTexture?.let { texture ->
            canvas.spriteBatch.apply {
                // SpriteBatch needs begin before draw, and end afterwards to flush the queued
                // sprite.
                this.begin()
                draw(
                    texture,
                    CoordinateAxisUtil.getGdxLeft(attachElement),
                    CoordinateAxisUtil.getGdxTop(attachElement),
                    attachElement.displayWidth,
                    attachElement.displayHeight
                )
                this.end()
            }
        }
    }

    /**
     * Draws exactly what drawRealTime draws.
     */
    fun drawAtTime(canvas: GdxCanvas, paint: GdxPaint, relativeTime: Int) {
        imageTexture?.let { texture ->
            canvas.spriteBatch.apply {
                this.begin()
                draw(
                    texture,
                    CoordinateAxisUtil.getGdxLeft(attachElement),
                    CoordinateAxisUtil.getGdxTop(attachElement),
                    attachElement.displayWidth,
                    attachElement.displayHeight
                )
                this.end()
            }
        }
    }

    @Throws(InterruptedException::class)
    fun install(): Boolean {
        // A missing file returns false at once without touching the draw queue.
        if (File(baseResource.path).exists()) {
            val success = AtomicBoolean(false)
            val finished = AtomicBoolean(false)
            // The texture has to be created on the draw thread; block until it is done.
            DrawEventQueueHolder.getQueue().addDrawTask {
                try {
                    val fileHandle = Gdx.files.absolute(baseResource.path)
                    val pixmap = Pixmap(fileHandle)
                    // No mipmaps are generated, and the pixmap is released once its pixels have
                    // been uploaded into the texture.
                    imageTexture = Texture(pixmap, pixmap.format, false)
                    pixmap.dispose()
                    success.set(imageTexture != null)
                    imageTexture?.let {
                        // When the texture's pixel size differs from the element's recorded source
                        // size, both source and display sizes are reset to it, which discards any
                        // earlier display size; e.g. a 640x480 image on an element recorded as 0x0
                        // ends up 640x480 for both.
                        if (attachElement.sourceWidth != it.width.toFloat() || attachElement.sourceHeight != it.height.toFloat()) {
                            attachElement.sourceWidth = it.width.toFloat()
                            attachElement.sourceHeight = it.height.toFloat()
                            attachElement.displayWidth = attachElement.sourceWidth
                            attachElement.displayHeight = attachElement.sourceHeight
                        }
                    }
                } finally {
                    // This is set in finally so the waiting loop below ends even if loading the
                    // file throws; success then stays false.
                    finished.set(true)
                }
            }
            // Polls every 100 ms, logging on each round, until the draw task has run.
            while (!finished.get()) {
                Thread.sleep(100)
                logger.info("wait for install image gdx")
            }
            return success.get()
        }
        return false
    }

    companion object {
        private val logger = LoggerFactory.getLogger(ImageGdxDrawHelper::class.java)
    }
}
