/*
 * Static entry point that hands out audio, audio-handling, scene and video session objects by
 * delegating to one shared ISceneAudioSessionFactory. The factory is kept in a public field. If
 * nothing was assigned there first, the first create call loads DefaultAudioSessionFactoryImpl by
 * its class name through reflection and caches it. Assigning the field before any create call
 * swaps in another implementation.
 */
package com.alnedex.android.mpl.facade

import com.alnedex.android.mpl.core.bean.AudioHandleSession
import com.alnedex.android.mpl.core.bean.AudioSession
import com.alnedex.android.mpl.core.bean.SceneAudioSession
import com.alnedex.android.mpl.core.bean.VideoHandleSession

class AudioSessionFactory {
    companion object {
        var iSceneAudioSessionFactory: ISceneAudioSessionFactory? = null
        val defaultImplClassName = "com.alnedex.android.mpl.facade.DefaultAudioSessionFactoryImpl"

        /**
         * Reflective loading needs a public no-argument constructor. A missing class, a failed
         * construction or a class that does not implement the interface throws instead of yielding
         * null.
         */
        private fun require(): ISceneAudioSessionFactory? {
            if( iSceneAudioSessionFactory == null ) {
                iSceneAudioSessionFactory = Class.forName(defaultImplClassName).newInstance() as ISceneAudioSessionFactory
            }

            return iSceneAudioSessionFactory
        }

        private fun requireAudio(): ISceneAudioSessionFactory? {
            if( iSceneAudioSessionFactory == null ) {
                iSceneAudioSessionFactory = Class.forName(defaultImplClassName).newInstance() as ISceneAudioSessionFactory
            }

            return iSceneAudioSessionFactory
        }

        private fun requireAudioHandle(): ISceneAudioSessionFactory? {
            if( iSceneAudioSessionFactory == null ) {
                iSceneAudioSessionFactory = Class.forName(defaultImplClassName).newInstance() as ISceneAudioSessionFactory
            }

            return iSceneAudioSessionFactory
        }

        private fun requireVideoOperator(): ISceneAudioSessionFactory? {
            if( iSceneAudioSessionFactory == null ) {
                iSceneAudioSessionFactory = Class.forName(defaultImplClassName).newInstance() as ISceneAudioSessionFactory
            }

            return iSceneAudioSessionFactory
        }

        fun createSession(): SceneAudioSession? {
            val factory =
                require()
            // The result can still be null, since the interface lets the factory return null
            // sessions.
            return factory?.createSceneAudioSession()
        }

        fun createAudioSession(): AudioSession? {
            val factory =
                requireAudio()
            return factory?.createAudioSession()
        }
        
        /**
         * Uses the same cached factory as the other create methods, so all four share one
         * instance.
         */
        fun createAudioHandleSession(): AudioHandleSession?{
            val factory = 
                requireAudio()

            return factory?.createAudioHandleSession()
        }


        fun createVideoHandleSession(): VideoHandleSession?{
            val factory =
                requireAudio()
            return factory?.createVidoeOperatorSession()
        }

    }

}
