package com.syneren.media.process.image

import com.syneren.media.process.image.bean.ImageProcessInfo

/**
 * The image styles offered, in the order shown after the none style (which the lists put first
 * themselves). Type 0 is worked out by ImageProcessService, type 1 is a GPU filter applied on the
 * device.
 */
object ImageProcessManifest {

    fun queryProcessInfoList(): List<ImageProcessInfo> = listOf(
        ImageProcessInfo(ProcessValues.LANDSCAPE, ProcessActionList.LANDSCAPE, 0),
        ImageProcessInfo(ProcessValues.SKETCH_NAME, ProcessActionList.SKETCH, 1),
        ImageProcessInfo(ProcessValues.TOON, ProcessActionList.TOON, 1),
        ImageProcessInfo(ProcessValues.POSTERIZE, ProcessActionList.POSTERIZE, 1),
        ImageProcessInfo(ProcessValues.SOBEL_EDGE, ProcessActionList.SOBEL_EDGE_DETECTION, 1),
        ImageProcessInfo(ProcessValues.LOOKUP, ProcessActionList.LOOKUP_AMATORKA, 1),
        ImageProcessInfo(ProcessValues.SHARPNESS, ProcessActionList.SHARPEN, 1)
    )
}
