/*
 * Lists six shadow filtering modes; declaration order fixes each ordinal, from Nearest at 0 to
 * PCF8 at 5.
 */
package com.callevex.android.inner;

public enum ShadowFilter {
    Nearest,
    Bilinear,
    Dither,
    PCF4,
    PCFPOISSON,
    PCF8;

    private ShadowFilter() {
    }
}
