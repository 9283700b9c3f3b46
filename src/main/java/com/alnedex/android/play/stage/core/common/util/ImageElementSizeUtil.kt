/*
 * Chooses the size at which an image element is loaded, from its source width and height.
 * Background elements are scaled so that their height matches DrawBoard.canvasDrawHeight. Every
 * other element is shrunk only when needed, to fit inside DrawBoard's maximum element box. In both
 * cases the aspect ratio is kept, and a new SizeF is returned.
 */
package com.alnedex.android.play.stage.core.common.util

import com.alnedex.android.play.stage.core.common.element.StageElement
import com.alnedex.android.play.stage.core.common.element.StageElementLayerLevelUtil
import com.alnedex.android.play.stage.core.draw.common.board.DrawBoard
import com.alnedex.android.play.stage.core.draw.common.debug.DrawDebug
import com.callevex.android.stage.common.graphics.SizeF

import org.slf4j.LoggerFactory

class ImageElementSizeUtil {

    companion object {

        private val logger = LoggerFactory.getLogger(ImageElementSizeUtil::class.java)

        fun getImageElementLoadSize(stageElement : StageElement, width: Float, height : Float): SizeF {
            var imageLoadSize: SizeF
            // StageElementLayerLevelUtil.isBackgroundElement decides which rule applies, so the
            // layer level must be set before this call.
            if (StageElementLayerLevelUtil.isBackgroundElement(stageElement)) {
                imageLoadSize = getMaxBgImageElementSize(width, height)
            } else {
                imageLoadSize = getMaxImageElementSize(width, height)
            }
            if (DrawDebug.debug) {
                logger.info("getImageElementLoadSize [${width},${height}]->[${imageLoadSize.width},${imageLoadSize.height}]")
            }
            return imageLoadSize
        }

        private fun getMaxImageElementSize(sourceWidth: Float, sourceHeight: Float): SizeF {
            val maxElementWidth = DrawBoard.maxElementWidth
            val maxElementHeight = DrawBoard.maxElementHeight
            val imageLoadSize = SizeF(sourceWidth, sourceHeight)

            // A source that already fits the box is returned at its original size, so this path
            // never enlarges an image.
            if ((sourceWidth <= maxElementWidth) && (sourceHeight <= maxElementHeight)) return imageLoadSize

            // The smaller ratio makes both sides fit. For example, a 2000x1000 source with a
            // 1000x1000 box gives ratios 0.5 and 1.0, so the rate is 0.5 and the result is
            // 1000x500.
            val rate = Math.min(maxElementWidth / sourceWidth, maxElementHeight / sourceHeight)
            imageLoadSize.width  = sourceWidth * rate
            imageLoadSize.height = sourceHeight * rate

            return imageLoadSize
        }

        private fun getMaxBgImageElementSize(sourceWidth: Float, sourceHeight: Float): SizeF {
            val canvasHeight = DrawBoard.canvasDrawHeight
            // The height is matched in either direction, so the image is scaled up or down. For
            // example, a 1000x500 source on a 1920-high canvas gives a rate of 3.84 and a size of
            // 3840x1920.
            if (sourceHeight != canvasHeight) {
                val bgRate = canvasHeight / sourceHeight
                //背景图片所有的宽高均根据背景图片的高度进行缩放，保持"宽高比例"不变
                return SizeF(sourceWidth * bgRate, sourceHeight * bgRate)
            }

            return SizeF(sourceWidth, sourceHeight)
        }

    }

}
