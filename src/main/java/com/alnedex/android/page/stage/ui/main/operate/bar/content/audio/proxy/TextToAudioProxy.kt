/*
 * Turns text into a playable audio file: the audio-transfer API returns a URL for the synthesized
 * audio, the stream at that URL is saved as a .pcm file under "Music", and pcmToWav writes a .wav
 * beside it whose path and duration go back to the caller. All three public methods share this
 * chain of builder calls, each registering onSuccess and onFail before execute() starts the work.
 * The two startTextTransfer overloads differ only in whether a type is sent to the API; they move
 * the download and conversion onto a GlobalScope IO coroutine and post most outcomes to Main.
 * startTextTransferOnIOThread runs the same steps with no dispatcher changes. Callers learn the
 * result only through transferSucess or transferFail.
 */
package com.alnedex.android.page.stage.ui.main.operate.bar.content.audio.proxy

import com.alnedex.android.basics.appcompat.provider.FileProviderHolder
import com.alnedex.android.basics.appcompat.util.ResourcesUtil
import com.alnedex.android.direct.service.api.APIContext
import com.alnedex.android.mpl.audio.attr.AudioAttr
import com.alnedex.android.mpl.audio.format.AudioFormatConverter
import com.alnedex.android.mpl.record.conf.RecordConfigHolder
import com.alnedex.android.page.stage.R
import com.callevex.android.file.manager.FileManagerHolder
import com.syneren.android.util.MediaFileUtil
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.slf4j.LoggerFactory

/**
 * Holds no per-instance state, so one instance can serve many calls; the companion logger is the
 * only shared member.
 */
class TextToAudioProxy  {

    companion object {
        private val logger = LoggerFactory.getLogger(TextToAudioProxy::class.java)
    }

    /**
     * Callers pass the text to synthesize, a success callback taking the .wav path and its
     * duration, and a failure callback taking a readable message.
     */
    fun startTextTransfer(text:String,transferSucess:(String,Int)->Unit,transferFail:(String)->Unit) {
        APIContext.audioTransferAPI().textToAudio(text)
            .onSuccess { sucURL->
                GlobalScope.launch(Dispatchers.IO) {
                    // openUrl yields null when the audio cannot be opened; that case ends in the
                    // download_audio_error message instead of writing any file.
                    val inputSteam = FileManagerHolder.networkFileManager.openUrl(sucURL)
                    logger.info("startTextTransfer inputSteam:${inputSteam}")
                    if(inputSteam == null) {
                        // The failure callback is posted to the main dispatcher, so callers may
                        // touch views inside it.
                        GlobalScope.launch(Dispatchers.Main) {
                            transferFail.invoke(ResourcesUtil.getString(R.string.download_audio_error))
                        }
                    } else {
                        // The stream is stored as a new "pcm" file in the "Music" area, and the
                        // success block receives the path of the stored file.
                        FileManagerHolder.fileManager.addFile("Music", "pcm", inputSteam)
                            //入参是生成文件路径
                            .onSuccess { success->
                                val nPath = pcmToWav(File(success))
                                // The content URI is built only so it can appear in the log line
                                // below; the callbacks receive the plain file path.
                                val uri = FileProviderHolder.getUriForFile(File(nPath))
                                // A null duration is taken to mean the converted file cannot be
                                // read as audio, and it is reported with the error_on_audio_file
                                // message.
                                val duration = MediaFileUtil.getTransAudioDuring(nPath)
                                logger.info("startTextTransfer path:${success} uri:${uri} duration:${duration} nPath:$nPath")
                                GlobalScope.launch(Dispatchers.Main) {
                                    if(duration == null) {
                                        transferFail.invoke(ResourcesUtil.getString(R.string.error_on_audio_file))
                                    } else {
                                        transferSucess.invoke(nPath,duration)
                                    }
                                }
                            }
                            //入参是错误码和详细信息
                            .onFail { code, msg ->
                                logger.info("startTextTransfer FileManager code:${code} message:${msg}")
                                transferFail.invoke(msg)
                            }.execute()
                    }
                }
            }
            .onFail {
                // For API-level failures the error code is dropped and only the message reaches
                // the caller.
                code,msg ->
                transferFail.invoke(msg)
            }.execute()
    }


