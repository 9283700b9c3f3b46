/*
 * Holds a layout direction, a source style, a measurer and a marker callback, plus a style derived
 * from the source and the direction at construction. The offsets are mutable and start unset.
 */
package com.callevex.android.inner;

public final class SceneSession {
    public static SceneSession instance;

    public final LayoutDirection config;
    public final TextStyle2 source;
    public final TextStyle2 derived;
    public final Measurer handler;
    public final MarkerInterface2 callback;
    public float offsetX;
    public float offsetY;

    public SceneSession(LayoutDirection config, TextStyle2 source, Measurer handler, MarkerInterface2 callback) {
        this.config = config;
        this.source = source;
        this.handler = handler;
        this.callback = callback;

        // derived is resolved once, here, from source and config.
        this.derived = SlotTableUtils.resolveStyle(source, config);
        // NaN marks the offsets as unset; any comparison with NaN is false, so check them with
        // Float.isNaN.
        this.offsetX = Float.NaN;
        this.offsetY = Float.NaN;
    }

    public static final EmptyHolder20 Companion = new EmptyHolder20();
}
