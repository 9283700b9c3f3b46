/*
 * Loads the native androidx.graphics.path library once, during class initialization.
 */
package com.callevex.android.inner;

public abstract class GraphicsPathLoader {
    private static final GraphicsPathCompanion Companion = new GraphicsPathCompanion();

    static {
        System.loadLibrary("androidx.graphics.path");
    }
}
