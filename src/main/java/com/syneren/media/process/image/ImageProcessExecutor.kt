package com.syneren.media.process.image

import com.syneren.media.process.image.ui.view.ImageProcessItem

/**
 * Runs the image style the user picked at position in the style list.
 */
interface ImageProcessExecutor {
    fun execute(imageProcessItem: ImageProcessItem, position: Int)
}
