/*
 * Lists the modes passed when drawing an element at a relative time.
 */
package com.alnedex.android.play.stage.core.common.draw.state

enum class AtTimeDrawState {
    PLAY,
    PREVIEW,
    EDIT_PATH,
    PREVIEW_ANIMATION
}
