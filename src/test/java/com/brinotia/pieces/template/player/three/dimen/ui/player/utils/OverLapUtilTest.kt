/*
 * Checks whether a new effect's span fits wholly inside one of a row's free gaps.
 */
package com.brinotia.pieces.template.player.three.dimen.ui.player.utils

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class OverLapUtilTest {
    // A row holding effects at [0,2] and [5,7] in a lens ending at 10 leaves gaps [2,5] and [7,10].
    private val gaps = listOf(OverLapUtil.Area(2f, 5f), OverLapUtil.Area(7f, 10f))

    @Test
    fun aNewEffectGoesIntoARowWhenItFitsWholeInAGap() {
        // Ending exactly at the gap's end (5) still fits.
        assertTrue(OverLapUtil.canInsert(OverLapUtil.Area(3f, 5f), gaps))
    }

    @Test
    fun aNewEffectThatStraddlesABusyStretchNeedsAnotherRow() {
        assertFalse(OverLapUtil.canInsert(OverLapUtil.Area(4f, 6f), gaps))
        // 9 to 11 starts in the last gap but runs past the lens end at 10.
        assertFalse(OverLapUtil.canInsert(OverLapUtil.Area(9f, 11f), gaps))
        // With no gaps at all, nothing fits.
        assertFalse(OverLapUtil.canInsert(OverLapUtil.Area(0f, 1f), emptyList()))
    }
}
