/*
 * Holds the default camera duration of one second and derives it in milliseconds, 1 * 1000 = 1000.
 */
package com.alnedex.android.direct.service.service.play.script

class PlayScriptTimeService {

    companion object {
        const val DEFAULT_CAMERA_DURATION_IN_SECOND: Int = 1

        val defaultCameraDurationInSecond: Int
            get() = DEFAULT_CAMERA_DURATION_IN_SECOND

        val defaultCameraDurationInMillisecond: Int
            get() = DEFAULT_CAMERA_DURATION_IN_SECOND * 1000
    }

}
