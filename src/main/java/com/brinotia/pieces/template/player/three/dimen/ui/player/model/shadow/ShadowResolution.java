/*
 * Three shadow quality levels, declared from LOW to HIGH.
 */
package com.brinotia.pieces.template.player.three.dimen.ui.player.model.shadow;

public enum ShadowResolution {
    LOW,
    MEDIUM,
    HIGH
}
