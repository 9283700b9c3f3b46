/*
 * Three layer type constants; their ordinals run 0 to 2 in the listed order.
 */
package com.callevex.android.inner;

public enum LayerType {
    AUTOMATIC,
    HARDWARE,
    SOFTWARE
}
