/*
 * Checks the size and frame rate defaults for stage video. A vertical 720p board maps to vertical
 * 720p video at 720x1280, with widths 480, 720 and 1080 offered. An unsupported 24/1 rate falls
 * back to 25, and frameTime is checked at 25 and 50.
 */
package com.alnedex.android.page.stage.ui.main.handler.video

import com.alnedex.android.play.stage.core.common.conf.Rational
import com.callevex.android.stage.common.size.BoardSize
import com.callevex.android.stage.common.size.SizeConfUtil
import com.callevex.android.stage.common.size.VideoSize
import org.junit.Assert.assertEquals
import org.junit.Test

class StageVideoInfoManifestTest {

    @Test
    fun aVerticalBoardRendersA720x1280VideoByDefault() {
        // The vertical board size maps to the matching vertical video size.
        val videoSize = SizeConfUtil.boardSizeToVideoSize(BoardSize.SIZE_720P_VERTICAL)
        assertEquals(VideoSize.SIZE_720P_VERTICAL, videoSize)
        val info = StageVideoInfoManifest.getDefaultStageVideoSizeInfo(videoSize)
        assertEquals(720, info.width)
        assertEquals(1280, info.height)
        // The offered sizes come in ascending width order.
        assertEquals(listOf(480, 720, 1080), StageVideoInfoManifest.getVideoSizeInfoList(videoSize).map { it.width })
    }

    @Test
    fun anUnknownFrameRateFallsBackTo25AndEachFrameStays40ms() {
        // 24/1 is not kept: the default numerator comes back as 25.
        val rational = StageVideoInfoManifest.getDefaultVideoRationalInfo(24, 1)
        assertEquals(25, rational.num)
        // At 25 frames per second each frame lasts 1000 / 25 = 40 ms. At 50 it is 1000 / 50 = 20
        // ms.
        assertEquals(40, Rational(rational.num, rational.den).frameTime)
        assertEquals(20, Rational(50, 1).frameTime)
    }
}
