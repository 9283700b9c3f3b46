package com.callevex.android.stage.common.size

/**
 * Output video sizes, one for each BoardSize.
 */
enum class VideoSize(val width: Int, val height: Int) {
    SIZE_720P_HORIZONTAL(1280, 720),
    SIZE_720P_VERTICAL(720, 1280),
    SIZE_720P_SQUARE(720, 720),
    SIZE_1080P_HORIZONTAL(1920, 1080),
    SIZE_1080P_VERTICAL(1080, 1920),
    SIZE_1080P_SQUARE(1080, 1080),
}
