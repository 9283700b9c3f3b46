/*
 * Lists four rotation axes in declaration order: Screen, Camera, AxialY, AxialZ.
 */
package com.callevex.android.inner;

public enum RotationAxis {
    Screen,
    Camera,
    AxialY,
    AxialZ
}
