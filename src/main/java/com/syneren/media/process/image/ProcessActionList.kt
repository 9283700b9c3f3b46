package com.syneren.media.process.image

import com.syneren.media.process.image.bean.ProcessActionNames

/**
 * The action of each image style: the service task names (ProcessActionNames) for the styles
 * ImageProcessService works out, the GPU filter names for the ones drawn on the device.
 */
object ProcessActionList {
    const val NONE = "none"
    const val LANDSCAPE = ProcessActionNames.LANDSCAPE
    const val SKETCH = ProcessActionNames.SKETCH
    const val SHARPEN = "sharpen"
    const val SOBEL_EDGE_DETECTION = "sobel_edge_detection"
    const val LOOKUP_AMATORKA = "lookup_amatorka"
    const val TOON = "toon"
    const val POSTERIZE = "posterize"
}
