/*
 * Coordinates editing of transcribed audio lines in the audio toolbar. Lines come from an
 * AudioElement's audioTextInfoList, are drawn on the VideoEditView progress view, and open a
 * shared edit box when double-clicked on the timeline or on a subtitle. Opening the box registers
 * this object as the confirm listener and records the line position (mEditItemIndex) and the
 * record id (currentViewId). confirmClick then writes the new text into the progress view, the
 * current paragraph's audio group and the aside audio list. It notifies the change proxy for aside
 * matches and unregisters itself.
 */
package com.alnedex.android.page.stage.ui.main.operate.bar.content.audio.proxy

import android.content.Context
import android.view.View

import com.alnedex.android.page.stage.R
import com.alnedex.android.page.stage.paragraph.StageParagraphManager
import com.alnedex.android.page.stage.ui.main.audio.VideoEditView
import com.alnedex.android.page.stage.ui.main.audio.listener.TransferAudioTextDoubleClickListener
import com.alnedex.android.page.stage.ui.main.handler.StageEventHandler
import com.alnedex.android.page.stage.ui.main.workbench.menu.EditTextProxy
import com.alnedex.android.page.stage.ui.main.workbench.menu.IEditConfirmClickListener
import com.alnedex.android.play.stage.board.widget.BoardSurfaceView
import com.alnedex.android.play.stage.core.common.element.StageElement
import com.alnedex.android.play.stage.core.draft.audio.AudioElement
import com.alnedex.android.play.stage.core.draw.common.element.subtitle.SubtitleSentence
import com.alnedex.android.play.stage.core.element.subtitle.SubtitleElement
import com.alnedex.android.play.stage.core.element.text.TextElement

import org.slf4j.Logger
import org.slf4j.LoggerFactory

