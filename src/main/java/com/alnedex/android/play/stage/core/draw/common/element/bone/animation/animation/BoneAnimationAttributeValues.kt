/*
 * Integer codes for bone animation attributes: looping, repeat, placement, how an action was added
 * and where it came from.
 */
package com.alnedex.android.play.stage.core.draw.common.element.bone.animation.animation

object BoneAnimationAttributeValues {

    //是否支持循环
    const val SUPPORT_LOOP_ACCEPT = 1 //支持循环
    /**
     * Deny is 0 here, while the loop-round and repeat pairs use 2 for deny.
     */
    const val SUPPORT_LOOP_DENI = 0


    /**
     * 循环
     */
    const val LOOP_ROUND_ACCEPT = 1 //循环
    const val LOOP_ROUND_DENI = 2


    /**
     * 重复
     */
    const val SUPPORT_REPEAT_ACCEPT = 1 //重复
    const val SUPPORT_REPEAT_DENI = 2


    /**
     * 放置类型：整体或部分
     */
    const val PLACE_TYPE_FULL = 1
    const val PLACE_TYPE_PART = 2


    /**
     * 定义动作是由用户添加的还是自动计算得来的
     */
    const val ADD_TYPE_USER = 0
    const val ADD_TYPE_AUTO = 1


    const val FROM_TYPE_USER_CREATE = 1
    const val FROM_TYPE_CMS_CREATE = 2
    const val FROM_TYPE_ACTION_EXTRACTION = 3
}
