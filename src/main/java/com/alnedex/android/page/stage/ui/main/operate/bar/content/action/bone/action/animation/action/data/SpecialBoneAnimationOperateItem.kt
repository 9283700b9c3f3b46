/*
 * Defines placeholder bone animation actions that carry reserved negative ids. Names holds the
 * string keys. Values builds one placeholder per key through createPlaceHolder and lists the
 * reserved ids. SPECIAL_MAP links each key to its placeholder for lookup, and isSpecialItem checks
 * an action's id against the reserved ids.
 */
package com.alnedex.android.page.stage.ui.main.operate.bar.content.action.bone.action.animation.action.data

import com.alnedex.android.play.stage.core.draw.common.element.bone.animation.animation.BoneAnimationAction
import com.alnedex.android.play.stage.core.draw.common.element.bone.animation.animation.BoneAnimationActionCreator

object SpecialBoneAnimationOperateItem {

    /**
     * 特殊条目的key
     */
    object Names {
        val CHOOSE = "choose"
        val EXTRACTION = "extraction"
        val CREATE = "create"
    }

    /**
     * 特殊条目的动画Action
     */
    object Values {

        val BONE_ACTION_ITEM_ID_NONE = -1L
        val BONE_ACTION_ITEM_ID_CHOOSE = -2L
        val BONE_ACTION_ITEM_ID_CREATE = -3L
        val BONE_ACTION_ITEM_ID_EXTRACTION = -4L

        internal val CHOOSE = BoneAnimationActionCreator.createPlaceHolder(
            BONE_ACTION_ITEM_ID_CHOOSE,
        )

        internal val EXTRACTION = BoneAnimationActionCreator.createPlaceHolder(
            BONE_ACTION_ITEM_ID_EXTRACTION,
        )

        internal val CREATE = BoneAnimationActionCreator.createPlaceHolder(
            BONE_ACTION_ITEM_ID_CREATE,
        )

        /**
         * This list includes -1, which has no placeholder in the map, so any action with id -1
         * also counts as special.
         */
        val specialIdList: List<Long> = mutableListOf(
            BONE_ACTION_ITEM_ID_NONE,
            BONE_ACTION_ITEM_ID_CHOOSE,
            BONE_ACTION_ITEM_ID_CREATE,
            BONE_ACTION_ITEM_ID_EXTRACTION,
        )
    }

    val SPECIAL_MAP: Map<String, BoneAnimationAction> = mutableMapOf<String, BoneAnimationAction>(
        Names.CHOOSE to Values.CHOOSE,
        Names.EXTRACTION to Values.EXTRACTION,
        Names.CREATE to Values.CREATE,
    )

    /**
     * Matches on the id value, not on object identity.
     */
    fun isSpecialItem(boneAnimationAction: BoneAnimationAction): Boolean {
        return boneAnimationAction.id in Values.specialIdList
    }

}
