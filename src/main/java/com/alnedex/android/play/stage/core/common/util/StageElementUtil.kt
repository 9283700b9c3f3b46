/*
 * Mutates StageElement fields in place: time range and layer, display size, source size and
 * left/top position. Each setter writes a pair of fields together. When
 * StageElementDrawDebug.debug is on, it logs the values with the element's hashCode as an
 * identity. The Int overloads only convert to Float before storing.
 */
package com.alnedex.android.play.stage.core.common.util

import com.alnedex.android.play.stage.core.common.element.StageElement
import com.alnedex.android.play.stage.core.common.element.StageElementGroup
import com.alnedex.android.play.stage.core.common.element.StageElementLayerLevel
import com.alnedex.android.play.stage.core.common.element.values.time.StageElementTimeValues
import com.alnedex.android.play.stage.core.draw.common.debug.StageElementDrawDebug

import org.slf4j.LoggerFactory

class StageElementUtil {

    companion object {

        private val logger = LoggerFactory.getLogger(StageElementUtil::class.java)

        /**
         * Makes the element start at 0, sets its end time to TIME_MATCH_PARENT and puts it on the
         * background layer. It returns the same instance, so calls can be chained.
         */
        fun toBackground(stageElement: StageElement) : StageElement {
            stageElement.startTime = 0
            stageElement.endTime = StageElementTimeValues.TIME_MATCH_PARENT
            stageElement.layerLevel = StageElementLayerLevel.BACK_GROUND
            return stageElement
        }

        /**
         * Stores the display size, which ElementLayoutUtil and SubtitleElementUtil read back when
         * computing positions.
         */
        fun setDisplaySizeByInt(stageElement: StageElement, width: Int, height: Int) {
            stageElement.displayWidth = width.toFloat()
            stageElement.displayHeight = height.toFloat()
            if (StageElementDrawDebug.debug) {
                logger.info("setDisplaySizeByInt width:${width}, height:${height} id:${stageElement.hashCode()} name:${stageElement.name}")
            }
        }

        fun setDisplaySize(stageElement: StageElement, width : Float, height : Float) {
            stageElement.displayWidth = width
            stageElement.displayHeight = height
            if (StageElementDrawDebug.debug) {
                logger.info("setDisplaySize width:${width}, height:${height} id:${stageElement.hashCode()} name:${stageElement.name}")
            }
        }

        /**
         * Stores the source size, which is kept apart from the display size.
         */
        fun setSourceSizeByInt(stageElement: StageElement, width: Int, height: Int) {
            stageElement.sourceWidth = width.toFloat()
            stageElement.sourceHeight = height.toFloat()
            if (StageElementDrawDebug.debug) {
                logger.info("setSourceSizeByInt width:${width}, height:${height} id:${stageElement.hashCode()} name:${stageElement.name}")
            }
        }

        fun setSourceSize(stageElement: StageElement, width : Float, height : Float) {
            stageElement.sourceWidth = width
            stageElement.sourceHeight = height
            if (StageElementDrawDebug.debug) {
                logger.info("setSourceSize width:${width}, height:${height} id:${stageElement.hashCode()} name:${stageElement.name}")
            }
        }

        /**
         * 设置原始尺寸
         * 注意：原始宽度为0时，以显示尺寸作为原始尺寸
         */
        fun checkAndFixSize(theRootElement: StageElementGroup) {
            // Only sourceWidth is tested. A zero sourceHeight alongside a non-zero width is left
            // as it is, while a zero width copies both display values.
            if (theRootElement.sourceWidth == 0F) {
                theRootElement.sourceWidth = theRootElement.displayWidth
                theRootElement.sourceHeight = theRootElement.displayHeight
                if (StageElementDrawDebug.debug) {
                    logger.info("setSourceSize width:${theRootElement.displayWidth}, height:${theRootElement.displayHeight} id:${theRootElement.hashCode()} name:${theRootElement.name}")
                }
            }
        }

        /**
         * Stores the top-left corner. This Int variant's debug log leaves out the element name.
         */
        fun setLeftTopByInt(stageElement: StageElement, x: Int, y: Int) {
            stageElement.left = x.toFloat()
            stageElement.top = y.toFloat()
            if (StageElementDrawDebug.debug) {
                logger.info("setLeftTopByInt x:${x}, y:${y} id:${stageElement.hashCode()}")
            }
        }

        fun setLeftTop(stageElement: StageElement, x: Float, y: Float) {
            stageElement.left = x
            stageElement.top = y
            if (StageElementDrawDebug.debug) {
                logger.info("setLeftTop x:${x}, y:${y} id:${stageElement.hashCode()} name:${stageElement.name}")
            }
        }

    }

}
