/*
 * Pairs a display name with a subtitle text-animation type.
 */
package com.brinotia.threedimen.fragment.caption

import com.brinotia.pieces.template.player.three.dimen.ui.player.model.SubTitles

data class TextAnimData(val name: String, val type: SubTitles.TextAnimType) {

}
