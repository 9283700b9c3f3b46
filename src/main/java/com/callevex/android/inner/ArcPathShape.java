/*
 * Builds a quarter-circle corner on a CornerPath: it resets the path, appends a 90-degree arc from
 * 180 to 270 degrees inside a square whose side is twice radiusRatio times nodeWidth, adds a
 * matching shadow operation, and stores the arc's end point as the path's end coordinates.
 */
package com.callevex.android.inner;

import java.util.ArrayList;

public final class ArcPathShape extends CssUtils {
    @Override
    public final void buildRoundedPath(CornerPath path, float nodeWidth, float radiusRatio) {
        // The first argument equals the arc radius, half of size, and the angles match the arc
        // added below (start 180, sweep 90).
        path.reset(radiusRatio * nodeWidth, 180.0f, 90.0f);
        // The bounding square's side is the diameter; e.g. radiusRatio 0.25 and nodeWidth 40 give
        // size 20 and radius 10.
        float size = radiusRatio * 2.0f * nodeWidth;
        ArcOperation arcNode = new ArcOperation(0.0f, 0.0f, size, size);
        arcNode.startAngle = 180.0f;
        arcNode.sweepAngle = 90.0f;
        ((ArrayList) path.operations).add(arcNode);
        ArcShadowOperation token = new ArcShadowOperation(arcNode);
        // The connecting shadow is requested for 180, the arc's start angle, before the arc's
        // shadow is appended; currentShadowAngle then moves to 270, the arc's end.
        path.addConnectingShadow(180.0f);
        ((ArrayList) path.shadowOperations).add(token);
        path.currentShadowAngle = 270.0f;
        // End point of the arc at 270 degrees on the bounding circle
        float center = (0.0f + size) * 0.5f;
        float radius = (size - 0.0f) / 2.0f;
        double angle = 270.0f;
        // At 270 degrees cos is about 0 and sin is -1, so the end is (center, center - radius),
        // the top of the circle; for size 20 that is (10, 0).
        path.endX = (float) Math.cos(Math.toRadians(angle)) * radius + center;
        path.endY = radius * (float) Math.sin(Math.toRadians(angle)) + center;
    }
}
