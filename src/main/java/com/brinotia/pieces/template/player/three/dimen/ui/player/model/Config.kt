/*
 * Fixed output video settings: a 720x1280 frame, a total time of 3.0 and 25 frames per second.
 */
package com.brinotia.pieces.template.player.three.dimen.ui.player.model

class Config {
    companion object {
        // X 轴长度
        const val VIDEO_WIDTH = 720

        // Y 轴长度
        const val VIDEO_HEIGHT = 1280

        const val VIDEO_TOTAL_TIME = 3.0f

        const val FRAME_RATE = 25
    }
}
