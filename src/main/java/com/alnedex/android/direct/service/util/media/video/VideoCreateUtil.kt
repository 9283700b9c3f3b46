package com.alnedex.android.direct.service.util.media.video

class VideoCreateUtil {
    companion object {
        // Milliseconds per frame for a frame rate of num/den
        fun getFrameTime(num :Int,den:Int):Int{
            // Truncates toward zero: num 30, den 1 gives 33 ms, not 33.33.
            return (1000f * den / num).toInt()
        }
    }
}
