/*
 * Three-valued pass mode, declared in the order Disable, InPass, PostPass, which is their ordinal
 * order.
 */
package com.callevex.android.inner;

public enum PassMode {
    Disable,
    InPass,
    PostPass
}
