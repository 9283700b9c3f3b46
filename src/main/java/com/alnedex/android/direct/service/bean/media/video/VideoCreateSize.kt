/*
 * Holds an integer width and height, compared and copied by value.
 */
package com.alnedex.android.direct.service.bean.media.video

data class VideoCreateSize(val width: Int, val height: Int)
