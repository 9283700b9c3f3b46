/*
 * Holds an AxisInfo and a gated flag as a GestureEvent subtype; both fields are final and set
 * once.
 */
package com.callevex.android.inner;

public final class ConfigurableSource extends GestureEvent {
    public final AxisInfo factory;
    public final boolean gated;

    public ConfigurableSource(AxisInfo factory, boolean gated) {
        super();
        this.factory = factory;
        this.gated = gated;
    }
}
