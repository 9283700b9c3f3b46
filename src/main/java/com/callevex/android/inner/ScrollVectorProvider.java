/*
 * Contract for computing a PointF scroll vector for a given target position.
 */
package com.callevex.android.inner;

import android.graphics.PointF;

public interface ScrollVectorProvider {

    PointF computeScrollVectorForPosition(int targetPosition);

}
