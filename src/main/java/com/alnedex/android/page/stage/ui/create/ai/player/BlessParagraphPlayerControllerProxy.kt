/*
 * Drives playback of the players built by BlessParagraphPlayerDataProxy against a timeline
 * position. playAllAudio is called repeatedly as the position moves, and starts or seeks each
 * player whose start time has been reached. Paragraph audio and sound effects are looked up by
 * paragraph index and compared with the time inside that paragraph. Asides and background music
 * are global and compared with the overall position. initAudioData must have filled the data proxy
 * first, or nothing is found.
 */
package com.alnedex.android.page.stage.ui.create.ai.player

import android.text.TextUtils
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class BlessParagraphPlayerControllerProxy {

    companion object{
        private val logger: Logger = LoggerFactory.getLogger(BlessParagraphPlayerControllerProxy::class.java)
    }
    /**
     * Only stops the players; the maps and lists keep their elements, so nothing is removed or
     * released here.
     */
    fun stopAllAudio(dataProxy: BlessParagraphPlayerDataProxy){
        dataProxy.audioPlayMap.forEach {
            it.value.forEach {
                it.recordPlayer.stop()
            }
        }
        dataProxy.musicPlayMap.forEach{
            it.value.forEach {
                it.musicPlayer.stop()
            }
        }
        dataProxy.asidePlayMap.forEach {
            it.recordPlayer.stop()
        }
        dataProxy.bgmPlayMap.forEach {
            it.musicPlayer.stop()
        }
    }

    /**
     * current is the overall position, currentIdx is a key into the per-paragraph maps (a
     * show-list index), and curentIdxTime is the position inside that paragraph.
     */
    fun playAllAudio(dataProxy: BlessParagraphPlayerDataProxy,
                     current :Int,
                     currentIdx:Int,
                     curentIdxTime :Int,
                     selectPosition: Int) {

        logger.info("=====onPlayMove current：${current} currentIdx：${currentIdx} curentIdxTime：${curentIdxTime}")
        try {
            dataProxy.audioPlayMap.get(currentIdx)?.forEach {

                it.let {
                    val player = it.recordPlayer
                    // Recorded audio is reset to its path and played only once its recordStartTime
                    // is reached and the player is idle with playTime 0, so later calls do not
                    // restart it.
                    if (curentIdxTime >= it.audio.recordStartTime && !player.isPlaying() &&  player.playTime ==0 && !TextUtils.isEmpty(
                            it.audio.path
                        )
                    ) {
                        logger.info("=====onPlayMove  audioPlay:${dataProxy.audioPlayMap.get(currentIdx)?.size} it curentIdxTime:${curentIdxTime} currentIdx:${currentIdx} current：${current} it.audio.recordStartTime:${it.audio.recordStartTime} it.audio.path:${it.audio.path}")
                        player.reset(it.audio.path)
                        player.play()
                    }
                }
            }
            val musicPlayList = dataProxy.musicPlayMap.get(currentIdx)
            logger.info("=====onPlayMove  musicPlay:${musicPlayList?.size} it curentIdxTime:${curentIdxTime} currentIdx:${currentIdx} current：${current}")
            musicPlayList?.let { it->
                for (i in 0  until  it.size){
                    val element = it.get(i)
                    // Effects that are already playing are skipped; an idle one with playTime 0 is
                    // sought to its playStartTime once the paragraph time reaches its startTime.
                    if (element.musicPlayer.isPlaying()) continue
                    if (curentIdxTime >= element.audio.startTime&& element.musicPlayer.playTime ==0){
                        logger.info("=====videoProgressUpdate 开始播放音效")
                        element.musicPlayer.seekTo(element.audio.playStartTime)
                    }
                }

            }

            dataProxy.asidePlayMap.forEach {
                val player = it.recordPlayer
                logger.info("=====onPlayMove  asidePlayMap it id:${it.audio.roleId} it.audio.recordStartTime:${it.audio.recordStartTime} !player.isPlaying():${!player.isPlaying()} player.getPlayTime():${player.playTime} it.audio.path:${it.audio.path} current:${current}")
                if (current >= it.audio.recordStartTime && !player.isPlaying() && player.playTime  ==0 && !TextUtils.isEmpty(
                        it.audio.path
                    )
                ) {
                    logger.info("=====onPlayMove  aside it id:${it.audio.roleId} it.audio.path:${it.audio.path} it.audio.startTime:${it.audio.startTime} it.audio.playStartTime:${it.audio.playStartTime}")
                    // The offset into the aside file follows the overall position: with
                    // playStartTime 2000, startTime 5000 and current 7000, it seeks to 4000.
                    val  playTime = it.audio.playStartTime+current-it.audio.startTime
                    player.seekTo(playTime)
                }
            }


            dataProxy.bgmPlayMap.forEach {
                if (it.musicPlayer.isPlaying()) return@forEach
                it.audio.let {used->
                    if (current >= used.startTime){
                        // Uses the same offset rule as asides but has no playTime check, so an
                        // idle bgm past its startTime is sought again on every call.
                        it.musicPlayer.seekTo(used.playStartTime+current-used.startTime)
                        logger.info("onPlayMove bgm player currentTime：$current bgmAudio.playStartTime:${it.audio.playStartTime} bgmAudio.startTime:${it.audio.startTime} it.audio.playStartTime+current-it.audio.startTime：${it.audio.playStartTime+current-it.audio.startTime}")
                    }
                }
             }
        }catch (e :Exception){
            // Any exception skips the remaining collections for this call and is only printed.
            e.printStackTrace()
        }



    }
}
