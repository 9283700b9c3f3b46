/*
 * Holds an action's key and time span; endSeconds is computed on each read as start plus duration.
 */
package com.brinotia.pieces.template.player.three.dimen.ui.player.model.storyboard

data class StoryboardActionTiming(
    val actionKey: String,
    val startSeconds: Float,
    val durationSeconds: Float
) {
    val endSeconds: Float
        get() = startSeconds + durationSeconds
}
