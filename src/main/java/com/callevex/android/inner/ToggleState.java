/*
 * Lists three toggle states: on, off and indeterminate.
 */
package com.callevex.android.inner;

public enum ToggleState {
    On,

    Off,

    Indeterminate,
}
