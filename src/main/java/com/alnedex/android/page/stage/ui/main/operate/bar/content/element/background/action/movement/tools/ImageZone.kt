/*
 * Mutable left and right fractions of an image, defaulting to 0f and 1f.
 */
package com.alnedex.android.page.stage.ui.main.operate.bar.content.element.background.action.movement.tools

class ImageZone(
    var leftPercent: Float = 0f,
    var rightPercent: Float = 1f
) {
    override fun toString(): String {
        return "ImageZone(leftPercent=$leftPercent, rightPercent=$rightPercent)"
    }
}
