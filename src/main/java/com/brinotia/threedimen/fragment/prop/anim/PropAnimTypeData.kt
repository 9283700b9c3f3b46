/*
 * Holds a label, an animation type and an optional animation URL as one value.
 */
package com.brinotia.threedimen.fragment.prop.anim

import com.brinotia.pieces.template.player.three.dimen.ui.player.model.anim.AnimBase

data class PropAnimTypeData(
    val text: String,
    val propAnimType: AnimBase.PropAnimType,
    val animUrl: String?,
)
