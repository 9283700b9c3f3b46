/*
 * Handles drags on the editing timeline. While the guide line moves, it pauses the preview,
 * updates the time labels and seeks the cinematic inside the current lens. When a block's ears are
 * released, it turns the block's pixel left edge and width into times and writes them into the
 * matching draft element, chosen by its LevelOne kind. Effect, scene-block, scene-length and seek
 * edits go through activity.edit2d.enqueue, while the other kinds call edit2d directly. All shared
 * state lives on the activity: actionBlockProxy.cinemaLens is the lens being edited and
 * edit2d.draft3D is the whole draft.
 */
package com.brinotia.threedimen

import com.brinotia.pieces.template.player.three.dimen.ui.player.base.LevelOne
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.KeyPoint
import com.brinotia.threedimen.widget.bgm.VideoEditProgressView
import com.brinotia.threedimen.widget.bgm.VideoEditProgressView.RecordAreaContainer
import com.brinotia.threedimen.widget.bgm.wrapper.ActionEarsWrapper
import com.callevex.android.inner.AppScheduling
import com.jme3.cinematic.PlayState
import com.callevex.android.inner.ToastHelper
import com.callevex.android.library.util.TimeFormatter

/**
 * 滑动引导线监听器
 */
class BlockMovingUpListener(private val activity: TwoDimenShowActivity) : ActionEarsWrapper.ActionMovingUpListener {


    /**
     * currentTime is an offset from the lens start in the unit that is added to startTime * 1000.
     * For example, a lens starting at 5 with currentTime 2500 sets the play position to 7500 and
     * startTime to 7.5.
     */
    override fun onMove(currentTime: Float) {
        // 停止播放，进入拖动模式
        activity.overAllPreviewProxy.stopPlaying()
        activity.overAllPreviewProxy.updateStartPlayPosition((activity.actionBlockProxy.cinemaLens.startTime * 1000 + currentTime).toLong())
        var startTime = activity.actionBlockProxy.cinemaLens.startTime + currentTime / 1000
        // 时分秒
        val curTime = TimeFormatter.timeFormatForMillisecond(startTime.toLong() * 1000)
        val allTime = TimeFormatter.timeFormatForMillisecond(activity.edit2d.draft3D.totalTime.toLong() * 1000)

        activity.pageTwoBinding.actionNowTimeTv.text = curTime
        activity.pageTwoBinding.actionAllTimeTv.text = "/$allTime"
        // 时间限制在镜头起止范围内
        if (startTime >= activity.actionBlockProxy.cinemaLens.endTime) {
            startTime = activity.actionBlockProxy.cinemaLens.endTime - 0.05f
        }
        if (startTime <= (activity.actionBlockProxy.cinemaLens.startTime + 0.06f)) {
            startTime = activity.actionBlockProxy.cinemaLens.startTime + 0.08f
        }
        // The seek is queued on edit2d rather than applied here, so it runs in order with the
        // other queued draft edits.
        activity.edit2d.enqueue { seekCinematicTime(activity, startTime) }
    }

    /**
     * Only logs; the actual edits happen in onEarsMoveOver.
     */
    override fun onBlockMoveOver(record: RecordAreaContainer?, keyPoint: KeyPoint?, currentTime: Float) {
        TwoDimenShowActivity.logger.info("onBlockMoveOver 停止滑动:$currentTime ")
    }


    override fun onMoveToKeyPoint(record: RecordAreaContainer?, keyPoint: KeyPoint?) {


    }

