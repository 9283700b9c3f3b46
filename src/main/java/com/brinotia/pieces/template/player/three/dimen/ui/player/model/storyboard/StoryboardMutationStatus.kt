/*
 * Outcome categories a mutation plan reports as its result status.
 */
package com.brinotia.pieces.template.player.three.dimen.ui.player.model.storyboard

enum class StoryboardMutationStatus {
    APPLIED,
    REJECTED,
    SKIPPED,
}
