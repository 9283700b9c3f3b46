/*
 * Lists three alignment values, Top, Center and Bottom, in that ordinal order.
 */
package com.callevex.android.inner;

public enum Alignment4 {
    Top,
    Center,
    Bottom;

    Alignment4() {
    }
}
