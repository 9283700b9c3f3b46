/*
 * Drives the voice-over recording panel of the stage editor: it records microphone audio against a
 * timeline built from the paragraphs' durations, turns user-added text elements into speech
 * through TransferSoundProxy, and transcribes recorded audio into subtitle text. onViewCreated
 * builds RecordAsideUiProxy and the bottom bar, and through initTransferTextProxy and attach it
 * binds the paragraph manager, board view and sound proxies that the rest of the class reads. Each
 * time the panel becomes visible, onVisibilityChanged rebuilds the paragraph time maps and redraws
 * every saved audio as a record area; hiding the panel stops any recording or playback. A
 * recording runs from checkStartRecord to onCheckConditionSuccess, then through progress updates
 * that stretch the current area, then stopRecordTodo and finally onRecordFileDone. RECORD_STATE
 * holds STATE_STOP, STATE_RECORDING or STATE_PLAYING and gates the buttons and timeline callbacks.
 */
package com.alnedex.android.page.stage.ui.main.operate.bar.content.audio.sound

import android.app.Activity
import android.os.Environment
import android.text.TextUtils
import android.util.Size
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.app.ActivityCompat

import com.alnedex.android.basics.appcompat.util.ResourcesUtil
import com.alnedex.android.basics.appcompat.widget.BackPressListener
import com.alnedex.android.basics.service.app.thread.ThreadUtil
import com.alnedex.android.basics.ui.tip.ToastActor
import com.alnedex.android.basics.ui.util.dialog.LottieDialogUtil
import com.alnedex.android.basics.ui.widget.setHumanClickListener
import com.alnedex.android.direct.service.api.APIContext
import com.alnedex.android.direct.service.bean.AudioTextInfo
import com.alnedex.android.mpl.record.listener.CheckConditionListener
import com.alnedex.android.mpl.record.listener.RecordResultListener
import com.alnedex.android.mpl.record.state.RecordPlayState
import com.alnedex.android.page.stage.R
import com.alnedex.android.page.stage.paragraph.StageParagraphManager
import com.alnedex.android.page.stage.ui.main.audio.AudioDisplayUtil
import com.alnedex.android.page.stage.ui.main.audio.AudioSingletonLogic
import com.alnedex.android.page.stage.ui.main.audio.VideoEditProgressView
import com.alnedex.android.page.stage.ui.main.audio.VideoEditView
import com.alnedex.android.page.stage.ui.main.handler.StageEventHandler
import com.alnedex.android.page.stage.ui.main.operate.bar.content.audio.AudioTypes
import com.alnedex.android.page.stage.ui.main.operate.bar.content.audio.FmodSoundProxy
import com.alnedex.android.page.stage.ui.main.operate.bar.content.audio.RecordAPIProxy
import com.alnedex.android.page.stage.ui.main.operate.bar.content.audio.TransferListener
import com.alnedex.android.page.stage.ui.main.operate.bar.content.audio.TransferSoundProxy
import com.alnedex.android.page.stage.ui.main.operate.bar.content.audio.board.BoardSurfaceViewVisitor
import com.alnedex.android.page.stage.ui.main.operate.bar.content.audio.proxy.AudioTimeProxy
import com.alnedex.android.page.stage.ui.main.operate.bar.content.audio.proxy.AudioTransTextChangeProxy
import com.alnedex.android.page.stage.ui.main.operate.bar.content.audio.proxy.TransferAudioTextProxy
import com.alnedex.android.page.stage.ui.main.operate.bar.content.audio.sound.ui.proxy.RecordAsideUiProxy
import com.alnedex.android.page.stage.ui.video.save.VideoCaptureProxy
import com.alnedex.android.play.stage.board.widget.BoardSurfaceView
import com.alnedex.android.play.stage.board.widget.board.BoardElementManager
import com.alnedex.android.play.stage.board.widget.controller.BoardActionController
import com.alnedex.android.play.stage.board.widget.controller.listener.ElementOperateListener
import com.alnedex.android.play.stage.core.common.conf.Rational
import com.alnedex.android.play.stage.core.common.element.StageElement
import com.alnedex.android.play.stage.core.common.element.StageElementGroup
import com.alnedex.android.play.stage.core.draft.audio.AudioElement
import com.alnedex.android.play.stage.core.draw.common.element.subtitle.SubtitleSentence
import com.alnedex.android.play.stage.core.draw.common.element.text.TimedTextContentAttr
import com.alnedex.android.play.stage.core.element.subtitle.SubtitleElement
import com.alnedex.android.play.stage.core.element.text.TextElement
import com.syneren.android.util.SysUtil

import java.io.File
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * Acts as the record worker's result and condition listener, as a back-press handler and as the
 * board's element listener. That makes it the single place where recording results, permission
 * checks and element selection change the record areas.
 */
