/*
 * Directions for camera moves, pushes and rotations built by the effect factory.
 */
package com.brinotia.pieces.template.player.three.dimen.ui.player.model.camera;

public enum CameraEffectDirection {
    TOP,
    BOTTOM,
    LEFT,
    RIGHT,
    FORWARD,
    BACK,
    CLOCKWISE,//顺时针
    ANTI_CLOCKWISE,//逆时针
}
