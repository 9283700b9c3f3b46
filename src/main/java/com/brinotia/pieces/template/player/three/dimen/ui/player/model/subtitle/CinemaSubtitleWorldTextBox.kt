/*
 * Content area of a text board after insets, with both left-edge origins already computed.
 */
package com.brinotia.pieces.template.player.three.dimen.ui.player.model.subtitle

import com.jme3.math.Vector3f

internal data class CinemaSubtitleWorldTextBox(
    val width: Float,
    val height: Float,
    val topLeftOrigin: Vector3f,
    val bottomLeftOrigin: Vector3f,
)
