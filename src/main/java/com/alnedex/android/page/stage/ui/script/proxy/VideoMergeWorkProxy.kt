/*
 * Renders a list of stages into a video file with a merged soundtrack on a background thread and
 * reports progress and the result through an OnVideoHandlerListener. saveVideo works out the total
 * duration and a progress estimate, then queues doVideoHandlerStart on an IO thread. That method
 * runs doSaveVideo in three phases: it merges the audio through per-scene and whole-work sessions,
 * draws every stage frame by frame into mVideoSaveSession, and finishes the session into a file.
 * The volatile mWorking flag is shared between the caller and the worker, and the worker checks it
 * between phases and after every frame so a cancel can stop it. The first frame is also written to
 * a PNG thumbnail on a coroutine, which doSaveVideo joins before it reports the result.
 */
package com.alnedex.android.page.stage.ui.script.proxy

import android.content.Context
import android.graphics.Bitmap
import android.os.Environment
import android.util.Size

import com.alnedex.android.basics.appcompat.provider.FileProviderHolder
import com.alnedex.android.basics.appcompat.util.ResourcesUtil
import com.alnedex.android.basics.service.app.thread.ThreadUtil
import com.alnedex.android.basics.ui.tip.ToastActor
import com.alnedex.android.direct.service.bean.PlayScriptDetail
import com.alnedex.android.direct.service.bean.media.video.VideoCreateRational
import com.alnedex.android.direct.service.bean.media.video.VideoCreateSize
import com.alnedex.android.direct.service.util.media.video.VideoCreateUtil
import com.alnedex.android.mpl.core.bean.AudioInfo
import com.alnedex.android.mpl.core.bean.Rational
import com.alnedex.android.page.stage.R
import com.alnedex.android.page.stage.mpl.AudioSaveSession
import com.alnedex.android.page.stage.mpl.SceneAudioSaveSession
import com.alnedex.android.page.stage.mpl.VideoSaveSession
import com.alnedex.android.page.stage.ui.script.listener.OnVideoHandlerListener
import com.alnedex.android.page.stage.ui.script.proxy.bean.AudioElementWrapper
import com.alnedex.android.page.stage.ui.script.proxy.bean.AudioElementWrapperUtil
import com.alnedex.android.page.stage.ui.stage.frame.StageFrameHolder
import com.alnedex.android.page.stage.ui.video.save.CanvasOffViewFrameBitmapCreator
import com.alnedex.android.page.stage.ui.video.save.VideoFrameBitmapCreator
import com.alnedex.android.page.stage.ui.video.save.frame.process.FrameBitmapProcess
import com.alnedex.android.page.stage.ui.video.save.listener.VideoFrameBitmapWatcher
import com.alnedex.android.page.stage.util.BitmapUtil
import com.alnedex.android.play.stage.core.common.element.StageElementGroup
import com.alnedex.android.play.stage.core.draft.audio.AudioElement
import com.alnedex.android.play.stage.core.draft.audio.AudioElementGroup

import java.io.File
import java.io.FileOutputStream

import com.callevex.android.library.io.AndroidFile

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * videoSize sets the size every frame is scaled to, rational sets both the frame time and the
 * encoder rate, and a watermark value of 1 turns on the watermark for every stage except the
 * ending stage.
 */
