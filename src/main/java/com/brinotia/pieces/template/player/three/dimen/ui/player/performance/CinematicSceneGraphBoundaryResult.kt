package com.brinotia.pieces.template.player.three.dimen.ui.player.performance

/**
 * Scene-graph ownership result for a root-node mutation.
 *
 * @property replaced Whether the root's previous children were detached or replaced.
 * @property reused Whether the requested spatial was already attached to the root.
 * @property detachedAllChildren Whether all previous root children were detached.
 * @property elapsedNanos Boundary update duration in nanoseconds.
 * @property reason Stable diagnostic reason.
 */
internal data class CinematicSceneGraphBoundaryResult(
    val replaced: Boolean,
    val reused: Boolean,
    val detachedAllChildren: Boolean,
    val elapsedNanos: Long,
    val reason: String,
)