class RecordAsideFragment : BaseAudioFragment(), RecordResultListener, CheckConditionListener, BackPressListener,
    ElementOperateListener {

    /**
     * Created in onViewCreated before any listener that reads it is installed, so it must not be
     * touched before the view exists.
     */
    lateinit var recordAsideUiProxy: RecordAsideUiProxy
    private lateinit var transferAudioTextProxy: TransferAudioTextProxy

    /**
     * Text-to-speech proxy, assigned in initTransferTextProxy. If no component provider exists, it
     * is still constructed but gets neither a content view nor a transfer listener.
     */
    private lateinit var transferTextAudioProxy: TransferSoundProxy
    /**
     * Set by attach. It stays null when no component owner or provider was available, so every use
     * goes through a safe call.
     */
    var fmodSoundProxy: FmodSoundProxy? = null
    private var boardSurfaceView: BoardSurfaceView? = null
    /**
     * Total stage duration, reloaded from the paragraph manager each time the panel becomes
     * visible; 0 when there is no manager.
     */
    private var duration = 0
    /**
     * Reset to 0 whenever the panel becomes visible.
     */
    var audioStartTime = 0
    /**
     * Inflated once in initBottombar and then moved in and out of the operate bar's second-level
     * container by addBottomBar and removeBottomBar.
     */
    lateinit var bottombar: View
    var audioElement: AudioElement? = null
    /**
     * Raised in onRecordFileDone just before the finished file is handed to the IO thread.
     */
    var saveingRecord = false
    /**
     * Index of the paragraph under the playhead. videoProgressUpdate and initDraftData write it,
     * and onTransferFileDone uses it to choose the paragraph and the time offset for new speech
     * audio.
     */
    private var playingIndex = 0
    /**
     * Paragraph count read on view creation and refreshed in updateGraphGallery.
     */
    var currentParagraphSize = 0
    private var stageEventHandler: StageEventHandler? = null
    private lateinit var videoCaptureProxy: VideoCaptureProxy
    /**
     * Owns the paragraph list and the aside audio list that every time calculation and every
     * lookup by id in this class reads.
     */
    var stageParagraphManager: StageParagraphManager? = null
    private var mRecordPlayExecutor: ExecutorService? = null
    var currentAudioTab = 0
    /**
     * Layout the base fragment inflates as mRootView.
     */
    override var mLayoutId: Int = R.layout.layout_element_audio_tab_item
    /**
     * Holds the playhead time in ms; it is shared with TransferAudioTextProxy and passed to the
     * subtitle change callbacks.
     */
    private val audioTimeProxy = AudioTimeProxy()
    /**
     * Notified when an audio element gains transcribed text or loses it, together with the current
     * time.
     */
    private val audioTransTextChangeProxy = AudioTransTextChangeProxy()
    /**
     * Either RECORD_CLCIKED, after a record area is tapped, or EFFECT_CLCIKED, after the
     * sound-effect control is tapped. The delete button acts only in the first case.
     */
    private var currentClickType = RECORD_CLCIKED
    /**
     * Wraps the record worker and player. install() runs in onViewCreated before any recording can
     * start.
     */
    private var mRecordAPIProxy = RecordAPIProxy()
    /**
     * Stores the collaborators used across the class. It is called only from
     * initTransferTextProxy, and only when a component owner and provider exist.
     */
    private fun attach(
        stageBarController: StageEventHandler?,
        boardSurfaceView: BoardSurfaceView,
        stageParagraphManager: StageParagraphManager,
        fmodSoundProxy: FmodSoundProxy
    ) {
        logger.info("attach")
        this.stageEventHandler = stageBarController
        this.boardSurfaceView = boardSurfaceView
        this.stageParagraphManager = stageParagraphManager
        this.fmodSoundProxy = fmodSoundProxy
        // A fresh cached thread pool is created on each attach call.
        mRecordPlayExecutor = Executors.newCachedThreadPool()
    }

    /**
     * Shows the bottom action bar for the selected record area, and only when both a component
     * provider and a selected area exist.
     */
    private fun addBottomBar() {
        val provider = requireStageComponentProviderOrNull() ?: return
        val containView = provider.provideStageOperateBar().getSecondBottomContainer() //添加到底部二级页
        if (recordAsideUiProxy.recordAreaUiProxy.currentSelectedRecordArea == null) {
            return
        }
        // The indexOfChild check keeps repeated selections from adding the same view twice; adding
        // a view that already has a parent throws in Android.
        if (containView.indexOfChild(bottombar) == -1) {
            containView.addView(bottombar)
        }
        val area = recordAsideUiProxy.recordAreaUiProxy.currentSelectedRecordArea
        if (area != null) {
            // Areas whose type is RECORD_CLCIKED come from text-to-speech (onTransferFileDone
            // marks them so). Only the other areas, which are microphone recordings, offer the
            // subtitle button.
            if (area.type != RECORD_CLCIKED) { //录音方式的音频才显示字幕按钮
                val subtListPanle =
                    bottombar.findViewById(R.id.record_subtitle) as TextView?
                if (subtListPanle != null) {
                    subtListPanle.visibility = View.VISIBLE
                }
            } else {
                val subtListPanle =
                    bottombar.findViewById(R.id.record_subtitle) as TextView?
                if (subtListPanle != null) {
                    subtListPanle.visibility = View.GONE
                }
            }
        }
    }

    /**
     * ViewGroup.removeView does nothing when the bar is not currently a child, so this can be
     * called on any dismissal path.
     */
    private fun removeBottomBar() {
        val provider = requireStageComponentProviderOrNull() ?: return
        val containView = provider.provideStageOperateBar().getSecondBottomContainer() //二级页
        containView.removeView(bottombar)
    }


    /**
     * Wires the four bottom-bar buttons. Each one ends by removing the bar, except the subtitle
     * button when a transcript already exists or no element is found.
     */
    private fun initBottombar() {
        bottombar = layoutInflater.inflate(R.layout.record_bottom_selectbar, null)
        bottombar.findViewById<ImageView?>(R.id.record_select_back)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    logger.info("====点击了返回")
                    removeBottomBar()
                }
            })
        bottombar.findViewById<TextView?>(R.id.record_change_voice)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    val area = recordAsideUiProxy.recordAreaUiProxy.currentSelectedRecordArea
                    if (area != null) {
                        // Recorded areas open the FMOD voice-change panel. Text-to-speech areas
                        // reopen the speech panel so the voice can be chosen again.
                        if (area.type != RECORD_CLCIKED) { //录音模式
                           fmodSoundProxy?.onVisibilityChanged(View.VISIBLE, AudioTypes.AUDIO_ASIDE)
                        } else {
                            transferTextAudioProxy.onVisibilityChanged(View.VISIBLE)

                        }
                    }
                    removeBottomBar()

                }
            })
        bottombar.findViewById<TextView?>(R.id.record_subtitle)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    logger.info("====点击了字幕")
                    val area = recordAsideUiProxy.recordAreaUiProxy.currentSelectedRecordArea
                    if (area != null) {
                        val audioElement: AudioElement? =
                            stageParagraphManager?.findAsideAudioElementById(area.id)
                        if (audioElement == null) {
                            //当前录音区域未找到元素
                        } else {
                            // One transcript per audio is kept: if any text info is already
                            // present the user is told so, and no new transcription request is
                            // sent.
                            if (audioElement.audioTextInfoList != null && audioElement.audioTextInfoList!!.size > 0) {
                                ToastActor.tipDefault(requireContext(), ResourcesUtil.getString(R.string.subtitle_exist))
                            } else {
                                startAudioTransfer(audioElement)
                                removeBottomBar()
                            }
                        }
                    }
                }
            })
        bottombar.findViewById<TextView?>(R.id.record_delete)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    logger.info("====点击了删除")
                    // Deleting is tied to the last click being on a record area; after the
                    // sound-effect control was tapped, the button only closes the bar.
                    if (currentClickType == RECORD_CLCIKED) {
                        val currentSelectedRecordArea =
                            recordAsideUiProxy.recordAreaUiProxy.currentSelectedRecordArea
                        if (currentSelectedRecordArea != null) {
                            if (stageParagraphManager != null) {
                                // The subtitle cleanup runs first because removeSubTitleArea
                                // searches stageAsideoAudioList by recordId. Once
                                // removeAsideAudioElementById has dropped the element there is
                                // nothing left to clear.
                                removeSubTitleArea(currentSelectedRecordArea.id)
                                stageParagraphManager!!.removeAsideAudioElementById(currentSelectedRecordArea.id)
                                val delete =
                                    stageParagraphManager!!.removeAudioElementById(currentSelectedRecordArea.id)
                                logger.info(" delete audioElement :" + delete)

                            }
                            recordAsideUiProxy.deleteRecordArea(currentSelectedRecordArea)
                        } else {
                            ToastActor.tipDefault(requireContext(), ResourcesUtil.getString(R.string.aside_no_selected))
                        }
                    }
                    removeBottomBar()
                }
            })
    }


    /**
     * The order matters: the UI proxy must exist before initBottombar's listeners run, and
     * initTransferTextProxy calls attach, which sets the board view and paragraph manager read in
     * the lines after it.
     */
    override fun onViewCreated() {
        val videoEditViewProxy =
            RecordAsideUiProxy(requireActivity())
        this.recordAsideUiProxy = videoEditViewProxy
        videoEditViewProxy.onViewCreate(
            mRootView
        )
        initBottombar()
        initTransferTextProxy()
        logger.info("onViewCreated")
        val dipToPx = AudioDisplayUtil.dipToPx(120)
        // Falls back to 0 when attach never ran and no manager is bound.
        currentParagraphSize = stageParagraphManager?.getParaList()?.size ?: 0
        boardSurfaceView?.let {
            // Frame captures are half as wide as they are tall. If 120 dp converts to 360 px, each
            // frame is 180 by 360 px. The capture proxy exists only when a board view was bound.
            videoCaptureProxy = VideoCaptureProxy(
                it,
                Size(dipToPx / 2, dipToPx),
                Rational(1, 1)
            )
        }

        recordAsideUiProxy.videoEditViewProxy.videoEditView.setRecordViewClickListener(object :
            VideoEditProgressView.OnRecordViewClickListener {
            override fun onClickSoundEffect() {
                currentClickType = EFFECT_CLCIKED
                // Only shows the delete icon; when it is already visible nothing changes.
                val isShown = mRootView.findViewById<ImageView>(R.id.audio_content_delete_iv).isShown
                if (isShown) {
                } else {
                    mRootView.findViewById<ImageView>(R.id.audio_content_delete_iv).visibility = View.VISIBLE
                }
                fmodSoundProxy?.onVisibilityChanged(View.GONE, AudioTypes.AUDIO_ASIDE)
            }

            override fun onClickOutsideArea() {
                removeBottomBar()
            }

            // Selecting an area also loads its source into the matching editor, so that the bar's
            // change-voice button opens with the right data.
            override fun onClick(area: VideoEditProgressView.RecordArea?) {
                if (area != null) {
                    recordAsideUiProxy.changeCurrentSelectRecordArea(area)
                    currentClickType = RECORD_CLCIKED
                    // Recorded areas pass their file path and role id to the FMOD proxy, and the
                    // roleId!! throws if the audio has no role id. Text-to-speech areas need
                    // non-empty text; otherwise a toast is shown and the speech proxy keeps its
                    // old parameters.
                    if (area.type != RECORD_CLCIKED) {
                        val audio = stageParagraphManager?.findAsideAudioElementById(area.id)
                        logger.info(" RecordView onClick:" + area.id + " audio:" + audio)
                        if (audio != null) {
                            fmodSoundProxy?.updateParams(audio.path, audio.roleId!!)
                        }
                    } else {
                        if (TextUtils.isEmpty(area.text)) {
                            ToastActor.tipDefault(requireContext(), ResourcesUtil.getString(R.string.not_find_text))
                        } else {
                            transferTextAudioProxy?.updateParams(area.text, area.id)
                        }
                    }

                    addBottomBar()
                }

            }

        })
        mRecordAPIProxy.install()
        // With a text element selected, this button opens the text-to-speech list for that text.
        // With no selection or any other element, it starts or stops a recording.
        mRootView.findViewById<RelativeLayout>(R.id.audio_play_video)
            .setHumanClickListener {
                removeBottomBar()
                // The cast assumes the board controller is a BoardElementManager and throws
                // otherwise, including when no board view is bound.
                val currentSelectedElement = (boardSurfaceView?.controller() as BoardElementManager).getActionDelegate().getSelectElement()
                if(currentSelectedElement==null) {
                    checkStartRecord()
                }else {
                    if(currentSelectedElement is TextElement) {
                        showTextTransferList(currentSelectedElement)
                    }else {
                        checkStartRecord()
                    }
                }
            }
        showRecordButton()
        mRootView.findViewById<ImageView>(R.id.audio_record_listen_btn).setHumanClickListener {
            logger.info(
                "=====点击了试听按钮，mRecordFile：" + RECORD_STATE + " currentClickType:" + currentClickType
            )
            removeBottomBar()
            // Preview needs at least one recorded file mapped to a view; otherwise it stops at a
            // toast.
            if (recordAsideUiProxy.recordFileDataProxy.isViewNameRecordFileMapEmpty()) {
                ToastActor.tipDefault(requireContext(), ResourcesUtil.getString(R.string.aside_no_auido_file))
                return@setHumanClickListener
            }

            // While recording, neither branch runs, so the preview button does nothing until the
            // recording ends.
            if (RECORD_STATE == STATE_STOP) {
                stageParagraphManager?.let {
                    recordAsideUiProxy.recordFileDataProxy.startPlay(it)
                }
                RECORD_STATE = STATE_PLAYING
                // The view is reset before playback so the timeline plays from its start, and
                // videoPlay(false) is used during preview rather than the true passed when
                // recording starts.
                mRootView.findViewById<VideoEditView>(R.id.toolbar_audio_video_edit).recoverView()
                mRootView.findViewById<VideoEditView>(R.id.toolbar_audio_video_edit).videoPlay(false)
                mRootView.findViewById<ImageView>(R.id.audio_record_listen_btn)
                    .setImageResource(R.mipmap.audio_listen_stop)
            } else if (RECORD_STATE == STATE_PLAYING) {
                stopPlaying()
            }
        }
        mRootView.findViewById<VideoEditView>(R.id.toolbar_audio_video_edit)
            .setOnSelectTimeChangeListener(object : VideoEditView.OnSelectTimeChangeListener {

                override fun selectTimeChange(clipStartTime: Long, startTime: Long, endTime: Long) {
                    // Only the first background track takes the selected range. A null or empty
                    // list leaves nothing to change. Long times from the view are truncated to Int.
                    val track = stageParagraphManager?.stageBgmAudioList?.firstOrNull()
                    if (track != null) {
                        logger.info(
                            "=====selectTimeChange startTime:" + startTime + " endTime:" + endTime + " clipStartTime:" + clipStartTime
                        )
                        track.playStartTime = clipStartTime.toInt()
                        track.startTime = startTime.toInt()
                        track.endTime = endTime.toInt()
                        track.recordStartTime = startTime.toInt()
                        track.recordEndTime = endTime.toInt()
                    }
                }

                override fun startPlayRecord() {
                    if (mRecordAPIProxy.mRecordPlayer.getPlayState() == RecordPlayState.PLAYING) {

                    }
                }

                override fun recordStartTime(startTime: Long) {
                    logger.info("=====recordStartTime:" + startTime)

                }

                // The timeline reached its end. A running recording is stopped at once (no 100 ms
                // delay), a preview is stopped, and in every case the state ends at STOP.
                override fun videoPlayDown() {
                    logger.info("=====videoPlayDown RECORD_STATE：" + RECORD_STATE)

                    if (RECORD_STATE == STATE_RECORDING) {
                        stopRecordTodo(false)
                    } else if (RECORD_STATE == STATE_PLAYING) {
                        stopPlaying()
                    }

                    RECORD_STATE = STATE_STOP

                }

                // Fires when the allowed record time runs out. Only a recording is stopped here; a
                // preview is left running even though the state is set to STOP.
                override fun timeEndStopRecord() {
                    logger.info("=====videoPlayDown RECORD_STATE：" + RECORD_STATE)

                    if (RECORD_STATE == STATE_RECORDING) {
                        stopRecordTodo(false)
                    }
                    RECORD_STATE = STATE_STOP

                }

                override fun playChange(isPlayVideo: Boolean) {
                }


                // playingIndex compares currentTime with the running total of paragraph durations
                // in ms. Example: durations 3 s and 5 s at 4000 ms give index 0 (end 3000), then
                // index 1 with break (end 8000). The loop stops at the first paragraph whose end is
                // at least currentTime, or else at the last index. An empty list leaves
                // playingIndex unchanged.
                override fun videoProgressUpdate(currentTime: Long, isVideoPlaying: Boolean) {
                    // Stored first, so subtitle callbacks triggered from this update see the new
                    // time.
                    audioTimeProxy.currentTime = currentTime
                    logger.info("=====videoProgressUpdate :" + currentTime + "isVideoPlaying:" + isVideoPlaying + " RECORD_STATE:" + RECORD_STATE)
                    boardSurfaceView?.let {
                        if (stageParagraphManager != null) {
                            val paraLiist = stageParagraphManager!!.getParaList()
                            var paraEndTime = 0L
                            for (i in paraLiist.indices) {
                                paraEndTime += paraLiist[i].duration * 1000
                                if (currentTime > paraEndTime) {
                                    playingIndex = i

                                    logger.info("=====videoProgressUpdate playingIndex:" + playingIndex)
                                } else {
                                    playingIndex = i
                                    break
                                }

                            }
                            // The board is redrawn to the frame at currentTime on every update,
                            // using the paragraph list as the time map.
                            BoardSurfaceViewVisitor.showAtTime(it, currentTime, stageParagraphManager!!)

                        }
                    }
                    // While recording, the live record area's end follows the playhead, so the
                    // area grows on screen as audio is captured. During preview, every recorded
                    // file is given the time so it can be started or stopped to match.
                    if (RECORD_STATE == STATE_RECORDING) {
                        val videoEditProgressView =
                            mRootView.findViewById<VideoEditView>(R.id.toolbar_audio_video_edit).videoEditProgressView

                        val area = videoEditProgressView.recordArea
                        area.endTime = currentTime
                    } else if (RECORD_STATE == STATE_PLAYING) {
                        recordAsideUiProxy.recordFileDataProxy.playAllAudio(currentTime)
                    }

                }
            })


    }

    /**
     * The progress view's time is reset to 0 on every press. In STOP the permission and condition
     * check runs and replies through onCheckConditionSuccess or onCheckConditionFail; in RECORDING
     * the recording stops; in PLAYING nothing further happens.
     */
    private fun checkStartRecord() {
        logger.info("=====点击按钮 RECORD_STATE：" + RECORD_STATE)
        val videoEditProgressView =
            mRootView.findViewById<VideoEditView>(R.id.toolbar_audio_video_edit)
        videoEditProgressView.videoEditProgressView.changeTime(0, 0)
        if (RECORD_STATE == STATE_STOP) {
            mRecordAPIProxy.mRecordWorker.checkCondition(requireActivity(), this@RecordAsideFragment)
        } else if (RECORD_STATE == STATE_RECORDING) {
            stopRecording()
        }
    }

    /**
     * onVisibilityChanged returns early until the view exists, so a visibility that arrived
     * earlier is replayed here once the view is ready.
     */
    override fun afterViewCreate() {
        super.afterViewCreate()
        if (isFragmentVisible(mVisibility)) {
            onVisibilityChanged(mVisibility)
        }
    }

    /**
     * Clears the transcript drawn for recordId, then empties the text list of each aside audio
     * with that recordId in place and reports the clearing. Audio whose text list is null is
     * skipped without a callback.
     */
    private fun removeSubTitleArea(recordId: Int) {
        logger.info("=====removeSubTitleArea recordId:" + recordId)
        val videoEditTextView = mRootView.findViewById<VideoEditView>(R.id.toolbar_audio_video_edit)
        videoEditTextView.videoEditProgressView.clearTransferAudioText(recordId)
        stageParagraphManager?.stageAsideoAudioList?.forEach {
            if (it.recordId == recordId) {
                val audioTextInfoList = it.audioTextInfoList
                if (audioTextInfoList != null) {
                    audioTextInfoList.clear()
                    audioTransTextChangeProxy.onAudioTextClear(
                        requireStageComponentProviderOrNull(),
                        it,
                        audioTimeProxy.currentTime
                    )
                }
            }
        }
    }

    /**
     * Changes the buttons only when SysUtil.isZHLocale returns true. true shows the record icon
     * and label; false shows the AI sound icon with the modify-sound label, used while a
     * user-added text element is selected.
     */
    private fun showAudioButton(showAll: Boolean) {
        if (SysUtil.isZHLocale(requireContext())) {
            mRootView.findViewById<TextView>(R.id.audio_tranfer_start_btn).visibility = View.VISIBLE
            if (showAll) {
                mRootView.findViewById<ImageView>(R.id.audio_record_start_btn)
                    .setImageResource(R.mipmap.ic_start_record_audio)
                mRootView.findViewById<TextView>(R.id.audio_tranfer_start_btn).setText(
                    R.string.record
                )
            } else {
                mRootView.findViewById<ImageView>(R.id.audio_record_start_btn)
                    .setImageResource(R.mipmap.ai_sound_ic)
                mRootView.findViewById<TextView>(R.id.audio_tranfer_start_btn).setText(
                    R.string.modify_sound
                )
            }
        }
    }


    private fun hideAudioToTextButton() {
        if (mRootView.findViewById<TextView>(R.id.audio_tranfer_start_btn).isShown) {
            mRootView.findViewById<TextView>(R.id.audio_tranfer_start_btn).visibility = View.GONE
        }

    }

     /**
      * Sends the audio file to the transcription API behind a loading dialog. On success every
      * returned segment is merged into one AudioTextInfo that replaces the element's list.
      * Segments 0–1200 "ab" and 1300–2500 "cd" become a single entry "abcd" spanning 0–2500. An
      * empty result gives empty text with start and end 0.
      */
     fun startAudioTransfer(audioElement:AudioElement) {
        val dialog = LottieDialogUtil.createAndShow(requireActivity(), "lottie/100-loading.json")
        APIContext.audioTransferAPI()
            .audioToText(audioElement.path)
            .onProgressChange { _, _ -> }
            .onSuccess {
                // The progress callback is ignored; only success and failure change anything, and
                // failure only closes the dialog.
                logger.info("startAudioTransfer it:" + it + " size:" + it.size)
                val builder = StringBuilder()
                var start = 0
                var end = 0
                for (i in 0 until it.size) {
                    val audioTextInfo = it[i]
                    if (i == 0) {
                        start = audioTextInfo.start
                    }
                    if (i == (it.size - 1)) {
                        end = audioTextInfo.end
                    }
                    builder.append(audioTextInfo.text)
                }
                val audioTextInfo = AudioTextInfo()
                audioTextInfo.text = builder.toString()
                audioTextInfo.start = start
                audioTextInfo.end = end
                val audioTextList = ArrayList<AudioTextInfo?>(1)
                audioTextList.add(audioTextInfo)
                audioElement.audioTextInfoList = audioTextList
                transferAudioTextProxy.showTransferAudioText(audioElement)
                dialog.dismiss()
                // The playhead time is set to the audio's end before the change is reported, so
                // the callback receives the end of the transcribed span. recordEndTime!! throws if
                // it is null.
                audioTimeProxy.currentTime = audioElement.recordEndTime!!.toLong()
                audioTransTextChangeProxy.onAudioElementTransToText(
                    requireStageComponentProviderOrNull(),
                    audioElement,
                    audioTimeProxy.currentTime
                )

            }
            .onFail { _, _ ->
                dialog.dismiss()
            }
            .execute()
    }

    /**
     * Paragraph index to cumulative end time in ms, filled by updateParaIndexDuration and cleared
     * when the panel is hidden.
     */
    private val paraIndexDurationMap = mutableMapOf<Int, Int>()
    /**
     * Paragraph index to its start and end on the overall timeline in ms, filled by
     * updateParaTimeMap.
     */
    private val paragraphTimeMap = mutableMapOf<Int, ParagraphTime>()

    private fun audioInParagraph(audioElement: AudioElement) {
        val set = paragraphTimeMap.entries

        for (entry in set) {
            val index: Int = entry.key
            val paragraphTime: ParagraphTime = entry.value
            logger.info(
                "audioInParagraph audioElement starttime:" + audioElement.recordStartTime + " endtime:" + audioElement.recordEndTime + " index:" + index + " start time:" + paragraphTime.startTime + " end time:" + paragraphTime.endTime
            )
            if (audioElement.recordStartTime!! <= paragraphTime.endTime) {
                if (audioElement.recordEndTime!! >= paragraphTime.startTime
                ) {

                }
            }


        }
    }

    /**
     * Requests a frame capture of every paragraph's root element, in list order, and delivers the
     * results to FrameCaptureListener. It needs videoCaptureProxy, which exists only when a board
     * view was bound in onViewCreated.
     */
    private fun loadStageFrameBitmap() {
        if (stageParagraphManager == null) {
            return
        }

        val callback = FrameCaptureListener(this)

        val elements = ArrayList<StageElementGroup>()
        logger.info(" ======loadStageFrameBitmap ParaList:" + stageParagraphManager!!.getParaList().indices)


        // 收集每个段落的根元素用于截帧
        val size = stageParagraphManager!!.getParaList().size
        for (i in 0 until size) {
            val para = stageParagraphManager!!.getParaList()[i]
            val target = para.rootElement
            elements.add(target)
        }

        videoCaptureProxy.captureFrameBitmap(
            elements, callback
        )
    }

    /**
     * Returns the host activity as the listener contract requires; requireActivity throws once the
     * fragment is detached. initTransferTextProxy also uses it to build TransferSoundProxy.
     */
    override fun get(): Activity {
        return requireActivity()
    }

    /**
     * Turns paragraph durations in seconds into back-to-back ms ranges. Durations 3 and 5 give
     * index 0 as 0–3000 and index 1 as 3000–8000; each end becomes the next start.
     */
    private fun updateParaTimeMap() {
        if (stageParagraphManager == null) {
            return
        }
        val size = stageParagraphManager!!.getParaList().size
        var startTime = 0
        for (i in 0 until size) {
            val endTime = startTime + stageParagraphManager!!.getParaList()[i].duration * 1000
            val paragraphTime = ParagraphTime(startTime, endTime)
            logger.info("updateParaTimeMap i:" + i + " start:" + startTime + " end:" + endTime)
            paragraphTimeMap[i] = paragraphTime
            startTime = endTime
        }
    }

    /**
     * Stores the running total of durations in ms. Durations 3 and 5 give {0: 3000, 1: 8000},
     * which makes entry i the start time of paragraph i + 1.
     */
    private fun updateParaIndexDuration() {
        if (stageParagraphManager == null) {
            return
        }
        var tempDuration = 0
        val size = stageParagraphManager!!.getParaList().size
        for (i in 0 until size) {
            tempDuration += stageParagraphManager!!.getParaList()[i].duration * 1000
            logger.info("updateParaIndexDuration i:" + i + " durantion:" + tempDuration)
            paraIndexDurationMap[i] = tempDuration
        }
    }

    /**
     * Scrolls the timeline to the start of the working paragraph, which is the cumulative end of
     * the paragraph before it. With durations 3 and 5 and working index 2, map[1] = 8000 is used.
     * Index 0 does not scroll, and a missing entry scrolls to 0.
     */
    fun updateVideoProgressViewLocation() {
        if (stageParagraphManager == null) {
            return
        }
        var index = stageParagraphManager!!.getCurrentWorkingParagraphIndex()
        logger.info("updateVideoProgressViewLocation index:" + index)

        if (index > 0) {
            index = index - 1
            var time = paraIndexDurationMap[index]
            if (time == null) {
                time = 0
            }
            val videoEditProgressView =
                mRootView.findViewById<VideoEditView>(R.id.toolbar_audio_video_edit).videoEditProgressView
            videoEditProgressView.scrollToTime(time.toLong())
        }
    }

    /**
     * When a user-added text element is selected as the panel opens, it is converted to speech
     * automatically unless audio already exists for its role id.
     */
    private fun checkTextElementTransferOperation() {
        val controller = boardSurfaceView?.controller() as BoardElementManager
        val activeStageElement = controller.getActionDelegate().getSelectElement()

        if (activeStageElement is TextElement) {
            val text_from_type = activeStageElement.timed_text_content.text_from_type
            if (text_from_type == TimedTextContentAttr.TEXT_FROM_TYPE_USER_ADD) {
                logger.info(
                    "checkTextElementTransferOperation is TextElement id:" + activeStageElement.roleId + " transferTextAudioProxy:" + transferTextAudioProxy
                )
                var hasCache = false
                // Counts as cached when a paragraph audio with this role id has a non-empty path,
                // or, failing that, when any aside audio carries the same role id, whatever its
                // path.
                val audioElement =
                    stageParagraphManager?.findAudioElementById(activeStageElement.roleId)
                if (audioElement != null && !TextUtils.isEmpty(
                        audioElement.path
                    )
                ) {
                    logger.info("hasCache  TextElement Transfer audio")
                    hasCache = true
                }
                if (!hasCache) {
                    stageParagraphManager?.stageAsideoAudioList?.let {
                        for (i in 0 until it.size) {
                            if (it.get(i).roleId == activeStageElement.roleId) {
                                logger.info("hasCache  TextElement Transfer audio")
                                hasCache = true
                                break
                            }
                        }
                    }

                }
                // The default input placeholder text is never sent for conversion.
                if (!hasCache && activeStageElement.queryRealtimeText() != ResourcesUtil.getString(R.string.input_text)) {
                    transferTextAudioProxy?.updateParams(
                        activeStageElement.queryRealtimeText(), activeStageElement.roleId
                    )
                    transferTextAudioProxy?.autoTransfer(activeStageElement.queryRealtimeText())
                }
                showAudioButton(false)
            }

        }

    }

    /**
     * Visible: refresh the time maps, take audio focus, route permission results to the record
     * worker, reload frames and draft areas, start any automatic conversion and listen for element
     * events. Hidden: undo this and stop any recording or playback.
     */
    override fun onVisibilityChanged(visibility: Int) {
        super.onVisibilityChanged(visibility)
        logger.info("onVisibilityChanged visibility:" + visibility)
        if (!isViewCreated()) {
            return
        }
        if (isFragmentVisible(visibility)) {
            recordAsideUiProxy.onStartWork()
            // Both maps must be built before initDraftData and updateVideoProgressViewLocation
            // read paragraph timings.
            updateParaTimeMap()
            updateParaIndexDuration()
            context?.let {
                muteAudioFocus(it, true)
            }
            audioStartTime = 0
            duration = stageParagraphManager?.getAllDuration() ?: 0
            logger.info("=====onVisibilityChanged visibility 总时长：" + duration)
            requirePermissionInterceptOrNull()?.interceptOnRequestPermissionsResult(
                mRecordAPIProxy.mRecordWorker
            )
            updateGraphGallery()
            initDraftData()
            checkTextElementTransferOperation()
            requireStageComponentProviderOrNull()
                ?.provideBoardSurfaceView()?.controller()?.addElementOperateListener(this)
        } else {
            paraIndexDurationMap.clear()
            context?.let {
                muteAudioFocus(it, false)
            }
            logger.info("=====onVisibilityChanged 不可见")
            // Permission results are sent to a no-op callback while hidden, so a late grant cannot
            // start the record worker.
            requirePermissionInterceptOrNull()?.interceptOnRequestPermissionsResult(ActivityCompat.OnRequestPermissionsResultCallback { _, _, _ -> })
            // A recording stopped here uses the 100 ms delayed worker stop from stopRecording.
            if (RECORD_STATE == STATE_RECORDING) {
                stopRecording()
            } else if (RECORD_STATE == STATE_PLAYING) {
                stopPlaying()
            }
            recordAsideUiProxy.onEndWork()
            fmodSoundProxy?.onVisibilityChanged(View.GONE, AudioTypes.AUDIO_ASIDE)
            removeBottomBar()

        }

    }

    /**
     * Unregisters the element listener added when the panel became visible, so the board stops
     * calling into a destroyed fragment.
     */
    override fun onDestroy() {
        super.onDestroy()
        logger.info("=====onDestroy=======")
        requireStageComponentProviderOrNull()
            ?.provideBoardSurfaceView()?.controller()?.removeElementOperateListener(this)
    }

    /**
     * Stops every preview track, restores the preview icon, sets STOP and returns the timeline
     * view to its resting position.
     */
    private fun stopPlaying() {
        recordAsideUiProxy.recordFileDataProxy.stopAll()
        mRootView.findViewById<ImageView>(R.id.audio_record_listen_btn)
            .setImageResource(R.mipmap.ic_preview_bone_animation)
        RECORD_STATE = STATE_STOP
        mRootView.findViewById<VideoEditView>(R.id.toolbar_audio_video_edit).recoverView()
    }

    /**
     * Stops with the delayed worker stop, sets STOP and halts the progress view's playback.
     */
    private fun stopRecording() {
        stopRecordTodo(true)
        RECORD_STATE = STATE_STOP
        mRootView.findViewById<VideoEditView>(R.id.toolbar_audio_video_edit)
            .videoEditProgressView.stopPlay()
    }

    var liveEndTime = 10
    /**
     * Ends a recording. With reset true the worker's stop is posted to the UI thread after 100 ms;
     * with false it runs at once. Either way RECORD_STATE becomes STOP immediately, before the
     * worker has stopped.
     */
    private fun stopRecordTodo(reset: Boolean) {
        mRootView.findViewById<ImageView>(R.id.audio_record_start_btn)
            .setImageResource(R.mipmap.ic_start_record_audio)
        if (reset) {
            ThreadUtil.execDelayOnUi({
                mRecordAPIProxy.mRecordWorker.stop(this@RecordAsideFragment)
            }, 100)
        } else {
            mRecordAPIProxy.mRecordWorker.stop(this@RecordAsideFragment)
        }
        RECORD_STATE = STATE_STOP

        // The area drawn during recording becomes the current record area, so that the finished
        // file can be matched to it.
        val area = recordAsideUiProxy.videoEditViewProxy.videoEditView.videoEditProgressView.recordArea
        if (area != null) {
            recordAsideUiProxy.changeCurrentRecordArea(area)
        }
    }

    /**
     * Refreshes the paragraph count and requests new frame thumbnails; the !! throws when no
     * paragraph manager is bound.
     */
    fun updateGraphGallery() {
        logger.info("=====updateGraphGallery currentParagraphSize:" + currentParagraphSize)
        logger.info(
            "=====updateGraphGallery stageManagerParagraphSize:" + stageParagraphManager?.getParaList()?.size + " AudioSingletonLogic.get().audioGraphAllParagraph:" + AudioSingletonLogic.get().audioGraphAllParagraph
        )
        currentParagraphSize = stageParagraphManager?.getParaList()?.size!!
        loadStageFrameBitmap()

    }

    /**
     * Rebuilds every record area from saved audio. Aside audio already holds times on the whole
     * timeline, while paragraph audio holds times inside its paragraph and is shifted by the
     * durations of earlier paragraphs.
     */
    private fun initDraftData() {
        logger.info("=====initDraftDat stageParagraphManager:" + stageParagraphManager)

        recordAsideUiProxy.clearDataAndView()
        transferAudioTextProxy.clearTransferAudioText()
        val videoEditProgressView = mRootView.findViewById<VideoEditView>(R.id.toolbar_audio_video_edit)
        // Pixels per millisecond and the left inset. An x position is time × distanceOneMillis +
        // earWidth; for example 2000 ms × 0.05 + 40 = 140 px.
        val distanceOneMillis = videoEditProgressView.videoEditProgressView.distanceOneMillis
        val earWidth = mRootView.findViewById<VideoEditView>(R.id.toolbar_audio_video_edit).videoEditProgressView.earWidth

        stageParagraphManager?.let {
            playingIndex = it.getCurrentWorkingParagraphIndex()

            it.stageAsideoAudioList.forEach { audio ->
                logger.info(
                    "=====stageAsideoAudioList it.path:" + audio.path + " it.recordEndTime:" + audio.recordEndTime + " type:" + audio.type + " it.roleId:" + audio.roleId
                )

                // Only audio with a positive recorded end and a non-empty path becomes an area,
                // and recordEndTime!! throws when the end is null. The transcript is drawn for
                // every aside audio, even those skipped here.
                if (audio.recordEndTime!! > 0 && !TextUtils.isEmpty(audio.path)) {
                    val id = audio.roleId!!
                    val recordArea =
                        VideoEditProgressView.RecordArea()
                    recordArea.type = audio.type
                    recordArea.text = audio.text
                    recordArea.left =
                        ((audio.recordStartTime!! * distanceOneMillis) + earWidth).toInt()
                    recordArea.right =
                        ((audio.recordEndTime!! * distanceOneMillis) + earWidth).toInt()
                    recordArea.startTime = audio.recordStartTime!!.toLong()
                    recordArea.endTime = audio.recordEndTime!!.toLong()
                    recordArea.id = audio.roleId!!
                    val path = audio.path
                    recordAsideUiProxy.onNewRecordAreaReady(recordArea, path)
                }

                transferAudioTextProxy.showTransferAudioText(audio)
            }
            logger.info("current show page:" + it.getCurrentWorkingParagraphIndex())

            // Running start of the current paragraph in ms. With durations 3 and 5, audio at
            // 500–1500 in paragraph 1 is placed at 3500–4500.
            var preParagraphTime = 0
            val count = it.getShowParagraphList().size
            for (i in 0 until count) {

                val paragraph = it.getShowParagraphList()[i]


                logger.info(
                    "initDraftData stageParagraph index:" + i + " duration:" + paragraph.duration + " preParagraphTime:" + preParagraphTime

                )

                // The !! throws when a paragraph has no audio group.
                paragraph.audioElementGroup?.audioElementList!!.forEach { audio ->
                    logger.info(
                        "=====stageAudioList it.path:" + audio.path + " it.recordEndTime:" + audio.recordEndTime + " type:" + audio.type + " it.roleId:" + audio.roleId + " audio.recordStartTime:" + audio.recordStartTime
                    )

                    if (audio.recordEndTime!! > 0 && !TextUtils.isEmpty(audio.path)) {
                        val id = audio.roleId!!

                        val recordArea =
                            VideoEditProgressView.RecordArea()
                        recordArea.type = audio.type
                        recordArea.text = audio.text
                        recordArea.startTime = ((audio.recordStartTime!!)).toLong() + preParagraphTime
                        recordArea.endTime = ((audio.recordEndTime!!)).toLong() + preParagraphTime
                        recordArea.left =
                            ((recordArea.startTime * distanceOneMillis) + earWidth).toInt()
                        recordArea.right =
                            ((recordArea.endTime * distanceOneMillis) + earWidth).toInt()
                        recordArea.id = audio.roleId!!

                        val path = audio.path
                        recordAsideUiProxy.onNewRecordAreaReady(
                            recordArea, path
                        )
                    }
                }
                preParagraphTime += (paragraph.duration) * 1000

            }
            showAudioButton(true)
        }
    }

    /**
     * The state becomes RECORDING before anything can fail. The worker writes to a new .pcm file
     * in the app's external music directory, named with the current millis, and videoPlay(true)
     * starts the timeline whose progress updates stretch the area.
     */
    override fun onCheckConditionSuccess() {
        RECORD_STATE = STATE_RECORDING
        logger.info("=====onCheckConditionSuccess=======")
        mRootView.findViewById<ImageView>(R.id.audio_record_start_btn)
            .setImageResource(R.drawable.audio_recording)
        try {
            mRecordAPIProxy.mRecordWorker.init(requireContext(), ThreadUtil.queryExecuteService())
            val sound = File(
                context?.getExternalFilesDir(Environment.DIRECTORY_MUSIC),
                System.currentTimeMillis().toString() + ".pcm"
            )
            mRecordAPIProxy.mRecordWorker.start(sound)
            mRootView.findViewById<VideoEditView>(R.id.toolbar_audio_video_edit)
                .videoPlay(true)

        } catch (e: Exception) {
            e.printStackTrace();
            ToastActor.tipDefault(requireContext(), ResourcesUtil.getString(R.string.aside_record_error))

            stopRecording()
        }
    }

    /**
     * Only shows a toast; RECORD_STATE is still STOP because it changes only on success.
     */
    override fun onCheckConditionFail() {
        ToastActor.tip(
            requireActivity(),
            ResourcesUtil.getString(R.string.record_permission_request_fail)
        );
    }

    /**
     * Called with the finished recording. The button goes back to record mode and the file is
     * processed by RecordFileDoneRunnable on the IO thread, so this callback returns at once.
     */
    override fun onRecordFileDone(file: File) {
        saveingRecord = true
        logger.info("=====onRecordFileDone file:" + file.getAbsolutePath())
        showAudioButton(true)
        ThreadUtil.execOnIo(RecordFileDoneRunnable(this, file))
    }

    /**
     * If the speech panel consumes the back press, true is returned. Otherwise the stage menu bar
     * is shown and the board redraws, and false lets the back press continue.
     */
    override fun onBackPress(): Boolean {
        if (isViewCreated() && transferTextAudioProxy.onBackPress()) {
            return true
        }
        val provider = requireStageComponentProviderOrNull() ?: return false
        provider.provideStageOperateBar().boardTransparentBar.showMenuBar()
        val surfaceView = provider.provideBoardSurfaceView()
        surfaceView?.controller()?.prepareDrawRealTime()
        surfaceView?.controller()?.refreshDraw()
        return false
    }

    /**
     * Stops playback on pause; a running recording and its state are left as they are.
     */
    override fun onPause() {
        super.onPause()
        if (RECORD_STATE == STATE_PLAYING) {
            stopPlaying()
        }
    }

    /**
     * A user-added text element switches the button to modify-sound; any other element restores
     * record mode. The bottom bar always closes.
     */
    override fun onSelectElement(stageElement: StageElement) {
        logger.info("====onSelectElement stageElement:" + stageElement + " id:" + stageElement.roleId)
        if (stageElement is TextElement && stageElement.timed_text_content.text_from_type == TimedTextContentAttr.TEXT_FROM_TYPE_USER_ADD) {
            showAudioButton(false)
        } else {
            showAudioButton(true)
        }
        removeBottomBar()

    }

    /**
     * Re-selecting a subtitle opens the aside text editor for its first visible sentence; with no
     * visible sentence nothing happens.
     */
    override fun onReSelectElement(stageElement: StageElement) {
        //这里处理字幕
        logger.info("====onReSelectElement stageElement:" + stageElement)
        if (stageElement is SubtitleElement) {
            logger.info("====SubtitleElement ReSelect stageElement:" + stageElement)

            stageElement.queryShowingSentenceList().firstOrNull()
                ?.let { sentence: SubtitleSentence ->
                    transferAudioTextProxy.showAudioEditTextUiOnDoubleClickSubtitleFromAside(
                        sentence
                    )
                }
        }

    }

    /**
     * With nothing selected, the button goes back to record mode.
     */
    override fun onUnSelectElement(stageElement: StageElement?) {
        logger.info("====onUnSelectElement stageElement:" + stageElement)
        showAudioButton(true)
    }

    /**
     * Deleting a user-added text element also removes the record area with its role id, that
     * area's files, and the aside audio with the same id. Other element types leave the audio
     * untouched.
     */
    override fun onDeleteElement(stageElement: StageElement) {
        logger.info("====onDeleteElement stageElement:" + stageElement)
        if (stageElement is TextElement && stageElement.timed_text_content.text_from_type == TimedTextContentAttr.TEXT_FROM_TYPE_USER_ADD) {
            val videoEditProgressView = mRootView.findViewById<VideoEditView>(R.id.toolbar_audio_video_edit)
            val area = videoEditProgressView.videoEditProgressView.findRecordViewClear(stageElement.roleId)
            logger.info("stageElement role id:" + stageElement.roleId)
            //找到area删除
            if (area != null) {
                logger.info("====onDeleteElement area:" + area + " area id:" + area.id + " stageElement role id:" + stageElement.roleId)
                recordAsideUiProxy.removeAllFileByArea(area)
            }
            stageParagraphManager?.removeAsideAudioElementById(stageElement.roleId)
        }
    }

    override fun onAudioElementRemoveByStageElement(
        element: StageElement, group: StageElementGroup
    ) {
        logger.info("====onAudioElementRemoveByStageElement stageElement:" + element)

    }

    override fun onElementMove(element: StageElement, event: MotionEvent) {
        logger.info("====onElementMove stageElement:" + element)

    }

    /**
     * Binds the proxies that handle transcripts and text-to-speech. attach and
     * TransferAudioTextProxy are skipped when no owner or provider exists, but TransferSoundProxy
     * is always built.
     */
    private fun initTransferTextProxy() {
        requireStageComponentOwnerOrNull()?.let { owner ->
            owner.componentProvider?.let { componentProvider ->
                attach(
                    componentProvider.provideStageEventHandler(),
                    componentProvider.provideBoardSurfaceView(),
                    componentProvider.provideParagraphManager(),
                    componentProvider.provideFmodBar()
                )
                val transferAudioTextProxy = TransferAudioTextProxy(
                    mRootView,
                    componentProvider.provideStageEventHandler(),
                    audioTimeProxy,
                    componentProvider.provideBoardSurfaceView(),
                    componentProvider.provideCommonEditTextBar(),
                    componentProvider.provideParagraphManager(),
                    audioTransTextChangeProxy, {
                        // Dismissing the transcript editor also clears the board selection and
                        // closes the bottom bar.
                        val boardSurfaceView = this@RecordAsideFragment.boardSurfaceView
                        if (boardSurfaceView != null) {
                            val controller: BoardActionController? = boardSurfaceView.actionController()
                            controller?.clearSelectState()
                        }
                        removeBottomBar()

                    }

                )
                this.transferAudioTextProxy = transferAudioTextProxy
                transferAudioTextProxy.onCreate()
            }
        }

        // The speech panel's runnable re-shows the bottom bar for the selected area.
        transferTextAudioProxy = TransferSoundProxy(get(), Runnable {
            addBottomBar()
        })
        // Without a provider the function returns here, so the speech panel has no view and no
        // transfer listener.
        val provider = requireStageComponentProviderOrNull() ?: return
        val contentRootView = provider.provideStageOperateBar().getContentRootView()
        transferTextAudioProxy.onViewCreated(contentRootView)
        transferTextAudioProxy.attchTransferListener(object : TransferListener {
            // If this id already has audio with a non-empty path, the existing area and element
            // are updated in place. Otherwise a new area is created for the selected text element.
            override fun transferSucess(filePath: String, thumb: Int, id: Int) {
                val audioElement = stageParagraphManager?.findAudioElementById(id)
                if (audioElement != null && !TextUtils.isEmpty(
                        audioElement.path
                    )
                ) {
                    reTransferFileDone(filePath, thumb, id)
                } else {
                    onTransferFileDone(filePath, thumb)
                }
            }

            override fun transferFail(failText: String) {
                // The failure text is only shown while the fragment is attached.
                context?.let { ToastActor.tipDefault(it, failText) }
            }

        })
    }

    /**
     * Loads the element's current text and role id into the speech panel and shows it.
     */
    private fun showTextTransferList(currentSelectedElement: TextElement) {
        transferTextAudioProxy?.updateParams(
            currentSelectedElement.queryRealtimeText(),
            currentSelectedElement.roleId
        )
        transferTextAudioProxy?.onVisibilityChanged(View.VISIBLE)

    }

    /**
     * Replaces the file of an existing speech area and keeps its start. Start 3500 ms with a new
     * length of 2200 ms gives an end of 5700; with 0.05 px/ms and a 40 px inset the area spans 215
     * to 325 px.
     */
    private fun reTransferFileDone(file: String, time: Int, id: Int) {
        // The selected area is used first; otherwise the area with this id is looked up on the
        // progress view.
        var area = recordAsideUiProxy.recordAreaUiProxy.currentSelectedRecordArea
        if (area == null) {
            val videoEditProgressView =
                mRootView.findViewById<VideoEditView>(R.id.toolbar_audio_video_edit).videoEditProgressView
            area = videoEditProgressView.findRecordView(id)
            logger.info("reTransferFileDone find area:" + area)
        }


        if (area != null) {

            val videoEditProgressView =
                mRootView.findViewById<VideoEditView>(R.id.toolbar_audio_video_edit).videoEditProgressView
            val distanceOneMillis = videoEditProgressView.distanceOneMillis


            val earWidth =
                mRootView.findViewById<VideoEditView>(R.id.toolbar_audio_video_edit).videoEditProgressView.earWidth

            area.endTime = area!!.startTime + time
            area.left = ((area!!.startTime * distanceOneMillis) + earWidth).toInt()
            area.right = ((area!!.endTime * distanceOneMillis) + earWidth).toInt()


            logger.info(
                "reTransferFileDone file {}  time {} starttime {} endTime {} area.id {}",
                file,
                time,
                area!!.startTime,
                area!!.endTime,
                area.id,
            )

            val audioElement = stageParagraphManager?.findAudioElementById(area.id)
            logger.info("reTransferFileDone find audioElement:" + audioElement)
            if (audioElement != null) {
                logger.info(
                    "reTransferFileDone find audioElement roleId:" + audioElement.roleId + " recordId:" + audioElement.recordId + "  audioElement.recordStartTime:" + audioElement.recordStartTime + " audioElement.recordEndTime:" + audioElement.recordEndTime
                )
                // The element keeps its own start and takes a new end and path. Its times stay
                // relative to its paragraph, while the area's times are on the whole timeline.
                audioElement.recordStartTime = audioElement.recordStartTime!!
                audioElement.recordEndTime = audioElement.recordStartTime!! + time
                audioElement.startTime = audioElement.recordStartTime!!
                audioElement.endTime = audioElement.recordEndTime!!
                audioElement.path = file
            }

            // Points the area at the new file so that preview plays the new speech.
            recordAsideUiProxy.updateRecordAreaFile(area, File(file))
        }

    }


    /**
     * Adds a new speech area for the selected text element; it does nothing unless a TextElement
     * with a role id other than -1 is selected. The cast throws when the controller is not a
     * BoardElementManager.
     */
    private fun onTransferFileDone(file: String, time: Int) {
        val videoEditProgressView =
            mRootView.findViewById<VideoEditView>(R.id.toolbar_audio_video_edit).videoEditProgressView
        val distanceOneMillis = videoEditProgressView.distanceOneMillis


        val earWidth =
            mRootView.findViewById<VideoEditView>(R.id.toolbar_audio_video_edit).videoEditProgressView.earWidth
        val controller = boardSurfaceView?.controller() as BoardElementManager
        val activeStageElement = controller.getActionDelegate().getSelectElement()

        if (activeStageElement is TextElement) {
            val id = activeStageElement.roleId
            if (id != -1) {
                val recordArea = VideoEditProgressView.RecordArea()
                val videoEditProgressView =
                    mRootView.findViewById<VideoEditView>(R.id.toolbar_audio_video_edit).videoEditProgressView
                val currentTime = videoEditProgressView.currentTime
                logger.info(
                    "onTransferFileDone done currentTime:" + currentTime + " selectEle.startTime:" + activeStageElement.startTime + " time:" + time + " selectEle.endTime:" + activeStageElement.endTime
                )
                recordArea.text = activeStageElement.queryRealtimeText()
                var preParagraphAllTime = 0
                stageParagraphManager?.let {
                    // The durations of all shown paragraphs before playingIndex are added up. With
                    // playingIndex 2 and root durations 3000 and 5000, the offset is 8000, so an
                    // element starting at 1000 gets an area from 9000 to 11000 for a 2000 clip.
                    val preIndex = playingIndex - 1
                    logger.info("onTransferFileDone pre Index:" + preIndex + " it.getCurrentWorkingParagraphIndex():" + it.getCurrentWorkingParagraphIndex() + " playingIndex:" + playingIndex)
                    if (preIndex >= 0) {
                        for (i in 0 .. preIndex) {
                            logger.info("onTransferFileDone pre index:" + i + " startTime:" + it.getShowParagraphList().get(i).rootElement.startTime + " endtime:" + it.getShowParagraphList().get(i).rootElement.endTime)

                            preParagraphAllTime += it.getShowParagraphList().get(i).rootElement.duration()
                        }
                    }
                }
                logger.info("onTransferFileDone preParagraphAllTime:" + preParagraphAllTime)
                recordArea.startTime = (activeStageElement.startTime.toLong() + preParagraphAllTime)
                recordArea.endTime = recordArea!!.startTime + time
                recordArea.left = ((recordArea!!.startTime * distanceOneMillis) + earWidth).toInt()
                recordArea.right = ((recordArea!!.endTime * distanceOneMillis) + earWidth).toInt()
                // Marks the area as text-to-speech, which hides the subtitle button and sends
                // change-voice to the speech panel.
                recordArea.type = RECORD_CLCIKED

                logger.info(
                    "onTransferFileDone RoleId {} file {}  time {} starttime {} endTime {} area.id {}",
                    id,
                    file,
                    time,
                    recordArea!!.startTime,
                    recordArea!!.endTime,
                    recordArea!!.id,
                )
                recordArea.id = id
                // The element is looked up by role id in the paragraph at playingIndex. If none is
                // found, a new one is added to the manager's current paragraph.
                var audioElement =  stageParagraphManager?.getParaList()?.get(playingIndex)?.audioElementGroup?.getAudioElementByRoleId(
                    id
                )
                if(audioElement==null) {
                    audioElement = AudioElement()
                    stageParagraphManager?.getCurrentParagraph()?.audioElementGroup?.addAudioElementToMap(audioElement, false)
                }
                if (audioElement != null) {
                    audioElement.text = recordArea.text
                    audioElement.type = recordArea.type
                    audioElement.roleId = id
                    audioElement.recordId = id
                    // Element times are kept relative to the paragraph, without the offset added
                    // to the area, matching how initDraftData places paragraph audio.
                    audioElement.recordStartTime = activeStageElement.startTime
                    audioElement.recordEndTime = activeStageElement.startTime  + time
                    audioElement.startTime = audioElement.recordStartTime!!
                    audioElement.endTime = audioElement.recordEndTime
                    audioElement.path = file
                    // uri and url are cleared so that the local path is the only source left on
                    // the element.
                    audioElement.uri = ""
                    audioElement.url = ""
                }
                val audio =
                    Record(
                        recordArea, File(file)
                    )
                // The new area is registered with its file and then made current, so that an
                // immediate change-voice or delete applies to it.
                recordAsideUiProxy.onNewRecordAreaReady(recordArea, file)
                recordAsideUiProxy.changeCurrentRecordArea(audio.area)

            }
        }

    }

    companion object {
        /**
         * Shared by all instances and by the helper classes that receive this fragment.
         */
        val logger: Logger = LoggerFactory.getLogger(RecordAsideFragment::class.java)
        /**
         * Used both as the click type for tapping an area and as the area type that marks
         * text-to-speech audio.
         */
        private const val RECORD_CLCIKED = 100
        private const val EFFECT_CLCIKED = 200
        private const val  TANSFER_CLCIKED = 300
        private const val STATE_START = "start"
        /**
         * Compared with ==, which is equals for Kotlin strings, so any equal string matches.
         */
        private var STATE_PLAYING = "playing"
        private var STATE_RECORDING = "recording"
        private var STATE_STOP = "stop"
        private const val MSG_REFORMAT_DOWN = 100

    }

}