class TransferAudioTextProxy(
    private val mRootView: View,
    private val stageEventHandler: StageEventHandler,
    private val timeProxy: AudioTimeProxy,
    private val boardSurfaceView: BoardSurfaceView,
    private val editTextProxy: EditTextProxy,
    private val stageParagraphManager: StageParagraphManager,
    private val audioTransTextChangeProxy: AudioTransTextChangeProxy,
    private val onTransferAudioTextClick: (Int) -> Unit
) : IEditConfirmClickListener {

    companion object {
        private val logger: Logger = LoggerFactory.getLogger(TransferAudioTextProxy::class.java)
    }

    /**
     * Last selected element that is neither subtitle nor text; confirmClick only logs it.
     */
    private var mHandleStageElement: StageElement? = null
    /**
     * Position of the line being edited in audioTextInfoList; while it is -1 or below,
     * confirmClick writes nothing.
     */
    private var mEditItemIndex = -1
    /**
     * Record id of the audio element whose line is edited; for timeline clicks it is the view id
     * sent by the progress view.
     */
    private var currentViewId = -1
    fun onCreate() {

    }


    /**
     * Paired with onEndEdit in confirmClick, so this object only receives confirms while one of
     * its lines is open.
     */
    fun onStartEdit() {
        editTextProxy.setEitConfirmClickListener(this)
    }

    fun onEndEdit() {
        editTextProxy.unsetEitConfirmClickListener(this)
    }

    private fun requireContext(): Context {
        return mRootView.context
    }

    /**
     * Selecting a subtitle or text element cancels a pending line edit by resetting the index and
     * leaves the stored element unchanged; any other element is stored.
     */
    fun onSelectElement(handleElement: StageElement) {
        logger.info("onSelectElement:$handleElement")
        if (handleElement is SubtitleElement || handleElement is TextElement) {
            mEditItemIndex = -1
        } else {
            mHandleStageElement = handleElement
        }
    }

    /**
     * Passed to the progress view with each batch of lines; single clicks are only logged.
     */
    private val transferAudioTextDoubleClickListener = object : TransferAudioTextDoubleClickListener {
        override fun onDoubleClickTransferAudioText(viewId: Int, text: String, index: Int) {
            logger.info("onDoubleClickTransferAudioText viewId:$viewId text:$text index:$index")
            onTransferAudioTextClick(viewId)
            showAudioEditTextUiOnDoubleClickItem(text + "", index, viewId)
        }

        override fun onClickTransferAudioText(view: View, viewId: Int, index: Int) {
            logger.info("onClickTransferAudioText viewId:$viewId index:$index")

        }
    }

    /**
     * The box is shown first, then the index and id are stored for confirmClick.
     */
    private fun showAudioEditTextUiOnDoubleClickItem(text: String, index: Int, viewId: Int) {
        showAudioEditTextUi(text)
        mEditItemIndex = index
        currentViewId = viewId
    }

    /**
     * Looks up the aside audio element with the subtitle's id and finds the line whose offsets
     * from recordStartTime equal the subtitle's times. For example, recordStartTime 1000 and
     * subtitle 1500–2300 match a line with start 500 and end 1300. A null recordStartTime throws
     * on !!.
     */
    fun showAudioEditTextUiOnDoubleClickSubtitleFromAside(subtitleSentence: SubtitleSentence) {
        logger.info("showAudioEditTextUiOnDoubleClickSubtitleFromAside subtitleSentence.id:${subtitleSentence.id}" )
            val audioElement = stageParagraphManager.findAsideAudioElementById(subtitleSentence.id)
            audioElement?.apply {
                // Returning here leaves only the apply block, so currentViewId is still set below.
                val audioTextInfoList = audioTextInfoList ?: return@apply
                val index = audioTextInfoList.indexOfFirst {
                    it.start == subtitleSentence.startTime - recordStartTime!! &&
                            it.end == subtitleSentence.endTime - recordStartTime!!
                }
                logger.info("showAudioEditTextUiOnDoubleClickSubtitle audioElement:$audioElement index:$index" )
                // With no matching line the box stays closed and mEditItemIndex keeps its previous
                // value.
                if (index >= 0) {
                    showAudioEditTextUi(subtitleSentence.sentence)
                    mEditItemIndex = index
                }
            }
        currentViewId = subtitleSentence.id

    }

    /**
     * Uses the same time-offset matching as the aside variant, but searches the current
     * paragraph's audio group by record id.
     */
    fun showAudioEditTextUiOnDoubleClickSubtitle(subtitleSentence: SubtitleSentence) {
        logger.info("showAudioEditTextUiOnDoubleClickSubtitle subtitleSentence.id:${subtitleSentence.id}" )
        stageParagraphManager.getCurrentParagraph()?.audioElementGroup?.apply {
            val audioElement = getAudioByReocrdId(subtitleSentence.id)
            audioElement?.apply {
                logger.info("showAudioEditTextUiOnDoubleClickSubtitle audioElement:$audioElement audioElement.audioTextInfoList:${audioElement.audioTextInfoList}" )
                val audioTextInfoList = audioTextInfoList ?: return@apply
                val index = audioTextInfoList.indexOfFirst {
                    it.start == subtitleSentence.startTime - recordStartTime!! &&
                    it.end == subtitleSentence.endTime - recordStartTime!!
                }
                logger.info("showAudioEditTextUiOnDoubleClickSubtitle audioElement:$audioElement index:$index" )
                if (index >= 0) {
                    showAudioEditTextUi(subtitleSentence.sentence)
                    mEditItemIndex = index
                }
            }
        }
        currentViewId = subtitleSentence.id

    }


    /**
     * Registers as the listener before the box appears, so a confirm from this box reaches
     * confirmClick.
     */
    private fun showAudioEditTextUi(text: String) {
        onStartEdit()
        editTextProxy.showEditText(text)
    }

    /**
     * Gives the progress view the lines, their record id and the start time used to place them.
     * Nothing is drawn when the list is null.
     */
    fun showTransferAudioText(audioElement: AudioElement) {
        logger.info("showTransferAudioText audioElement:$audioElement audioElement.recordId：${audioElement.recordId}" )
        val transferAudioText = audioElement.audioTextInfoList ?: return
        val videoEditView = mRootView.findViewById<VideoEditView>(R.id.toolbar_audio_video_edit)
        videoEditView.videoEditProgressView.addTransferAudioText(
            audioElement.recordStartTime!!,
            audioElement.recordId,
            transferAudioText, transferAudioTextDoubleClickListener
        )
    }

    /**
     * Removes every transcribed line from the progress view.
     */
    fun clearTransferAudioText() {
        val videoEditView = mRootView.findViewById<VideoEditView>(R.id.toolbar_audio_video_edit)
        videoEditView.videoEditProgressView.clearAllTransferAudioText()
    }

    /**
     * Writes the edited text at the same index in every copy of the line. mEditItemIndex is used
     * directly as a list index, so it must be in range for each list whose record id matches.
     */
    override fun confirmClick(editText: String) {
        logger.info("confirmClick mEditItemIndex:$mEditItemIndex mHandleStageElement:$mHandleStageElement currentViewId:$currentViewId editText：$editText")
        if (mEditItemIndex >= 0) {
            val videoEditView = mRootView.findViewById<VideoEditView>(R.id.toolbar_audio_video_edit)
            // Matched by currentViewId, which equals the record id the lines were added with.
            videoEditView.videoEditProgressView.updateTransferAudioTextById(currentViewId, editText)
            // 更新字幕数据对应的字幕信息
            stageParagraphManager.getCurrentParagraph()?.audioElementGroup?.apply {
                getAudioByReocrdId(currentViewId)?.apply {
                    val audioTextInfoList = audioTextInfoList ?: return@apply
                    audioTextInfoList[mEditItemIndex].text = editText
                }
            }

            // 更新音频的对应的字幕的音频
            for (element in stageParagraphManager.stageAsideoAudioList) {
                if (element.recordId == currentViewId) {
                    val audioTextInfoList = element.audioTextInfoList ?: continue
                    audioTextInfoList[mEditItemIndex].text = editText
                    // 修改AudioTextInfo后调用
                    audioTransTextChangeProxy.onAudioElementTransToTextChange(
                        stageEventHandler,
                        boardSurfaceView,
                        stageParagraphManager,
                        element,
                        timeProxy.currentTime,
                        mEditItemIndex,
                        editText
                    )
                }

            }

        }
        // Unregisters even when nothing was written, so the shared edit box stops calling this
        // object.
        onEndEdit()
    }

}
