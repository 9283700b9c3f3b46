/*
 * Runtime-retained annotation whose companion holds two int codes for where text is placed.
 */
package com.alnedex.android.direct.service.bean.annotation

@Retention(AnnotationRetention.RUNTIME)
annotation class TextPlaceType {

    companion object {
        /**
         * 底部文字
         */
        const val SUB_TITLE = 0

        /**
         * 中间板子上的文字
         */
        const val BOARD = 1
    }

}
