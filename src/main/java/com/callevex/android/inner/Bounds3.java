/*
 * Mutable rectangle made of four float edges, all of which start at zero.
 */
package com.callevex.android.inner;

public final class Bounds3 {
    public float left;
    public float top;
    public float right = 0;
    public float bottom = 0;
}
