package com.alnedex.android.basics.ui.swipe.anim

/**
 * Attention animations a view can be played with (see AnimationHelper).
 */
enum class Techniques {
    /** A short shake: shrinks a little, wobbles while grown, then settles. */
    Tada
}
