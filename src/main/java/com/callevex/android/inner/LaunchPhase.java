/*
 * Three phases declared in this order, so their ordinals run Initial 0, Main 1, Final 2.
 */
package com.callevex.android.inner;

public enum LaunchPhase {
    Initial, Main, Final;

    private LaunchPhase() {
    }
}
