/*
 * Contract for producing the four kinds of session objects that AudioSessionFactory hands out.
 * Every method may return null, and the facade passes that null on to its callers.
 */
package com.alnedex.android.mpl.facade

import com.alnedex.android.mpl.core.bean.AudioHandleSession
import com.alnedex.android.mpl.core.bean.AudioSession
import com.alnedex.android.mpl.core.bean.SceneAudioSession
import com.alnedex.android.mpl.core.bean.VideoHandleSession

interface ISceneAudioSessionFactory {
    fun createSceneAudioSession(): SceneAudioSession?
    
    fun createAudioSession(): AudioSession?

    fun createAudioHandleSession(): AudioHandleSession?

    fun createVidoeOperatorSession(): VideoHandleSession?
}
