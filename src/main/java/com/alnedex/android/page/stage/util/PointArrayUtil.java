/*
 * Converts Android platform points into new stage PointF objects of the same length and order; a
 * null array or null element throws NullPointerException.
 */
package com.alnedex.android.page.stage.util;

import com.callevex.android.stage.common.graphics.PointF;

public class PointArrayUtil {

    public static PointF[] copy(android.graphics.PointF[] org) {
        PointF[] tag = new PointF[org.length];
        for(int i = 0; i < org.length; i++) {
            android.graphics.PointF origin = org[i];
            PointF target = new PointF(origin.x, origin.y);
            tag[i] = target;
        }
        return tag;
    }
}
