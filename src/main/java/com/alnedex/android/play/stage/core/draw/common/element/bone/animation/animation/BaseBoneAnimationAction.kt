/*
 * Holds the serializable settings of one bone animation action and turns them into runtime or
 * editing objects. Each converter creates a fresh BoneAnimationAction or EditBoneAnimationAction
 * and copies all fields through copyAttrsTo. It then sets that object's animation to a given
 * PlayAnimation, to an empty one, or to one parsed from animationData against a Skeleton. The
 * animationData string is the source the playable animation is rebuilt from, and fastjson writes
 * it under the key animation_data.
 */
package com.alnedex.android.play.stage.core.draw.common.element.bone.animation.animation

import com.alibaba.fastjson.annotation.JSONField
import com.alnedex.android.play.stage.core.draw.common.animation.AnimationSnapshot
import com.alnedex.android.play.stage.core.draw.common.animation.AnimationSnapshotUtil
import com.alnovik.piecesbone.entity.PlayAnimation
import com.alnovik.piecesbone.entity.Skeleton
import com.alnovik.piecesbone.utils.bean.AnimationDataUtil
import com.callevex.android.stage.common.graphics.PointF
import com.callevex.android.stage.common.graphics.PointFUtil

open class BaseBoneAnimationAction {
    /**
     * 骨骼动画的id
     */
    var id: Long = 0

    var name: String = ""
    var icon: String = ""

    /**
     * 动画数据
     */
    @JSONField(name = "animation_data")
    var animationData: String = ""

    /**
     * Defaults to 1; BoneAnimationActionCreator sets it from BoneAnimationActionMode.
     */
    var mode: Int = 1

    var animation_support_loop: Int = 0
    var animation_loop_count: Int = 0
    var animation_move_speed: Int = 100//单位px/s
    var animation_play_ratio: Int = 1000//千分位
    var animation_place_type: Int = 1//是否支持点选

    /**
     * 是否支持循环
     * 1 支持
     * 2 不支持
     */
    var animation_support_repeat: Int = 0

    /**
     * 是否支持轮回播放(正反放)
     * 1 支持轮回
     * 2 不支持轮回
     */
    var animation_loop_round: Int = 0

    /**
     * deprecated use snap_list
     */
    @Deprecated(
        "deprecated use snap_list", ReplaceWith(
            expression = "snap_list",
            imports = [
                "BaseBoneAnimationAction"
            ]
        )
    )
    /**
     * Still copied by copyAttrsTo alongside snap_list, so both lists travel with every converted
     * action.
     */
    var move_point_list: MutableList<PointF> = mutableListOf()
    var snap_list: MutableList<AnimationSnapshot> = mutableListOf()

    /**
     * How the action was added: ADD_TYPE_USER (0) or ADD_TYPE_AUTO (1).
     */
    var add_type: Int = 0

    /**
     * 动画来源
     */
    var animation_from_type = 1

    /**
     * 骨骼二级分类标签
     */
    var main_type: String? = null
    /**
     * Used when a PlayAnimation already exists; the result holds the given object itself, not a
     * copy.
     */
    fun toBoneAnimationAction(animation: PlayAnimation): BoneAnimationAction {
        val boneAnimationAction = BoneAnimationAction()
        copyAttrsTo(boneAnimationAction)
        boneAnimationAction.animation = animation;

        return boneAnimationAction
    }

    /**
     * Leaves the lateinit animation unset, so reading it throws
     * UninitializedPropertyAccessException until it is assigned, for example by
     * BoneAnimationActionCreator.installInstance.
     */
    fun toBoneAnimationAction(): BoneAnimationAction {
        val boneAnimationAction = BoneAnimationAction()
        copyAttrsTo(boneAnimationAction)
        return boneAnimationAction
    }

    /**
     * Ignores animationData and always attaches an empty animation named after the action; an
     * empty name becomes not_set on the copy only, while this object keeps its empty name.
     */
    fun toEditBoneAnimationAction(): EditBoneAnimationAction {
        val boneAnimationAction = EditBoneAnimationAction()
        copyAttrsTo(boneAnimationAction)
        if (boneAnimationAction.name.isEmpty()) {
            boneAnimationAction.name ="not_set"
        }
        boneAnimationAction.animation = AnimationDataUtil.createEmptyAnimationWithPlay(boneAnimationAction.name)
        return boneAnimationAction
    }

    fun toEditBoneAnimationActionWithAnimationData(skeleton: Skeleton): EditBoneAnimationAction {
        val boneAnimationAction = EditBoneAnimationAction()
        copyAttrsTo(boneAnimationAction)
        if (boneAnimationAction.name.isEmpty()) {
            boneAnimationAction.name ="not_set"
        }
        // Picks the source by content: an empty string yields an empty animation, and anything
        // else is parsed against the given skeleton.
        if (boneAnimationAction.animationData.isEmpty()) {
            boneAnimationAction.animation =
                AnimationDataUtil.createEmptyAnimationWithPlay(boneAnimationAction.name)
        } else {
            boneAnimationAction.animation = AnimationDataUtil.createEditAnimationFromStringWithPlay(boneAnimationAction.animationData,skeleton)
        }

        return boneAnimationAction
    }

    /**
     * Copies every attribute declared here. The lists go through the copyList helpers instead of
     * being assigned by reference.
     */
    fun copyAttrsTo(boneAnimationAction: BaseBoneAnimationAction) {
        // Order has no effect here, but any field added to this class needs a matching line, or
        // converted actions fall back to that field's default.
        boneAnimationAction.id = this.id
        boneAnimationAction.name = this.name
        boneAnimationAction.icon = this.icon
        boneAnimationAction.animationData = this.animationData
        boneAnimationAction.mode = this.mode
        boneAnimationAction.move_point_list = PointFUtil.copyList(this.move_point_list).toMutableList()
        boneAnimationAction.snap_list = AnimationSnapshotUtil.copyList(this.snap_list)
        boneAnimationAction.animation_support_loop = this.animation_support_loop
        boneAnimationAction.animation_loop_count = this.animation_loop_count
        boneAnimationAction.animation_move_speed = this.animation_move_speed
        boneAnimationAction.animation_play_ratio = this.animation_play_ratio
        boneAnimationAction.animation_place_type = this.animation_place_type
        boneAnimationAction.animation_support_repeat = this.animation_support_repeat
        boneAnimationAction.animation_loop_round = this.animation_loop_round
        boneAnimationAction.animation_from_type = this.animation_from_type
        boneAnimationAction.main_type = this.main_type
        boneAnimationAction.add_type = this.add_type
    }
}