class VideoMergeWorkProxy(
    private var context: Context,
    var videoSize: VideoCreateSize,
    var rational: VideoCreateRational,
    var watermark: Int
) {

    companion object {
        val logger: Logger = LoggerFactory.getLogger(VideoMergeWorkProxy::class.java)
    }


    /**
     * Sum of all stage durations, set by saveVideo; processCreateAudio also uses it as the
     * end-time cap for role voice audio.
     */
    var allDuration: Int = 0
    /**
     * Progress estimate passed to onVideoHandlerStart: the frame estimate plus the audio estimate.
     */
    var handlerDuration: Int = 0
    /**
     * Frame estimate worked out as 55 units per frame.
     */
    var handlerFrameDuration: Int = 0
    /**
     * Volatile because saveVideo and cancel write it on the caller's thread while the worker
     * thread reads it.
     */
    @Volatile
    private var mWorking: Boolean = false
    /**
     * Time per frame from rational; saveVideo recomputes it because rational is a var and may have
     * changed since construction.
     */
    private var frameStayTime = VideoCreateUtil.getFrameTime(rational.num, rational.den)
    private lateinit var onVideoHandlerListener: OnVideoHandlerListener
    /**
     * Assigned in saveVideo before any frame is drawn; reading it earlier throws because it is
     * lateinit.
     */
    private lateinit var mVideoFrameBitmapCreator: VideoFrameBitmapCreator
    /**
     * Keeps the last queued save job; saveVideo replaces it on each accepted call.
     */
    var mSaveVideoAction = Runnable { }
    var mVideoSaveSession: VideoSaveSession = VideoSaveSession()
    var mVideoUri: String = "" //视频播放Uri
    var mVideoThumbnailImageUri: String = "" //视频缩略图
    /**
     * Set from mVideoSaveSession.finish(); null means the encoder produced no file.
     */
    private var mVideoFile: File? = null
    var mVideoThumbnailImageFile: File? = null
    /**
     * Coroutine that writes the first-frame thumbnail; it stays null until frame 0 has been drawn.
     */
    private var mThumbnailJob: Job? = null

    /**
     * Accepts the inputs, publishes the estimates to the listener, and starts the work on an IO
     * thread; the method returns without waiting for the video.
     */
    fun saveVideo(
        stageList: List<StageElementGroup>,
        audioList: List<AudioElementGroup>,
        workAudioList: List<AudioElement>,
        detail: PlayScriptDetail,
        onVideoHandlerListener: OnVideoHandlerListener,
    ) {

        // A second call is ignored while a save is in progress; the flag is cleared by cancel,
        // by a successful finish or by a load failure of the media library.
        if (mWorking) {
            return
        }
        // Recomputed here so that a change to rational between saves takes effect.
        frameStayTime = VideoCreateUtil.getFrameTime(rational.num, rational.den)
        this.onVideoHandlerListener = onVideoHandlerListener
        mVideoFrameBitmapCreator = CanvasOffViewFrameBitmapCreator()
        val durationList = stageList.map { it.duration() }
        allDuration = durationList.sum()
        // Integer division drops any remainder, so 10000 ms of stages at 40 ms per frame gives 250
        // frames and a frame estimate of 250 * 55 = 13750.
        val frameCount = allDuration / frameStayTime
        handlerFrameDuration = frameCount * 55
        logger.info("Handle video total duration ${allDuration} frameCount ${frameCount}")


        // With allDuration 10000, this gives 10000 / 20 + 500 = 1000, so handlerDuration becomes
        // 13750 + 1000 = 14750.
        val audioMergeDuration = allDuration / 20 + 500
        val videoMergeDuration = allDuration / 10000
        handlerDuration = handlerFrameDuration + audioMergeDuration

        logger.info("Handle video total handlerDuration 【${handlerDuration}】 handlerFrameDuration 【${handlerFrameDuration}】 videoMergeDuration 【${audioMergeDuration}】")

        // The listener hears about the start before the flag is set and before the worker is
        // queued.
        onVideoHandlerListener.onVideoHandlerStart(frameCount, handlerDuration)
        mSaveVideoAction = Runnable {
            doVideoHandlerStart(stageList, audioList, workAudioList, detail)
        }
        // The flag is set before the job is submitted, so the worker's first check already sees
        // true.
        mWorking = true
        ThreadUtil.execOnIo(mSaveVideoAction)
    }

    /**
     * Only clears the flag; the worker stops at its next check, so an audio merge or encoder
     * finish that has already started runs to its end.
     */
    fun cancelSaveVideoIfSaveWorking() {
        if (mWorking) {
            mWorking = false
        }
    }

    /**
     * Builds the frame holder from the stage list and runs the save; any Throwable from setup or
     * saving is logged and turned into a failure toast on the UI thread.
     */
    private fun doVideoHandlerStart(
        stageList: List<StageElementGroup>,
        organizeAudioList: List<AudioElementGroup>,
        videoWorkAudioList: List<AudioElement>,
        scriptDetail: PlayScriptDetail,
    ) {
        try {
            val stageFramePlayer = StageFrameHolder()
            stageFramePlayer.setStageList(stageList)
            doSaveVideo(stageFramePlayer, organizeAudioList, videoWorkAudioList, scriptDetail)
        } catch (t: Throwable) {
            logger.error("doVideoHandlerStart", t)
            ThreadUtil.runOnUi {
                ToastActor.tip(context, ResourcesUtil.getString(R.string.video_create_fail_tip))
            }
        }
    }


    private fun doSaveVideo(
        stageListFramePlayer: StageFrameHolder,
        organizeAudioList: List<AudioElementGroup>,
        videoWorkAudioList: List<AudioElement>,
        scriptDetail: PlayScriptDetail,
    ) {
        // Only UnsatisfiedLinkError is handled here; other throwables pass up to
        // doVideoHandlerStart's catch.
        try {
            // The watermark has to be installed before any frame asks for it in
            // processCreateCanvasFrameImageData.
            FrameBitmapProcess.installWaterMask(context)
            // The encoder is prepared before the audio phase because processCreateAudio attaches
            // the merged audio file to this same session.
            mVideoSaveSession.prepare(context, Rational(rational.num, rational.den))
            val frameCount = allDuration / frameStayTime

            //处理音频创建
            onVideoHandlerListener.onAudioCreateStart()
            val startAudioCreateTime = System.currentTimeMillis()
            val audioPath =
                processCreateAudio(organizeAudioList, videoWorkAudioList, scriptDetail)
            logger.info("Handle Audio Duration is ${System.currentTimeMillis() - startAudioCreateTime} ms!")
            onVideoHandlerListener.onAudioCreateFinish(audioPath)
            // A cancel during the audio merge takes effect only here, after the merge has
            // finished.
            if (!mWorking) return

            //处理视频帧创建
            val startTime = System.currentTimeMillis()
            processCreateImages(stageListFramePlayer)
            if (!mWorking) return
            logger.info("Handle frame Duration is ${System.currentTimeMillis() - startTime} ms!")

            //视频合并
            onVideoHandlerListener.onVideoCreateStart()
            val startVideoTime = System.currentTimeMillis()
            // finish() turns the encoded frames and attached audio into a file, or returns null
            // when it fails.
            mVideoFile = mVideoSaveSession.finish()
            logger.info("Handle video Duration is ${System.currentTimeMillis() - startVideoTime} ms!")
            if (!mWorking) return

            // Blocks the worker until the thumbnail PNG is written; if frame 0 was never drawn the
            // job is null and nothing is awaited.
            runBlocking { mThumbnailJob?.join() }
            // onVideoCreateFinish and the clearing of mWorking happen only when both the video
            // file and the thumbnail file are set.
            if (mVideoFile != null) {
                mVideoFile?.let { theVideoFile ->
                    mVideoUri = FileProviderHolder.getUriForFile(theVideoFile).toString()
                    mVideoThumbnailImageFile?.let { theThumbFile ->
                        mVideoThumbnailImageUri =
                            FileProviderHolder.getUriForFile(theThumbFile).toString()
                        onVideoHandlerListener.onVideoCreateFinish(
                            mVideoUri,
                            theVideoFile.absolutePath,
                            mVideoThumbnailImageUri,
                            theThumbFile.absolutePath
                        )
                        mWorking = false
                    }
                }
            } else {
                onVideoHandlerListener.onVideoCreateFail()
            }
        } catch (e: UnsatisfiedLinkError) {
            logger.info(" FFmpeg.execute error:${e.message}")
            mWorking = false
            onVideoHandlerListener.onVideoCreateFail()
            ThreadUtil.runOnUi {
                ToastActor.tip(context, ResourcesUtil.getString(R.string.video_create_fail_tip))
            }
        }
    }


    /**
     * Runs two passes over the scene groups and then merges the scene files with the global audio
     * tracks; it returns the merged file path, which may be empty.
     */
    private fun processCreateAudio(
        organizeAudioList: List<AudioElementGroup>,
        videoWorkAudioList: List<AudioElement>,
        scriptDetail: PlayScriptDetail,
    ): String {
        //绘本合并
        val audioSaveSession = AudioSaveSession()
        audioSaveSession.prepare(context)

        // 段落
        var paragraphIndex = 0;
        // 段落开始时间
        var paragraphStartTime = 0
        // 场景
        val scriptAudioList = ArrayList<AudioElementWrapper>()


        // First pass: an audio element longer than its paragraph is moved onto the global timeline
        // by adding the start time of its paragraph. For example, with paragraphs of 5 s and 8 s,
        // a 10000 ms element at 0–10000 in the second group becomes 5000–15000.
        for (elementGroup in organizeAudioList) {
            //绘本段落配音
            // 场景时长
            val durationMillis: Int = if (paragraphIndex < scriptDetail.paragraph_list.size) {
                scriptDetail.paragraph_list[paragraphIndex].duration * 1000
            } else {
                val endParagraph = scriptDetail.endPlayParagraph
                endParagraph?.duration?.times(1000) ?: 0
            }

            paragraphIndex++

            // 媒体音 分配到全局
            for (element in elementGroup.audioElementList) {
                //音频为空则不处理
                if (element.path.isNullOrEmpty()) {
                    continue
                }
                //音频时长不超过场景时长的在场景内处理，这里只处理超长的
                if (element.endTime - element.startTime <= durationMillis) {
                    continue
                }
                scriptAudioList.add(
                    AudioElementWrapperUtil.createWrapperWithGlobalStartTime(
                        element.startTime + paragraphStartTime,
                        element.endTime + paragraphStartTime,
                        element
                    )
                )
            }

            // Accumulated even when the group adds nothing, so later groups keep the right offset.
            paragraphStartTime += durationMillis
        }

        // Reset so the second pass matches groups to paragraphs in the same order as the first
        // pass.
        paragraphIndex = 0;

        // Second pass: each group is rendered into its own scene audio file, clipped to the
        // paragraph length in whole seconds.
        for (elementGroup in organizeAudioList) {
            //绘本段落配音
            // 绘本场景  duration
            val durationMillis: Int = if (paragraphIndex < scriptDetail.paragraph_list.size) {
                scriptDetail.paragraph_list[paragraphIndex].duration * 1000
            } else {
                val endParagraph = scriptDetail.endPlayParagraph
                endParagraph?.duration?.times(1000) ?: 0
            }

            //处理每一个场景的语音合并，主要是裁剪
            val sceneAudioSaveSession = SceneAudioSaveSession()
            // The index is passed before it is incremented, so scenes are numbered from 0.
            sceneAudioSaveSession.prepare(context, paragraphIndex, durationMillis / 1000)
            paragraphIndex++
            val sceneAudioElementListSize = elementGroup.audioElementList.size
            for ((index, element) in elementGroup.audioElementList.withIndex()) {
                //音频为空则不处理
                if (element.path.isNullOrEmpty()) {
                    continue
                }
                //音频时长大于场景时长则不处理
                if (element.endTime - element.startTime > durationMillis) {
                    continue
                }

                var startTime = element.startTime
                var endTime = element.endTime
                // The span is narrowed to where it overlaps the recorded range; for example,
                // 0–6000 with a recording of 500–4000 becomes 500–4000.
                if (element.recordStartTime > startTime) {
                    startTime = element.recordStartTime
                }
                if (element.recordEndTime < endTime) {
                    endTime = element.recordEndTime
                }
                val audioInfo = AudioInfo(startTime, endTime, element.path,)
                // Earlier elements are louder: with three elements the volumes are 15, 10 and 5.
                audioInfo.volume = (sceneAudioElementListSize - index) * 5f
                sceneAudioSaveSession.addAudioInfo(audioInfo)
            }
            // Sound effects are added whatever their length and keep their own playStartTime.
            for (element in elementGroup.soundEffectElementList) {
                //音效为空则不处理
                if (element.path.isNullOrEmpty()) {
                    continue
                }

                var startTime = element.startTime
                var endTime = element.endTime
                if (element.recordStartTime > startTime) {
                    startTime = element.recordStartTime
                }
                if (element.recordEndTime < endTime) {
                    endTime = element.recordEndTime
                }
                sceneAudioSaveSession.addAudioInfo(
                    AudioInfo(
                        startTime,
                        endTime,
                        element.path,
                        element.playStartTime
                    )
                )
            }
            sceneAudioSaveSession.finish()
            // Scene files are added in group order, and the merge session then joins them in that
            // order.
            audioSaveSession.addSceneAudioPath(sceneAudioSaveSession.getSceneAudiFilePath())

        }

        // 配音 分配到全局
        val workAudioList = ArrayList<AudioElementWrapper>()
        // Work-level voice elements already use global times, so they are only narrowed to their
        // recorded range.
        for (audioElement in videoWorkAudioList) {
            var startTime = audioElement.startTime
            var endTime = audioElement.endTime
            if (audioElement.recordStartTime > startTime) {
                startTime = audioElement.recordStartTime
            }
            if (audioElement.recordEndTime < endTime) {
                endTime = audioElement.recordEndTime
            }

            workAudioList.add(
                AudioElementWrapperUtil.createWrapperWithGlobalStartTime(
                    startTime,
                    endTime,
                    audioElement
                )
            )
        }


        // The long scene audio comes first and the work audio after it, and this order decides the
        // volumes below.
        scriptAudioList.addAll(workAudioList)

        val workAudioListSize = scriptAudioList.size

        for ((workAudioIndex, audioElementWrapper) in scriptAudioList.withIndex()) {
            //音频为空则不处理
            if (audioElementWrapper.audioElement.path.isNullOrEmpty()) {
                continue
            }
            var startTime = audioElementWrapper.globalStartTime
            var endTime = audioElementWrapper.globalEndTime
            if (audioElementWrapper.globalStartTime > startTime) {
                startTime = audioElementWrapper.globalStartTime
            }
            if (audioElementWrapper.globalEndTime < endTime) {
                endTime = audioElementWrapper.globalEndTime
            }
            val audioType = audioElementWrapper.audioElement.audio_type
            // Volume falls by 3 for each later entry and reaches 0 for the last one; four entries
            // get 9, 6, 3 and 0.
            var volume = 3f * (workAudioListSize - workAudioIndex - 1)

            // 音频默认只播放一遍，不会自动重播
            var loop = false
            // Type 1 audio always gets volume 2, and loop is set only when its end had to be cut
            // back to allDuration.
            if (audioType == 1) {
                //角色配音固定音量，超过总时长时截断到总时长
                volume = 2f
                if (endTime > allDuration) {
                    endTime = allDuration
                    loop = true
                }
            }
            audioSaveSession.addWorkAudioElement(
                AudioInfo(
                    startTime,
                    endTime,
                    audioElementWrapper.audioElement.path,
                    audioElementWrapper.audioElement.playStartTime,
                    volume,
                    loop
                )
            )
        }
        //音频合并
        audioSaveSession.finish()
        // The audio track is attached to the video only when the merge produced a path; the path
        // is returned in either case.
        if (audioSaveSession.outAudioPath().isNotEmpty()) {
            logger.info("${audioSaveSession.outAudioPath()}")
            mVideoSaveSession.setAudioFile(File(audioSaveSession.outAudioPath()))
        }

        return audioSaveSession.outAudioPath()
    }

    private fun processCreateImages(
        stageListFramePlayer: StageFrameHolder
    ) {
        //分镜合并
        processCreateCanvasFrameImageData(stageListFramePlayer)
    }

    /**
     * Draws every stage at each frame time, scales and watermarks the frames, and feeds them to
     * the encoder while reporting progress.
     */
    private fun processCreateCanvasFrameImageData(stageListFramePlayer: StageFrameHolder) {
        val stageList = stageListFramePlayer.getStageList()
        var frameCount = 0
        // This matches the frameCount estimate, but the drawn count can be higher because each
        // stage rounds up: a 1000 ms stage at 300 ms per frame draws at 0, 300, 600 and 900, which
        // is 4 frames, while 1000 / 300 = 3.
        val frameAllCount = allDuration / frameStayTime

        // first() throws on an empty stage list, and doVideoHandlerStart's catch handles that; the
        // first stage's display size configures the creator for every stage.
        val firstStageGroup = stageList.first()
        runBlocking {
            mVideoFrameBitmapCreator.config(firstStageGroup.displayWidth, firstStageGroup.displayHeight)
        }
        val stageCount = stageList.size
        val frameSize = Size(videoSize.width, videoSize.height)
        for (index in 0 until stageCount) {
            if (!mWorking) return
            val stageGroup = stageList[index]
            val duration = stageGroup.duration()
            val stageFrameAllCount = duration / frameStayTime
            var time = 0
            // The loop draws from time 0 up to but not including duration, so a 1000 ms stage at
            // 40 ms per frame yields 25 frames.
            do {
                val startTime = System.currentTimeMillis()
                var bitmap = mVideoFrameBitmapCreator
                    .createBitmapAtTime(stageGroup, time)
                // Frames are scaled to videoSize whatever the stage's display size.
                bitmap = BitmapUtil.fixSize(bitmap, frameSize)
                val endTime = System.currentTimeMillis()

                val processStartTime = System.currentTimeMillis()
                //需要水印时，非片尾场景添加水印
                if (watermark == 1 && !stageGroup.isEndStageParagraph) {
                    bitmap = FrameBitmapProcess.addWaterMask(bitmap)
                }
                //视频编码，数据写入
                mVideoSaveSession.addBitmapFrame(bitmap)

                val finishBitmapTime = System.currentTimeMillis()
                // frameCount is the index across all stages, so only the very first frame of the
                // video becomes the thumbnail.
                videoFrameBitmapWatcher.onFrameBitmapDone(frameCount, bitmap)

                // Frame time restarts at 0 for each stage because time is local to the stage.
                time += frameStayTime;
                frameCount++
                onVideoHandlerListener.onPictureFrameProgress(frameCount, frameAllCount)
                if (!mWorking) return
            } while (time < duration)
        }
    }

    /**
     * Recycles each finished frame; frame 0 is first written to a PNG and recycled inside the
     * coroutine once written.
     */
    private val videoFrameBitmapWatcher = object : VideoFrameBitmapWatcher {
        override fun onFrameBitmapDone(frameAllIndex: Int, resultBitmap: Bitmap) {
            if (frameAllIndex == 0) {
                // 只处理第一帧的视图
                mThumbnailJob = GlobalScope.launch(Dispatchers.IO) {
                    mVideoThumbnailImageFile =
                        AndroidFile(
                            context,
                            Environment.DIRECTORY_PICTURES,
                            "video_thumb",
                            "temp.png"
                        )
                            .toFile()
                    // The file comes from AndroidFile using the pictures directory, a
                    // "video_thumb" folder and the name "temp.png"; the quality value 100 has no
                    // effect on the lossless PNG format.
                    FileOutputStream(mVideoThumbnailImageFile!!).use {
                        resultBitmap.compress(
                            Bitmap.CompressFormat.PNG,
                            100,
                            it
                        )
                    }
                    //回收Bitmap
                    resultBitmap.recycle()
                }
            } else {
                //回收Bitmap
                resultBitmap.recycle()
            }
        }
    }

}
