/*
 * Process-wide holder for audio state shared across the stage screens. It keeps the current role
 * and file path, one audio graph per paragraph id, and a combined graph for all paragraphs. A flag
 * says whether the bitmap captured from that combined graph must be redrawn. Callers reach it
 * through get(), which creates the single instance on first use.
 */
package com.alnedex.android.page.stage.ui.main.audio

import com.alnedex.android.page.stage.model.AudioGraph

import org.slf4j.Logger
import org.slf4j.LoggerFactory

class AudioSingletonLogic private constructor() {

    var currentAudioRoleIndex = 0
    var currentAudioFilePath = ""

    /** 标识从哪个段落来的音频图 */
    val audioGraphMap = mutableMapOf<String, AudioGraph>()

    @JvmField var audioGraphAllParagraph: AudioGraph? = null
    var needRefreshCaptureAllParagraphBitmap: Boolean = true

    fun addAudioGraph(paraId: String, audioGraph: AudioGraph) {
        //此处会覆盖
        this.audioGraphMap[paraId] = audioGraph
    }

    fun setRefresh(refresh: Boolean) {
        needRefreshCaptureAllParagraphBitmap = refresh
    }

    fun isNeedRefresh(): Boolean {
        return needRefreshCaptureAllParagraphBitmap
    }

    fun getAudioGraphAllParagraph(): AudioGraph? {
        return audioGraphAllParagraph
    }

    fun setAudioGraphAllParagraph(audioGraphAllParagraph: AudioGraph?) {
        this.audioGraphAllParagraph = audioGraphAllParagraph
    }

    /**
     * Storing a fresh combined graph clears the refresh flag, so setRefresh(true) is needed to ask
     * for another capture.
     */
    fun updateAudioGraph(audioGraphAllParagraph: AudioGraph) {
        this.audioGraphAllParagraph = audioGraphAllParagraph
        this.needRefreshCaptureAllParagraphBitmap = false
    }

    /**
     * Only the per-paragraph map is emptied; the combined graph, the flag, the role index and the
     * path keep their values.
     */
    fun release() {
        audioGraphMap.clear()
    }

    companion object {

        private val logger: Logger = LoggerFactory.getLogger(AudioSingletonLogic::class.java)
        // Lazily created on first read
        private var instance: AudioSingletonLogic? = null
            set(value) {
                field = value
            }
            get() {
                logger.info("========init field:" + field)
                if (field == null) {
                    field = AudioSingletonLogic()
                }
                return field
            }

        fun get(): AudioSingletonLogic {
            logger.info("========get:" + instance)
            return instance ?: throw NullPointerException()
        }
    }
}
