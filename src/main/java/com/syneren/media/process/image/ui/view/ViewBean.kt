/*
 * Builds the style list's items from the process manifest. Each manifest entry's name picks an
 * icon from ICON_MAP. For entries of any type other than 0, it also picks a preset filter from
 * filter_MAP. NONE_PROCESS is a separate no-style item whose action the view holder compares
 * against.
 */
package com.syneren.media.process.image.ui.view

import com.syneren.media.process.image.ImageProcessManifest
import com.syneren.media.process.image.ProcessActionList
import com.syneren.media.process.image.ProcessValues
import com.syneren.media.process.image.R
import jp.co.cyberagent.android.gpuimage.FilterType

val ICON_MAP: Map<String, Int> = mapOf(
    ProcessValues.NONE_NAME to R.mipmap.no_style,
    ProcessValues.SKETCH_NAME to R.mipmap.sketch,
    ProcessValues.SHARPNESS to R.mipmap.sharpness,
    ProcessValues.SOBEL_EDGE to R.mipmap.sobel_edge,
    ProcessValues.LOOKUP to R.mipmap.lookup,
    ProcessValues.TOON to R.mipmap.toon,
    ProcessValues.POSTERIZE to R.mipmap.posterize,
    ProcessValues.LANDSCAPE to R.mipmap.ic_style_landscape
)

/**
 * A name missing here, such as LANDSCAPE, gets a null filter, the same as NONE_NAME.
 */
val filter_MAP: Map<String, ImageFilterBean?> = mapOf(
    ProcessValues.NONE_NAME to null,
    ProcessValues.SKETCH_NAME to ImageFilterBean(FilterType.SKETCH, 0),
    ProcessValues.SHARPNESS to ImageFilterBean(FilterType.SHARPEN, 90),
    ProcessValues.SOBEL_EDGE to ImageFilterBean(FilterType.SOBEL_EDGE_DETECTION, 42),
    ProcessValues.LOOKUP to ImageFilterBean(FilterType.LOOKUP_AMATORKA, 0),
    ProcessValues.TOON to ImageFilterBean(FilterType.TOON, 15),
    ProcessValues.POSTERIZE to ImageFilterBean(FilterType.POSTERIZE, 0)
)

/**
 * Evaluated once, when these top-level values are first used. A manifest name missing from
 * ICON_MAP throws IllegalStateException and fails that initialization.
 */
val PROCESS_LIST: ArrayList<ImageProcessItem> =
    ImageProcessManifest.queryProcessInfoList().map {
        // Every type other than 0 takes the filter constructor, so the resulting item's type
        // becomes 1.
        if (it.type == 0) {
            ImageProcessItem(
                it.name,
                it.process_action_name,
                ICON_MAP[it.name] ?: throw IllegalStateException()
            )
        } else {
            ImageProcessItem(
                it.name,
                it.process_action_name,
                ICON_MAP[it.name] ?: throw IllegalStateException(),
                filter_MAP[it.name]
            )
        }
    }.toCollection(ArrayList())

val NONE_PROCESS = ImageProcessItem(
    ProcessValues.NONE_NAME,
    ProcessActionList.NONE,
    ICON_MAP[ProcessValues.NONE_NAME] ?: throw IllegalStateException(),
)
