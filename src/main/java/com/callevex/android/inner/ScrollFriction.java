/*
 * Precomputes ln(0.78) / ln(0.9), roughly 2.358, once when the class is loaded.
 */
package com.callevex.android.inner;

public abstract class ScrollFriction {
    public static final float friction = (float) (Math.log(0.78d) / Math.log(0.9d));
}
