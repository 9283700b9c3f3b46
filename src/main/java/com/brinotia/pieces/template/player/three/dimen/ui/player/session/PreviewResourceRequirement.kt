/*
 * Describes one preview resource by its kind, an owner string and a path.
 */
package com.brinotia.pieces.template.player.three.dimen.ui.player.session

data class PreviewResourceRequirement(
    val type: PreviewResourceType,
    val owner: String,
    val path: String
)
