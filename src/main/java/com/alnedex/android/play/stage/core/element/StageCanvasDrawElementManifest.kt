/*
 * Creates stage elements from a name string. Names that start with the shape prefix always produce
 * a ShapeElement whose shape type is taken from the name. Every other name is looked up in a class
 * registry, which is filled once when the companion initialises, and is then instantiated by
 * reflection.
 */
package com.alnedex.android.play.stage.core.element

import com.alnedex.android.play.stage.core.common.element.StageElement
import com.alnedex.android.play.stage.core.element.raw.RawDrawElement
import com.alnedex.android.play.stage.core.element.raw.StaticRawDrawElement
import com.alnedex.android.play.stage.core.element.shape.ShapeElement

/**
 * 按名称创建画布元素
 */
class StageCanvasDrawElementManifest {
    companion object {
        const val RAW_LINE: String = "raw_line"
        const val STATIC_RAW_LINE: String = "static_raw_line"
        private const val SHAPE: String = "shape"
        const val SHAPE_LINE: String = "shape_line"
        const val SHAPE_RECTANGLE: String = "shape_rectangle"
        const val SHAPE_TRIANGLE: String = "shape_triangle"
        const val SHAPE_CIRCLE: String = "shape_circle"

        /**
         * LinkedHashMap keeps the registration order of the name-to-class entries.
         */
        private val elementMap = LinkedHashMap<String, Class<out StageElement>>()

        init {
            elementMap[RAW_LINE] = RawDrawElement::class.java
            elementMap[STATIC_RAW_LINE] = StaticRawDrawElement::class.java
            elementMap[SHAPE] = ShapeElement::class.java
        }

        fun <T : StageElement> createElement(name: String): T {
            val element: T
            if (name.startsWith(SHAPE)) {
                // 形状类型取自名称中 "_" 之后的部分，如 shape_circle -> circle
                val shapeElement = ShapeElement()
                shapeElement.changeShapeType(name.split("_")[1])
                // This cast is unchecked, so a caller asking for the wrong T fails only where the
                // result is used.
                element = shapeElement as T
            } else {
                // A name that is not registered makes the !! throw a NullPointerException.
                val clazz = elementMap[name]!!
                // newInstance needs the registered class to have a public no-argument constructor.
                element = clazz.newInstance() as T
            }
            return element
        }
    }
}
