/*
 * Lists the two fill variants, Filled and Outlined.
 */
package com.callevex.android.inner;

public enum FillStyle {
    Filled,
    Outlined
}
