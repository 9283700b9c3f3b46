/*
 * Lists four rendering targets; their declaration order fixes their ordinals.
 */
package com.callevex.android.inner;

public enum RenderBackend {
    Display,
    Canvas,
    OffscreenSurface,
    Headless
}
