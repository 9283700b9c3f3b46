/*
 * Builds and updates the point list of a movement route for a bone animation action, writing into
 * the given AnimationEditHelper. Each entry point reads whether the action supports looping and
 * its move speed, then hands the work to one of two helpers. The speed-based helper is used when
 * looping is supported, and the time-based helper, given the animation duration as an Int, is used
 * when it is not. The start and from-another methods seed the first points, generateNewPointToList
 * appends later ones, and adjustActionOnSetMovementEnd trims a route that never grew past its
 * first snapshot.
 */
package com.alnedex.android.play.stage.core.draw.huochairen.util.movement

import com.alnedex.android.play.stage.core.draw.common.DrawableElement
import com.alnedex.android.play.stage.core.draw.common.animation.normal.AnimationEditHelper
import com.alnedex.android.play.stage.core.draw.common.element.bone.animation.animation.BoneAnimationAction
import com.alnedex.android.play.stage.core.draw.common.element.bone.animation.animation.BoneAnimationActionAttrUtil

class ActionMovementUtil {

    /**
     * All members live in the companion object, so they are called on the class without an
     * instance and keep no state between calls.
     */
    companion object {

        /**
         * 设置一个新的移动路线前的一些构建&准备操作
         * */
        fun adjustActionOnSetMovementStart(
            theAction: BoneAnimationAction, editor: AnimationEditHelper,
            drawableElement: DrawableElement, boardWidth: Float, boardHeight: Float
        ) {
            // Seeding only happens on an empty editor; if any points already exist the call does
            // nothing, so calling it twice does not add a second start point.
            if (editor.isEmpty()) {
                // 需要先添加上开始点位（自身为0）
                val loopRound = BoneAnimationActionAttrUtil.supportLoopRound(theAction)
                BoneAnimationActionAttrUtil.queryLoopCount(theAction)
                val moveSpeed = BoneAnimationActionAttrUtil.queryMoveSpeedInPxPerMillisecond(theAction)
                // With looping, points are generated from the move speed; without it, they must
                // fit within the animation's duration, which is passed as an Int.
                if (loopRound) {
                    // 支持循环，按移动速度生成点位
                    ActionMovementPointSpeedSupportUtil
                        .generateAndAttachPointListEnsureSpeed(
                            editor, drawableElement,
                            moveSpeed, boardWidth, boardHeight
                        )
                } else {
                    // 不支持循环，就需要严格的在限定时间内完成
                    ActionMovementPointTimeSupportUtil
                        .generateAndAttachPointListEnsureTime(
                            editor, drawableElement,
                            theAction.animation.duration.toInt(),
                            boardWidth, boardHeight
                        )
                }
            }
        }

        /**
         * 设置一个新的移动路线，从移动路线的过渡操作
         * */
        fun adjustActionOnSetMovementFromAnother(
            theAction: BoneAnimationAction,
            fromBoneAnimationAction: BoneAnimationAction,
            editor: AnimationEditHelper,
            drawableElement: DrawableElement, boardWidth: Float, boardHeight: Float
        ) {
            val loopRound = BoneAnimationActionAttrUtil.supportLoopRound(theAction)
            BoneAnimationActionAttrUtil.queryLoopCount(theAction)
            val moveSpeed = BoneAnimationActionAttrUtil.queryMoveSpeedInPxPerMillisecond(theAction)
            // Fewer than two points means there is no usable start yet, so the editor is cleared,
            // dropping a lone point if one exists. It is then rebuilt with the previous route's
            // last snapshot as its first point.
            if (editor.size() < 2) {
                // 那么表示添加前两个点都没有，那么就添加一个新增的点，
                // 根据之前一个移动路线的最后一个快照实现
                editor.clear()
                // last() throws NoSuchElementException when the previous action's snap_list is
                // empty, so the previous route must hold at least one snapshot for either branch.
                val lastSnap
                        = fromBoneAnimationAction.snap_list.last()
                if (loopRound) {
                    ActionMovementPointSpeedSupportUtil
                        .generateAndAttachPointListBySpecFirstEnsureSpeed(
                            editor, lastSnap, moveSpeed,
                            boardWidth, boardHeight
                        )
                } else {
                    ActionMovementPointTimeSupportUtil
                        .generateAndAttachPointListBySpecFirstEnsureTime(
                            editor, lastSnap, theAction
                                .animation.duration.toInt()
                            , boardWidth, boardHeight
                        )
                }
            } else {
                // 那么至少有2个点了
                // 移除之前的第一个点，并加入新的点位进来
                val lastSnap
                        = fromBoneAnimationAction.snap_list.last()
                // With two or more points the rest of the route is kept and only the first point
                // is swapped for the previous route's last snapshot, so the new route starts where
                // the previous one ended.
                if (loopRound) {
                    ActionMovementPointSpeedSupportUtil
                        .replaceFirstPointListBySpecFirstEnsureSpeed(
                            editor, lastSnap, moveSpeed,
                            boardWidth, boardHeight
                        )
                } else {
                    ActionMovementPointTimeSupportUtil
                        .replaceFirstPointListBySpecFirstEnsureTime(
                            editor, lastSnap, theAction
                                .animation.duration.toInt()
                            , boardWidth, boardHeight
                        )
                }
            }
        }

        /**
         * A snap_list of exactly one snapshot holds only the start point and is cleared, leaving
         * the action with no route; empty lists and lists of two or more are left as they are.
         */
        fun adjustActionOnSetMovementEnd(
            boneAnimationAction: BoneAnimationAction
        ) {
            if (boneAnimationAction.snap_list.size == 1) {
                // 仅刚开始，那么需要将之前错误添加的清除了
                boneAnimationAction.snap_list.clear()
            }
            // 其余则保留，如果，还有的话
        }

        /**
         * 生成添加入后续的新点的位置
         * */
        fun generateNewPointToList(
            boneAnimationAction: BoneAnimationAction,
            editor: AnimationEditHelper, boardWidth: Float, boardHeight: Float
        ) {
            val loopRound = BoneAnimationActionAttrUtil.supportLoopRound(boneAnimationAction)
            BoneAnimationActionAttrUtil.queryLoopCount(boneAnimationAction)
            val moveSpeed = BoneAnimationActionAttrUtil.queryMoveSpeedInPxPerMillisecond(boneAnimationAction)
            // The same loop check as in the setup methods picks the helper, so a route is extended
            // by the same kind of helper (speed or time) that built it, as long as the loop
            // setting has not changed in between.
            if (loopRound) {
                // 支持循环
                ActionMovementPointSpeedSupportUtil
                    .generateNewPointToListEnsureSpeed(
                        editor, moveSpeed,
                        boardWidth, boardHeight
                    )
            } else {
                // 不支持循环
                ActionMovementPointTimeSupportUtil
                    .generateNewPointToListEnsureTime(
                        editor, boneAnimationAction
                            .animation.duration.toInt(),
                        boardWidth, boardHeight
                    )
            }
        }

    }
}
