/*
 * Pairs an optional Anim with an optional action URL string.
 */
package com.brinotia.threedimen.fragment.prop.action

import com.brinotia.pieces.template.player.three.dimen.ui.player.model.anim.Anim

data class PropActionTypeData(val anim: Anim?, val actionUrl: String?)