    /**
     * A null record does nothing. Every branch reads recordArea.left and recordArea.time, which
     * are scaled into times by the getDistanceOneMillis() factors.
     */
    override fun onEarsMoveOver(record: RecordAreaContainer?) {
        record?.let {
            val levelOne = record.recordArea.levelOne
            TwoDimenShowActivity.logger.info("滑动结束的类型是：$levelOne")
            when (levelOne) {
                // 调整效果块的开始时间、长度
                LevelOne.EFFECT_BLOCK -> {
                    activity.edit2d.enqueue { modifyEffectFromRecord(activity, record) }
                }
                LevelOne.SCENE_BLOCK -> {
                    activity.edit2d.enqueue { modifyScene3DFromRecord(activity, record) }
                }
                // 调整场景的时长
                LevelOne.SCENE -> {
                    // The width is divided by getDistanceOneMillis() * 10000, the same factor
                    // every branch uses for durations. Start positions use * 1000 instead.
                    val newSceneTime: Float = record.recordArea.time / (VideoEditProgressView.getDistanceOneMillis() * 10000)
                    // A value of exactly 1.0 is also rejected. The return leaves onEarsMoveOver
                    // with the lens totalTime unchanged.
                    if (newSceneTime <= 1.0f) {
                        ToastHelper.showDefaultToast(activity, "场景最短时间1秒哦")
                        return
                    }
                    TwoDimenShowActivity.logger.info("调整当前场景新时长$newSceneTime")
                    // totalTime is set right away, but the event refresh runs on the edit2d queue.
                    // Its returned audio end time is then handed back through AppScheduling.launch
                    // so the block UI and preview range are updated after the refresh.
                    activity.actionBlockProxy.cinemaLens.totalTime = newSceneTime
                    activity.edit2d.enqueue {
                        val newAudioEndTime = activity.edit2d.draft3D.refreshAllCinemaLensEvent()
                        AppScheduling.launch {
                            updateBlockTimeAndPreview(activity, newAudioEndTime)
                        }
                    }
                }
                LevelOne.ANIM -> {
                    TwoDimenShowActivity.logger.info("ActionMovingUpListener start:${record.recordArea.left} time:${record.recordArea.time}")
                    // Unlike the effect and scene branches, the animation, prop, subtitle and
                    // camera edits are applied directly instead of being queued.
                    activity.edit2d.modifyRoleAnim(activity.actionBlockProxy.cinemaLens,
                        record.recordArea.bindTwoId,
                        record.recordArea.left / (VideoEditProgressView.getDistanceOneMillis() * 1000),
                        record.recordArea.time / (VideoEditProgressView.getDistanceOneMillis() * 10000))


                }
                LevelOne.ANIM_PROP, LevelOne.ANIM_PROP_STICK -> {
                    // 调整动画块的开始时间、长度
                    activity.edit2d.modifyPropStay(activity.actionBlockProxy.cinemaLens,
                        record.recordArea.left / (VideoEditProgressView.getDistanceOneMillis() * 1000),
                        record.recordArea.time / (VideoEditProgressView.getDistanceOneMillis() * 10000))

                }
                LevelOne.SUBTITLE_BLOCK -> {
                    // Here the duration is passed before the start, the reverse of the
                    // neighbouring calls.
                    activity.edit2d.updateSubTitleEvent(activity.actionBlockProxy.cinemaLens,record.recordArea.bindTwoId,
                        record.recordArea.time / (VideoEditProgressView.getDistanceOneMillis() * 10000),
                        record.recordArea.left / (VideoEditProgressView.getDistanceOneMillis() * 1000))

                }
                LevelOne.CAMERA_BLOCK -> {
                    TwoDimenShowActivity.logger.info("ActionMovingUpListener start:${record.recordArea.left} time:${record.recordArea.time}")
                    activity.edit2d.modifyCameraEffect(record.recordArea.bindTwoId,
                        record.recordArea.left / (VideoEditProgressView.getDistanceOneMillis() * 1000),
                        record.recordArea.time / (VideoEditProgressView.getDistanceOneMillis() * 10000),
                        activity.actionBlockProxy.cinemaLens)

                }
                LevelOne.PROP_BLOCK,LevelOne.PROP_STICKER_BLOCK -> {
                    activity.edit2d.modifyPropAnim(activity.actionBlockProxy.cinemaLens,
                        record.recordArea.bindTwoId,
                        record.recordArea.left / (VideoEditProgressView.getDistanceOneMillis() * 1000),
                        record.recordArea.time / (VideoEditProgressView.getDistanceOneMillis() * 10000))

                }

                else -> {

                }
            }
        }

    }

    /**
     * The helpers take the activity explicitly, so they need no listener instance and can run from
     * the queued lambdas.
     */
    companion object {
        /**
         * 更新块的总时长并刷新预览的播放区间
         */
        private fun updateBlockTimeAndPreview(activity: TwoDimenShowActivity, newAudioEndTime: Float) {

            // The block total time is reset from the lens and the background music element, and
            // the draft time is reinitialised, before the preview range is changed to run from the
            // lens start to the new audio end.
            activity.actionBlockProxy.setBlockTotalTime(activity.actionBlockProxy.cinemaLens.totalTime, activity.edit2d.draft3D.bgmElement, true)
            activity.initDraftTime()

            // 修改总时间后，并刷新预览
            activity.overAllPreviewProxy.updateStartPlayPosition((activity.actionBlockProxy.cinemaLens.startTime * 1000).toLong(), (newAudioEndTime * 1000).toLong())

        }



        /**
         * 修改效果块
         */
        private fun modifyEffectFromRecord(activity: TwoDimenShowActivity, record: RecordAreaContainer) {
            // bindId is narrowed to Int for the effect's index, and bindTwoId is passed through
            // unchanged.
            activity.actionBlockProxy.cinemaLens.modifyEffect(activity.edit2d.draft3D.piecesCinematic, record.recordArea.bindId.toInt(),
                record.recordArea.bindTwoId, record.recordArea.left / (VideoEditProgressView.getDistanceOneMillis() * 1000),
                record.recordArea.time / (VideoEditProgressView.getDistanceOneMillis() * 10000))
        }

        /**
         * 修改场景块
         */
        private fun modifyScene3DFromRecord(activity: TwoDimenShowActivity, record: RecordAreaContainer) {
            activity.actionBlockProxy.cinemaLens.modifyScene3D(activity.edit2d.draft3D.piecesCinematic,
                record.recordArea.bindId.toInt(),
                record.recordArea.left / (VideoEditProgressView.getDistanceOneMillis() * 1000),
                record.recordArea.time / (VideoEditProgressView.getDistanceOneMillis() * 10000))
        }


        /**
         *滚动时间条到一定时间
         */
        private fun seekCinematicTime(activity: TwoDimenShowActivity, startTime: Float) {
            val cinematic = activity.edit2d.draft3D.piecesCinematic
            // A playing cinematic is stopped first, so setting time below moves it to a still
            // frame instead of letting playback continue from there.
            if (cinematic.playState === PlayState.Playing) {
                cinematic.stop()
            }

            cinematic.time = startTime
        }

    }
}
