/*
 * Defines a closed set of immutable storyboard edit requests, each variant carrying only the shot
 * index, keys and flags that a handler needs, with no behavior of its own. Because the interface
 * is sealed, a `when` over it can be exhaustive, so adding a variant makes every such match handle
 * it.
 */
package com.brinotia.pieces.template.player.three.dimen.ui.player.model.storyboard

import com.alnedex.android.play.stage.core.draft.audio.AudioElement

/**
 * Declarative 分镜变更命令。
 */
sealed interface StoryboardMutationCommand {
    // ── BGM ──────────────────────────────────────────────────────────────────
    data class AddOrUpdateBgm(val audioElement: AudioElement) : StoryboardMutationCommand
    /**
     * A singleton object, because removing the BGM needs no parameters.
     */
    object RemoveBgm : StoryboardMutationCommand

    // ── 动作 ─────────────────────────────────────────────────────────────────
    data class ConfirmMotionPath(
        val shotIndex: Int,
        val targetKey: String,
        val targetType: StoryboardMutationTargetType,
        val propagate2dNextActionStart: Boolean,
    ) : StoryboardMutationCommand

    /**
     * No field is range-checked here, so shotIndex and replaceIndex reach the handler unchanged.
     */
    data class ReplaceRoleAction(
        val shotIndex: Int,
        val roleKey: String,
        val replaceIndex: Int,
        val actionKey: String,
        val isExpression: Boolean,
    ) : StoryboardMutationCommand

    data class AddRoleAction(
        val shotIndex: Int,
        val roleKey: String,
        val actionKey: String,
        val originalDurationSeconds: Float,
        val isExpression: Boolean,
        val autoSelect: Boolean,
    ) : StoryboardMutationCommand

    /**
     * weaponKey is nullable but slotKey is not, so a command can name a slot while giving no
     * weapon.
     */
    data class AddWeaponToCurrentAction(
        val shotIndex: Int,
        val roleKey: String,
        val weaponKey: String?,
        val slotKey: String,
    ) : StoryboardMutationCommand

    data class AddPropBaseAnimation(
        val shotIndex: Int,
        val propKey: String,
        val inAnimationKey: String,
        val outAnimationKey: String,
    ) : StoryboardMutationCommand

    data class AddPropBoneAction(
        val shotIndex: Int,
        val propKey: String,
        val actionKey: String,
    ) : StoryboardMutationCommand

    data class ClearRoleExpression(
        val shotIndex: Int,
        val roleKey: String,
    ) : StoryboardMutationCommand
}
