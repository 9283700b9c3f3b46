/*
 * Keeps one shared PaintPropertySetter, registered through the nested Setter, and forwards each
 * setPaintProperty call to it.
 */
package com.alnedex.android.play.stage.core.common.element.comon

import com.alnedex.android.play.stage.core.draw.common.DrawableElement

/**
 * 设置画笔属性的全局回调
 */
class StageDrawCommonCaller {

    class Setter {
        companion object {
            fun registerPaintPropertySetter(paintPropertySetter: PaintPropertySetter) {
                StageDrawCommonCaller.paintPropertySetter = paintPropertySetter
            }
        }
    }

    companion object{

        /**
         * Stays null until the first registration; each later registration replaces it.
         */
        private var paintPropertySetter: PaintPropertySetter? = null

        @JvmStatic
        fun setPaintProperty(drawableElement: DrawableElement, paint: Any) {
            // Skipped silently while no setter is registered.
            paintPropertySetter?.setPaintProperty(drawableElement, paint)
        }

    }
}
