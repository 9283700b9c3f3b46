/*
 * Enumerates the supported canvas sizes as pixel width and height with a ratio label; horizontal
 * entries put the longer side in width.
 */
package com.callevex.android.stage.common.size

enum class BoardSize (val width:Int,
                      val height:Int,
                      val ratio:String
                      ){
    SIZE_720P_HORIZONTAL(1280, 720,"16:9"),
    SIZE_720P_VERTICAL(720, 1280,"9:16"),
    SIZE_720P_SQUARE(720, 720,"1:1"),
    SIZE_1080P_HORIZONTAL(1920, 1080,"16:9"),
    SIZE_1080P_VERTICAL(1080, 1920,"9:16"),
    SIZE_1080P_SQUARE(1080, 1080,"1:1"),
}
