/*
 * Provider that always returns the same shared marker function. Any two StaticProvider instances
 * compare equal, and since the hash comes from that marker, they also share a hash code.
 */
package com.callevex.android.inner;

import kotlin.Function;
public final class StaticProvider implements KoProvider {

    @Override
    public final Function provide() {
        return MarkerConstants.STATIC_MARKER;
    }

    @Override
    public final boolean equals(Object o) {
        if (o instanceof StaticProvider) {
            return MarkerConstants.STATIC_MARKER.equals(((KoProvider) o).provide());
        }
        else{
            return false;
        }
    }

    @Override
    public final int hashCode() {
        return MarkerConstants.STATIC_MARKER.hashCode();
    }
}
