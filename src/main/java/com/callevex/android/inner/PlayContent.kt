package com.callevex.android.inner

/**
 * What a player view shows: a video stream or an animated GIF.
 */
enum class PlayContent {
    VIDEO,
    GIF
}
