/*
 * Copies a stretch of the wrapped PathMeasure's current contour into the Path carried by an mp
 * destination.
 */
package com.callevex.android.inner;

import android.graphics.Path;
import android.graphics.PathMeasure;

public final class PathMeasureWrapper {
    public final PathMeasure pathMeasure;

    public PathMeasureWrapper(PathMeasure pathMeasure) {
        this.pathMeasure = pathMeasure;
    }

    public final void extractSegment(float startDistance, float stopDistance, mp destination) {
        if (destination == null) {
            throw new UnsupportedOperationException("Unable to obtain android.graphics.Path");
        }
        Path path = destination.a;
        // PathMeasure pins both distances to 0..length. With true, the segment starts with a
        // moveTo to its start point. The boolean result, which is false for a zero-length segment,
        // is ignored here.
        this.pathMeasure.getSegment(startDistance, stopDistance, path, true);
    }
}
