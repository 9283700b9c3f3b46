/*
 * A bone animation action that carries a live Animation for editing.
 */
package com.alnedex.android.play.stage.core.draw.common.element.bone.animation.animation

import com.alibaba.fastjson.annotation.JSONField
import com.alnovik.piecesbone.entity.Animation

class EditBoneAnimationAction() : BaseBoneAnimationAction() {
    /**
     * fastjson skips this both ways, so set it after parsing; reading it before it is set throws.
     */
    @JSONField(serialize = false, deserialize = false)
    lateinit var animation: Animation
}
