package com.brinotia.pieces.template.player.three.dimen.ui.player.base;

/**
 * UNKNOWN and NULL are ordinary constants, not null references.
 */
public enum MoveType {
    NORMAL, ROTATE, SCALE_ROTATE, ROTATE_PLANE,
    UP_DOWN, UP_DOWN_TWO_FINGER, SCALE_MOVE,// Scale the model and move it
    UNKNOWN, NULL;
}
