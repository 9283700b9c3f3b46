/*
 * Picks the target board size and video size with its rational for two export tiers from the
 * board's current size. Every mapping keeps the orientation (horizontal, vertical or square) and
 * treats the 720p and 1080p entries alike. The high tier always gives the 1080p entry with
 * HIGH_RATIONAL, and the middle tier gives the 720p entry with MIDDLE_RATIONAL. Each
 * VideoCreateSizeParam factory has a twin that returns only the BoardSize, and the two must stay
 * in step.
 */
package com.alnedex.android.page.stage.ui.script.vip.setting

import com.alnedex.android.direct.service.bean.media.video.VideoCreateRational
import com.alnedex.android.direct.service.bean.media.video.VideoCreateSize
import com.callevex.android.stage.common.size.BoardSize

class VipVideoSettingParam {
    companion object {
        /**
         * Numerator and denominator pairs attached to every high-tier and every middle-tier
         * result; each call reuses these same instances.
         */
        val HIGH_RATIONAL = VideoCreateRational(40, 1)
        val MIDDLE_RATIONAL = VideoCreateRational(20, 1)
        /**
         * Example: SIZE_720P_VERTICAL yields SIZE_1080P_VERTICAL's width and height with
         * HIGH_RATIONAL. The when has no else branch, so a new BoardSize value won't compile until
         * it is mapped here and in the three sibling functions.
         */
        fun createHighForBoardSize(boardSize: BoardSize): VideoCreateSizeParam {
            return when (boardSize) {
                BoardSize.SIZE_1080P_HORIZONTAL,
                BoardSize.SIZE_720P_HORIZONTAL -> {
                    // run makes the target enum entry the receiver, so this.width and this.height
                    // read the 1080p size, not the argument's.
                    BoardSize.SIZE_1080P_HORIZONTAL.run {
                        VideoCreateSizeParam(
                            VideoCreateSize(this.width, this.height),
                            HIGH_RATIONAL
                        )
                    }
                }

                BoardSize.SIZE_1080P_VERTICAL,
                BoardSize.SIZE_720P_VERTICAL -> {
                    BoardSize.SIZE_1080P_VERTICAL.run {
                        VideoCreateSizeParam(
                            VideoCreateSize(this.width, this.height),
                            HIGH_RATIONAL
                        )
                    }
                }

                BoardSize.SIZE_1080P_SQUARE,
                BoardSize.SIZE_720P_SQUARE -> {
                    BoardSize.SIZE_1080P_SQUARE.run {
                        VideoCreateSizeParam(
                            VideoCreateSize(this.width, this.height),
                            HIGH_RATIONAL
                        )
                    }
                }
            }
        }

        /**
         * Same mapping as createHighForBoardSize, returning only the BoardSize; change both
         * together or their results stop matching.
         */
        fun createHighBoardSizeForBoardSize(boardSize: BoardSize): BoardSize {
            return when (boardSize) {
                BoardSize.SIZE_1080P_HORIZONTAL,
                BoardSize.SIZE_720P_HORIZONTAL -> {
                    BoardSize.SIZE_1080P_HORIZONTAL
                }

                BoardSize.SIZE_1080P_VERTICAL,
                BoardSize.SIZE_720P_VERTICAL -> {
                    BoardSize.SIZE_1080P_VERTICAL
                }

                BoardSize.SIZE_1080P_SQUARE,
                BoardSize.SIZE_720P_SQUARE -> {
                    BoardSize.SIZE_1080P_SQUARE
                }
            }
        }


        /**
         * Example: SIZE_1080P_SQUARE gives SIZE_720P_SQUARE's width and height with
         * MIDDLE_RATIONAL, while a 720p input keeps its own size.
         */
        fun createMiddleForBoardSize(boardSize: BoardSize): VideoCreateSizeParam {
            return when (boardSize) {
                BoardSize.SIZE_1080P_HORIZONTAL,
                BoardSize.SIZE_720P_HORIZONTAL -> {
                    BoardSize.SIZE_720P_HORIZONTAL.run {
                        VideoCreateSizeParam(
                            VideoCreateSize(this.width, this.height),
                            MIDDLE_RATIONAL
                        )
                    }
                }

                BoardSize.SIZE_1080P_VERTICAL,
                BoardSize.SIZE_720P_VERTICAL -> {
                    BoardSize.SIZE_720P_VERTICAL.run {
                        VideoCreateSizeParam(
                            VideoCreateSize(this.width, this.height),
                            MIDDLE_RATIONAL
                        )
                    }
                }

                BoardSize.SIZE_1080P_SQUARE,
                BoardSize.SIZE_720P_SQUARE -> {
                    BoardSize.SIZE_720P_SQUARE.run {
                        VideoCreateSizeParam(
                            VideoCreateSize(this.width, this.height),
                            MIDDLE_RATIONAL
                        )
                    }
                }
            }
        }

        /**
         * BoardSize counterpart of createMiddleForBoardSize; keep the two mappings identical.
         */
        fun createMiddleBoardSizeForBoardSize(boardSize: BoardSize): BoardSize {
            return when (boardSize) {
                BoardSize.SIZE_1080P_HORIZONTAL,
                BoardSize.SIZE_720P_HORIZONTAL -> {
                    BoardSize.SIZE_720P_HORIZONTAL
                }

                BoardSize.SIZE_1080P_VERTICAL,
                BoardSize.SIZE_720P_VERTICAL -> {
                    BoardSize.SIZE_720P_VERTICAL
                }

                BoardSize.SIZE_1080P_SQUARE,
                BoardSize.SIZE_720P_SQUARE -> {
                    BoardSize.SIZE_720P_SQUARE
                }
            }
        }
    }
}
