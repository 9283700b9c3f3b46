/*
 * Pairs a bone id and its RealisticRelation with a Bone that bindToDraw may attach later.
 */
package com.alnedex.android.play.stage.draw.huochairen.bean

import com.alnedex.android.play.stage.core.draw.common.element.bone.realistic.RealisticRelation
import com.alnovik.piecesbone.entity.Bone

class DrawBoneValue(id: String, relation: RealisticRelation, var bone: Bone?) {

    var relation: RealisticRelation = relation
    var id: String = id
}
