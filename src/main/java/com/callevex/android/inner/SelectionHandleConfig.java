/*
 * Shared selection-handle constants: a 25-unit radius, reused as handleRadius, and a logger.
 */
package com.callevex.android.inner;

public abstract class SelectionHandleConfig {
    public static final float defaultHandleRadius = 25f;
    public static final float handleRadius = defaultHandleRadius;
    public static final Logger2 logger = new Logger2("SelectionHandleInfo");
}
