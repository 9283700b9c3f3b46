/*
 * Runs one interactive bone-animation playback at a time over a paused video. A static session
 * slot blocks new requests while one is active. A background coroutine pauses the video, records
 * the current time, prepares the animation and starts a MixStatePlayer. The player's end callback
 * redraws the frame at that time, resumes the video and frees the slot. Calls to the player
 * interface are posted to the main dispatcher; setup runs off the main thread.
 */
package com.alnedex.android.play.stage.board.util

import com.alnedex.android.play.stage.board.player.MixStatePlayer
import com.alnedex.android.play.stage.board.player.MixStatePlayerListener
import com.alnedex.android.play.stage.board.widget.BoardSurfaceView
import com.alnedex.android.play.stage.core.common.element.StageElementGroup
import com.alnedex.android.play.stage.core.draw.common.element.bone.animation.animation.BoneAnimationActionCreator
import com.alnedex.android.play.stage.core.element.huochairen.HuoChaiRenElement
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class StageElementInteractivePlayUtil {

    companion object {

        /**
         * Set from the moment a request is accepted until the player reports its end; isBusy reads
         * it, and playInteractive ignores calls while it is set.
         */
        private var interactivePlaySession: InteractivePlaySession? = null

        fun playInteractive(group: StageElementGroup, boardSurfaceView: BoardSurfaceView, boneElement: HuoChaiRenElement, animationFileContent: String, audioFilePath: String, playerCallInterface: InteractivePlayerCallInterface) {
            // The session is stored before the coroutine launches, so a second call that arrives
            // while setup is still running is also dropped.
            if (interactivePlaySession == null) {
                val session = InteractivePlaySession(group, boardSurfaceView, boneElement, animationFileContent, audioFilePath, playerCallInterface)
                interactivePlaySession = session
                GlobalScope.launch {
                    session.run {
                        GlobalScope.launch(Dispatchers.Main) {
                            playerCallInterface.pauseVideoPlay()
                        }
                        // Kept so the end callback can redraw the group at this same time before
                        // the video resumes.
                        stayTime = playerCallInterface.getCurrentTime()
                        var action = BoneAnimationActionCreator.createEmptyForPlay(animationFileContent, boneElement.requestHelper().querySkeleton())
                        boneElement.requestHelper().animationController().prepareInteractiveBoneAnimationAction(action)
                        // The player's end is the element's start time plus the animation
                        // duration, e.g. a start of 1000 and a duration of 500 give 1500.
                        mixStatePlayer = MixStatePlayer(boardSurfaceView, boneElement, group, stayTime, boneElement.startTime.toFloat(), boneElement.startTime + action.animation.duration, object : MixStatePlayerListener {
                            override fun onMixStatePlayStart() {
                                GlobalScope.launch(Dispatchers.Main) {
                                    playerCallInterface.playInteractiveAudio(audioFilePath)
                                }
                            }

                            override fun onMixStatePlayEnd() {
                                GlobalScope.launch(Dispatchers.Main) {
                                    boneElement.requestHelper().animationController().endInteractiveBoneAnimation()
                                    group.prepareDrawAtTime(stayTime.toInt())
                                    playerCallInterface.resumeVideoPlay()
                                    playerCallInterface.stopInteractiveAudio()
                                }
                                // Cleared directly, outside the main-thread block, so the slot
                                // frees as soon as the end is reported.
                                interactivePlaySession = null
                            }
                        })
                        mixStatePlayer?.start()
                    }
                }
            }
        }

        /**
         *   true : 播放交互中
         */
        fun isBusy(): Boolean {
            return interactivePlaySession != null
        }
    }
}
