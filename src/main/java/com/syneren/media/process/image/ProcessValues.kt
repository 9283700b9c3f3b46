package com.syneren.media.process.image

/**
 * The display names of the image styles; they also key the icon and filter tables (ViewBean.kt).
 */
object ProcessValues {
    const val NONE_NAME = "None"
    const val SKETCH_NAME = "Sketch"
    const val SHARPNESS = "Sharpen"
    const val SOBEL_EDGE = "Edges"
    const val LOOKUP = "Lookup"
    const val TOON = "Cartoon"
    const val POSTERIZE = "Posterize"
    const val LANDSCAPE = "Landscape"
}
