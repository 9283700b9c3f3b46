/*
 * Integer codes recording where a text element's timed content came from.
 */
package com.alnedex.android.play.stage.core.element.text.support

object TextFromType {

    const val TEXT_FROM_TYPE_UNSET = 0

    const val TEXT_FROM_TYPE_AUDIO_TRANS = 1

    const val TEXT_FROM_TYPE_USER_ADD = 2

}
