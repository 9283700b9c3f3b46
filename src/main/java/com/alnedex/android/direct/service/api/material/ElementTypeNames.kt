/*
 * Compile-time string constants naming element kinds; as const val they are inlined at use sites
 * and usable in when branches and annotations.
 */
package com.alnedex.android.direct.service.api.material

object ElementTypeNames {

    /**
     * 角色模型类型
     */
    const val ROLE = "role"

    /**
     * 物件模型类型
     */
    const val GOOD = "good"

    /**
     * 文字
     */
    const val TEXT = "text"

    /**
     * 背景
     */
    const val BACKGROUND = "bg"

    /**
     * 音频
     */
    const val AUDIO = "audio"

    /**
     * 骨骼动画
     */
    const val BONE_ANIMATION = "bone_animation"

    /**
     * 骨骼皮肤
     */
    const val BONE_SKIN = "bone_skin"
}
