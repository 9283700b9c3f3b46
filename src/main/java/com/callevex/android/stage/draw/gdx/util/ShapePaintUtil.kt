/*
 * Copies a GdxPaint's colour and line width into the shape-drawing state.
 */
package com.callevex.android.stage.draw.gdx.util

import com.badlogic.gdx.Gdx
import com.badlogic.gdx.graphics.glutils.ShapeRenderer
import com.callevex.android.stage.draw.gdx.graphics.GdxPaint

/**
 * 和GAME相关的矩形，线条工具类
 */
class ShapePaintUtil {
    companion object {
        /**
         *基于paint的line width、颜色来设置shapeRenderer
         */
        fun acceptPaint(shapeRenderer: ShapeRenderer, paint: GdxPaint) {
            shapeRenderer.setColor(paint.color)
            // Line width goes to global GL state, not the renderer, so it stays for later line
            // drawing until reset.
            Gdx.gl.glLineWidth(paint.lineWidth)
        }

    }
}
