/*
 * Renders a list of stage groups into a video file with a mixed audio track and a first-frame
 * thumbnail, and reports progress through a VideoSaveListener. saveVideo only records the job as a
 * Runnable, and afterActivityResume runs it, which launches doSaveVideoStart in a coroutine.
 * doSaveVideoStart fills a StageFrameHolder, then doSaveVideo on Dispatchers.IO prepares the
 * VideoSaveSession, builds audio, feeds frames, finishes the file and waits for the thumbnail job
 * before reporting URIs. Frames come straight from a canvas creator, or in batches queued to the
 * draw thread for the GL creator. mWorking blocks a second start until a run ends.
 */
package com.alnedex.android.page.stage.ui.video.save

import android.app.Activity
import android.graphics.Bitmap
import android.os.Environment
import android.os.Handler
import android.text.TextUtils
import android.util.Size

import com.alnedex.android.basics.appcompat.provider.FileProviderHolder
import com.alnedex.android.basics.service.third.json.JsonUtil
import com.alnedex.android.direct.service.bean.PlayScriptDetail
import com.alnedex.android.mpl.core.bean.AudioInfo
import com.alnedex.android.page.stage.mpl.AudioSaveSession
import com.alnedex.android.page.stage.mpl.SceneAudioSaveSession
import com.alnedex.android.page.stage.mpl.VideoSaveSession
import com.alnedex.android.page.stage.ui.stage.frame.StageFrameHolder
import com.alnedex.android.page.stage.ui.video.save.listener.VideoFrameBitmapWatcher
import com.alnedex.android.page.stage.ui.video.save.listener.VideoSaveListener
import com.alnedex.android.page.stage.ui.video.save.task.GdxFrameImageDataUtil
import com.alnedex.android.page.stage.util.BitmapUtil
import com.alnedex.android.page.stage.util.LockSupport
import com.alnedex.android.play.stage.core.common.conf.Rational
import com.alnedex.android.play.stage.core.common.conf.getFrameTime
import com.alnedex.android.play.stage.core.common.element.StageElement
import com.alnedex.android.play.stage.core.common.element.StageElementGroup
import com.alnedex.android.play.stage.core.draft.audio.AudioElementGroup
import com.alnedex.android.play.stage.core.draw.common.thread.DrawEventQueueHolder
import com.alnedex.android.play.stage.persistence.PlayStagePersistenceModule

import java.io.File
import java.io.FileOutputStream

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

import org.slf4j.Logger
import org.slf4j.LoggerFactory

import com.callevex.android.library.io.AndroidFile

/**
 * The concrete type of mVideoFrameBitmapCreator picks the frame path: only
 * CanvasOffViewFrameBitmapCreator and GdxGLViewFrameBitmapCreator produce frames, and any other
 * type yields a video session with no images added.
 */
