/*
 * Drives the background-music tab of the stage editor. It draws frame thumbnails of every
 * paragraph on a VideoEditView timeline and shows the current BGM clip there. It previews the
 * music while the timeline plays, and keeps the BGM AudioElement in StageParagraphManager in step
 * with trims, deletions and newly chosen tracks. onViewCreated wires everything, and attach must
 * run before the player and capture proxy are used. The BGM is found the same way throughout: the
 * first element of stageBgmAudioList, else the first paragraph whose audioElementGroup holds a
 * bgmAudioElement. soundEffectPath is shared state, and an empty value skips preview and player
 * calls, while RECORD_STATE tracks whether a preview runs.
 */
package com.alnedex.android.page.stage.ui.main.operate.bar.content.audio.sound

import android.graphics.Bitmap
import android.text.TextUtils
import android.util.Size
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.alibaba.fastjson.JSON
import com.alnedex.android.basics.appcompat.util.ResourcesUtil
import com.alnedex.android.basics.service.event.EventListener
import com.alnedex.android.basics.service.event.EventService
import com.alnedex.android.basics.ui.tip.ToastActor
import com.alnedex.android.basics.ui.widget.setHumanClickListener
import com.alnedex.android.direct.service.event.EventContract
import com.alnedex.android.mpl.record.player.BgmPlayer
import com.alnedex.android.page.stage.R
import com.alnedex.android.page.stage.model.AudioGraph
import com.alnedex.android.page.stage.paragraph.StageParagraphManager
import com.alnedex.android.page.stage.ui.main.StageActivity
import com.alnedex.android.page.stage.ui.main.audio.AudioDisplayUtil
import com.alnedex.android.page.stage.ui.main.audio.AudioSingletonLogic
import com.alnedex.android.page.stage.ui.main.audio.VideoEditProgressView
import com.alnedex.android.page.stage.ui.main.audio.VideoEditView
import com.alnedex.android.page.stage.ui.main.handler.StageEventHandler
import com.alnedex.android.page.stage.ui.video.save.VideoCaptureProxy
import com.alnedex.android.page.stage.ui.video.save.listener.VideoCaptureListener
import com.alnedex.android.play.stage.board.widget.BoardSurfaceView
import com.alnedex.android.play.stage.core.common.conf.Rational
import com.alnedex.android.play.stage.core.common.element.StageElement
import com.alnedex.android.play.stage.core.common.element.StageElementGroup
import com.alnedex.android.play.stage.core.draft.audio.AudioElement

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 *  背景音乐质感框
 */
class BGMShowFragment : BaseAudioFragment() {
    /**
     * Created in attach, so it stays uninitialised when no component provider exists; a preview
     * resets it to soundEffectPath before the timeline starts playing.
     */
    private lateinit var musicPlayer: BgmPlayer
    /**
     * Built in onViewCreated only when a BoardSurfaceView was attached; loadStageFrameBitmap
     * depends on it to grab paragraph thumbnails.
     */
    private lateinit var videoCaptureProxy: VideoCaptureProxy
    private var stageEventHandler: StageEventHandler? = null
    /**
     * Holds back and delete actions; it is added to and removed from the activity's
     * second_bottom_container on demand rather than living in this fragment's layout.
     */
    var bottombar: View?= null
    private var boardSurfaceView: BoardSurfaceView? = null
    private var stageParagraphManager: StageParagraphManager? = null
    override var mLayoutId: Int = R.layout.layout_element_audio_tab_item
    /**
     * Local path of the BGM currently shown; empty means no BGM, which blocks preview, makes
     * playBgm do nothing and skips the player stop.
     */
    private var soundEffectPath:String = ""

