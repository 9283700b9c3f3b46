/*
 * Paints one solid color for a drawable element on either an Android Canvas or a libGDX surface.
 * Every draw method reads the color string from the provider again and parses it through
 * ColorUtil, so a changed color shows on the next frame. The time-based variants ignore the
 * relative time, so the output is the same at every moment.
 */
package com.alnedex.android.play.stage.core.draw.color

import android.graphics.Canvas
import android.graphics.Paint

import com.badlogic.gdx.Gdx
import com.badlogic.gdx.graphics.Color
import com.badlogic.gdx.graphics.GL20
import com.badlogic.gdx.graphics.glutils.ShapeRenderer
import com.alnedex.android.play.stage.core.draw.AbstractElementDrawHelper
import com.alnedex.android.play.stage.core.draw.common.DrawableElement
import com.alnedex.android.play.stage.core.draw.common.util.ColorUtil
import com.callevex.android.stage.draw.gdx.graphics.GdxCanvas
import com.callevex.android.stage.draw.gdx.graphics.GdxPaint

class ColorDrawHelper(private val drawableElement: DrawableElement, private val colorDrawAttrProvider: ColorDrawAttrProvider) : AbstractElementDrawHelper() {

    override fun drawAtTimeByCanvas(canvas: Canvas, paint: Paint, relativeTime: Int) {
        // drawColor fills the canvas's whole clip, and fullScreen() is not consulted on this
        // Canvas path.
        canvas.drawColor(ColorUtil.parseColor(colorDrawAttrProvider.queryDrawColor()))
    }

    override fun drawRealTimeByCanvas(canvas: Canvas, paint: Paint) {
        canvas.drawColor(ColorUtil.parseColor(colorDrawAttrProvider.queryDrawColor()))
    }

    override fun drawAtTimeByGdx(
        canvas: GdxCanvas,
        paint: GdxPaint,
        relativeTime: Int
    ) {
        // The color does not vary over time, so the timed draw reuses the real-time path.
        drawRealTimeByGdx(canvas,paint)
    }

    override fun drawRealTimeByGdx(canvas: GdxCanvas, paint : GdxPaint) {
        // The parsed color is a packed ARGB int, unpacked into the shape renderer's Color, which
        // then serves as both the clear color and the fill color below.
        Color.argb8888ToColor(canvas.shapeRenderer.color,ColorUtil.parseColor(colorDrawAttrProvider.queryDrawColor()))

        if (colorDrawAttrProvider.fullScreen()) {
            Gdx.gl20.glClearColor(
                canvas.shapeRenderer.color.r,
                canvas.shapeRenderer.color.g,
                canvas.shapeRenderer.color.b,
                canvas.shapeRenderer.color.a
            )
            // Depth is cleared along with color, so everything already drawn in this frame is
            // wiped.
            Gdx.gl20.glClear(GL20.GL_COLOR_BUFFER_BIT or GL20.GL_DEPTH_BUFFER_BIT)
        } else {
            // begin and end must bracket the rect, which starts at 0,0 in the renderer's current
            // coordinates and uses the element's display width and height.
            canvas.shapeRenderer.begin(ShapeRenderer.ShapeType.Filled)
            canvas.shapeRenderer.rect(
                0f,
                0f,
                drawableElement.displayWidth,
                drawableElement.displayHeight
            )
            canvas.shapeRenderer.end()
        }
    }
}
