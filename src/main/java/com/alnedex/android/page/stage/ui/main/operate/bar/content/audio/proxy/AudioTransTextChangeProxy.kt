/*
 * Forwards audio transcription actions to the stage event handler and redraws the board at a given
 * time once the callback returns. The actions are clearing the text, converting the audio to text,
 * and editing one line. Each method redraws the same way on success and on failure, so the board
 * is refreshed whatever the outcome. The first two methods do nothing when the provider is null.
 * The third takes its collaborators directly.
 */
package com.alnedex.android.page.stage.ui.main.operate.bar.content.audio.proxy

import com.alnedex.android.basics.service.callback.SimpleCallBack
import com.alnedex.android.page.stage.paragraph.StageParagraphManager
import com.alnedex.android.page.stage.ui.main.component.IStageComponentProvider
import com.alnedex.android.page.stage.ui.main.handler.StageEventHandler
import com.alnedex.android.page.stage.ui.main.operate.bar.content.audio.board.BoardSurfaceViewVisitor
import com.alnedex.android.play.stage.board.widget.BoardSurfaceView
import com.alnedex.android.play.stage.core.draft.audio.AudioElement

class AudioTransTextChangeProxy {
    /**
     * The callback captures currentTime, so the redraw uses the time passed in here, not the
     * playback time at the moment the callback fires.
     */
    fun onAudioTextClear(stageProvider: IStageComponentProvider?, audioElement: AudioElement, currentTime: Long) {
        stageProvider?.apply {
            provideStageEventHandler().onAudioTransTextClear(audioElement, object : SimpleCallBack<String> {
                override fun onSuccess(d: String) {
                    BoardSurfaceViewVisitor.showAtTime(provideBoardSurfaceView(), currentTime, provideParagraphManager())
                }

                // The failure code and message are not inspected; the board is redrawn exactly as
                // on success.
                override fun onFail(code: Int, message: String) {
                    BoardSurfaceViewVisitor.showAtTime(provideBoardSurfaceView(), currentTime, provideParagraphManager())
                }

            })
        }
    }

    fun onAudioElementTransToText(stageProvider: IStageComponentProvider?, audioElement: AudioElement, currentTime: Long) {
        stageProvider?.apply {
            provideStageEventHandler().onAudioElementTransToText(audioElement, object : SimpleCallBack<String> {

                override fun onSuccess(d: String) {
                    BoardSurfaceViewVisitor.showAtTime(provideBoardSurfaceView(), currentTime, provideParagraphManager())
                }

                override fun onFail(code: Int, message: String) {
                    BoardSurfaceViewVisitor.showAtTime(provideBoardSurfaceView(), currentTime, provideParagraphManager())
                }

            })
        }
    }

    /**
     * Reports the edit of the line at position index in the element's audioTextInfoList, then
     * redraws. TransferAudioTextProxy writes the new text into the local list before calling this.
     */
    fun onAudioElementTransToTextChange(
        stageEventHandler: StageEventHandler,
        boardSurfaceView: BoardSurfaceView,
        stageParagraphManager: StageParagraphManager,
        audioElement: AudioElement,
        currentTime: Long,
        index: Int,
        editText: String
    ) {
        stageEventHandler.onAudioTransAudioElementTextChange(audioElement, index, editText, object : SimpleCallBack<String> {
            override fun onSuccess(d: String) {
                BoardSurfaceViewVisitor.showAtTime(boardSurfaceView, currentTime, stageParagraphManager)
            }

            override fun onFail(code: Int, message: String) {
                BoardSurfaceViewVisitor.showAtTime(boardSurfaceView, currentTime, stageParagraphManager)
            }

        })
    }
}