    /**
     * Same chain as the overload above, except that type is passed along with the text to
     * textToAudio.
     */
    fun startTextTransfer(text:String,type:String,transferSucess:(String,Int)->Unit,transferFail:(String)->Unit) {
        APIContext.audioTransferAPI().textToAudio(text,type)
            .onSuccess { sucURL->
                GlobalScope.launch(Dispatchers.IO) {
                    val inputSteam = FileManagerHolder.networkFileManager.openUrl(sucURL)
                    logger.info("startTextTransfer inputSteam:${inputSteam}")
                    if(inputSteam == null) {
                        GlobalScope.launch(Dispatchers.Main) {
                            transferFail.invoke(ResourcesUtil.getString(R.string.download_audio_error))
                        }
                    } else {
                        FileManagerHolder.fileManager.addFile("Music", "pcm", inputSteam)
                            //入参是生成文件路径
                            .onSuccess { success->
                                val nPath = pcmToWav(File(success))
                                val uri = FileProviderHolder.getUriForFile(File(nPath))
                                val duration = MediaFileUtil.getTransAudioDuring(nPath)
                                logger.info("startTextTransfer path:${success} uri:${uri} duration:${duration} nPath:$nPath")
                                GlobalScope.launch(Dispatchers.Main) {
                                    if(duration == null) {
                                        transferFail.invoke(ResourcesUtil.getString(R.string.error_on_audio_file))
                                    } else {
                                        transferSucess.invoke(nPath,duration)
                                    }
                                }
                            }
                            //入参是错误码和详细信息
                            .onFail { code, msg ->
                                logger.info("startTextTransfer FileManager code:${code} message:${msg}")
                                transferFail.invoke(msg)
                            }.execute()
                    }
                }
            }
            .onFail {
                code,msg ->
                transferFail.invoke(msg)
            }.execute()
    }






    /**
     * Performs the same steps without launching coroutines, so the blocking URL read, the file
     * write and the conversion run on whichever thread delivers the API result, and both callbacks
     * fire on that thread as well.
     */
    fun startTextTransferOnIOThread(text:String,type:String,transferSucess:(String,Int)->Unit,transferFail:(String)->Unit) {
        APIContext.audioTransferAPI().textToAudio(text,type)
            .onSuccess {
                    url ->
                val inputSteam = FileManagerHolder.networkFileManager.openUrl(url)
                logger.info("startTextTransfer inputSteam:${inputSteam}")
                if(inputSteam == null) {
                    // Called directly on the current thread, unlike the overloads above, which
                    // post this failure to Main.
                    transferFail.invoke(ResourcesUtil.getString(R.string.download_audio_error))
                } else {
                    FileManagerHolder.fileManager.addFile("Music", "pcm", inputSteam)
                        //入参是生成文件路径
                        .onSuccess { success->
                            val nPath = pcmToWav(File(success))
                            val uri = FileProviderHolder.getUriForFile(File(nPath))
                            val duration = MediaFileUtil.getTransAudioDuring(nPath)
                            logger.info("startTextTransfer path:${success} uri:${uri} duration:${duration} nPath:$nPath")
                            if(duration == null) {
                                transferFail.invoke(ResourcesUtil.getString(R.string.error_on_audio_file))
                            } else {
                                transferSucess.invoke(nPath,duration)
                            }
                        }
                        //入参是错误码和详细信息
                        .onFail { code, msg ->
                            logger.info("startTextTransfer FileManager code:${code} message:${msg}")
                            transferFail.invoke(msg)
                        }.execute()
                }
            }
            .onFail {
                code,msg ->
                transferFail.invoke(msg)
            }.execute()
    }

    /**
     * Converts a stored PCM file into a WAV file in the same directory and returns the WAV file's
     * absolute path.
     */
    private fun pcmToWav(file: File):String {
        // Every ".pcm" in the name becomes ".wav"; for example, "a1.pcm" in /data/Music gives
        // /data/Music/a1.wav.
        val newPath = file.name.replace(".pcm",".wav")
        val newFile = File(file.parent,newPath)
        logger.info("=====new reformat file path:${newFile.absolutePath}")
        // The WAV header takes its sample rate and channel count from the current record config,
        // so the PCM data is treated as having those same settings.
        val config = RecordConfigHolder.getRecordConfig()
        AudioFormatConverter.pcm2wav(
            file, newFile, AudioAttr(config.sampleRateInHz,config.channelCount)
        )
        // This absolute path is what getTransAudioDuring reads and what transferSucess receives.
        return newFile.absolutePath
    }


}
