/*
 * Exposes the shared DensityConverter instance as a static Companion field.
 */
package com.callevex.android.inner;

public abstract class Defaults2 {
    public static final DensityConverter Companion = DensityConverter.INSTANCE;
}
