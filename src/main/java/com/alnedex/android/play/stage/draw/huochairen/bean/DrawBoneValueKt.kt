/*
 * Attaches a Bone to the first DrawBoneValue with the same id; unmatched bones change nothing.
 */
@file:JvmName("DrawBoneValueKt")

package com.alnedex.android.play.stage.draw.huochairen.bean

import com.alnovik.piecesbone.entity.Bone

fun bindToDraw(valueList: List<DrawBoneValue>, bone: Bone) {

    for (item in valueList) {
        if (item.id == bone.id) {
            item.bone = bone
            break
        }
    }

}
