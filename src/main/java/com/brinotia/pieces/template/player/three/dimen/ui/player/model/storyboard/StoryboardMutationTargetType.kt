/*
 * Distinguishes role targets from prop targets for storyboard mutations.
 */
package com.brinotia.pieces.template.player.three.dimen.ui.player.model.storyboard

enum class StoryboardMutationTargetType { ROLE, PROP }
