/*
 * Builds bone animation actions through chained setters on one held BaseBoneAnimationAction, then
 * converts it with one of three build calls. build and buildEditActionWithEmptyAnimation produce
 * objects without parsed animation data, while buildAndInstall parses animationData against a
 * Skeleton. The companion presets fill in fixed values for user-created, playback and placeholder
 * actions. installInstance re-parses the data of an existing action.
 */
package com.alnedex.android.play.stage.core.draw.common.element.bone.animation.animation

import com.alnovik.piecesbone.entity.Skeleton
import com.alnovik.piecesbone.utils.bean.AnimationDataUtil

class BoneAnimationActionCreator {
    /**
     * Each build call copies this object into a new instance, so later setter calls do not alter
     * actions already built.
     */
    private val action = BaseBoneAnimationAction()
    fun setInfo(id: Long, name: String, icon: String): BoneAnimationActionCreator {
        action.id = id
        action.name = name
        action.icon = icon
        return this
    }

    fun setMode(mode: Int): BoneAnimationActionCreator {
        action.mode = mode
        return this
    }

    fun setAnimationData(animationData: String): BoneAnimationActionCreator {
        action.animationData = animationData
        return this
    }

    /**
     * Arguments are positional and map one to one onto the animation_ fields plus main_type; the
     * presets below depend on this order.
     */
    fun setAnimationInfo(
        support_loop: Int,
        loop_count: Int,
        move_speed: Int,
        play_ratio: Int,
        place_type: Int,
        support_repeat: Int,
        loop_round: Int,
        from_type: Int,
        main_type: String?
    ): BoneAnimationActionCreator {
        action.animation_support_loop = support_loop
        action.animation_loop_count = loop_count
        action.animation_move_speed = move_speed
        action.animation_play_ratio = play_ratio
        action.animation_place_type = place_type
        action.animation_support_repeat = support_repeat
        action.animation_loop_round = loop_round
        action.animation_from_type = from_type
        action.main_type = main_type
        return this
    }

    /**
     * 增加动画的方式
     */
    fun setAddType(addType: Int): BoneAnimationActionCreator {
        action.add_type = addType
        return this
    }

    /**
     * 只做创建 并不会安装到骨骼 就是说这个实体是不能被使用的
     */
    fun buildEditActionWithEmptyAnimation(): EditBoneAnimationAction {
        return action.toEditBoneAnimationAction()
    }


    /**
     * 只做创建 并不会安装到骨骼 就是说这个实体是不能被使用的
     */
    fun build(): BoneAnimationAction {
        return action.toBoneAnimationAction()
    }

    fun buildAndInstall(skeleton: Skeleton): BoneAnimationAction {
        val animation = AnimationDataUtil.createPlayAnimationFromString(action.animationData, skeleton)
        // Actions with the action-extraction source type have their IK constraint timelines
        // cleared after parsing; installInstance repeats this rule, so the two must stay in step.
        if (this.action.animation_from_type == BoneAnimationAttributeValues.FROM_TYPE_ACTION_EXTRACTION) {
            animation.animationData.ikConstraintTimelines.clear()
        }
        return action.toBoneAnimationAction(animation)
    }


    companion object {
        fun createEmptyForUserCreate(): EditBoneAnimationAction {
            return BoneAnimationActionCreator().run {
                setInfo(0, "", "")
                setMode(BoneAnimationActionMode.USER_CREATE_MATERIAL)
                setAnimationData("")
                // Traced: loop support 1, loop count 0, speed 100 px/s, ratio 1000, place type 1,
                // repeat 2 (not supported), loop round 1 (supported), from type 1 and no
                // main_type, so isSupportPath returns true.
                setAnimationInfo(
                    1, 0, 100, 1000, 1, 2, 1, 1,
                    null
                )
                buildEditActionWithEmptyAnimation()
            }
        }

        fun createEmptyForPlay(animationData:String,skeleton: Skeleton):BoneAnimationAction{
            return BoneAnimationActionCreator().run {
                setInfo(0, "", "")
                setMode(BoneAnimationActionMode.USER_CREATE_MATERIAL)
                setAnimationData(animationData)

                // Differs from the user-create preset in loop support 0, loop round 2 and from
                // type 2, and here the animation is parsed from the given data instead of left
                // empty.
                setAnimationInfo(
                    0, 0, 100, 1000, 1, 2, 2, 2,
                    null
                )
                buildAndInstall(skeleton)
            }
        }

        fun createPlaceHolder(id:Long): BoneAnimationAction {
            return BoneAnimationActionCreator().run {
                // The placeholder carries only an id; its animation stays unset, so reading it
                // throws until installInstance runs.
                setInfo(id, "", "")
                build()
            }
        }

        /**
         * 将骨骼动画更新为骨骼中存在的对象
         */
        fun installInstance(boneAnimationAction: BoneAnimationAction,skeleton: Skeleton): BoneAnimationAction {
            // Mutates and returns the same object, replacing any earlier animation with one
            // freshly parsed from animationData.
            boneAnimationAction.animation = AnimationDataUtil.createPlayAnimationFromString(boneAnimationAction.animationData, skeleton)
            if (boneAnimationAction.animation_from_type == BoneAnimationAttributeValues.FROM_TYPE_ACTION_EXTRACTION) {
                boneAnimationAction.animation.animationData.ikConstraintTimelines.clear()
            }
            return boneAnimationAction
        }
    }
}
