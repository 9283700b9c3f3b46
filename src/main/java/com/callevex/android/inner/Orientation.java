/*
 * Enum with two values, Vertical and Horizontal, and no extra state.
 */
package com.callevex.android.inner;

public enum Orientation {
    Vertical,//垂直模式
    Horizontal;//水平模式


    Orientation() {
    }
}
