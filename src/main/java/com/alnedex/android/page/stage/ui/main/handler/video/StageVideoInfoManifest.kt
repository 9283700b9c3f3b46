/*
 * Defines the fixed output sizes and num/den rates a stage video can use, grouped by orientation.
 * It maps a VideoSize, or a num/den pair, to a default entry. Every entry is a shared instance,
 * and the lists are returned as they are rather than copied, so all callers work with the same
 * objects.
 */
package com.alnedex.android.page.stage.ui.main.handler.video

import com.callevex.android.stage.common.size.VideoSize

class StageVideoInfoManifest {
    companion object {

        /**
         * Display labels; horizontal, vertical and square entries share one label, so a name alone
         * does not identify a size.
         */
        const val NAME_480P = "480P"
        const val NAME_720P = "720P"
        const val NAME_1080P = "1080P"

        const val NAME_RATIONAL_20 = "20"
        const val NAME_RATIONAL_25 = "25"
        const val NAME_RATIONAL_30 = "30"
        const val NAME_RATIONAL_40 = "40"
        const val NAME_RATIONAL_50 = "50"
        const val NAME_RATIONAL_60 = "60"

        /**
         * StageVideoHandler treats type NONE as removing the watermark being enabled.
         */
        const val WATERMARK_TYPE_NORMAL = 1

        const val WATERMARK_TYPE_NONE = 0

        //---------------------------------
        private val SIZE_H_480P = StageVideoSizeInfo(NAME_480P, 852, 480)
        /**
         * Width comes before height: horizontal 480P is 852x480, and the vertical entries swap the
         * two numbers.
         */
        private val SIZE_H_720P = StageVideoSizeInfo(NAME_720P, 1280, 720)
        private val SIZE_H_1080P = StageVideoSizeInfo(NAME_1080P, 1920, 1080)

        private val SIZE_SQUARE_480P = StageVideoSizeInfo(NAME_480P, 480, 480)
        private val SIZE_SQUARE_720P = StageVideoSizeInfo(NAME_720P, 720, 720)
        private val SIZE_SQUARE_1080P = StageVideoSizeInfo(NAME_1080P, 1080, 1080)

        private val H_LIST = mutableListOf<StageVideoSizeInfo>().apply {
            add(SIZE_H_480P)
            add(SIZE_H_720P)
            add(SIZE_H_1080P)
        }

        private val SIZE_V_480P = StageVideoSizeInfo(NAME_480P, 480, 852)
        private val SIZE_V_720P = StageVideoSizeInfo(NAME_720P, 720, 1280)
        private val SIZE_V_1080P = StageVideoSizeInfo(NAME_1080P, 1080, 1920)

        private val V_LIST = mutableListOf<StageVideoSizeInfo>().apply {
            add(SIZE_V_480P)
            add(SIZE_V_720P)
            add(SIZE_V_1080P)
        }

        private val SQUARE_LIST = mutableListOf<StageVideoSizeInfo>().apply {
            add(SIZE_SQUARE_480P)
            add(SIZE_SQUARE_720P)
            add(SIZE_SQUARE_1080P)
        }
        //--------------------------------

        fun getDefaultStageVideoSizeInfo(videoSize: VideoSize): StageVideoSizeInfo {
            return when (videoSize) {
                VideoSize.SIZE_720P_VERTICAL -> SIZE_V_720P
                VideoSize.SIZE_720P_HORIZONTAL -> SIZE_H_720P

                VideoSize.SIZE_1080P_VERTICAL -> SIZE_V_1080P
                VideoSize.SIZE_1080P_HORIZONTAL -> SIZE_H_1080P

                VideoSize.SIZE_720P_SQUARE -> SIZE_SQUARE_720P

                VideoSize.SIZE_1080P_SQUARE -> SIZE_SQUARE_1080P
            }
        }

        /**
         * Both resolutions of one orientation return the same list; a caller that changes the
         * returned list changes it for every later caller.
         */
        fun getVideoSizeInfoList(videoSize: VideoSize): MutableList<StageVideoSizeInfo> {
            return when (videoSize) {
                VideoSize.SIZE_720P_VERTICAL,
                VideoSize.SIZE_1080P_VERTICAL -> {
                    V_LIST
                }
                VideoSize.SIZE_720P_HORIZONTAL,
                VideoSize.SIZE_1080P_HORIZONTAL -> {
                    H_LIST
                }
                VideoSize.SIZE_720P_SQUARE,
                VideoSize.SIZE_1080P_SQUARE -> {
                    SQUARE_LIST
                }
            }
        }

        //-----------------------------------
        private val RATIONAL_20 = StageVideoRationalInfo(NAME_RATIONAL_20, 20, 1)
        /**
         * Each rate is stored as a fraction whose den is 1, so num alone gives the whole value.
         */
        private val RATIONAL_25 = StageVideoRationalInfo(NAME_RATIONAL_25, 25, 1)
        private val RATIONAL_30 = StageVideoRationalInfo(NAME_RATIONAL_30, 30, 1)
        private val RATIONAL_40 = StageVideoRationalInfo(NAME_RATIONAL_40, 40, 1)
        private val RATIONAL_50 = StageVideoRationalInfo(NAME_RATIONAL_50, 50, 1)
        private val RATIONAL_60 = StageVideoRationalInfo(NAME_RATIONAL_60, 60, 1)

        /**
         * Offers 20, 25, 30, 50 and 60 in that order; both methods below work only on these five
         * entries.
         */
        private val RATIONAL_LIST = mutableListOf(RATIONAL_20, RATIONAL_25, RATIONAL_30, RATIONAL_50, RATIONAL_60)
        
        fun getVideoRationalInfoList(): MutableList<StageVideoRationalInfo> {
            return RATIONAL_LIST
        }

        /**
         * Needs an exact match on both num and den: (30, 1) gives RATIONAL_30, while (60, 2) or
         * any pair not in the list gives RATIONAL_25.
         */
        fun getDefaultVideoRationalInfo(num: Int, den: Int): StageVideoRationalInfo {
            return RATIONAL_LIST.find {
                return@find it.num == num && it.den == den
            } ?: RATIONAL_25
        }

    }
}
