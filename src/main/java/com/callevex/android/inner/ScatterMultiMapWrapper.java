/*
 * Value wrapper around a ScatterMultiMap: equality and hash code come from the wrapped map, and
 * toString labels it MutableScatterMultiMap.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
public final class ScatterMultiMapWrapper {
    public final ScatterMultiMap map;

    public ScatterMultiMapWrapper(ScatterMultiMap map) {
        this.map = map;
    }

    @Override
    public final boolean equals(Object inObject) {
        if (!(inObject instanceof ScatterMultiMapWrapper)) {
            return false;
        }
        ScatterMultiMap otherMap = ((ScatterMultiMapWrapper) inObject).map;
        // Intrinsics.areEqual is null-safe, so two wrappers around null maps compare equal.
        return Intrinsics.areEqual(this.map, otherMap);
    }

    @Override
    public final int hashCode() {
        return map.hashCode();
    }

    @Override
    public final String toString() {
        return "MutableScatterMultiMap(map=" + map + ")";
    }
}
