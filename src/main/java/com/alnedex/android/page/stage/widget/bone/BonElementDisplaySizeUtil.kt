/*
 * Static helpers that fit a HuoChaiRen element into a view. They scale the element uniformly by
 * the smaller of the width and height ratios. They center it horizontally and place its root
 * vertically from the display height. They also cap the usable height at 80% of the view height.
 */
package com.alnedex.android.page.stage.widget.bone

import com.alnedex.android.play.stage.core.element.huochairen.HuoChaiRenElement
import kotlin.math.min

class BonElementDisplaySizeUtil {

    companion object {

        fun acceptViewSizeToBoneElement(boneElement: HuoChaiRenElement, width: Float, height: Float) {
            val ww: Float = width / boneElement.sourceWidth
            val hw: Float = height / boneElement.sourceHeight

            // 同比例缩放
            val scale = min(ww, hw)
            boneElement.displayWidth = boneElement.sourceWidth * scale
            boneElement.displayHeight = boneElement.sourceHeight * scale

            // This runs after displayWidth and displayHeight are assigned, so it is called with
            // the new display size already in place.
            boneElement.requestHelper().lowLevelDrawHelper.fixScale()

        }

        fun resetBoneElementPosition(boneElement: HuoChaiRenElement, windowWidth: Float, windowHeight: Float) {
            val rootPositionY = boneElement.requestHelper().rootPosition.y
            // The root's x is the window center. Its y is the window height, minus half the
            // vertical gap around the display height, minus half the current root y. With height
            // 1000, display height 800 and root y 100, this gives 1000 - 100 - 50 = 850.
            boneElement.requestHelper().updateRootPosition(
                windowWidth / 2, windowHeight
                        - (windowHeight - boneElement.displayHeight) / 2.0f - rootPositionY / 2
            )
        }

        fun computeMaxDisplayHeight(viewHeight: Float): Float {
            return viewHeight * 0.8f
        }

        fun computeMaxDisplayWidth(viewWidth: Float): Float {
            return viewWidth
        }
    }
}
