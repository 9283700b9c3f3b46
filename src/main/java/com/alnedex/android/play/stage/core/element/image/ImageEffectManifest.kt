/*
 * Names the image effects an ImageElement can carry and reads the current one. An empty
 * imageEffectName counts as NONE.
 */
package com.alnedex.android.play.stage.core.element.image

object ImageEffectManifest {

    const val LOOKUP = "lookup"
    const val CARTOON = "cartoon"
    const val POSTERIZE = "posterize"
    const val SOBEL_EDGE = "sobel_edge"
    const val LANDSCAPE = "landscape"
    const val SKETCH = "sketch"
    const val SHARPNESS = "sharpness"
    const val NONE = "none"

    fun getImageElementCurrentEffect(imageElement: ImageElement): String {
        return imageElement.imageEffectName.takeIf { it.isNotEmpty() }?:NONE
    }

}
