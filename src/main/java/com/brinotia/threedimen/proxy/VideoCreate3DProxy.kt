/*
 * Builds the soundtrack for an exported 3D video and adds it to the rendered MP4. onAttach must
 * run first, because it sets the clip length in milliseconds and the temp file that every
 * FfmpegAudioHandler session is initialised with. invokeSoundMerge picks one of two merge
 * strategies. Both trim the background music with createBgmTrack, turn subtitle voice files and
 * silence into a concat queue, and then amix the joined voice over the music. invokeVideoMerge
 * adds the result to the video and falls back to the original MP4 path on a missing file, a cancel
 * or a failure. releaseFile removes the temp folder.
 */
package com.brinotia.threedimen.proxy

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.alnedex.android.basics.service.persistence.AppPersistRepository
import com.alnedex.android.mpl.core.bean.ActionType
import com.alnedex.android.mpl.core.bean.VideoType
import com.jme3.system.JmeSystem
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.CinemaLens
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.SubTitles
import com.brinotia.threedimen.util.FileUtil
import com.alnedex.android.play.stage.core.draft.audio.AudioElement
import com.callevex.android.inner.FfmpegAudioHandler
import com.callevex.android.inner.FfmpegVideoHandleSession
import java.io.File
import kotlin.math.min
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class VideoCreate3DProxy(
    private val context: Context,
) {
    /**
     * Set only by onAttach, so any merge or releaseFile call before it throws
     * UninitializedPropertyAccessException. Its parent folder receives handler output and is the
     * folder that releaseFile deletes.
     */
    private lateinit var outTempPath: File
    /**
     * Read only by invokeVideoMerge, and nothing in this class resets it, so a cancel skips every
     * later video merge on this instance.
     */
    private var cancel = false
    /**
     * Held in milliseconds after onAttach, and used as the longest stretch of background music
     * kept by createBgmTrack.
     */
    var duration = 0

    /**
     * The record times are compared directly with duration, and the volume is already defaulted to
     * 0.5 when the element gives none or a negative value.
     */
    data class ExportBgmSource(
        val path: String,
        val recordStartTime: Int,
        val recordEndTime: Int,
        val volume: Float
    )

    /**
     * Sound merging never checks this flag, so it only stops muxing in invokeVideoMerge.
     */
    fun cancelVideoCreate() {
        cancel = true
    }

    private fun normalizeLocalPath(path: String): String {
        if (path.startsWith("file://")) {
            return runCatching { Uri.parse(path).path ?: path }.getOrDefault(path)
        }
        return path
    }

    /**
     * A file of zero bytes counts as unusable, the same as a missing one.
     */
    private fun isUsableFile(path: String?): Boolean {
        if (path.isNullOrBlank()) return false
        val file = File(path)
        return file.exists() && file.length() > 0L
    }

    /**
     * A null or negative voice gives 0.5, while 0 is kept and mutes the music in the mix.
     */
    private fun bgmVolume(bgmElement: AudioElement?): Float {
        return bgmElement?.voice?.takeIf { it >= 0f } ?: 0.5f
    }

    /**
     * Tries srcPath, then path, then uri, dropping blank values. The first one naming an existing
     * non-empty file wins, else the result is an empty string.
     */
    private fun resolveLocalAudioPath(audioElement: AudioElement?): String {
        if (audioElement == null) return ""
        val candidates = listOf(
            audioElement.srcPath,
            audioElement.path,
            audioElement.uri
        ).mapNotNull { it?.takeIf { value -> value.isNotBlank() }?.let(::normalizeLocalPath) }
        return candidates.firstOrNull(::isUsableFile).orEmpty()
    }

    /**
     * Returns null when no candidate file is usable, and logs a warning only when an element was
     * actually passed.
     */
    private fun resolveBgmSource(bgmElement: AudioElement?): ExportBgmSource? {
        val path = resolveLocalAudioPath(bgmElement)
        if (path.isBlank()) {
            if (bgmElement != null) {
                logger.warn(
                    "export audio bgm file missing srcPath:{} path:{} uri:{}",
                    bgmElement.srcPath,
                    bgmElement.path,
                    bgmElement.uri
                )
            }
            return null
        }
        // A missing element or record start gives a start of 0. The end below takes the largest of
        // the three times, so recordEndTime 0, endTime 30000 and maxTime 45000 give 45000.
        val startTime = bgmElement?.recordStartTime ?: 0
        // 取各结束时间中的最大值作为截取终点
        val recordEndTime = listOf(
            bgmElement?.recordEndTime ?: 0,
            bgmElement?.endTime ?: 0,
            bgmElement?.maxTime ?: 0
        ).maxOrNull() ?: 0
        return ExportBgmSource(
            path = path,
            recordStartTime = startTime,
            recordEndTime = recordEndTime,
            volume = bgmElement?.voice?.takeIf { it >= 0f } ?: 0.5f
        )
    }

    /**
     * Returns an empty string when there is no usable music. The music is cut only when its window
     * is longer than duration: with duration 10000, start 2000 and end 45000 the window is 43000,
     * so 2000..12000 is kept, while a window of 8000 uses the source uncut.
     */
    private fun createBgmTrack(bgmElement: AudioElement?): String {
        val source = resolveBgmSource(bgmElement) ?: return ""
        val bgmPath = if (source.recordEndTime > source.recordStartTime &&
            source.recordEndTime - source.recordStartTime > duration
        ) {
            FfmpegAudioHandler().let {
                val sourceFile = File(source.path)
                // Writes "cut_<name>" beside the source file, falling back to the temp file's
                // folder or the temp file itself when there is no parent.
                val outputDir = sourceFile.parentFile ?: outTempPath.parentFile ?: outTempPath
                val out = File(
                    outputDir,
                    "cut_${sourceFile.name}"
                )
                it.init(context, out)
                // The branch condition already ensures start + duration is below the end, so this
                // always yields start + duration.
                val clipEndTime = min(
                    source.recordStartTime + duration,
                    source.recordEndTime
                )
                it.addAudioHandleInfo(
                    JSONObject().apply {
                        this["short_wav_path"] = source.path
                        this["cut_start_time"] = source.recordStartTime
                        this["cut_end_time"] = clipEndTime
                    },
                    ActionType.WAV_CUT
                )
                val cutPath = it.finish()
                // A null or empty cut result falls back to the uncut source file, so the music is
                // never dropped here.
                if (isUsableFile(cutPath)) {
                    logger.info("export audio cut bgm result {}", cutPath)
                    cutPath.orEmpty()
                } else {
                    logger.error(
                        "export audio cut bgm failed source:{} result:{} start:{} end:{}",
                        source.path,
                        cutPath,
                        source.recordStartTime,
                        clipEndTime
                    )
                    source.path
                }
            }
        } else {
            logger.info("export audio use bgm path {}", source.path)
            source.path
        }
        return bgmPath
    }

    /**
     * Seconds are converted to milliseconds, so 15 becomes 15000.
     */
    fun onAttach(duration: Int) {
        this.duration = duration * 1000
        outTempPath = AppPersistRepository.getInstance2()
            .ensureFile("3dmaterial" + File.separator + "temp222Voice", "temp.txt")
    }

    /**
     * 合成配音音轨,并与背景音乐混合
     *
     * @param cinemaLensList
     * @param bgmElement
     * @param useAmix
     */
    fun invokeSoundMerge(cinemaLensList: List<CinemaLens>, bgmElement: AudioElement?, useAmix: Boolean = false): String {
        // useAmix selects the per-lens strategy; the default builds one continuous timeline.
        if (useAmix) return invokeFake2DSoundMerge(cinemaLensList, bgmElement)
        return invoke3DSoundMerge(cinemaLensList, bgmElement)
    }

    private fun invoke3DSoundMerge(cinemaLensList: List<CinemaLens>, bgmElement: AudioElement?): String {
        val bgmPath = createBgmTrack(bgmElement)
        var needTTSAudio = false
        // When no subtitle in any lens has a usable voice file, only the music path is returned,
        // which may be empty.
        cinemaLensList.forEachIndexed { _, cinemaLens ->
            cinemaLens.subTitlesList?.takeIf { it.isNotEmpty() }?.let { titleList ->
                for (tts in titleList) {
                    if (resolveSubtitleAudioPath(tts).isNotBlank()) {
                        needTTSAudio = true
                        break
                    }
                }
            }
        }
        if (!needTTSAudio) return bgmPath

        var mergeVoicePath = ""

        val queue = JSONArray()

        // One handler serves every step. Each addAudioHandleInfo is followed by finish before the
        // next one is added, so each step yields its own output path.
        val nameAudio = FfmpegAudioHandler()
        nameAudio.init(context, outTempPath)
        // Holds the previous subtitle's end in seconds. It is not reset per lens and transitions
        // do not advance it, so each gap is measured from the last subtitle's end, whatever lens
        // that was in.
        var endTime = 0f
        cinemaLensList.forEach { cinemaLens ->
            if (CinemaLens.TYPE.Transition == cinemaLens.type) { //转场需要补齐转场时间,默认无声
                // A transition of 0.8 seconds adds 800 ms of silence; a transition with no
                // positive length adds nothing.
                if (cinemaLens.totalTime > 0f) {
                    logger.info("invokeSoundMerge 补齐相转场分镜的静音文件 ${(1000 * cinemaLens.totalTime).toInt()}")
                    nameAudio.addAudioHandleInfo(
                        JSONObject().apply {
                            this["duration"] =
                                (1000 * cinemaLens.totalTime).toInt()
                        },
                        ActionType.CREATE_SILENCE
                    )
                    val silencePath = nameAudio.finish()
                    // A null silence result is skipped without logging, which shortens the joined
                    // track by that length.
                    if (silencePath != null) {
                        queue.add(JSONObject().apply {
                            this["path"] = silencePath
                            this["duration"] = cinemaLens.totalTime
                        })
                    }
                }
            } else {
                cinemaLens.subTitlesList?.forEach {
                    logger.info("endTime {}", endTime)
                    // With the previous end at 2.5 and this start at 4.0, 1500 ms of silence is
                    // queued with a duration of 1.5. Overlapping or touching subtitles add no gap.
                    if (it.startTime - endTime > 0) {
                        logger.info("invokeSoundMerge 补齐相互间的静音文件 ${(1000 * it.startTime).toLong() - endTime}")
                        nameAudio.addAudioHandleInfo(
                            JSONObject().apply {
                                this["duration"] =
                                    ((it.startTime - endTime) * 1000).toInt()
                            },
                            ActionType.CREATE_SILENCE
                        )
                        val silencePath = nameAudio.finish()
                        if (silencePath != null) {
                            queue.add(JSONObject().apply {
                                this["path"] = silencePath
                                this["duration"] = it.startTime - endTime
                            })
                        }
                    } else {
                        logger.info("invokeSoundMerge 不需要加静音文件")
                    }
                    val ttsAudioPath = resolveSubtitleAudioPath(it)
                    // A subtitle without a usable voice file is replaced by silence whose length
                    // comes from its time field, so later entries keep their positions.
                    if (ttsAudioPath.isBlank()) {
                        logger.info(
                            "invokeSoundMerge 使用静音文件代替 静音文件时长为 ${it.endTime - it.startTime}"
                        )
                        nameAudio.addAudioHandleInfo(
                            JSONObject().apply {
                                this["duration"] =
                                    (1000 * it.time).toInt()
                            },
                            ActionType.CREATE_SILENCE
                        )
                        val silencePath = nameAudio.finish()
                        if (silencePath != null) {
                            queue.add(JSONObject().apply {
                                this["path"] = silencePath
                                this["duration"] =
                                    it.time
                            })
                        }
                    } else {
                        queue.add(JSONObject().apply {
                            this["path"] = ttsAudioPath
                            this["duration"] = it.time
                        })
                    }
                    // Moves the cursor to this subtitle's end, so the next gap starts here.
                    endTime = it.endTime
                }
            }
        }
        // Each queued entry carries a path and a duration in seconds, and they are concatenated in
        // queue order.
        if (!queue.isEmpty()) {
            val size = queue.size
            logger.info("invokeSoundMerge 链接音频原始总数 {}", size)
            nameAudio.addAudioHandleInfo(
                JSONObject().apply {
                    this["inputs"] = queue
                },
                ActionType.WAV_CONCAT
            )
            mergeVoicePath = nameAudio.finish() ?: ""
        }

        // An empty queue or a failed concat leaves only the music path, which may itself be empty.
        if (mergeVoicePath.isEmpty()) return bgmPath

        // The music is mixed at its element volume and the voice at 2, both from time 0. If the
        // mix returns null, the voice-only track is returned.
        if (bgmPath.isNotEmpty() && File(bgmPath).exists()) {

            logger.info("invokeSoundMerge 混合音频 path1 {} path2 {} ", mergeVoicePath, bgmPath)

            nameAudio.addAudioHandleInfo(
                JSONObject().apply {
                    this["inputs"] = JSONArray().apply {
                        this += JSONObject().apply {
                            this["path"] = bgmPath
                            this["start_time"] = 0

                            this["volume"] = bgmVolume(bgmElement)
                        }
                        this += JSONObject().apply {
                            this["path"] = mergeVoicePath
                            this["start_time"] = 0
                            this["volume"] = 2f
                        }
                    }
                },
                ActionType.WAV_AMIX
            )
            val mixPath = nameAudio.finish()
            mixPath?.let {
                return it
            }
        }
        return mergeVoicePath
    }

    /**
     * Gives every lens a silent bed of its full totalTime and overlays its subtitle voices at
     * their start offsets. It then concatenates the per-lens results and mixes them with the
     * music.
     */
    private fun invokeFake2DSoundMerge(
        cinemaLensList: List<CinemaLens>,
        bgmElement: AudioElement?
    ): String {
        val bgmPath = createBgmTrack(bgmElement)
        var needTTSAudio = false
        cinemaLensList.forEachIndexed { _, cinemaLens ->
            cinemaLens.subTitlesList?.takeIf { it.isNotEmpty() }?.let { titleList ->
                for (tts in titleList) {
                    if (resolveSubtitleAudioPath(tts).isNotBlank()) {
                        needTTSAudio = true
                        break
                    }
                }
            }
        }
        if (!needTTSAudio) return bgmPath

        val nameAudio = FfmpegAudioHandler()
        nameAudio.init(context, outTempPath)
        val queue =
            mutableListOf<MutableMap<String, Any>>()
        cinemaLensList.forEach { cinemaLens ->

            nameAudio.addAudioHandleInfo(
                JSONObject().apply {
                    this["duration"] = (1000 * cinemaLens.totalTime).toInt()
                },
                ActionType.CREATE_SILENCE
            )
            // A single failed silence aborts the whole merge and returns only the music path.
            val silencePath = nameAudio.finish()
            if (silencePath.isNullOrEmpty()) {
                logger.error("创建静音文件失败")
                return bgmPath
            }

            val lensMixInputs = JSONArray()
            lensMixInputs += JSONObject().apply {
                this["path"] = silencePath
                this["start_time"] = 0
            }
            cinemaLens.subTitlesList?.forEach { titles ->
                val ttsAudioPath = resolveSubtitleAudioPath(titles)
                if (ttsAudioPath.isNotBlank()) {
                    // A subtitle start of 1.25 seconds places its voice 1250 ms into the lens bed.
                    val amix_start_time = (1000 * titles.startTime).toInt()
                    logger.info("amix_start_time $amix_start_time")
                    lensMixInputs += JSONObject().apply {
                        this["path"] = ttsAudioPath
                        this["start_time"] = amix_start_time
                        this["volume"] = 1f
                    }
                }
            }
            // More than one input means at least one voice joined the silence. If that mix fails,
            // the plain silence is queued so the lens still keeps its length.
            if (lensMixInputs.size > 1) {
                nameAudio.addAudioHandleInfo(
                    JSONObject().apply {
                        this["inputs"] = lensMixInputs
                    },
                    ActionType.WAV_AMIX
                )
                val lensVoicePath = nameAudio.finish()
                if (!lensVoicePath.isNullOrEmpty()) {
                    queue += JSONObject().apply {
                        this["path"] = lensVoicePath
                        this["duration"] = cinemaLens.totalTime
                    }
                } else {
                    queue += JSONObject().apply {
                        this["path"] = silencePath
                        this["duration"] = cinemaLens.totalTime
                    }
                }
            } else {
                queue += JSONObject().apply {
                    this["path"] = silencePath
                    this["duration"] = cinemaLens.totalTime
                }
            }
        }
        // The earlier return for no voice means the list is non-empty here, so the queue holds
        // exactly one entry per lens.
        nameAudio.addAudioHandleInfo(
            JSONObject().apply {
                this["inputs"] = queue
            },
            ActionType.WAV_CONCAT
        )
        val mergeVoicePath = nameAudio.finish() ?: ""
        if (mergeVoicePath.isEmpty()) return bgmPath
        if (bgmPath.isNotEmpty() && File(bgmPath).exists()) {
            logger.info("invokeSoundMerge 混合音频 path1 {} path2 {} ", mergeVoicePath, bgmPath)
            nameAudio.addAudioHandleInfo(
                JSONObject().apply {
                    this["inputs"] = JSONArray().apply {
                        this += JSONObject().apply {
                            this["path"] = bgmPath
                            this["start_time"] = 0
                            this["volume"] = bgmVolume(bgmElement)
                        }
                        this += JSONObject().apply {
                            this["path"] = mergeVoicePath
                            this["start_time"] = 0
                            this["volume"] = 2f
                        }
                    }
                }
                ,
                ActionType.WAV_AMIX
            )
            nameAudio.finish()?.let {
                return it
            }
        }
        return mergeVoicePath

    }

    /**
     * Candidates are tried in this order: aiWordsPath, then aiWordsPathName as given, then under
     * the 3dmaterial folder, then under its voice subfolder. The first usable file wins.
     * wordVoicePath only appears in the warning and is never tried.
     */
    private fun resolveSubtitleAudioPath(subTitle: SubTitles): String {
        val aiWordsPathName = subTitle.aiWordsPathName?.takeIf { it.isNotBlank() }
        // Builds <JME storage>/persist/3dmaterial, with the slashes turned into the platform
        // separator.
        val baseFolder = File(JmeSystem.getStorageFolder(), "/persist/3dmaterial".replace('/', File.separatorChar)).absolutePath

        return buildList<String> {
            subTitle.aiWordsPath?.takeIf { it.isNotBlank() }?.let { add(normalizeLocalPath(it)) }
            aiWordsPathName?.let { name ->
                add(normalizeLocalPath(name))
                add("$baseFolder${File.separator}$name")
                add("$baseFolder${File.separator}voice${File.separator}$name")
            }
        }.firstOrNull(::isUsableFile).orEmpty().also { ttsPath ->
            if (ttsPath.isBlank()) {
                logger.warn(
                    "export tts audio missing text:{} aiWordsPath:{} aiWordsPathName:{} wordVoicePath:{}",
                    subTitle.text,
                    subTitle.aiWordsPath,
                    subTitle.aiWordsPathName,
                    subTitle.wordVoicePath
                )
            }
        }
    }

    /**
     * 合并视频和音频
     *
     * @param voicePath
     * @param mp4FilePath
     */
    fun invokeVideoMerge(voicePath: String?, mp4FilePath: String): String {
        // The video check runs first, so a missing video is reported even when the audio is
        // missing too. In both cases the original path is returned unchanged.
        val safeVoicePath = voicePath.orEmpty()
        if (!isUsableFile(mp4FilePath)) {
            logger.error("invokeVideoMerge video file missing:{}", mp4FilePath)
            return mp4FilePath
        }
        if (!isUsableFile(safeVoicePath)) {
            logger.warn("invokeVideoMerge skip audio merge, audio file missing:{}", safeVoicePath)
            return mp4FilePath
        }
        logger.info("voicePath $safeVoicePath mp4FilePath $mp4FilePath")
        if (TextUtils.isEmpty(safeVoicePath))
            return mp4FilePath
        // On cancel the voice file is deleted and the video is returned without audio.
        if (cancel) {
            File(safeVoicePath).delete()
            return mp4FilePath
        }
        FfmpegVideoHandleSession().run {
            // Output goes into the video's own folder. A path without a parent folder throws here.
            this.init(context, File(mp4FilePath).parentFile!!)
            this.addVideoHandleInfo(JSONObject().apply {
                put("video_path", mp4FilePath)
                put("audio_path", safeVoicePath)
            }, VideoType.VIDEO_ADD_AUDIO)
            // Cancel is checked again after the job is queued and before finish, because it can be
            // set while this method is running.
            if (cancel) {
                File(safeVoicePath).delete()
                return mp4FilePath
            }
            val mergedPath = finish()
            // Only an existing, non-empty output counts as success; anything else returns the
            // original video path.
            if (isUsableFile(mergedPath)) {
                logger.info("invokeVideoMerge finish mergedPath:${mergedPath!!}")
                return mergedPath
            }
            logger.error(
                "invokeVideoMerge failed voicePath:{} mp4FilePath:{} outPath:{}",
                safeVoicePath,
                mp4FilePath,
                mergedPath
            )
            return mp4FilePath
        }
    }

    /**
     * Deletes the folder that holds temp.txt, or does nothing when it has no parent. Cut music
     * files written beside their source are outside this folder.
     */
    fun releaseFile() {
        FileUtil.deleteFolder(outTempPath.parentFile?.absolutePath ?: return)
    }

    companion object {
        /**
         * Shared by every instance and used for all merge diagnostics.
         */
        var logger: Logger = LoggerFactory.getLogger(VideoCreate3DProxy::class.java)
    }
}
