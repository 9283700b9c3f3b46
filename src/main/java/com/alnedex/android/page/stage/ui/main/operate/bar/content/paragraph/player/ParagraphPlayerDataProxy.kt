/*
 * Builds and holds the player collections that ParagraphPlayerControllerProxy reads. It keeps
 * per-paragraph recordings and sound effects keyed by position in the shown list, plus aside clips
 * and background music that are not tied to a paragraph. initAudioData clears the four collections
 * and refills them; entries without a usable path are dropped. removeAside takes one aside clip
 * out by role id.
 */
package com.alnedex.android.page.stage.ui.main.operate.bar.content.paragraph.player

import android.text.TextUtils
import com.alnedex.android.mpl.record.MplRecordPlayer
import com.alnedex.android.mpl.record.player.BgmPlayer
import com.alnedex.android.mpl.record.player.MusicPlayer
import com.alnedex.android.page.stage.paragraph.StageParagraph
import com.alnedex.android.page.stage.paragraph.StageParagraphManager
import com.alnedex.android.play.stage.core.draft.audio.AudioElement
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class ParagraphPlayerDataProxy {
    companion object{
        private val logger: Logger = LoggerFactory.getLogger(ParagraphPlayerDataProxy::class.java)
    }

    val playMap = mutableMapOf<AudioElement, MplRecordPlayer>()
    /**
     * Keyed by showList index; every shown index gets an entry, possibly an empty list.
     */
    val musicPlayMap = mutableMapOf<Int, MutableList<MusicPlayElement>>()        // 音效播放map
    /**
     * Recordings per showList index; these players are created without a path and loaded by the
     * controller at play time.
     */
    val audioPlayMap = mutableMapOf<Int, MutableList<AudioPlayElement>>()

    /**
     * A list despite the name, holding aside clips whose players are already reset with their
     * path.
     */
    val asidePlayMap = mutableListOf<AudioPlayElement>()
    /**
     * Holds the manager's bgm list, or when that is empty, at most one fallback entry.
     */
    val bgmPlayMap = mutableListOf<MusicPlayElement>()

    /**
     * The index i into showList becomes the currentIdx that playAllAudio looks up.
     */
    fun initAudioData(showList: List<StageParagraph>, paragraphManager: StageParagraphManager) {
        // Clearing first makes each call a rebuild rather than an append; playMap is not touched
        // here.
        musicPlayMap.clear()
        audioPlayMap.clear()
        asidePlayMap.clear()
        bgmPlayMap.clear()
        for (i in showList.indices) {
            val stageParagraph = showList[i]
            val audioList = mutableListOf<AudioPlayElement>()
            stageParagraph.audioElementGroup?.audioElementList?.forEach {
                logger.info("audioElementList para $i audio:${it.toString()} " +
                    "path:${it.path}"+
                    " it.recordEndTime:${it.recordEndTime}")
                // A recording is kept only with a positive recordEndTime and a non-empty path;
                // recordEndTime 0 drops it.
                val qualified =
                    it.recordEndTime > 0 &&
                            !TextUtils.isEmpty(it.path)
                if(qualified){
                    logger.info(" qualified audio:$it")
                    audioList.add(
                        AudioPlayElement(
                            audio = it,
                            recordPlayer = MusicPlayer()
                        )
                    )
                }
            }
            // Stored even when empty, so a lookup for any shown paragraph finds a list rather than
            // null.
            audioPlayMap.put(i, audioList)
            val soundList = mutableListOf<MusicPlayElement>()
            stageParagraph.audioElementGroup?.soundEffectElementList?.forEach {
                logger.info("soundEffectElementList para $i audio:${it.toString()} " +
                        "roleid:${it.roleId}"+
                        " path:${it.path}")
                // Sound effects need only a path, and their player is reset with it at once,
                // unlike recordings.
                if(!TextUtils.isEmpty(it.path)){
                    soundList.add(
                        MusicPlayElement(
                            audio = it,
                            musicPlayer = MusicPlayer().apply {
                                reset(it.path)
                            }
                        )
                    )
                }
            }
            musicPlayMap.put(i, soundList)
        }
        paragraphManager.stageAsideoAudioList.forEach {
            logger.info("stageAsideoAudioList audio:${it.toString()} " +
                    "path:${it.path}")
            val qualified =
                it.recordEndTime > 0 &&
                        !TextUtils.isEmpty(it.path)
            // Aside clips pass the same recordEndTime and path test as recordings.
            if(qualified){
                logger.info(" qualified audio:$it")
                val musicPlayer = MusicPlayer()
                musicPlayer.reset(it.path)
                // Entries of type 100 get volume 0.5; others leave the player's volume unchanged.
                if(it.type != null && it.type==100){                                    // 画外音
                    musicPlayer.volume = 0.5f
                }
                asidePlayMap.add(
                    AudioPlayElement(
                        audio = it,
                        recordPlayer = musicPlayer
                    )
                )
            }
        }
        paragraphManager.stageBgmAudioList.forEach {
            logger.info("stageBgmAudioList audio ele:${it} " +
                    "path:${it.path}")
            // Background music is filtered and loaded by src_path, not path, and uses BgmPlayer.
            if(!TextUtils.isEmpty(it.src_path)){
                bgmPlayMap.add(
                    MusicPlayElement(
                        audio = it,
                        musicPlayer = BgmPlayer().apply {
                            reset(it.src_path)
                        }
                    )
                )
            }
        }
        // This fallback scans the manager's getParaList, not showList, and takes the first bgm
        // element with a src_path. The break keeps it to one entry.
        if(paragraphManager.stageBgmAudioList.size==0){
            for(index in paragraphManager.getParaList().indices){
                val ele = paragraphManager.getParaList()[index]
                val audioEle = ele.audioElementGroup?.bgmAudioElement
                if(audioEle!=null && !TextUtils.isEmpty(audioEle.src_path)){
                    bgmPlayMap.add(
                        MusicPlayElement(
                            audio = audioEle,
                            musicPlayer = BgmPlayer().apply {
                                reset(audioEle.src_path)
                            }
                        )
                    )
                    break
                }
            }
        }
        logger.info("musicPlayMap :${musicPlayMap.size} " +
                "audioPlayMap:${audioPlayMap.size}"+
                " asidePlayMap:${asidePlayMap.size}"+
                " bgmPlayMap:${bgmPlayMap.size}")
    }

    /**
     * Removes only the first aside entry whose roleId equals id. The break also ends the loop
     * right after removeAt shifts the list, and no match leaves it unchanged.
     */
    fun removeAside(id:Int) {
        for (i in asidePlayMap.indices) {
            val asideAudio = asidePlayMap[i]
            if(asideAudio.audio.roleId != null
                && asideAudio.audio.roleId==id){
                asidePlayMap.removeAt(i)
                break
            }
        }
    }
}
