/*
 * A PointNode built from two scale values, with its kind field set to 1.
 */
package com.callevex.android.inner;

public final class SizeSpec extends PointNode {
    public SizeSpec(float scaleX, float scaleY) {
        super(scaleX, scaleY);
        this.kind = 1;
    }
}
