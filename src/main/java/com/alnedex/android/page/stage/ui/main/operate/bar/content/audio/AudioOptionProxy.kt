/*
 * Runs audio cut and compress jobs on one prepared AudioHandleAPISession, and each instance allows
 * only one job at a time. Each public method returns a new callback. When its execute() runs, it
 * claims the busy flag, runs the session operation, reads the result path from finish() and
 * reports either success or a failure code. The constructor prepares the session, so the session
 * is ready before any callback runs. A job started while another one is running fails at once and
 * does not wait.
 */
package com.alnedex.android.page.stage.ui.main.operate.bar.content.audio

import android.content.Context
import com.alnedex.android.basics.service.callback.BaseStatefulCallBack
import com.alnedex.android.page.stage.mpl.AudioHandleAPISession
import java.io.IOException
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class AudioOptionProxy @Throws(IOException::class)
constructor(context: Context) {

    /**
     * Busy flag shared by cut and compress. It is set under the lock in tryStartWork and cleared
     * without the lock after each job.
     */
    @Volatile
    private var mWorking: Boolean = false
    private var audioMergeSession= AudioHandleAPISession()

    init {
        audioMergeSession.prepare(context)
    }

    /**
     * Atomic check-and-set: returns true only for the caller that turns the flag on, so two
     * threads cannot both enter the session.
     */
    private fun tryStartWork(): Boolean = synchronized(this) {
        if (mWorking) false else { mWorking = true; true }
    }

    /**
     * @param startTime:起始时间
     * @param endTime： 结束时间
     * @param path：音频文件路径
     */
    fun cutAudio(startTime: Int,endTime: Int,path:String): BaseStatefulCallBack<String> {

        return object : BaseStatefulCallBack<String>() {

            override fun execute() {
                // The work happens when execute() runs, not when cutAudio is called. If a job is
                // already running, the callback fails with 406 and does not touch the session.
                if (tryStartWork()) {
                        try {

                            audioMergeSession.cutAudioWithFFmpeg(startTime,endTime,path)
                            val musicFile = audioMergeSession.finish()
                            // When finish returns null, the cut is reported as failed.
                            if (musicFile != null) {
                                invokeSuccessThisThread(musicFile)
                            } else {
                                invokeFailThisThread(404,"cut fail")
                            }
                            // The flag is cleared on both the result path and the exception path;
                            // otherwise every later cut or compress would fail as busy.
                            mWorking = false
                        } catch (e: Exception) {
                            logger.error("cutAudio error", e)
                            mWorking = false
                            invokeFailThisThread(404,"cut fail")
                        }

                } else {
                    invokeFailThisThread(406,"cut fail!")
                }
            }
        }
    }

    /**
     * @param path：音乐路径
     *
     */
    fun copmressAudio(path:String): BaseStatefulCallBack<String> {

      return object : BaseStatefulCallBack<String>() {

           override fun execute() {
               // Shares the busy flag with cutAudio, so a compress cannot start while a cut is
               // running.
               if (tryStartWork()) {
                       try {
                           // Same flow as cutAudio. The compressed result comes from finish(), and
                           // null is reported as a failure.
                           audioMergeSession.compressWithFFmpeg(path)
                           val musicFile = audioMergeSession.finish()
                           if (musicFile != null) {
                               invokeSuccessThisThread(musicFile)
                           } else {
                               invokeFailThisThread(504,"compress fail")
                           }
                           mWorking = false
                       } catch (e: Exception) {

                           logger.error("compress  error", e)
                           mWorking = false
                           invokeFailThisThread(504,"compress fail")


                       }

               } else {
                   // A compress that finds the session busy reports 506.
                   invokeFail( 506,"compress fail!")
               }
            }
        }

    }


    companion object {

        val logger: Logger = LoggerFactory.getLogger(AudioOptionProxy::class.java)

    }
}
