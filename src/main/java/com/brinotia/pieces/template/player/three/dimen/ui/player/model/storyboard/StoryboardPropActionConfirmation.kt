/*
 * Bundles a planned prop bone action command with its result and whether a confirmation animation
 * should run.
 */
package com.brinotia.pieces.template.player.three.dimen.ui.player.model.storyboard

data class StoryboardPropActionConfirmation(
    val command: StoryboardMutationCommand,
    val result: StoryboardMutationResult,
    val actionKey: String?,
    val autoSelect: Boolean,
    val requiresConfirmAnim: Boolean,
)
