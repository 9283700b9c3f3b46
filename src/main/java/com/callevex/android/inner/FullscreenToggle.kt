package com.callevex.android.inner

/**
 * Told by VideoPlayerView whenever its fullscreen state changes, and once when it is set.
 */
fun interface FullscreenToggle {
    fun setFullscreen(fullscreen: Boolean)
}
