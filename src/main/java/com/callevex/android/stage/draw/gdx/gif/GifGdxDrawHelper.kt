/*
 * Loads a GIF file as a looping libGDX animation and draws its frames into the attached element's
 * rectangle. install posts the decoding to the draw task queue and blocks its caller until that
 * task finishes. It then reports whether an animation was built. Decoding also resizes the element
 * to the GIF's first frame when the sizes differ. drawRealTime always shows the first frame, while
 * drawAtTime picks a frame from elapsed time. Until an animation is loaded, both draw methods do
 * nothing.
 */
package com.callevex.android.stage.draw.gdx.gif

import com.badlogic.gdx.Gdx
import com.badlogic.gdx.graphics.g2d.Animation
import com.badlogic.gdx.graphics.g2d.TextureRegion
import com.holidaystudios.tools.GifDecoder
import com.alnedex.android.play.stage.core.draw.common.DrawableElement
import com.alnedex.android.play.stage.core.draw.common.thread.DrawEventQueueHolder
import com.callevex.android.play.resources.bean.BaseResource
import com.callevex.android.stage.draw.gdx.graphics.GdxCanvas
import com.callevex.android.stage.draw.gdx.graphics.GdxPaint
import com.callevex.android.stage.draw.gdx.util.CoordinateAxisUtil

import org.slf4j.LoggerFactory

class GifGdxDrawHelper(
    private val attachElement: DrawableElement,
    val baseResource: BaseResource,

    ) {

    companion object {
        private val logger = LoggerFactory.getLogger(GifGdxDrawHelper::class.java)

    }

    /**
     * Null until install's task assigns it. It stays null if decoding throws.
     */
    var animation: Animation<TextureRegion>? = null

    private fun createAnimation(path: String): Animation<TextureRegion> {
        val animation = GifDecoder.loadGIFAnimation(
            Animation.PlayMode.LOOP,
            Gdx.files.absolute(path).read()
        );
        val keyFrame = animation.getKeyFrame(0f)
        // When the first frame's size differs from the element's source size, both source and
        // display size are reset to it. This drops any display size set before, so the GIF is
        // drawn at its own pixel size.
        if (this.attachElement.sourceWidth != keyFrame.regionWidth.toFloat() || this.attachElement.sourceHeight != keyFrame.regionHeight.toFloat()) {
            this.attachElement.sourceWidth = keyFrame.regionWidth.toFloat();
            this.attachElement.sourceHeight = keyFrame.regionHeight.toFloat();
            this.attachElement.displayWidth = this.attachElement.sourceWidth;
            this.attachElement.displayHeight = this.attachElement.sourceHeight;
        }
        return animation
    }

    @Throws(InterruptedException::class)
    fun install(): Boolean {
        var installTaskFinished = false
        //提交到绘制队列中加载，并等待完成
        DrawEventQueueHolder.getQueue().addDrawTask {
            try {
                this.animation = this.createAnimation(baseResource.path)
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                // The flag is set in finally, so the wait loop ends whether decoding succeeds or
                // throws.
                installTaskFinished = true
            }
        }
        // This loop blocks the caller, checking every 100 ms and logging on each pass. An
        // interrupt during the sleep surfaces as the declared InterruptedException.
        while (!installTaskFinished) {
            Thread.sleep(100)
            logger.info("wait for install gif gdx")
        }
        // This returns false when createAnimation threw, because the exception is only printed.
        return this.animation != null
    }

    /**
     * 当前时间绘制
     */
    fun drawRealTime(canvas: GdxCanvas, paint: GdxPaint) {
        this.animation?.let {
            val spriteBatch = canvas.spriteBatch
            spriteBatch.begin()
            spriteBatch.draw(
                it.getKeyFrame(0f),
                CoordinateAxisUtil.getGdxLeft(attachElement),
                CoordinateAxisUtil.getGdxTop(attachElement),
                attachElement.displayWidth,
                attachElement.displayHeight
            )
            spriteBatch.end()
        }
    }

    /**
     * 根据时间绘制
     */
    fun drawAtTime(canvas: GdxCanvas, paint: GdxPaint, relativeTime: Int) {
        this.animation?.let {
            val spriteBatch = canvas.spriteBatch
            spriteBatch.begin()
            spriteBatch.draw(
                it.getKeyFrame(
                    relativeTime.toFloat().div(1000),
                    true
                ),
                CoordinateAxisUtil.getGdxLeft(attachElement),
                CoordinateAxisUtil.getGdxTop(attachElement),
                attachElement.displayWidth,
                attachElement.displayHeight
            )
            spriteBatch.end()
        }
    }

}
