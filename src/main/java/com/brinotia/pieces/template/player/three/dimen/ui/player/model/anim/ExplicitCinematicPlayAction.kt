/*
 * Choices for what to do when the user explicitly presses play on a cinematic.
 */
package com.brinotia.pieces.template.player.three.dimen.ui.player.model.anim

/**
 * 用户显式点击播放时应执行的动作。
 */
enum class ExplicitCinematicPlayAction {
    PLAY,
    KEEP_PLAYING
}
