/*
 * Builds a stage element for an image or GIF material. withMaterialElement loads the bitmap to
 * size the element and chooses between an ImageElement and a GifElement by the URL suffix. The
 * type field records that choice, so withRect, withRole and build all act on the same element.
 * Both element instances exist from construction, and only the selected one is configured and
 * returned.
 */
package com.alnedex.android.page.stage.service.create.ai.session.paragraph.element.builder

import com.alnedex.android.basics.appcompat.context.ContextHolder
import com.alnedex.android.basics.service.third.imageloader.ImageLoader
import com.alnedex.android.direct.service.bean.MaterialElement
import com.alnedex.android.direct.service.bean.MaterialElementType
import com.alnedex.android.page.stage.util.StageElementLayoutUtil
import com.alnedex.android.play.stage.core.common.element.StageElement
import com.alnedex.android.play.stage.core.element.gif.GifElement
import com.alnedex.android.play.stage.core.element.image.ImageElement

class SimpleGoodElementBuilder {

    /**
     * Defaults to PICTURE, so if the bitmap cannot be loaded, build returns the unsized
     * imageElement.
     */
    private var type: Int = GoodElementType.PICTURE

    private var imageElement = ImageElement()

    private var gifElement = GifElement()

    /**
     * True only for IMAGE or GIF material types.
     */
    fun checkMaterialElement(materialElement: MaterialElement) : Boolean {
        return materialElement.type == MaterialElementType.IMAGE || materialElement.type == MaterialElementType.GIF
    }

    fun withMaterialElement(materialElement: MaterialElement) : SimpleGoodElementBuilder {

        val uri = materialElement.value

        // If no bitmap comes back, nothing is set, and type and both elements stay as they were.
        val imageBitmap = ImageLoader.requestBitmap(ContextHolder.appContext, uri)
        if (imageBitmap != null) {
            // The suffix test ignores case, so "a.GIF" selects the GIF element; the material's own
            // type is not consulted here.
            val element: StageElement = if (uri.endsWith("gif", true)) {
                type = GoodElementType.GIF
                gifElement.gifUrl = uri
                gifElement
            } else {
                type = GoodElementType.PICTURE
                imageElement.imageUrl = uri
                imageElement.originImageUrl = uri
                imageElement
            }

            // Source and display size both start at the bitmap's pixel size, for example 640x480,
            // until withRect adjusts the display.
            element.sourceWidth = imageBitmap.width.toFloat()
            element.sourceHeight = imageBitmap.height.toFloat()
            element.displayWidth = element.sourceWidth
            element.displayHeight = element.sourceHeight
        }

        return this
    }

    /**
     * Layout is delegated to StageElementLayoutUtil for whichever element type currently selects.
     */
    fun withRect(l: Int, t: Int, r: Int, b: Int) : SimpleGoodElementBuilder {
        let {
            val element = when (type) {
                GoodElementType.PICTURE -> {
                    imageElement
                }
                GoodElementType.GIF -> {
                    gifElement
                }
                else -> {
                    null
                }
            }

            if (element != null) {
                StageElementLayoutUtil.adjustElementToRect(element, l, t, r, b)
            }
        }
        return this
    }

    /**
     * Returns Unit rather than the builder, so it cannot sit in the middle of a call chain.
     */
    fun withRole(roleId: Int, roleName: String) {
        let {
            val element = when (type) {
                GoodElementType.PICTURE -> {
                    imageElement
                }
                GoodElementType.GIF -> {
                    gifElement
                }
                else -> {
                    null
                }
            }
            if (element != null) {
                element.roleId = roleId
                element.roleName = roleName
            }
        }
    }

    fun build() : StageElement? {
        return when (type) {
            GoodElementType.PICTURE -> {
                imageElement
            }
            GoodElementType.GIF -> {
                gifElement
            }
            else -> {
                null
            }
        }
    }
}
