/*
 * Widens a chosen horizontal zone of an image, given as width fractions, until at full image
 * height it is as wide relative to its height as the board. Zones already that wide are left as
 * they are. The zone is changed in place. Its left edge stays put when there is room, and
 * otherwise the zone restarts at the image's left edge.
 */
package com.alnedex.android.page.stage.ui.main.operate.bar.content.element.background.action.movement.compute

import com.alnedex.android.page.stage.ui.main.operate.bar.content.element.background.action.movement.tools.ImageZone
import com.alnedex.android.play.stage.core.element.image.ImageElement
import com.callevex.android.stage.common.size.BoardSize

import org.slf4j.LoggerFactory

class MovementElementDisplayUtil {
    companion object{
        private val logger = LoggerFactory.getLogger(MovementElementDisplayUtil::class.java)
        fun fixImageZone(
            imageElement: ImageElement,
            zone: ImageZone,
            boardIntentSize: BoardSize
        ) {
            logger.info("fixImageZone $zone")
            val width = imageElement.displayWidth
            val height = imageElement.displayHeight
            val intentWidth = (zone.rightPercent - zone.leftPercent) * width
            // atWidth is the width fraction that matches the board's aspect. Example: a 1600x900
            // board on a 2000x1000 image gives about 0.889. A zone starting at 0.1 becomes 0.1 to
            // 0.989. A zone starting at 0.2 cannot fit, so it becomes 0 to 0.889.
            val atWidth = boardIntentSize.width.toFloat() / boardIntentSize.height * height / width
            if (intentWidth / height >= boardIntentSize.width.toFloat() / boardIntentSize.height) {
                return
            }
            if (1 - zone.leftPercent > atWidth) {
                zone.rightPercent = zone.leftPercent + atWidth
            } else {
                zone.leftPercent = 0f
                zone.rightPercent = atWidth
            }
        }


    }
}
