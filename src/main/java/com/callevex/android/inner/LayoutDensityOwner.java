/*
 * Adds layout-direction and right-to-left queries to the Measurer contract.
 */
package com.callevex.android.inner;

public interface LayoutDensityOwner extends Measurer {
    LayoutDirection getLayoutDirection();

    boolean isRtl();
}
