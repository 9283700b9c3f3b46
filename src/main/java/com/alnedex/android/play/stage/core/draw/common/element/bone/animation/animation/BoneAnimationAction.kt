/*
 * Runtime form of an action whose animation is excluded from fastjson both ways, so it must be
 * assigned after deserialization before it is read.
 */
package com.alnedex.android.play.stage.core.draw.common.element.bone.animation.animation

import com.alibaba.fastjson.annotation.JSONField
import com.alnovik.piecesbone.entity.PlayAnimation

class BoneAnimationAction : BaseBoneAnimationAction() {
    /**
     * deserialize  可以不用真的反解析  因为animation_data 的属性是对这个属性的序列化
     */
    @JSONField(deserialize = false, serialize = false)
    lateinit var animation: PlayAnimation

}
