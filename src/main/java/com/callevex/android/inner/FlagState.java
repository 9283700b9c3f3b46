/*
 * Mutable holder for one counter and three boolean flags.
 */
package com.callevex.android.inner;

public final class FlagState {
    public int count;
    public boolean enabled;
    public boolean pending;
    public boolean visible;
}
