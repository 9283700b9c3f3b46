/*
 * Copies a bone animation material's metadata and its raw action data into a
 * BoneAnimationActionCreator through the creator's chained setters. bindToForAutoAdd reuses bindTo
 * and then sets the add type to 1.
 */
package com.alnedex.android.page.stage.ui.util.bone.animation

import com.alnedex.android.direct.service.bean.BoneAnimationMaterialElement
import com.alnedex.android.direct.service.service.user.UserService
import com.alnedex.android.play.stage.core.draw.common.element.bone.animation.animation.BoneAnimationActionCreator

class BoneAnimationCreateUtil {
    companion object {

        /**
         * 将 [actionMaterial] 中包含的动画使用信息绑定到给定的 [boneAnimationActionCreator] 中
         * 当前用户自己的动画素材总是支持循环
         *
         * [actionMaterial] 动画 Action 的数据对象，该决定了创建的动画 action 的相关信息
         */
        fun bindTo(
            actionMaterial: BoneAnimationMaterialElement,
            boneAnimationActionCreator: BoneAnimationActionCreator,
            actionData: String
        ): BoneAnimationActionCreator {
            // The signed-in user's own materials get loop support forced to 1. Others keep
            // support_loop as stored; e.g. another uid with support_loop 0 stays 0.
            val supportLoop =
                if (actionMaterial.uid == UserService.get().userId) 1 else actionMaterial.support_loop
            // The chain's return value is ignored, and the method returns the creator that was
            // passed in.
            boneAnimationActionCreator
                .setInfo(actionMaterial.id.toLong(), actionMaterial.name, actionMaterial.iconUrl)
                .setAnimationData(actionData)
                .setAnimationInfo(
                    supportLoop,
                    actionMaterial.loop_count,
                    actionMaterial.move_speed,
                    actionMaterial.play_ratio,
                    actionMaterial.place_type,
                    actionMaterial.support_repeat,
                    actionMaterial.round,
                    actionMaterial.from_type,
                    actionMaterial.main_type
                )
            return boneAnimationActionCreator
        }


        /**
         * 绑定动画使用信息，并将添加类型标记为自动添加
         */
        fun bindToForAutoAdd(
            actionMaterial: BoneAnimationMaterialElement,
            boneAnimationActionCreator: BoneAnimationActionCreator,
            actionData: String
        ): BoneAnimationActionCreator {
            // setAddType is applied after bindTo, so all play settings are already bound when the
            // add type is marked.
            return bindTo(actionMaterial, boneAnimationActionCreator, actionData)
                .setAddType(1)
        }

    }
}
