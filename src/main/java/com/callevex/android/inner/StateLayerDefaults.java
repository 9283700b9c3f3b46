/*
 * Holds one shared value built by v94.i0 from nine j85 pairs, each pairing an e78 entry with a
 * float between 0.01 and 1.0.
 */
package com.callevex.android.inner;

/**
 * Maps each {@link e78} entry to its default value.
 */
public abstract class StateLayerDefaults {
    public static final Object defaultOpacities = v94.i0(new j85[]{
            new j85(e78.b, 1.0f),
            new j85(e78.h, 1.0f),
            new j85(e78.g, 1.0f),
            new j85(e78.a, 0.01f),
            new j85(e78.i, 0.5f),
            new j85(e78.e, 0.5f),
            new j85(e78.f, 0.5f),
            new j85(e78.c, 0.1f),
            new j85(e78.d, 0.1f),
    });
}
