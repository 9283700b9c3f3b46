/*
 * Default implementation that builds a new FFMpeg-backed session on every call, one class per
 * session kind. AudioSessionFactory loads it by its fully qualified name through reflection, so
 * moving or renaming it, or removing its no-argument constructor, breaks the default lookup.
 */
package com.alnedex.android.mpl.facade

import com.alnedex.android.mpl.core.bean.AudioHandleSession
import com.alnedex.android.mpl.core.bean.AudioSession
import com.alnedex.android.mpl.core.bean.SceneAudioSession
import com.alnedex.android.mpl.core.bean.VideoHandleSession
import com.alnedex.android.mpl.ffmpeg.AudioFFMpegSession
import com.alnedex.android.mpl.ffmpeg.AudioOptionFFMpegSession
import com.alnedex.android.mpl.ffmpeg.SceneAudioFFMpegSession
import com.alnedex.android.mpl.ffmpeg.VideoOptionFFMpegSession

class DefaultAudioSessionFactoryImpl:ISceneAudioSessionFactory {
    override fun createAudioSession(): AudioSession {
        return AudioFFMpegSession()
    }

    override fun createAudioHandleSession(): AudioHandleSession {
        return AudioOptionFFMpegSession()
    }

    override fun createSceneAudioSession(): SceneAudioSession {
        return SceneAudioFFMpegSession()
    }

    override fun createVidoeOperatorSession(): VideoHandleSession {
        return VideoOptionFFMpegSession()
    }


}
