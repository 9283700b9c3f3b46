/*
 * Turns timeline gestures into edits on the 3D draft. When a dragged block is released, its left
 * offset and width are converted to a start and a duration and sent, by block type, to the
 * matching edit3d call. Scrubbing moves both the preview and the cinematic clock, and reaching a
 * key point arms the chase camera. Engine-side work goes through edit3d.enqueue, and UI updates
 * that depend on its results are posted back with AppScheduling.post.
 */
package com.brinotia.threedimen

import com.brinotia.pieces.template.player.three.dimen.ui.player.base.LevelOne
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.KeyPoint
import com.brinotia.threedimen.widget.bgm.VideoEditProgressView.RecordAreaContainer
import com.brinotia.threedimen.widget.bgm.VideoEditProgressView.getDistanceOneMillis
import com.brinotia.threedimen.widget.bgm.wrapper.ActionEarsWrapper.ActionMovingUpListener
import com.callevex.android.inner.AppScheduling
import com.jme3.cinematic.PlayState
import com.callevex.android.inner.showDefaultToast
import com.callevex.android.library.util.TimeFormatter

/**
 * Holds the activity only to reach its proxies, edit3d and view bindings, and keeps no state of
 * its own.
 */
class BlockUiDataListener(private val activity: ThreeDimenShowActivity) :
    ActionMovingUpListener {

    /**
     * A null container is ignored. In every branch, starts divide left by getDistanceOneMillis() *
     * 1000 and durations divide time by ten times that: if getDistanceOneMillis() returned 0.1, a
     * left of 300 gives 3 and a time of 2000 gives 2.
     */
    override fun onEarsMoveOver(recordAreaContainer: RecordAreaContainer?) {
        recordAreaContainer?.let {

            ThreeDimenShowActivity.logger.info("滑动结束的类型是：" + it.recordArea.levelOne)

            when (it.recordArea.levelOne) {

                LevelOne.SCENE -> {
                    // The check uses the converted value, so a block of exactly 1 is also
                    // rejected. The return leaves onEarsMoveOver itself because let is inline.
                    var time = it.recordArea.time / (getDistanceOneMillis() * 10000)
                    if (time <= 1) {
                        showDefaultToast(activity, "场景最短时间1秒哦")
                        return
                    } else {
                        ThreeDimenShowActivity.logger.info("调整当前场景新时长$time")
                        // The new length is stored before anything is enqueued, so the posted UI
                        // update later reads it back from cinemaLens.totalTime.
                        activity.actionBlockProxy.cinemaLens.totalTime = time
                        activity.edit3d.enqueue(Runnable {
                            // Its result is scaled by 1000 and passed as the second argument to
                            // updateStartPlayPosition, in the same way as startTime.
                            val refreshAllCinemaLensEvent = activity.edit3d.draft3D.refreshAllCinemaLensEvent()
                            // The post is made from inside the queued Runnable, so the UI refresh
                            // runs only after refreshAllCinemaLensEvent has returned.
                            AppScheduling.post {
                                activity.actionBlockProxy.setBlockTotalTime(
                                    activity.actionBlockProxy.cinemaLens.totalTime,
                                    activity.edit3d.draft3D.bgmElement,
                                    true
                                )
                                activity.initDraftTime()
                                // Both times are multiplied by 1000 and truncated to Long, so a
                                // startTime of 2.5 becomes 2500.
                                activity.overAllPreviewProxy.updateStartPlayPosition(
                                    (activity.actionBlockProxy.cinemaLens.startTime * 1000).toLong(),
                                    (refreshAllCinemaLensEvent * 1000).toLong()
                                )
                            }
                        })
                    }
                }
                LevelOne.ANIM -> {
                    ThreeDimenShowActivity.logger.info("ActionMovingUpListener start:" + it.recordArea.left + " time:" + it.recordArea.time)
                    activity.edit3d.modifyRoleAnim(
                        activity.actionBlockProxy?.cinemaLens,
                        it.recordArea.bindTwoId,
                        it.recordArea.left / (getDistanceOneMillis() * 1000),
                        it.recordArea.time / (getDistanceOneMillis() * 10000)
                    )
                }

                LevelOne.EFFECT_BLOCK -> {
                    // Only this branch, SUBTITLE_BLOCK and SCENE wrap their edit in
                    // edit3d.enqueue. ANIM, ANIM_PROP, the prop blocks and CAMERA_BLOCK call
                    // edit3d directly.
                    activity.edit3d.enqueue(Runnable {
                        activity.actionBlockProxy.cinemaLens.modifyEffect(
                            activity.edit3d.draft3D.piecesCinematic,
                            it.recordArea.bindId.toInt(),
                            it.recordArea.bindTwoId,
                            it.recordArea.left / (getDistanceOneMillis() * 1000),
                            it.recordArea.time / (getDistanceOneMillis() * 10000)
                        )
                    })

                }

                LevelOne.ANIM_PROP -> {
                    activity.edit3d.modifyPropStay(
                        activity.actionBlockProxy?.cinemaLens,
                        it.recordArea.left / (getDistanceOneMillis() * 1000),
                        it.recordArea.time / (getDistanceOneMillis() * 10000)
                    )
                }
                LevelOne.SUBTITLE_BLOCK -> {
                    activity.edit3d.enqueue(Runnable {
                        // Here the duration comes before the start, the reverse of the order in
                        // the other branches.
                        activity.edit3d.updateSubTitleEvent(
                            activity.actionBlockProxy?.cinemaLens,
                            it.recordArea.bindTwoId,
                            it.recordArea.time / (getDistanceOneMillis() * 10000),
                            it.recordArea.left / (getDistanceOneMillis() * 1000)
                        )
                    })
                }

                // Both prop block kinds share one edit path.
                LevelOne.PROP_BLOCK, LevelOne.PROP_STICKER_BLOCK -> {
                    activity.edit3d.modifyPropAnim(
                        activity.actionBlockProxy?.cinemaLens,
                        it.recordArea.bindTwoId,
                        it.recordArea.left / (getDistanceOneMillis() * 1000),
                        it.recordArea.time / (getDistanceOneMillis() * 10000)
                    )
                }
                LevelOne.CAMERA_BLOCK -> {
                    ThreeDimenShowActivity.logger.info("ActionMovingUpListener start:" + it.recordArea.left + " time:" + it.recordArea.time)
                    // The lens is passed last here, unlike in the other edit calls.
                    activity.edit3d.modifyCameraEffect(
                        it.recordArea.bindTwoId,
                        it.recordArea.left / (getDistanceOneMillis() * 1000),
                        it.recordArea.time / (getDistanceOneMillis() * 10000),
                        activity.actionBlockProxy?.cinemaLens
                    )
                }

                else -> {}
            }
        }
    }

    /**
     * currentTime is an offset into the current lens at 1000 times the scale of startTime. With a
     * startTime of 3 and a currentTime of 1500, the preview position is 4500 and displayTime is
     * 4.5.
     */
    override fun onMove(currentTime: Float) {
        ThreeDimenShowActivity.logger.info(" onMove:" + currentTime)
        // Playback is stopped and a scrub is begun before any seek. The scrub is closed with
        // endUserScrub(false) once the seek is made.
        activity.overAllPreviewProxy.stopPlaying()
        activity.overAllPreviewProxy.beginUserScrub()
        activity.overAllPreviewProxy.updateStartPlayPosition(((activity.actionBlockProxy.cinemaLens.startTime * 1000) + currentTime).toLong())
        var displayTime = activity.actionBlockProxy.cinemaLens.startTime + currentTime / 1000f
        ThreeDimenShowActivity.logger.info(" onMove display time:" + displayTime)
        val displayProgressStr =
            TimeFormatter.timeFormatForMillisecond(displayTime.toLong() * 1000)
        val displayLengthStr =
            TimeFormatter.timeFormatForMillisecond(activity.edit3d.draft3D.totalTime.toLong() * 1000)
        activity.pageTwoBinding.actionNowTimeTv.setText(displayProgressStr)
        activity.pageTwoBinding.actionAllTimeTv.setText("/$displayLengthStr")
        // Keep the scrub position strictly inside the current lens range
        if (displayTime >= activity.actionBlockProxy.cinemaLens.endTime) {
            displayTime = activity.actionBlockProxy.cinemaLens.endTime - 0.05f
        }
        // This check runs after the end clamp, so it wins when the two conflict. For a lens from 3
        // to 3.07, a displayTime of 3.5 becomes 3.02 and then 3.08.
        if (displayTime <= activity.actionBlockProxy.cinemaLens.startTime + 0.06f) {
            displayTime = activity.actionBlockProxy.cinemaLens.startTime + 0.08f
        }
        activity.overAllPreviewProxy.seekUserScrubTo(displayTime)
        activity.overAllPreviewProxy.endUserScrub(false)

        // Inside the queued work, a playing cinematic is stopped before its time is set to the
        // clamped displayTime.
        activity.edit3d.enqueue(Runnable {
            val piecesCinematic = activity.edit3d.draft3D.piecesCinematic
            if (piecesCinematic.playState == PlayState.Playing) {
                piecesCinematic.stop()
            }
            piecesCinematic.time = displayTime
        })

    }

    override fun onMoveToKeyPoint(
        recordAreaContainer: RecordAreaContainer?,
        keyPoint: KeyPoint?
    ) {
        // The delete key is shown only for a non-null key point whose time is not 0.
        if (keyPoint != null && keyPoint.time != 0f) activity.pageTwoBinding.bottomOperationLy.showCameraDeleteKey(
            true
        ) else activity.pageTwoBinding.bottomOperationLy.showCameraDeleteKey(false)
        // The chase camera state is enabled even when keyPoint is null, and in that case it holds
        // null as its current key point.
        activity.edit3d.chaseCameraAppState.isEnabled = true
        activity.edit3d.chaseCameraAppState.currentKeyPoint = keyPoint
    }


    override fun onBlockMoveOver(
        recordAreaContainer: RecordAreaContainer?,
        keyPoint: KeyPoint?,
        currentTime: Float
    ) {

    }
}
