/*
 * Five color modes, from one constant color to random gradients.
 */
package com.callevex.android.inner;

public enum ColorMode {
    CONSTANT,
    RANDOM_COLOR,
    GRADIENT,
    RANDOM_BETWEEN_COLORS,
    RANDOM_BETWEEN_GRADIENTS
}
