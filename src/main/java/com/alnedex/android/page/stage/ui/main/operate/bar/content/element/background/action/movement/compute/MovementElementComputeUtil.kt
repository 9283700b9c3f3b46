/*
 * Turns a horizontal pan of a background image into linear motion of its "left" property. Each
 * entry point works out the pixel span of the image to travel across. computeParam then stores a
 * start position and a per-unit-time rate in linearAnalogMap["left"]. fullViewWidthDistance, set
 * only in computeParamToMoveWhenRectChange, holds how far that span is wider than the board, and
 * -1000f marks that it was never set. computeParamToMove and computeParamToUpdate rebuild the span
 * from an existing entry plus that distance, so without it they can only fall back to the whole
 * image or clear the entry.
 */
package com.alnedex.android.page.stage.ui.main.operate.bar.content.element.background.action.movement.compute

import com.alnedex.android.play.stage.core.draw.common.debug.DrawDebug
import com.alnedex.android.play.stage.core.element.image.ImageElement
import com.callevex.android.stage.common.size.BoardSize

import org.slf4j.LoggerFactory

class MovementElementComputeUtil {
    companion object {
        private val logger = LoggerFactory.getLogger(MovementElementComputeUtil::class.java)

        /**
         * The travel distance is the span minus the board width, spread evenly over duration.
         * Example: left 0, right 1500, board width 1000 and duration 5 give validDistance 500 and
         * a rate of 100. move_right then stores [-500, 100], so left runs from -500 to 0.
         * move_left stores [0, -100], so left runs from 0 to -500. Any other action string leaves
         * the map as it was.
         */
        private fun computeParam(
            imageElement: ImageElement,
            left: Float,
            right: Float,
            duration: Float,
            bgEffectAction: String,
            intentSize: BoardSize
        ) {
            val linearAnalogMap = imageElement.linearAnalogMap
            val leftOriginDistance = right - left
            val validDistance = leftOriginDistance - intentSize.width
            val atomDistance = validDistance / duration
            var startPosition = 0f
            when (bgEffectAction) {
                "move_right" -> {
                    startPosition = -left - validDistance
                    linearAnalogMap["left"] = arrayOf(startPosition, atomDistance)
                }

                "move_left" -> {
                    startPosition = -left
                    linearAnalogMap["left"] = arrayOf(startPosition, -atomDistance)
                }
            }
            if (DrawDebug.debug) {
                logger.info("computeParam  left: $left right: $right duration: $duration, bgEffectAction:$bgEffectAction startPosition:$startPosition")
                logger.info("computeParam result:${linearAnalogMap["left"]?.contentToString()}")
            }
        }

        /**
         * Starts a pan or reverses it. With no stored span it pans across the whole image.
         * Otherwise it does nothing when the entry is missing, has fewer than two values, has a
         * zero rate or already moves the requested way. If none of those hold, it rebuilds the
         * span bounds from the old start and reruns computeParam in the new direction over the
         * same span.
         */
        fun computeParamToMove(
            bgEffectAction: String,
            imageElement: ImageElement,
            intentSize: BoardSize
        ) {
            if (DrawDebug.debug) {
                logger.info("computeParamToMove imageElement left:${imageElement.left} top:${imageElement.top}")
                logger.info("computeParamToMove imageElement width:${imageElement.displayWidth} height:${imageElement.displayHeight}")
                logger.info("computeParamToMove intentSize width:${intentSize.width} height:${intentSize.height}")
            }
            // Fractions 0 and 1 make the pan cover the full displayed width, and this also sets
            // fullViewWidthDistance for later calls.
            if (imageElement.fullViewWidthDistance == -1000f) {
                // 未移动过
                val rightPercent = 1f
                computeParamToMoveWhenRectChange(bgEffectAction, imageElement, 0f, rightPercent, intentSize)
            } else {
                val linearAnalog = imageElement.linearAnalogMap["left"]
                if (linearAnalog != null && linearAnalog.size >= 2 && linearAnalog[1] != 0f){
                    val rightDistance = imageElement.fullViewWidthDistance + intentSize.width
                    val startPosition = linearAnalog[0]
                    when (bgEffectAction) {
                        "move_right" -> {
                            // 在左上角
                            if (linearAnalog[1] > 0f) return
                            // The current entry is a move_left one whose start is -left, so
                            // negating it gives left back.
                            val left = getLeftValueWithSpeed(startPosition, intentSize.width.toFloat())
                            val right = computeRight(left, imageElement.fullViewWidthDistance, intentSize.width.toFloat())
                            computeParam(
                                imageElement,
                                left,
                                right,
                                imageElement.duration().toFloat(),
                                bgEffectAction,
                                intentSize
                            )
                        }
                        "move_left" -> {
                            // 在右下角
                            if(linearAnalog[1] < 0f) return
                            // The current entry is a move_right one whose start is -left -
                            // validDistance. Negating it and adding the board width gives left +
                            // validDistance + width, which is right.
                            val right =  getRightValueWithSpeed(startPosition,  intentSize.width.toFloat())
                            val left = computeLeft(right, imageElement.fullViewWidthDistance, intentSize.width.toFloat())
                            computeParam(
                                imageElement,
                                left,
                                right,
                                imageElement.duration().toFloat(),
                                bgEffectAction,
                                intentSize
                            )
                        }
                    }
                }
            }

        }

        /**
         * Pans over the part of the image between two width fractions. Example: width 2000,
         * fractions 0.25 and 1 and board width 1000 give fullViewWidthDistance 1500 - 1000 = 500,
         * left -500, and computeParam over 500 to 2000.
         */
        fun computeParamToMoveWhenRectChange(
            bgEffectAction: String,
            imageElement: ImageElement,
            leftPercent: Float,
            rightPercent: Float,
            intentSize: BoardSize
        ) {
            if (DrawDebug.debug) {
                logger.info("computeParamToMoveWhenRectChange imageElement left:${imageElement.left} top:${imageElement.top}")
                logger.info("computeParamToMoveWhenRectChange imageElement width:${imageElement.displayWidth} height:${imageElement.displayHeight}")
                logger.info("computeParamToMoveWhenRectChange leftPercent:$leftPercent rightPercent:$rightPercent")
                logger.info("computeParamToMoveWhenRectChange intentSize width:${intentSize.width} height:${intentSize.height}")
            }
            val width = imageElement.displayWidth
            val height = imageElement.displayHeight
            // Equals the validDistance computeParam will derive, so later calls can rebuild the
            // span from a start position alone.
            imageElement.fullViewWidthDistance = (rightPercent - leftPercent) * width - intentSize.width
            // Shifts the image so the chosen section's left edge lines up with the board's left
            // edge.
            imageElement.left = -width * leftPercent

            computeParam(
                imageElement,
                width *  leftPercent,
                width *  rightPercent,
                imageElement.duration().toFloat(),
                bgEffectAction,
                intentSize
            )
        }

        /**
         * Recomputes the current motion with the same direction and span, using the element's
         * current duration. An unmoved element loses its entry, and a missing or zero-rate entry
         * is left alone. The board width is added and then subtracted again, so the new
         * validDistance always equals fullViewWidthDistance.
         */
        fun computeParamToUpdate(
            imageElement: ImageElement,
            intentSize: BoardSize,
        ) {
            val linearAnalogMap = imageElement.linearAnalogMap
            if (DrawDebug.debug) {
                logger.info("computeParamToUpdate imageElement left:${imageElement.left} top:${imageElement.top}")
                logger.info("computeParamToUpdate imageElement width:${imageElement.displayWidth} height:${imageElement.displayHeight}")
                logger.info("computeParamToUpdate intentSize width:${intentSize.width} height:${intentSize.height}")
            }
            if (imageElement.fullViewWidthDistance == -1000f) {
                // 未移动过
                linearAnalogMap.remove("left")
                return
            }
            val linearAnalog = linearAnalogMap["left"]
            if (linearAnalog != null && linearAnalog.size >= 2 && linearAnalog[1] != 0f ){
                val startPosition = linearAnalog[0]
                var right = 0f
                var left = 0f
                var effectAction = ""
                // A positive rate is move_right, so its start is turned back into right first. A
                // negative rate is move_left, whose start gives left directly.
                if (linearAnalog[1] > 0f ) {
                    right = getRightValueWithSpeed(startPosition,  intentSize.width.toFloat())
                    left = computeLeft(right, imageElement.fullViewWidthDistance, intentSize.width.toFloat())
                    effectAction = "move_right"
                } else if (linearAnalog[1] < 0f) {
                    left = getLeftValueWithSpeed(startPosition, intentSize.width.toFloat())
                    right = computeRight(left, imageElement.fullViewWidthDistance, intentSize.width.toFloat())
                    effectAction = "move_left"
                }
                computeParam(
                    imageElement,
                    left,
                    right,
                    imageElement.duration().toFloat(),
                    effectAction,
                    intentSize
                )

            }

        }

        /**
         * computeLeft and computeRight are inverses, both assuming the span is
         * fullViewWidthDistance plus the board width.
         */
        private fun computeLeft(right: Float, distance: Float, intentWidth: Float): Float {
            return right - distance - intentWidth
        }

        private fun computeRight(left: Float, distance: Float, intentWidth: Float): Float {
            return left + distance + intentWidth
        }
        /**
         * Undoes the move_left start position, which is -left.
         */
        private fun getLeftValueWithSpeed(startPosition: Float, intentWidth: Float): Float {
            return -startPosition
        }

        /**
         * Undoes the move_right start position: -(-left - validDistance) + width equals right.
         */
        private fun getRightValueWithSpeed(startPosition: Float, intentWidth: Float): Float {
            return -startPosition + intentWidth
        }
    }
}