    /**
     * Wires the tab in a fixed order: bottom bar, component attach, capture proxy, timeline
     * listener, then events, thumbnails, button listeners and the initial BGM display, which all
     * read fields set by attach.
     */
    override fun onViewCreated() {
        (activity as? StageActivity)?.let {//bgm_bottom_selectbar
            logger.info("====onViewCreated second_bottom_container:${it.findViewById<FrameLayout>(R.id.second_bottom_container)}")
            // Inflated with a null parent, so it appears only once addBottomBar puts it into the
            // container.
            bottombar = layoutInflater.inflate(R.layout.bgm_bottom_selectbar,null)
            bottombar?.let { bottombars ->
                bottombars.findViewById<ImageView>(R.id.bgm_select_back).setOnClickListener(object :View.OnClickListener{
                    override fun onClick(v: View) {
                        logger.info("====点击了返回")
                        removeBottomBar()
                    }
                })
                bottombars.findViewById<TextView>(R.id.bgm_delete).setOnClickListener(object :View.OnClickListener{
                    override fun onClick(v: View?) {
                        logger.info("====点击了删除")
                        // A running preview is stopped before the music it plays is removed.
                        if (RECORD_STATE == STATE_PLAYING) {
                            stopPlaying()
                        }
                        //清除editview绘制view
                        mRootView.findViewById<VideoEditView>(R.id.toolbar_audio_video_edit)
                            .clearSoundEffectView()
                        // With the path empty, later preview taps show the no-audio tip instead of
                        // playing.
                        soundEffectPath = ""
                        stageParagraphManager?.let {
                            // Deletes from where the BGM lives: with no stage-level entry only the
                            // first paragraph holding a bgmAudioElement loses it, otherwise
                            // clearBgmAudioElement handles the stage-level list.
                            if (it.stageBgmAudioList?.size!! <= 0) {
                                for (paralist in it.getParaList()) {
                                    if (paralist.audioElementGroup?.bgmAudioElement != null) {
                                        paralist.audioElementGroup?.bgmAudioElement = null
                                        break
                                    }
                                }
                            } else {
                                it.clearBgmAudioElement()
                            }
                        }
                        removeBottomBar()
                    }
                })
            }
        }
        // Without a component provider nothing is attached, so the board, manager, handler and
        // player all stay unset.
        requireStageComponentOwnerOrNull()?.componentProvider?.let {
            attach(it.provideBoardSurfaceView(), it.provideParagraphManager(), it.provideStageEventHandler())
        }
        // Thumbnails are captured at half of 120dp wide by 120dp high, with a 1:1 Rational passed
        // alongside.
        val imageViewSpaceWidth = AudioDisplayUtil.dipToPx(120)
        boardSurfaceView?.let {
            videoCaptureProxy = VideoCaptureProxy(it, Size(imageViewSpaceWidth / 2,imageViewSpaceWidth), Rational(1, 1))
        }
        mRootView.findViewById<VideoEditView>(R.id.toolbar_audio_video_edit)
            .setOnSelectTimeChangeListener(object : VideoEditView.OnSelectTimeChangeListener {
                override fun timeEndStopRecord() {

                }

                /**
                 * 进度滚动变化
                 */
                override fun videoProgressUpdate(currentTime: Long, isVideoPlaying: Boolean) {
                    boardSurfaceView?.let { boardSurfaceView ->
                        stageParagraphManager?.let { betterMaterialEditLogic ->
                            var playIndex = 0
                            // Maps the timeline time to a paragraph by summing durations, scaled
                            // by 1000, until the time falls inside one. Example: durations 3 and 5
                            // with currentTime 4000 give 4000 > 3000 so costParagraphTime becomes
                            // 3000, then 4000 <= 8000 so playIndex is 1 and the board draws that
                            // paragraph at 1000.
                            var costParagraphTime = 0L
                            val paraList = betterMaterialEditLogic.getParaList()
                            for ((index, paragraph) in paraList.withIndex()) {
                                // The test is strict, so a time exactly on a boundary, such as
                                // 3000 above, stays in the earlier paragraph.
                                if (currentTime > (costParagraphTime + paragraph.duration * 1000)) {
                                    costParagraphTime += paragraph.duration * 1000
                                } else {
                                    playIndex = index
                                    break
                                }
                            }
                            logger.info("=====videoProgressUpdate playIndex:${playIndex}" + "currentTime:${currentTime} (currentTime-costParagraphTime):${currentTime - costParagraphTime}")
                            // The paragraph is drawn at the offset inside it, not at the global
                            // timeline time.
                            boardSurfaceView.drawElementAtTime(
                                paraList[playIndex].rootElement,
                                currentTime - costParagraphTime
                            )
                        }
                    }
                    // Music follows the timeline only while a preview started from the listen
                    // button is running.
                    if (RECORD_STATE==STATE_PLAYING) {
                        var bgmAudio: AudioElement?= null
                        // Stage-level BGM wins; the paragraph scan is the fallback, and its
                        // returns leave videoProgressUpdate at the first paragraph with a BGM or
                        // after the last paragraph.
                        if ((stageParagraphManager?.stageBgmAudioList?.size!!) > 0) {
                            bgmAudio = stageParagraphManager?.stageBgmAudioList?.get(0)
                            bgmAudio?.let {
                                playBgm(it, currentTime)
                            }
                        } else {
                            stageParagraphManager?.getParaList()?.let { paralist ->
                                for (i in paralist.indices){
                                    paralist[i].audioElementGroup?.bgmAudioElement?.let { bgmaudiop ->
                                        playBgm(bgmaudiop, currentTime)
                                        return
                                    }
                                    if ((i+1) == paralist.size) {
                                        return
                                    }
                                }
                            }
                        }
                    }
                }

                override fun startPlayRecord() {
                }

                // Called when timeline playback ends; the state is forced to STATE_STOP even if no
                // preview was running.
                override fun videoPlayDown() {
                    if (RECORD_STATE==STATE_PLAYING) {
                        stopPlaying()
                    }
                    RECORD_STATE = STATE_STOP
                }

                /**
                 * 背景音乐裁剪变化
                 */
                override fun selectTimeChange(clipStartTime: Long, msStartTime: Long,
                    msEndTime: Long,) {
                    // Writes the trimmed window into the same BGM element the other lookups use:
                    // clipStartTime becomes playStartTime, the offset into the music, while
                    // msStartTime and msEndTime set both the placement and the record window. Long
                    // values are narrowed with toInt.
                    stageParagraphManager?.let { paragraphManager ->
                        var bgmAudioElement: AudioElement?= null
                        if (paragraphManager.stageBgmAudioList.size > 0) {
                            bgmAudioElement = paragraphManager.stageBgmAudioList[0]
                        }
                        if (bgmAudioElement != null) {
                            bgmAudioElement.let {
                                it.playStartTime = clipStartTime.toInt()
                                it.startTime = msStartTime.toInt()
                                it.endTime = msEndTime.toInt()
                                it.recordStartTime = msStartTime.toInt()
                                it.recordEndTime = msEndTime.toInt()
                            }
                        } else {
                            // Only the first paragraph holding a BGM receives the new times;
                            // return ends the callback there.
                            for (par in paragraphManager.getParaList()) {
                                if (par.audioElementGroup?.bgmAudioElement != null) {
                                    bgmAudioElement = par.audioElementGroup?.bgmAudioElement
                                    bgmAudioElement?.let {
                                        it.playStartTime = clipStartTime.toInt()
                                        it.startTime = msStartTime.toInt()
                                        it.endTime = msEndTime.toInt()
                                        it.recordStartTime = msStartTime.toInt()
                                        it.recordEndTime = msEndTime.toInt()
                                    }
                                    return
                                }
                            }
                        }
                    }
                }

                override fun playChange(isPlayVideo: Boolean) {

                }

                override fun recordStartTime(startTime: Long) {

                }
            })
        // These helpers read stageParagraphManager, mRootView and the proxy, so they come after
        // attach and the listener setup above.
        addEvent()
        updateGraphGallery()
        addPlayListener()
        addDeleteIconListener()
        addRecordViewOrEffectListener()
        initBgmAudio()
    }

