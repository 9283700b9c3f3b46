/*
 * Maps the "name" string stored with each serialized element to the concrete StageElement class to
 * build when loading it. The table is filled once in the companion's init block and afterwards
 * only read through getElementClass. DefaultJsonStagePersistenceProcessor.parseElement looks up
 * each child this way, so a name that is not registered here yields null and that child is not
 * restored.
 */
package com.alnedex.android.play.stage.persistence.api

import com.alnedex.android.play.stage.core.common.element.StageElement
import com.alnedex.android.play.stage.core.element.color.ColorElement
import com.alnedex.android.play.stage.core.element.dynamic.capture.face.CaptureFaceElement
import com.alnedex.android.play.stage.core.element.gif.GifElement
import com.alnedex.android.play.stage.core.element.groun.effect.GroupEffectElement
import com.alnedex.android.play.stage.core.element.huochairen.HuoChaiRenElement
import com.alnedex.android.play.stage.core.element.image.ImageElement
import com.alnedex.android.play.stage.core.element.raw.RawDrawElement
import com.alnedex.android.play.stage.core.element.raw.StaticRawDrawElement
import com.alnedex.android.play.stage.core.element.shape.ShapeElement
import com.alnedex.android.play.stage.core.element.subtitle.SubtitleElement
import com.alnedex.android.play.stage.core.element.text.TextElement

/**
 * 元素名称到元素类型的映射
 */
class StageElementTypeBase {

    companion object {
        /**
         * Keyed by element name, so if two registrations use the same name, the later put replaces
         * the earlier one and only that class is returned.
         */
        private val typeMap: MutableMap<String, Class<out StageElement>> = mutableMapOf()

        init {
            typeMap[RawDrawElement.ELEMENT_NAME] = RawDrawElement::class.java
            typeMap[StaticRawDrawElement.ELEMENT_NAME] = StaticRawDrawElement::class.java
            typeMap[TextElement.ELEMENT_NAME] = TextElement::class.java
            typeMap[ImageElement.ELEMENT_NAME] = ImageElement::class.java
            typeMap[GifElement.ELEMENT_NAME] = GifElement::class.java
            typeMap[ColorElement.ELEMENT_NAME] = ColorElement::class.java
            typeMap[CaptureFaceElement.ELEMENT_NAME] = CaptureFaceElement::class.java
            typeMap[ShapeElement.ELEMENT_NAME] = ShapeElement::class.java
            // Registered under a literal string rather than a name constant, so saved data must
            // carry exactly this name for the element to be restored.
            typeMap["huo_chai_ren"] = HuoChaiRenElement::class.java
            typeMap[SubtitleElement.ELEMENT_NAME] = SubtitleElement::class.java
            typeMap[GroupEffectElement.ELEMENT_NAME] = GroupEffectElement::class.java
        }

        /**
         * Exact, case-sensitive lookup; returns null for any name not put into the map in the init
         * block.
         */
        fun getElementClass(name: String): Class<out StageElement>? {
            return typeMap[name]
        }
    }
}
