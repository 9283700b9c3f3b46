/*
 * Empty final class with only a no-argument constructor and no state.
 */
package com.callevex.android.inner;

public final class NoOpMarkerA {
    public NoOpMarkerA() {
    }
}
