/*
 * Contract for elements that carry animation snapshots and may supply an AnimationElementHelper,
 * or null.
 */
package com.alnedex.android.play.stage.core.common.anim

import com.alnedex.android.play.stage.core.draw.common.animation.AnimationSnapshot

interface IAnimationElement {
    fun querySnapList(): List<AnimationSnapshot>

    fun requestAnimationHelper(): AnimationElementHelper?
}
