/*
 * Default session factory that returns a new FFMpegSession on each call; MPLSessionFactory loads
 * it reflectively by name.
 */
package com.alnedex.android.mpl.facade

import com.alnedex.android.mpl.core.bean.MPLSession
import com.alnedex.android.mpl.ffmpeg.FFMpegSession

class DefaultSessionFactoryImpl:IMPLSessionFactory {
    override fun createSession(): MPLSession? {
        return FFMpegSession()
    }


}
