/*
 * Names six fixed directions a light can be placed from, plus CUSTOM.
 */
package com.brinotia.pieces.template.player.three.dimen.ui.player.model.light;

public enum LightPosition {
    TOP,
    FORWARD,
    BACK,
    LEFT,
    RIGHT,
    BOTTOM,
    CUSTOM
}
