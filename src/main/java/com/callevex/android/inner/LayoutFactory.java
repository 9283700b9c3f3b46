/*
 * Interface producing a MeasureResult from a MeasureScope and IconSpec, with a default
 * implementation.
 */
package com.callevex.android.inner;

public interface LayoutFactory {
    LayoutFactoryHolder Companion = LayoutFactoryHolder.INSTANCE;
    DefaultLayoutFactory DEFAULT = new DefaultLayoutFactory();

    MeasureResult measure(MeasureScope asset, IconSpec iconSpec);
}
