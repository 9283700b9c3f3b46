/*
 * Drives playback of the audio that a ParagraphPlayerDataProxy holds, so initAudioData must
 * already have filled that proxy. playAllAudio is meant to be called repeatedly as the position
 * moves. Each call checks the candidate players against the given times and acts only on idle
 * players that are due. stopAllAudio halts the players but keeps every collection, so the same
 * player objects remain for the next playAllAudio.
 */
package com.alnedex.android.page.stage.ui.main.operate.bar.content.paragraph.player

import android.text.TextUtils
import java.util.concurrent.ExecutorService
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class ParagraphPlayerControllerProxy {

    companion object{
        private val logger: Logger = LoggerFactory.getLogger(ParagraphPlayerControllerProxy::class.java)
    }

    /**
     * Covers the per-paragraph lists for every paragraph index, not just the current one, then the
     * aside and background music lists. Nothing is removed or reset.
     */
    fun stopAllAudio(dataProxy: ParagraphPlayerDataProxy) {
        for ((_, value) in dataProxy.audioPlayMap) {
            value.forEach {
                it.recordPlayer.stop()
            }
        }
        for ((_, value) in dataProxy.musicPlayMap) {
            value.forEach {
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
     * Recordings and sound effects are looked up by currentIdx and timed against curentIdxTime.
     * Aside and background music entries are timed against current.
     */
    fun playAllAudio(
        dataProxy: ParagraphPlayerDataProxy,
        current: Int,
        currentIdx: Int,
        curentIdxTime: Int,
        mRecordPlayExecutor: ExecutorService,
        selectPosition: Int
    ) {
        logger.info("=====onPlayMove current："+ current + " currentIdx："+currentIdx+
                " curentIdxTime："+ curentIdxTime)
        try {
            dataProxy.audioPlayMap.get(currentIdx)?.forEach {
                val player = it.recordPlayer
                // Example: recordStartTime 3000 and curentIdxTime 3200 qualify if the player is
                // idle, its playTime is 0 and a path exists. A player whose playTime is non-zero
                // is skipped on later calls.
                val isQualified: Boolean = curentIdxTime >= it.audio.recordStartTime
                        && !player.isPlaying()
                        && player.playTime == 0
                        && !TextUtils.isEmpty(it.audio.path)
                if (isQualified) {
                    logger.info(
                        "=====onPlayMove  audioPlay:${dataProxy.audioPlayMap.get(currentIdx)?.size}" +
                                " it curentIdxTime:${curentIdxTime}" +
                                " currentIdx:${currentIdx}" +
                                " current："+ current +
                                " it.audio.recordStartTime:${it.audio.recordStartTime}" +
                                " it.audio.path:${it.audio.path}"
                    )
                    var path: String = it.audio.path
                    // The path is passed here because initAudioData creates recording players
                    // without calling reset.
                    player.reset(path)
                    player.play()
                }
            }
            val musicList = dataProxy.musicPlayMap.get(currentIdx)
            logger.info(
                "=====onPlayMove  musicPlay:${musicList?.size}" +
                        " it curentIdxTime:${curentIdxTime}" +
                        " currentIdx:${currentIdx}" +
                        " current："+current
            )
            musicList?.forEach {
                // Sound effect players were already reset with their path in initAudioData, so
                // only seekTo is called here. That happens once paragraph time reaches startTime
                // while the player is idle with playTime 0.
                if(!it.musicPlayer.isPlaying() && curentIdxTime >= it.audio.startTime && it.musicPlayer.playTime==0){
                    logger.info("=====videoProgressUpdate 开始播放音效")
                    it.musicPlayer.seekTo(it.audio.playStartTime)
                }
            }
            dataProxy.asidePlayMap?.let {
                it.forEach {
                    val player = it.recordPlayer
                    logger.info(
                        "=====onPlayMove  asidePlayMap it id:${it.audio.roleId} " +
                                "it.audio.recordStartTime:${it.audio.recordStartTime} " +
                                "!player.isPlaying():${!player.isPlaying()} " +
                                "player.getPlayTime():${player.playTime} " +
                                "it.audio.path:${it.audio.path} current:${current}")

                    val isQualified =
                        current >= it.audio.recordStartTime
                                && !player.isPlaying()
                                && player.playTime == 0
                                && !TextUtils.isEmpty(it.audio.path)
                    if (isQualified) {
                        logger.info("=====onPlayMove  aside it id:${it.audio.roleId}" +
                                " it.audio.path:${it.audio.path}"+
                                " it.audio.startTime:${it.audio.startTime}"+
                                " it.audio.playStartTime:${it.audio.playStartTime}")
                        // Offsets into the clip by how far current is past startTime. For example,
                        // playStartTime 2000, startTime 5000 and current 8000 seek to 5000.
                        player.seekTo(it.audio.playStartTime + current - it.audio.startTime)
                    }
                }
            }
            dataProxy.bgmPlayMap?.forEach {
                // There is no playTime check here, so an idle background music player past its
                // startTime gets seekTo on every call. It uses the same offset rule as the aside
                // entries.
                if(!it.musicPlayer.isPlaying() && current >= it.audio.startTime){
                    it.musicPlayer.seekTo(it.audio.playStartTime+current-it.audio.startTime)
                    logger.info("onPlayMove bgm player currentTime："+ current +
                            " bgmAudio.playStartTime:${it.audio.playStartTime.toString()}" +
                            " bgmAudio.startTime:${it.audio.startTime.toString()}"+
                            " it.audio.playStartTime+current-it.audio.startTime："+ (it.audio.playStartTime+current-it.audio.startTime).toString())
                }
            }

        } catch (e: Exception) {
            // An exception from any player ends the whole pass, so the remaining players wait for
            // the next call.
            e.printStackTrace()
        }
    }
}
