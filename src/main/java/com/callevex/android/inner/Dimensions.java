/*
 * Read-only access to an integer width, height and depth.
 */
package com.callevex.android.inner;

public interface Dimensions {
    public int width();

    public int height();

    public int depth();
}
