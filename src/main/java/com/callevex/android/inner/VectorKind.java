/*
 * Nine enum constants; their declaration order fixes each ordinal value.
 */
package com.callevex.android.inner;

public enum VectorKind {
    Velocity, Velocity_Z_Up, Normal, Normal_Y_Up, Camera, UNIT_X, UNIT_Y, UNIT_Z, UNIT_FORWARD;

    private VectorKind() {
    }
}
