package com.brinotia.pieces.template.player.three.dimen.ui.player.model.timeline

/** Existing timeline facts needed to simplify one shot boundary. */
data class DraftTimelineBoundaryInput(
    val shotIndex: Int,
    val roleNames: Set<String>,
    val sceneKey: String?,
    val cameraKey: String?,
    val transitionRequested: Boolean = false
)
