/*
 * Three modes for a toggle: AUTOMATIC, ENABLED or DISABLED.
 */
package com.callevex.android.inner;

public enum ToggleMode {
    AUTOMATIC,
    ENABLED,
    DISABLED
}
