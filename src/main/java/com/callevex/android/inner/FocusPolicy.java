/*
 * Defines a three-constant enum whose ordinals run 0 to 2 in declared order.
 */
package com.callevex.android.inner;

public enum FocusPolicy {
    Disabled,
    PauseOnLostFocus,
    ThrottleOnLostFocus;
}
