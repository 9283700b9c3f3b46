/*
 * Builds an ObjectAnimator that drives a property along the points of a Path.
 */
package com.callevex.android.inner;

import android.animation.ObjectAnimator;
import android.graphics.Path;
import android.util.Property;

public abstract class PathAnimatorFactory {
    public static <T, V> ObjectAnimator createPathAnimator(T target, Property<T, V> property, Path path) {
        // With a null converter the Path's points are applied without conversion, so V must be
        // PointF.
        return ObjectAnimator.ofObject(target, property, null, path);
    }
}
