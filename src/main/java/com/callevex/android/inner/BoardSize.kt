package com.callevex.android.inner

/**
 * Export board sizes of the 3D editor: four shape families (16:9, 9:16, 1:1 and the 3:4 "half"
 * board) at 720P and 1080P.
 */
enum class BoardSize(val width: Int, val height: Int) {
    SIZE_720P_HORIZONTAL(1280, 720),
    SIZE_720P_VERTICAL(720, 1280),
    SIZE_720P_SQUARE(720, 720),
    SIZE_720P_HALF(720, 960),
    SIZE_1080P_HORIZONTAL(1920, 1080),
    SIZE_1080P_VERTICAL(1080, 1920),
    SIZE_1080P_SQUARE(1080, 1080),
    SIZE_1080P_HALF(1080, 1440),
}

/**
 * Picks the board for a script size: the shape family from its aspect ratio (any ratio other than
 * 16:9, 9:16 or 1:1 counts as half), 1080P when the short side is 1080 or more, else 720P.
 */
object BoardSizeFactory {
    @JvmStatic
    fun fromSize(width: Int, height: Int): BoardSize {
        val hd = minOf(width, height) >= 1080
        // Ratios are compared in whole units of width*9 vs height*16 so 1280x720 and 1920x1080
        // both count as 16:9.
        return when {
            width * 9 == height * 16 -> if (hd) BoardSize.SIZE_1080P_HORIZONTAL else BoardSize.SIZE_720P_HORIZONTAL
            width * 16 == height * 9 -> if (hd) BoardSize.SIZE_1080P_VERTICAL else BoardSize.SIZE_720P_VERTICAL
            width == height -> if (hd) BoardSize.SIZE_1080P_SQUARE else BoardSize.SIZE_720P_SQUARE
            else -> if (hd) BoardSize.SIZE_1080P_HALF else BoardSize.SIZE_720P_HALF
        }
    }
}
