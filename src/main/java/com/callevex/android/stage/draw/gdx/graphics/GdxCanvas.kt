/*
 * Bundles the shape renderer and sprite batch that the draw helpers render through, and pushes a
 * GdxPaint's settings onto the shape renderer.
 */
package com.callevex.android.stage.draw.gdx.graphics

import com.badlogic.gdx.graphics.g2d.SpriteBatch
import com.callevex.android.stage.draw.gdx.graphics.inner.ShapeRendererWrapper
import com.callevex.android.stage.draw.gdx.util.ShapePaintUtil

class GdxCanvas {

    val shapeRenderer = ShapeRendererWrapper()
    val spriteBatch = SpriteBatch()

    fun acceptPaint(paint: GdxPaint) {
        ShapePaintUtil.acceptPaint(shapeRenderer, paint)
    }
}
