/*
 * Adds one mutable Marker7 field to BaseInfoHolder and no behavior of its own.
 */
package com.callevex.android.inner;

public final class ViewInfoHolder extends BaseInfoHolder {
    public Marker7 info;
}
