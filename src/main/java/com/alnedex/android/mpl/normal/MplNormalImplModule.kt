/*
 * Supplies a route table that maps "/ffmpeg/console" to the FFmpeg console activity, building a
 * new map on each call.
 */
package com.alnedex.android.mpl.normal

import android.app.Activity
import com.alnedex.android.mpl.ffmpeg.ui.FFmpegConsoleActivity

class MplNormalImplModule {

    companion object {

        fun getRouteMap() : Map<String, Class<out Activity>> {
            return mapOf<String, Class<out Activity>>("/ffmpeg/console" to FFmpegConsoleActivity::class.java)
        }


    }


}