    companion object{
        val logger: Logger = LoggerFactory.getLogger(BGMShowFragment::class.java)
    }

    /**
     * Stores the provided components and creates a new BgmPlayer, so each onViewCreated replaces
     * the player object.
     */
    private fun attach(boardService: BoardSurfaceView?,
                       paragraphManager: StageParagraphManager?,
                       stageEventHandler: StageEventHandler?) {
        logger.info("====attach:")
        boardSurfaceView = boardService
        stageParagraphManager = paragraphManager
        this.stageEventHandler = stageEventHandler
        musicPlayer = BgmPlayer()
    }

    /**
     * Checks indexOfChild first because ViewGroup.addView refuses a child that already has a
     * parent, so repeated taps on the sound effect add the bar only once.
     */
    private fun addBottomBar() {
        (activity as? StageActivity)?.let { stageActivity ->
            if (stageActivity.findViewById<FrameLayout>(R.id.second_bottom_container).indexOfChild(bottombar) == -1) {
                stageActivity.findViewById<FrameLayout>(R.id.second_bottom_container).addView(bottombar)
            }
        }
    }

    /**
     * Removing a view the container doesn't hold leaves it unchanged, so this is called freely
     * from back, delete, outside taps, preview and hiding.
     */
    private fun removeBottomBar() {
        (activity as? StageActivity)?.let {
            it.findViewById<FrameLayout>(R.id.second_bottom_container).removeView(bottombar)
        }
    }

