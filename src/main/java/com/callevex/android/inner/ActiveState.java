/*
 * A single shared StateMarker whose toString returns the text Active.
 */
package com.callevex.android.inner;

public final class ActiveState implements StateMarker {

    public static final ActiveState INSTANCE = new ActiveState();

    public String toString() {
        return "Active";
    }
}
