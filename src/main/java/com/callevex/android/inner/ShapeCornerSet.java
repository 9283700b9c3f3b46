/*
 * Immutable holder for four corner measures, stored as given with no checks, plus a shared zero
 * FloatSizeValue.
 */
package com.callevex.android.inner;

/**
 * ShapeCornerSet: holds four corner values.
 */
public final class ShapeCornerSet {

    /**
     * A single shared instance, created once when the class is initialised.
     */
    public static final FloatSizeValue Zero = new FloatSizeValue(0.0f);

    public final RectMeasure bottomLeft;
    public final RectMeasure bottomRight;
    public final RectMeasure topLeft;
    public final RectMeasure topRight;

    public ShapeCornerSet(RectMeasure topLeft, RectMeasure topRight, RectMeasure bottomLeft, RectMeasure bottomRight) {
        this.topLeft = topLeft;
        this.topRight = topRight;
        this.bottomLeft = bottomLeft;
        this.bottomRight = bottomRight;
    }
}