    /**
     * Keeps the music in step with the timeline position. When idle with a path and currentTime
     * has reached startTime, the player is sought to playStartTime only while its playTime is
     * still 0, so a fresh player is positioned once. Example: startTime 2000, playStartTime 5000
     * and currentTime 2100 seek to 5000.
     */
    private fun playBgm(bgmAudio: AudioElement, currentTime: Long) {
        if (!musicPlayer.isPlaying() && !TextUtils.isEmpty(soundEffectPath)) {
            if (currentTime >= bgmAudio.startTime) {
                if (musicPlayer.playTime == 0) {
                    musicPlayer.seekTo(bgmAudio.playStartTime)
                    logger.info("videoProgressUpdate bgm player currentTime："+currentTime+" bgmAudio.playStartTime:${bgmAudio.playStartTime}" + " bgmAudio.startTime:${bgmAudio.startTime}")

                }
            }
        }

        // Once currentTime reaches endTime the music is stopped with stop(false), unlike the plain
        // stop() used in stopPlaying.
        if (musicPlayer.isPlaying() && !TextUtils.isEmpty(soundEffectPath)) {
            if (currentTime >= bgmAudio.endTime) {
                musicPlayer.stop(false)
            }
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancels each USE_BGM registration from addEvent and empties the list, so a recreated
        // view starts with only its own listener.
        mEventCancelerList.toList().forEach { it.cancel() }
        mEventCancelerList.clear()
    }


    /**
     * Draws an existing element on the timeline with its own startTime, playStartTime, endTime and
     * maxTime; an element without src_path changes neither the view nor soundEffectPath.
     */
    private fun updateBgmAudioUi(audioElement: AudioElement) {

        logger.info("initBgmAudio audioElement.src_path:${audioElement.src_path}"+" localpath:${audioElement.path}"+" audioElement starttime:${audioElement.startTime}"+" endtime:${audioElement.endTime}"+" audioElement name:${audioElement.roleName}")
        if (!TextUtils.isEmpty(audioElement.src_path)) {
            soundEffectPath = audioElement.src_path
            mRootView.findViewById<VideoEditView>(R.id.toolbar_audio_video_edit).videoEditProgressView.addSoundEffectView(
                audioElement.startTime,
                audioElement.playStartTime,
                audioElement.endTime,
                audioElement.maxTime,
                audioElement.roleName,
                true
            )
        }
    }

    /**
     * Restores the BGM display from the manager whenever the view is created or shown again.
     */
    private fun initBgmAudio() {
        var isBgmAudioSuc = false
        stageParagraphManager?.let { it ->
            logger.info("initBgmAudio it.stageBgmAudioList.size:${it.stageBgmAudioList.size}")
            // Without a stage-level BGM the first paragraph holding one is shown, and return@let
            // leaves the outer let so later paragraphs are ignored.
            if (it.stageBgmAudioList.size <= 0) {
                it.getParaList()?.forEach {
                    logger.info("initBgmAudio it.audioElementGroup:${it.audioElementGroup}")
                    logger.info("initBgmAudio it.audioElementGroup?.bgmAudioElement:${it.audioElementGroup?.bgmAudioElement}")
                    if (it.audioElementGroup?.bgmAudioElement != null) {
                        isBgmAudioSuc = true
                        it.audioElementGroup?.bgmAudioElement?.let {
                            updateBgmAudioUi(it)
                        }
                        return@let
                    }
                }
                if (!isBgmAudioSuc) {
                    return@let
                }
            } else {
                if (it.stageBgmAudioList.size>0) {
                    it.stageBgmAudioList[0]?.let {
                        isBgmAudioSuc = true
                        updateBgmAudioUi(it)
                    }
                }
            }
        }
        // With nothing found, the timeline drawing and path are cleared so an earlier clip doesn't
        // linger.
        if (!isBgmAudioSuc) {
            mRootView.findViewById<VideoEditView>(R.id.toolbar_audio_video_edit)
                .clearSoundEffectView()
            soundEffectPath = ""
        }
        // Runs on every path, so the choose button appears whether or not a BGM exists.
        showBgmChooseBtn()
    }

    /**
     * Turns the record button into a choose-BGM button; a tap on audio_play_video asks the stage
     * event handler to switch to the bgm_element UI.
     */
    private fun showBgmChooseBtn() {

        mRootView.findViewById<ImageView>(R.id.audio_record_start_btn).setImageResource(R.mipmap.bgm_choose_ic)
        mRootView.findViewById<ImageView>(R.id.audio_record_start_btn).visibility = View.VISIBLE
        mRootView.findViewById<TextView>(R.id.audio_tranfer_start_btn).visibility = View.VISIBLE
        mRootView.findViewById<TextView>(R.id.audio_tranfer_start_btn).setText(R.string.change_bgm)
        mRootView.findViewById<RelativeLayout>(R.id.audio_play_video)
            .setOnClickListener(object : View.OnClickListener{
                override fun onClick(v: View?) {
                    stageEventHandler?.changeUiTo("bgm_element")
                }
            })
    }

    /**
     * Tapping the drawn sound effect shows the bottom bar with back and delete; tapping elsewhere
     * on the timeline hides it.
     */
    private fun addRecordViewOrEffectListener() {
        mRootView.findViewById<VideoEditView>(R.id.toolbar_audio_video_edit)
            .setRecordViewClickListener(object : VideoEditProgressView.OnRecordViewClickListener {
                override fun onClickSoundEffect() {
                    addBottomBar()
                }

                override fun onClickOutsideArea() {
                    removeBottomBar()
                }

                override fun onClick(recordArea: VideoEditProgressView.RecordArea) {

                }

            })
    }

    /**
     * Unlike the bottom bar's delete, this always calls clearBgmAudioElement without touching a
     * paragraph-level bgmAudioElement, then hides the icon.
     */
    private fun addDeleteIconListener() {
        mRootView.findViewById<ImageView>(R.id.audio_content_delete_iv)
            .setOnClickListener(object : View.OnClickListener{
                override fun onClick(v: View?) {
                    if (RECORD_STATE == STATE_PLAYING) {
                        stopPlaying()
                    }
                    mRootView.findViewById<VideoEditView>(R.id.toolbar_audio_video_edit).clearSoundEffectView()
                    soundEffectPath =""
                    //清除BGM声音元素
                    stageParagraphManager?.clearBgmAudioElement()
                    if(mRootView.findViewById<ImageView>(R.id.audio_content_delete_iv).isShown){
                        mRootView.findViewById<ImageView>(R.id.audio_content_delete_iv).visibility =View.GONE
                    }

                }

            })
    }

    /**
     * Toggles preview: with no path a toast is shown; from STATE_STOP the player is reset to
     * soundEffectPath and the timeline restored and played, so videoProgressUpdate drives playBgm;
     * from STATE_PLAYING it stops.
     */
    private fun addPlayListener() {
        mRootView.findViewById<ImageView>(R.id.audio_record_listen_btn).setHumanClickListener {
            logger.info("=====点击了试听按钮，mRecordFile："+RECORD_STATE+" ")
            if (TextUtils.isEmpty(soundEffectPath)) {
                ToastActor.tipDefault(requireContext(),
                    ResourcesUtil.getString(R.string.aside_no_auido_file))
                return@setHumanClickListener
            }
            removeBottomBar()
            when (RECORD_STATE) {
                STATE_STOP -> {
                    if (!TextUtils.isEmpty(soundEffectPath)) {
                        musicPlayer.reset(soundEffectPath)
                    }
                    // The state is set before videoPlay so any progress callback it triggers
                    // already sees STATE_PLAYING.
                    RECORD_STATE = STATE_PLAYING
                    mRootView.findViewById<VideoEditView>(R.id.toolbar_audio_video_edit)
                        .recoverView()
                    mRootView.findViewById<VideoEditView>(R.id.toolbar_audio_video_edit)
                        .videoPlay(false)
                    mRootView.findViewById<ImageView>(R.id.audio_record_listen_btn).setImageResource(
                        R.mipmap.audio_listen_stop)
                }

                STATE_PLAYING -> {
                    stopPlaying()
                }
            }
        }
    }

    /**
     * Shared stop path for the listen button, delete actions, timeline end and hiding; view
     * updates are skipped when no view exists, and the player is touched only when a path is set.
     */
    private fun stopPlaying() {
        RECORD_STATE = STATE_STOP
        if (isViewCreated()) {
            mRootView.findViewById<ImageView>(R.id.audio_record_listen_btn)
                .setImageResource(R.mipmap.ic_preview_bone_animation)
            mRootView.findViewById<VideoEditView>(R.id.toolbar_audio_video_edit)
                .recoverView()
        }
        if (!TextUtils.isEmpty(soundEffectPath)) {
            musicPlayer.stop()
        }
    }
    private fun addEvent() {
        // Each USE_BGM event replaces the BGM: the old one is cleared first, the JSON's audio
        // object supplies duration, name, localPath and url, and the top-level type becomes
        // fromType.
        mEventCancelerList.add(EventService.register(EventContract.USE_BGM, object : EventListener {
            override fun onEvent(name: String, arg: String) {
                logger.info(" onEvent arg:" + arg + " name：" + name)
                stageParagraphManager?.clearBgmAudioElement()
                val json = JSON.parseObject(arg)
                val durantion = json.getJSONObject("audio").getInteger("duration")
                val bgmAudioName = json.getJSONObject("audio").getString("name")
                val audioLocalPath = json.getJSONObject("audio").getString("localPath")
                val fromType = json.getIntValue("type")
                // Set before the view is drawn, so the listen button can play the new track right
                // away.
                soundEffectPath = audioLocalPath
                logger.info(" audioMaterial durantion:" + durantion)
                // Duration is scaled by 1000 like paragraph durations: duration 30 draws a clip
                // from 0 to 30000 with a music offset of 0.
                mRootView.findViewById<VideoEditView>(R.id.toolbar_audio_video_edit)
                    .videoEditProgressView.addSoundEffectView(0, 0, durantion * 1000, durantion * 1000, bgmAudioName, true)
                val audioElement = AudioElement().apply {
                    roleName = bgmAudioName
                    startTime = 0
                    endTime = durantion * 1000
                    recordStartTime = 0
                    recordEndTime = durantion * 1000
                    this.fromType = fromType
                    path = audioLocalPath
                    // Both path and src_path hold the local file, so updateBgmAudioUi can redraw
                    // this element later from src_path.
                    src_path = audioLocalPath
                    url = json.getJSONObject("audio").getString("url")
                }
                stageParagraphManager?.addBGMAudioElement(audioElement)
            }
        }))
    }

    /**
     * 更新选项卡上截取缩略图的缓存
     */
    private fun updateGraphGallery() {
        loadStageFrameBitmap()
    }

    /**
     * Collects every paragraph's root element in order and captures thumbnails for them; it needs
     * videoCaptureProxy initialised, which onViewCreated does only when a board surface was
     * attached.
     */
    private fun loadStageFrameBitmap() {
        logger.info(" ======loadStageFrameBitmap need refresh:"+AudioSingletonLogic.get().isNeedRefresh())
        stageParagraphManager?.let {
            var stageElementList: MutableList<StageElementGroup> = mutableListOf()
            logger.info(" ======loadStageFrameBitmap ParaList:" + it.getParaList().indices)
            for (i in 0 until it.getParaList().size) {
                val rootElement = it.getParaList()[i].rootElement
                stageElementList.add(rootElement)
            }
            videoCaptureProxy.captureFrameBitmap(stageElementList, object : VideoCaptureListener {
                override fun onCaptureStart() {

                }

                override fun onCaptureDown(bitmaps: List<Bitmap>, totalTime: Int) {
                    logger.info(" ======onCaptureDown bitmaps:" + bitmaps.size + " totaltime:" + totalTime)
                    // Timeline views are updated on Dispatchers.Main, while the AudioGraph cache
                    // below is updated on whatever thread calls onCaptureDown.
                    GlobalScope.launch(Dispatchers.Main) {
                        mRootView.findViewById<VideoEditView>(R.id.toolbar_audio_video_edit)
                            .addImageView(bitmaps)
                        mRootView.findViewById<VideoEditView>(R.id.toolbar_audio_video_edit)
                            .setTotalTime(totalTime)
                    }
                    AudioSingletonLogic.get().updateAudioGraph(AudioGraph(totalTime, bitmaps))
                }
            })
        }
    }

    /**
     * Visible with a view, thumbnails and BGM are reloaded to pick up edits made elsewhere; any
     * other case, including visible before the view exists, stops the preview and removes the
     * bottom bar.
     */
    override fun onVisibilityChanged(visibility: Int) {
        super.onVisibilityChanged(visibility)
        logger.info("onVisibilityChanged visibility:$visibility" + " isViewCreated():${isViewCreated()}")
        if (isFragmentVisible(visibility) && isViewCreated()) {
            updateGraphGallery()
            initBgmAudio()
        } else {
            stopPlaying()
            removeBottomBar()
        }
    }
}
