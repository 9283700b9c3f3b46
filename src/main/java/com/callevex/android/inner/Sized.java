/*
 * Declares float width and height plus an emptiness check.
 */
package com.callevex.android.inner;

public interface Sized {
    float getWidth();

    float getHeight();

    boolean isEmpty();
}
