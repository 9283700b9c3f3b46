/*
 * Keeps, under this object's lock, a map from record areas to recorded files and a map from those
 * areas to music players built for playback. Both maps are LinkedHashMap, so they iterate in
 * first-insertion order. startPlay rebuilds the player map from the areas in the file map. Each
 * player is loaded from a paragraph audio path whose roleId equals the area id. Callers then call
 * playAllAudio repeatedly with the current time to start each player, and stopAll stops them.
 * startPlay must run first, or the player map is empty or stale.
 */
package com.alnedex.android.page.stage.ui.main.operate.bar.content.audio.sound.data.proxy

import android.text.TextUtils
import com.alnedex.android.mpl.record.player.MusicPlayer
import com.alnedex.android.page.stage.paragraph.StageParagraphManager
import com.alnedex.android.page.stage.ui.main.audio.VideoEditProgressView
import java.io.File

//录音数据-真实的文件数据
//同步的数据代理
class RecordFileDataProxy {
    //录音区域与录音文件file的映射
    val viewNameRecordFileMap: MutableMap<VideoEditProgressView.RecordArea, File> = LinkedHashMap()

    //播放时的音乐播放器
    val playRecordFileMap: MutableMap<VideoEditProgressView.RecordArea, MusicPlayer> = LinkedHashMap()

    /**
     * Putting a file for an area that already has one replaces the file but keeps the area's
     * original position in the iteration order.
     */
    @Synchronized
    fun putNewRecordFile(recordArea: VideoEditProgressView.RecordArea, file: File) {
        viewNameRecordFileMap[recordArea] = file
    }

    @Synchronized
    fun isViewNameRecordFileMapEmpty(): Boolean {
        return viewNameRecordFileMap.isEmpty()
    }

    @Synchronized
    fun startPlay(stageParagraphManager: StageParagraphManager) {
        // The player map is rebuilt from scratch on each call, so an area with no matching
        // paragraph ends with no player.
        playRecordFileMap.clear()
        //每个录音区域只取第一个匹配的音频，找到后直接处理下一个区域
        l1@ for ((area, file) in viewNameRecordFileMap.entries) {
            for (stageParagraph in stageParagraphManager.stageAsideoAudioList) {
                val roleId = stageParagraph.roleId
                // A roleId of 0 or below never matches an area, and neither does an empty path.
                if (roleId > 0) {
                    val areaId = area.id
                    if (areaId == roleId && !TextUtils.isEmpty(stageParagraph.path)) {
                        val musicPlayer = MusicPlayer()
                        // Audio of type 100 plays at half volume; other types keep the player's
                        // default volume.
                        if (stageParagraph.type == 100) {
                            musicPlayer.volume = 0.5f
                        }
                        musicPlayer.reset(stageParagraph.path)
                        playRecordFileMap[area] = musicPlayer
                        continue@l1
                    }
                }
            }
            // If the aside list has no match, the audio elements nested in the shown paragraphs
            // are searched; a null group or a null element list is skipped.
            for (stageParagraph in stageParagraphManager.getShowParagraphList()) {
                val audioElementGroup = stageParagraph.audioElementGroup
                if (audioElementGroup != null) {
                    val audioElementToParagraphList = audioElementGroup.audioElementList
                    if (audioElementToParagraphList != null) {
                        for (audioElementToParagraph in audioElementToParagraphList) {
                            val roleId = audioElementToParagraph.roleId
                            if (roleId > 0) {
                                val areaId = area.id
                                if (areaId == roleId && !TextUtils.isEmpty(audioElementToParagraph.path)) {
                                    val musicPlayer = MusicPlayer()
                                    if (audioElementToParagraph.type == 100) {
                                        musicPlayer.volume = 0.5f
                                    }
                                    musicPlayer.reset(audioElementToParagraph.path)
                                    playRecordFileMap[area] = musicPlayer
                                    continue@l1
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    @Synchronized
    fun playAllAudio(currentTime: Long) {
        for ((key, value) in playRecordFileMap.entries) {
            val musicPlayer = value
            // A player starts only when all three conditions hold. Example: with startTime 2000, a
            // call at 1500 skips the player, a call at 2000 starts it, and later calls skip it
            // because it is playing or its playTime is no longer 0.
            if (currentTime >= key.startTime && !musicPlayer.isPlaying() && musicPlayer.playTime == 0) {
                musicPlayer.play()
            }
        }
    }

    @Synchronized
    fun stopAll() {
        for ((_, value) in playRecordFileMap.entries) {
            // The stopped players stay in the map until the next startPlay or clearRecordFileMap.
            value.stop()
        }
    }

    @Synchronized
    fun clearRecordFileMap() {
        // Both maps are cleared together, so no player remains for an area whose file is gone.
        viewNameRecordFileMap.clear()
        playRecordFileMap.clear()
    }

    @Synchronized
    fun removeAllFileByArea(area: VideoEditProgressView.RecordArea) {
        // Only the file map changes; an existing player for this area stays until startPlay
        // rebuilds the map.
        viewNameRecordFileMap.remove(area)
    }

    @Synchronized
    fun updateRecordAreaFile(area: VideoEditProgressView.RecordArea, file: File) {
        viewNameRecordFileMap[area] = file
    }

    @Synchronized
    fun deleteRecordArea(recordArea: VideoEditProgressView.RecordArea) {
        viewNameRecordFileMap.remove(recordArea)
    }
}
