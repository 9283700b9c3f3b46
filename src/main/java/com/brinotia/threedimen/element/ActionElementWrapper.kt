/*
 * Pairs an Anim with the selection flag held by BaseElementWrapper.
 */
package com.brinotia.threedimen.element

import com.brinotia.pieces.template.player.three.dimen.ui.player.model.anim.Anim

class ActionElementWrapper(select: Boolean, val anim: Anim): BaseElementWrapper(select)