class VideoSaveProxy(
    val stageBoardPreviewActivity: Activity,
    val videoSize: Size,
    val rational: Rational,
    val handler: Handler,
    val recordFilePath: String,
    var mVideoFrameBitmapCreator: VideoFrameBitmapCreator,
) {
    companion object {
        val logger: Logger = LoggerFactory.getLogger(VideoSaveProxy::class.java)
    }

    /**
     * Sum of the group durations from the last saveVideo call, in the same time unit that
     * getFrameTime(rational) returns.
     */
    var allDuration: Int = 0

    private var mVideoFile: File? = null
    /**
     * Written by the thumbnail coroutine when frame 0 arrives; the done callback fires only when
     * this is non-null.
     */
    var mVideoThumbnailImageFile: File? = null
    /**
     * Joined after the session finishes so the thumbnail PNG is fully written before its URI is
     * handed out; stays null if frame 0 never arrived, making the join a no-op.
     */
    private var mThumbnailJob: Job? = null

    /**
     * 正在生成视频
     */
    var mWorking = false

    /**
     * Time step between consecutive frames, fixed at construction from rational; both frame paths
     * advance by it.
     */
    private var frameStayTime = getFrameTime(rational)
    /**
     * No-op default so progress calls never need a null check; saveVideo replaces it with the
     * caller's listener.
     */
    private var mVideoSaveListener: VideoSaveListener = object : VideoSaveListener {
        override fun onSavePictureProgress(nowCount: Int, allCount: Int) {
        }

        override fun onSaveVideoStart(frameCount:Int) {
        }

        override fun onCreateVideoNativeStart() {
        }

        override fun onCreateVideoNativeDone(
            videoFileUri: String,
            videoFilePath: String,
            videoThumbnailImageUri: String,
            videoThumbnailImageFilePath: String
        ) {
        }
    }
    var mVideoSaveSession: VideoSaveSession = VideoSaveSession()
    var mVideoUri: String = ""
    var mVideoThumbnailImageUri: String = ""

    /**
     * Until saveVideo stores real work, running this only clears the flag, so a resume with no
     * pending save starts nothing.
     */
    var mSaveVideoAction = Runnable {
        mWorking = false
    }

    /**
     * Does not render anything: it reports the expected frame count and stores the work for
     * afterActivityResume. Calls made while mWorking is true are ignored and keep the earlier
     * listener and action. The count uses integer division of the total, e.g. duration 1010 with
     * frame time 40 reports 25.
     */
    fun saveVideo(
        stageList: List<StageElementGroup>,
        audioList: List<AudioElementGroup>,
        detail: PlayScriptDetail,
        videoSaveListener: VideoSaveListener
    ) {
        if (mWorking) {
            return
        }
        this.mVideoSaveListener = videoSaveListener

        val duration = stageList.map { it.duration() }.sum()
        allDuration = duration
        videoSaveListener.onSaveVideoStart(duration / getFrameTime(rational))

        // Running this launches doSaveVideoStart in GlobalScope on the default dispatcher, so
        // afterActivityResume returns without waiting.
        this.mSaveVideoAction = Runnable {
            GlobalScope.launch {
                doSaveVideoStart(stageList, audioList, detail)
            }
        }
    }

    /**
     * mWorking is set before running the action, so further resumes during a save do nothing;
     * after a finished save the action is reset, so a later resume does not repeat it.
     */
    fun afterActivityResume() {
        if (!mWorking) {
            mWorking = true
            this.mSaveVideoAction.run()
        }
    }

    /**
     * 开始生成视频的任务，帧集合需要提供
     */
    internal fun doSaveVideoStart(
        stageList: List<StageElementGroup>,
        audioList: List<AudioElementGroup>,
        detail: PlayScriptDetail
    ) {
        // The holder supplies the frame count and the stage list that both frame paths read.
        val frameHolder = StageFrameHolder(rational)
        // For the GL creator this blocks until the surface is ready, then renders from a JSON
        // round-trip copy of the groups rather than the caller's objects; the !! throws if loading
        // returns null.
        if (mVideoFrameBitmapCreator is GdxGLViewFrameBitmapCreator) {
            (mVideoFrameBitmapCreator as GdxGLViewFrameBitmapCreator).waitForSurfaceViewReady()

            // 通过序列化复制一份元素列表
            val list = PlayStagePersistenceModule.loadElementListByContent(
                stageBoardPreviewActivity.applicationContext,
                JsonUtil.toJson(stageList)
            )
            frameHolder.setStageList(list!!)
        } else {
            frameHolder.setStageList(stageList)
        }
        // Runs synchronously here, but doSaveVideo itself only launches an IO coroutine and
        // returns.
        doSaveVideo(frameHolder, audioList, detail)
    }

    private fun doSaveVideo(
        stageListFramePlayer: StageFrameHolder,
        audioList: List<AudioElementGroup>,
        detail: PlayScriptDetail
    ) {
        // 创建bitmap，输出
        GlobalScope.launch(Dispatchers.IO) {
            // 准备视频保存会话
            mVideoSaveSession.prepare(
                stageBoardPreviewActivity.applicationContext,
                com.alnedex.android.mpl.core.bean.Rational(rational.num, rational.den)
            )

            // 设置录音文件地址
            if (recordFilePath.isNotEmpty()) {
                // processCreateAudio runs afterwards and sets an audio file again whenever the
                // mixed audio output path is non-empty.
                mVideoSaveSession.setAudioFile(File(recordFilePath))
            }

            stageListFramePlayer.getFrameCount()
            // 创建音频
            processCreateAudio(audioList, detail)
            // 创建页面bitmap
            processCreateImages(stageListFramePlayer)

            // Reached only after every frame has been added, since both frame paths block until
            // their frames are written.
            mVideoSaveListener.onCreateVideoNativeStart()
            // 生成视频文件
            mVideoFile = mVideoSaveSession.finish()
            // finish has already produced the video, so this wait only holds back the URI
            // reporting until the thumbnail write is done.
            mThumbnailJob?.join()
            /**视频文件uri*/
            if (mVideoFile != null) {
                // FileProvider URIs let other apps read the files; the absolute paths are passed
                // alongside them.
                val uriForFile = FileProviderHolder.getUriForFile(mVideoFile!!)
                mVideoUri = uriForFile.toString()
                // When no thumbnail file exists the listener gets no done callback, though the
                // flags below are still reset.
                if (mVideoThumbnailImageFile != null) {
                    val uriForImageFile =
                        FileProviderHolder.getUriForFile(mVideoThumbnailImageFile!!)
                    mVideoThumbnailImageUri = uriForImageFile.toString()
                    /** 通知视频生成完成*/
                    mVideoSaveListener.onCreateVideoNativeDone(
                        mVideoUri,
                        mVideoFile!!.absolutePath,            //视频文件的真实路径
                        mVideoThumbnailImageUri,
                        mVideoThumbnailImageFile!!.absolutePath //视频第一帧的图片的真实路径
                    )
                }
            }
            // Reset before clearing mWorking so a later afterActivityResume does not replay this
            // save.
            mSaveVideoAction = Runnable { mWorking = false }
            mWorking = false
        }
    }

    /**
     * Builds one scene audio file per audio group, using the group's index to read the paragraph
     * duration, so detail.paragraph_list needs at least as many entries as audioList or indexing
     * throws. Elements with an empty path are skipped. The scene files are then combined by
     * AudioSaveSession, and its output replaces the video's audio only when its path is non-empty.
     */
    private fun processCreateAudio(
        audioList: List<AudioElementGroup>,
        detail: PlayScriptDetail
    ) {
        logger.info("start create audio")

        val audioSaveSession = AudioSaveSession()
        audioSaveSession.prepare(stageBoardPreviewActivity)
        for ((index, group) in audioList.withIndex()) {
            val sceneAudioSaveSession = SceneAudioSaveSession()
            sceneAudioSaveSession.prepare(
                stageBoardPreviewActivity,
                index,
                detail.paragraph_list[index].duration
            )
            group.audioElementList.forEach {
                // 提供音频集合信息
                if (!TextUtils.isEmpty(it.path)) {
                    sceneAudioSaveSession.addAudioInfo(
                        AudioInfo(
                            it.startTime,            //startAudioTime 起始时间
                            it.endTime,                //endAudioTime   结束时间
                            path = it.path                            //音频路径
                        )
                    )
                }
            }
            // The scene file must be finished before its path is added to the combined session.
            sceneAudioSaveSession.finish()
            audioSaveSession.addSceneAudioPath(sceneAudioSaveSession.getSceneAudiFilePath())
        }
        audioSaveSession.finish()

        // 设置音频输出文件
        if (audioSaveSession.outAudioPath().isNotEmpty()) {
            mVideoSaveSession.setAudioFile(File(audioSaveSession.outAudioPath()))
        }

        logger.info("create audio finish")
    }

    /**
     * Both paths add frames to mVideoSaveSession synchronously before returning, which doSaveVideo
     * relies on before calling finish.
     */
    private fun processCreateImages(stageListFramePlayer: StageFrameHolder) {
        if (mVideoFrameBitmapCreator is CanvasOffViewFrameBitmapCreator) {
            processCreateCanvasFrameImageData(stageListFramePlayer)
        } else if (mVideoFrameBitmapCreator is GdxGLViewFrameBitmapCreator) {
            processCreateGdxFrameImageData(stageListFramePlayer)
        }

    }

    /**
     * Renders each group in batches of six frame times on the draw thread, blocking this coroutine
     * on a lock per batch so only one batch runs at a time. list.first() throws on an empty stage
     * list, and the do-while gives each group at least one batch even with a zero duration.
     */
    private fun processCreateGdxFrameImageData(stageListFramePlayer: StageFrameHolder) {
        val list = stageListFramePlayer.getStageList()
        // Updated inside the draw task and read here only after await, so each batch starts from
        // the previous batch's total.
        var nowAllFrameIndex = 0
        val frameCount = stageListFramePlayer.getFrameCount()

        val firstGroup = list.first()
        runBlocking {
            mVideoFrameBitmapCreator.config(
                firstGroup.displayWidth,
                firstGroup.displayHeight
            )
        }
        // 遍历每一页，生成bitmap
        list.forEach { group ->
            // 页面总时长
            val duration = group.duration()
            // 开始，结束时间生成位置，downTime -> duration 是差值，非具体的时间点
            val downTime = 0

            // 每批次生成的时间跨度
            val timeInterval =
                frameStayTime * 6
            var beginTime = downTime
            do {
                // Each batch covers six frame times. With frameStayTime 40 and duration 500,
                // batches start at 0, 240 and 480; the last end is clamped to the duration, 500.
                var endTime = beginTime + timeInterval
                if (endTime > duration) {
                    // downTime is 0, so this clamps the batch end to the group duration.
                    endTime = downTime + duration
                }
                // 锁
                val createLockSupport = LockSupport.newLockSupport()
                // 传入到多线程中生成bitmap的开始时间，结束时间
                val batchBeginTime = beginTime
                // Copies taken now because the task runs later on the draw thread; the global
                // index base means the watcher sees index 0 only for the very first frame of the
                // video.
                val allIndex = nowAllFrameIndex
                DrawEventQueueHolder.getQueue().addDrawTask {
                    // 创建bitmap开始时间
                    val beginSystemTime = System.currentTimeMillis()
                    // 创建bitmap
                    val executeCreateStageImages =
                        GdxFrameImageDataUtil.executeCreateStageImages(
                            group,
                            mVideoFrameBitmapCreator,
                            mVideoSaveSession,
                            videoFrameBitmapWatcher,
                            videoSize,
                            batchBeginTime,
                            endTime,
                            allIndex,
                            frameStayTime
                        )
                    // executeCreateStageImages returns how many frames this batch produced.
                    nowAllFrameIndex += executeCreateStageImages
                    // 创建bitmap结束时间
                    val endSystemTime = System.currentTimeMillis()
                    logger.info("drawItem cost time:" + (endSystemTime - beginSystemTime))
                    // 解锁生成下个批次的bitmap
                    createLockSupport.signal()
                }
                // 阻塞进度
                createLockSupport.await()
                // Called after the await, so the count already includes the finished batch.
                mVideoSaveListener.onSavePictureProgress(nowAllFrameIndex, frameCount)
                // Next
                beginTime += timeInterval
            } while (beginTime < duration)
        }

        if (mVideoFrameBitmapCreator is GdxGLViewFrameBitmapCreator) {
            val gdxGLViewFrameBitmapCreator = mVideoFrameBitmapCreator as GdxGLViewFrameBitmapCreator
            // Called once, after every group has been rendered.
            gdxGLViewFrameBitmapCreator.destroyEnvironment()
        }
    }

    /**
     * Frame 0 is compressed to a PNG in a file built by AndroidFile from the pictures directory,
     * "video_thumb" and "temp.png", on an IO coroutine that recycles the bitmap afterwards. Every
     * other bitmap is recycled at once. Frames are added to the session before this callback runs.
     */
    private val videoFrameBitmapWatcher: VideoFrameBitmapWatcher =
        object : VideoFrameBitmapWatcher {
            override fun onFrameBitmapDone(frameAllIndex: Int, resultBitmap: Bitmap) {
                if (frameAllIndex == 0) {
                    mThumbnailJob = GlobalScope.launch(Dispatchers.IO) {
                        mVideoThumbnailImageFile =
                            AndroidFile(
                                stageBoardPreviewActivity,
                                Environment.DIRECTORY_PICTURES,
                                "video_thumb",
                                "temp.png"
                            ).toFile()
                        FileOutputStream(mVideoThumbnailImageFile).use {
                            resultBitmap.compress(
                                Bitmap.CompressFormat.PNG,
                                100,
                                it
                            )
                        }
                        // Recycled only after compress has finished with the pixels.
                        resultBitmap.recycle()
                    }
                } else {
                    resultBitmap.recycle()
                }
            }
        }

    private fun processCreateFrameImageData() {
    }

    /**
     * Frames are taken every frameStayTime from 0 up to but not including the duration. Duration
     * 100 with frameStayTime 40 gives times 0, 40 and 80.
     */
    private fun processCreateCanvasFrameImageData(stageListFramePlayer: StageFrameHolder) {
        val list = stageListFramePlayer.getStageList()
        val frameCount = stageListFramePlayer.getFrameCount()

        val firstGroup = list.first()
        runBlocking {
            mVideoFrameBitmapCreator.config(
                firstGroup.displayWidth,
                firstGroup.displayHeight
            )
        }
        var spentTimeC = 0L
        var spentTimeW = 0L
        // Shared by all groups, so only the first frame of the first group is index 0 and becomes
        // the thumbnail.
        var index = 0

        list.forEach { group ->
            val duration = group.duration()
            var time = 0
            do {
                val draw = System.currentTimeMillis()
                val createBitmapAtTime =
                    mVideoFrameBitmapCreator.createBitmapAtTime(group as StageElement, time)
                val fixSizeBmp = BitmapUtil.fixSize(createBitmapAtTime, videoSize)
                // Draw time includes the resize; write time is tracked apart so the two logs show
                // where time goes.
                spentTimeC += System.currentTimeMillis() - draw


                val writeStart = System.currentTimeMillis()
                mVideoSaveSession.addBitmapFrame(fixSizeBmp)
                spentTimeW += System.currentTimeMillis() - writeStart

                // Given after the session has taken the bitmap, since the watcher may recycle it.
                videoFrameBitmapWatcher.onFrameBitmapDone(index, fixSizeBmp)

                time += frameStayTime
                index++
                mVideoSaveListener.onSavePictureProgress(index, frameCount)
            } while (time < duration)
        }

        // Totals cover all groups of this call.
        logger.info("drawCostTime:$spentTimeC")
        logger.info("writeVideoCostTime:$spentTimeW")
    }
}
