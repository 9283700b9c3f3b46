/*
 * Pairs a mutation command with its result and whether background-music events need refreshing.
 */
package com.brinotia.pieces.template.player.three.dimen.ui.player.model.storyboard

data class StoryboardBgmMutationConfirmation(
    val command: StoryboardMutationCommand,
    val result: StoryboardMutationResult,
    val requiresBgmEventRefresh: Boolean
)
