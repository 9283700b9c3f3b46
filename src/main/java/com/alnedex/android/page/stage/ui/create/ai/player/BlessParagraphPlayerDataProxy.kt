/*
 * Builds and holds the players that BlessParagraphPlayerControllerProxy drives, using a
 * BlessStageParagraphManager as the source. initAudioData clears the collections and refills them:
 * recorded audio and sound effects per paragraph, keyed by show-list index, plus global asides and
 * background music in plain lists. The public vals expose these same mutable collections, so the
 * controller reads exactly what initAudioData last built. removeAside edits the aside list in
 * place.
 */
package com.alnedex.android.page.stage.ui.create.ai.player

import android.text.TextUtils
import com.alnedex.android.mpl.record.MplRecordPlayer
import com.alnedex.android.mpl.record.player.BgmPlayer
import com.alnedex.android.mpl.record.player.MusicPlayer
import com.alnedex.android.page.stage.paragraph.BlessStageParagraphManager
import com.alnedex.android.page.stage.paragraph.StageParagraph
import com.alnedex.android.play.stage.core.draft.audio.AudioElement
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class BlessParagraphPlayerDataProxy {

    companion object{
        private val logger: Logger = LoggerFactory.getLogger(BlessParagraphPlayerDataProxy::class.java)
    }

    private val mutablePlayMap = mutableMapOf<AudioElement, MplRecordPlayer>()
    private val mutableMusicPlayMap = mutableMapOf<Int, MutableList<MusicPlayElement>>()
    private val mutableAudioPlayMap = mutableMapOf<Int, MutableList<AudioPlayElement>>()
    private val mutableAsidePlayMap = mutableListOf<AudioPlayElement>()
    private val mutableBgmPlayMap = mutableListOf<MusicPlayElement>()


    /**
     * Each public val is the same object as its private backing field, not a copy, so callers can
     * change its contents.
     */
    val playMap = mutablePlayMap
    val musicPlayMap = mutableMusicPlayMap
    val audioPlayMap = mutableAudioPlayMap
    val asidePlayMap = mutableAsidePlayMap
    val bgmPlayMap = mutableBgmPlayMap


    fun initAudioData(paragraphManager: BlessStageParagraphManager){

        mutableMusicPlayMap.clear()
        mutableAudioPlayMap.clear()
        mutableAsidePlayMap.clear()
        mutableBgmPlayMap.clear()

        // Keys run from 0 to the show-list size minus 1, which matches the currentIdx the
        // controller passes in.
        for (i in 0 until paragraphManager.getShowParagraphList().size) {

            val audioPlay = mutableListOf<AudioPlayElement>()
            (paragraphManager.getShowParagraphList()[i]).audioElementGroup?.let {
                it.audioElementList?.forEach{
                    logger.info("audioElementList para "+i+" audio:"+it+" path:"+it.path+" it.recordEndTime:"+it.recordEndTime)
                    // Only entries with a recordEndTime above 0 and a non-empty path get a player.
                    // It is not reset here, because playAllAudio resets it to the path just before
                    // playing.
                    if(it.recordEndTime > 0 && !TextUtils.isEmpty(it.path)){
                        logger.info(" qualified audio:"+it)
                        val player = MusicPlayer()
                        audioPlay.add(AudioPlayElement(it, player))
                    }
                }

            }.also {
                // also runs even when audioElementGroup is null, so every paragraph gets an entry,
                // possibly an empty list; three shown paragraphs give keys 0, 1 and 2.
                mutableAudioPlayMap[i] = audioPlay
            }


            val musicPlay = mutableListOf<MusicPlayElement>()
            (paragraphManager.getShowParagraphList()[i]).audioElementGroup?.let {
                it.soundEffectElementList?.forEach {
                    logger.info("soundEffectElementList para "+i+" audio:"+it+" roleid:"+it.roleId+" path:"+it.path)
                    if(!TextUtils.isEmpty(it.path)){
                        val player = MusicPlayer()
                        // Effect players are loaded at build time, since the controller only seeks
                        // them and never resets them.
                        player.reset(it.path)
                        musicPlay.add(MusicPlayElement(it, player))
                    }
                }
            }.also {
                mutableMusicPlayMap[i] = musicPlay
            }

        }


        paragraphManager.stageAsideoAudioList.forEach {
            logger.info("stageAsideoAudioList audio:"+it+" path:"+it.path)
            if(it.recordEndTime > 0 && !TextUtils.isEmpty(it.path)){
                logger.info(" qualified audio:"+it)
                val player = MusicPlayer()
                player.reset(it.path)

                // Asides whose type equals 100 play at half volume; others keep whatever volume
                // the player starts with.
                if (it.type != null && it.type ==100){
                    player.volume = 0.5f
                }
                mutableAsidePlayMap.add(AudioPlayElement(it,player))
            }

        }

        paragraphManager.stageBgmAudioList.forEach {
            logger.info("stageBgmAudioList audio ele:"+it+" path:"+it.path)
            if(!TextUtils.isEmpty(it.path)){
                val player = BgmPlayer()
                player.reset(it.path)
                mutableBgmPlayMap.add(MusicPlayElement(it, player))
            }
        }

        // Without stage-level bgm, fall back to the first paragraph bgm that has a path
        if (paragraphManager.stageBgmAudioList.size == 0) {
            // This walks getParaList rather than the show list, and the break limits the fallback
            // to a single player.
            for (i in 0 until paragraphManager.getParaList().size) {
                val bgm = (paragraphManager.getParaList().get(i) as StageParagraph).audioElementGroup?.bgmAudioElement
                if (bgm != null && !TextUtils.isEmpty(bgm.path)) {
                    val player = BgmPlayer()
                    player.reset(bgm.path)
                    mutableBgmPlayMap.add(MusicPlayElement(bgm, player))
                    break
                }

            }
        }

        logger.info("musicPlayMap :"+mutableMusicPlayMap.size+" audioPlayMap:"+mutableAudioPlayMap.size+" asidePlayMap:"+mutableAsidePlayMap.size+" bgmPlayMap:"+mutableBgmPlayMap.size)
    }


    public fun removeAside(id:Int){
        // The range is fixed when the loop starts, so the break right after removeAt is needed:
        // going on would skip the shifted element and read past the shorter list. Only the first
        // aside with that roleId is removed, and no match leaves the list unchanged.
        for (i in 0 until mutableAsidePlayMap.size){
            val element = mutableAsidePlayMap.get(i)
            if (element.audio.roleId ==id){
                mutableAsidePlayMap.removeAt(i)
                break
            }
        }
    }
}
