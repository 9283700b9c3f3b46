/*
 * Converts between BoardSize and VideoSize entries of the same name, parses either type from a
 * constant name, and looks up a BoardSize from pixel dimensions. The converters and the lookup
 * fall back to a default instead of failing, while the string parsers throw.
 */
package com.callevex.android.stage.common.size

import org.slf4j.LoggerFactory

class SizeConfUtil {

    companion object {

        private val logger = LoggerFactory.getLogger(SizeConfUtil::class.java)

        fun boardSizeToVideoSize(boardSize: BoardSize): VideoSize {
            return when (boardSize) {
                BoardSize.SIZE_720P_HORIZONTAL -> VideoSize.SIZE_720P_HORIZONTAL
                BoardSize.SIZE_720P_VERTICAL -> VideoSize.SIZE_720P_VERTICAL
                BoardSize.SIZE_720P_SQUARE -> VideoSize.SIZE_720P_SQUARE
                BoardSize.SIZE_1080P_HORIZONTAL -> VideoSize.SIZE_1080P_HORIZONTAL
                BoardSize.SIZE_1080P_VERTICAL -> VideoSize.SIZE_1080P_VERTICAL
                BoardSize.SIZE_1080P_SQUARE -> VideoSize.SIZE_1080P_SQUARE
                else -> VideoSize.SIZE_720P_SQUARE
            }
        }

        /**
         * Each of the six named sizes maps to its twin; any other VideoSize value reaches else and
         * becomes SIZE_720P_SQUARE.
         */
        fun videoSizeToBoardSize(videoSize: VideoSize): BoardSize {
            return when (videoSize) {
                VideoSize.SIZE_720P_HORIZONTAL -> BoardSize.SIZE_720P_HORIZONTAL
                VideoSize.SIZE_720P_VERTICAL -> BoardSize.SIZE_720P_VERTICAL
                VideoSize.SIZE_720P_SQUARE -> BoardSize.SIZE_720P_SQUARE
                VideoSize.SIZE_1080P_HORIZONTAL -> BoardSize.SIZE_1080P_HORIZONTAL
                VideoSize.SIZE_1080P_VERTICAL -> BoardSize.SIZE_1080P_VERTICAL
                VideoSize.SIZE_1080P_SQUARE -> BoardSize.SIZE_1080P_SQUARE
                else -> BoardSize.SIZE_720P_SQUARE
            }
        }

        /**
         * valueOf needs an exact, case-sensitive constant name such as SIZE_720P_VERTICAL; any
         * other text throws IllegalArgumentException.
         */
        fun getVideoSizeByString(strValue: String): VideoSize {
            return VideoSize.valueOf(strValue);
        }

        fun getBoardSizeByString(strValue: String): BoardSize {
            return BoardSize.valueOf(strValue);
        }

        /**
         * Both width and height must match, so order matters: (1080, 1920) gives
         * SIZE_1080P_VERTICAL, while (1920, 1080) gives SIZE_1080P_HORIZONTAL.
         */
        fun getBoardSizeBySize(width: Int, height: Int): BoardSize {
            try {
                for (boardSize in BoardSize.values()) {
                    if (boardSize.width == width && boardSize.height == height) {
                        return boardSize
                    }
                }
            }catch (t: Throwable) {
                logger.error("getBoardSizeBySizeString fail ($width,$height)", t)
            }
            // Sizes with no match, such as (1280, 800), fall back to the vertical 720p board.
            return BoardSize.SIZE_720P_VERTICAL
        }

    }

}
