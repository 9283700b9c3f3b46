/*
 * Callback that applies paint settings for a drawable element; paint is untyped.
 */
package com.alnedex.android.play.stage.core.common.element.comon

import com.alnedex.android.play.stage.core.draw.common.DrawableElement

interface PaintPropertySetter {

    fun setPaintProperty(drawableElement: DrawableElement, paint: Any)
}
