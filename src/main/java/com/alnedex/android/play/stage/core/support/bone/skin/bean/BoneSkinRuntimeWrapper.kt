/*
 * Holds a Skeleton in a var, so callers can swap it at runtime.
 */
package com.alnedex.android.play.stage.core.support.bone.skin.bean

import com.alnovik.piecesbone.entity.Skeleton

class BoneSkinRuntimeWrapper(
    var skeleton: Skeleton, // 骨骼
)
