/*
 * Produces the Path for a shape keyframe at fraction f. It blends the start and end ShapeData
 * point by point into the reused tempShape. Then, for each entry of trimPathModifiers with a
 * non-zero offset, it rebuilds the shape into that modifier's cached pendingShape with rounded
 * corners, each pass feeding the next. The result is written into the single path field, so
 * callers get the same Path object each time, and its contents change on the next call. When
 * valueCallback is set, the keyframe's raw start and end paths go to its interpolatePath instead,
 * and that result is returned.
 */
package com.callevex.android.inner;

import android.graphics.Path;
import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

public final class ShapeDataInterpolator extends Listenable {
    /**
     * Working shape kept across calls; its curve list is grown or shrunk to the blended curve
     * count on each call.
     */
    public final ShapeData tempShape = new ShapeData();
    /**
     * Output Path shared by every call that has no valueCallback.
     */
    public final Path path = new Path();

    /**
     * Applied from the last entry to the first; null or empty skips corner rounding entirely.
     */
    public ArrayList trimPathModifiers;

    /**
     * Created together on first use with a valueCallback; they hold the start and end keyframe
     * paths, not the blended one.
     */
    public Path fillPath;
    public Path clipPath;

    public ShapeDataInterpolator(List list) {
        super(list);
    }

    @Override
    public final Object interpolate(Keyframe keyframe, float f) {
        ShapeData startShape = (ShapeData) keyframe.startValue;
        ShapeData endValue = (ShapeData) keyframe.endValue;
        ShapeData endShape = endValue;
        // A keyframe without an end value blends the start shape with itself, so every f yields
        // the start shape.
        if (endShape == null) endShape = startShape;

        ShapeData targetShape = this.tempShape;
        ArrayList tempCurves = targetShape.curves;
        if (targetShape.initialPoint == null) {
            targetShape.initialPoint = new PointF();
        }
        // The result is closed if either side is closed.
        targetShape.closed = startShape.closed || endShape.closed;
        ArrayList startCurves = startShape.curves;
        int startCount = startCurves.size();
        ArrayList endCurves = endShape.curves;
        // A mismatch only warns; blending continues over the shorter list.
        if (startCount != endCurves.size()) {
            LottieLog.warnOnce("Curves must have the same number of control points. Shape 1: " + startCurves.size() + "\tShape 2: " + endCurves.size());
        }

        // Example: start has 5 curves and end has 4, so count is 4; a tempCurves of 6 drops its
        // last two, and one of 2 gains two new CubicCurveData.
        int count = Math.min(startCurves.size(), endCurves.size());
        if (tempCurves.size() < count) {
            for (int i2 = tempCurves.size(); i2 < count; i2++) {
                tempCurves.add(new CubicCurveData());
            }
        } else {
            if (tempCurves.size() > count) {
                for (int i3 = tempCurves.size() - 1; i3 >= count; i3--) {
                    tempCurves.remove(tempCurves.size() - 1);
                }
            }
        }

        PointF pointF = startShape.initialPoint;
        PointF pointF2 = endShape.initialPoint;
        // Example: x going from 0 to 100 at f = 0.25 gives 25.
        targetShape.moveTo(PathInterpolationUtils.lerp(pointF.x, pointF2.x, f), PathInterpolationUtils.lerp(pointF.y, pointF2.y, f));
        // After the resize, tempCurves has count entries, so each index is valid in both the start
        // and end lists; each control point and vertex is blended independently.
        for (int i6 = tempCurves.size() - 1; i6 >= 0; i6--) {
            CubicCurveData curveData = (CubicCurveData) startCurves.get(i6);
            CubicCurveData curveData2 = (CubicCurveData) endCurves.get(i6);
            PointF pointF3 = curveData.controlPoint1;
            PointF pointF4 = curveData.vertex;
            PointF pointF5 = curveData.controlPoint2;
            PointF pointF6 = curveData2.controlPoint1;
            PointF pointF7 = curveData2.vertex;
            PointF pointF8 = curveData2.controlPoint2;
            ((CubicCurveData) tempCurves.get(i6)).controlPoint1.set(PathInterpolationUtils.lerp(pointF3.x, pointF6.x, f), PathInterpolationUtils.lerp(pointF3.y, pointF6.y, f));
            ((CubicCurveData) tempCurves.get(i6)).vertex.set(PathInterpolationUtils.lerp(pointF4.x, pointF7.x, f), PathInterpolationUtils.lerp(pointF4.y, pointF7.y, f));
            ((CubicCurveData) tempCurves.get(i6)).controlPoint2.set(PathInterpolationUtils.lerp(pointF5.x, pointF8.x, f), PathInterpolationUtils.lerp(pointF5.y, pointF8.y, f));
        }

        // Each modifier replaces sharp corners of the current shape by two points joined with a cubic curve
        List trimPathModifiers = this.trimPathModifiers;
        if (trimPathModifiers != null) {
            for (int size = trimPathModifiers.size() - 1; size >= 0; size--) {
                TrimPathContent trimPathContent = (TrimPathContent) this.trimPathModifiers.get(size);
                ArrayList shapes = targetShape.curves;

                // Needs at least 3 curves and a non-zero offset; otherwise this modifier leaves
                // the shape untouched.
                if (shapes.size() > 2) {
                    float offset = (Float) trimPathContent.offset.getValue();
                    if (offset != 0.0f) {
                        boolean closed = targetShape.closed;

                        // This first pass only counts output curves so pendingShape can be sized.
                        // A curve counts 2 when the previous vertex, the previous controlPoint2
                        // and this controlPoint1 are the same point, otherwise 1. Example: a
                        // closed 4-curve square whose control points sit on its vertices gives 8.
                        int index = shapes.size() - 1;

                        int vertsAfterAdding = 0;
                        while (index >= 0) {
                            CubicCurveData curveData = (CubicCurveData) shapes.get(index);
                            CubicCurveData prevCurveData = (CubicCurveData) shapes.get(TrimPathContent.wrapIndex(index - 1, shapes.size()));
                            PointF initialPoint = targetShape.initialPoint;
                            // Curve 0 of an open shape has no predecessor, so the initial point
                            // stands in for both the control point and the vertex.
                            PointF cp2OrIP = index == 0 && !closed ? initialPoint : prevCurveData.controlPoint2;
                            PointF prevVertex = index == 0 && !closed ? cp2OrIP : prevCurveData.vertex;

                            PointF cp1 = curveData.controlPoint1;

                            // The first and last curves of an open shape are never rounded,
                            // because their ends are endpoints rather than corners.
                            boolean isFirstOrLastCurve = !targetShape.closed && (index == 0 || index == shapes.size() - 1);
                            boolean isCurveCloseEnough = prevVertex.equals(cp2OrIP) && cp1.equals(cp2OrIP) && !isFirstOrLastCurve;

                            vertsAfterAdding += isCurveCloseEnough ? 2 : 1;
                            index--;
                        }

                        ShapeData pendingShape = trimPathContent.pendingShape;
                        // The cached shape is reused while its size matches and replaced
                        // otherwise; a new one starts open at (0, 0), and both are overwritten
                        // below.
                        if (pendingShape == null || pendingShape.curves.size() != vertsAfterAdding) {
                            ArrayList newCurves = new ArrayList(vertsAfterAdding);
                            for (int i = 0; i < vertsAfterAdding; i++) {
                                newCurves.add(new CubicCurveData());
                            }
                            pendingShape = new ShapeData(new PointF(0, 0), false, newCurves);
                            trimPathContent.pendingShape = pendingShape;
                        }

                        pendingShape.closed = closed;

                        PointF initialPoint = targetShape.initialPoint;
                        // The start point is copied from the source and moved again below if curve
                        // 0's corner is rounded.
                        pendingShape.moveTo(initialPoint.x, initialPoint.y);

                        ArrayList newCurves = pendingShape.curves;
                        boolean targetIsClosed = targetShape.closed;
                        int i = 0;
                        int newCurvesIndex = 0;
                        // This second pass repeats the counting pass's test and writes into
                        // newCurves, advancing newCurvesIndex by 2 or 1, so it ends exactly at
                        // vertsAfterAdding.
                        while (i < shapes.size()) {
                            CubicCurveData curveData = (CubicCurveData) shapes.get(i);
                            CubicCurveData prevCurveData = (CubicCurveData) shapes.get(TrimPathContent.wrapIndex(i - 1, shapes.size()));
                            CubicCurveData prevPrevCurveData = (CubicCurveData) shapes.get(TrimPathContent.wrapIndex(i - 2, shapes.size()));
                            PointF prevCp2 = prevCurveData.controlPoint2;
                            PointF initialPoint2 = targetShape.initialPoint;
                            PointF cp2OrIP = i == 0 && !targetIsClosed ? initialPoint2 : prevCp2;
                            PointF prevVertex = i == 0 && !targetIsClosed ? cp2OrIP : prevCurveData.vertex;

                            PointF cp1 = curveData.controlPoint1;
                            PointF prevPrevCp2 = prevPrevCurveData.controlPoint2;

                            boolean isFirstOrLastCurve = !targetShape.closed && (i == 0 || i == shapes.size() - 1);
                            boolean isCurveCloseEnough = prevVertex.equals(cp2OrIP) && cp1.equals(cp2OrIP) && !isFirstOrLastCurve;

                            PointF cp2 = curveData.controlPoint2;
                            if (isCurveCloseEnough) {
                                // v1 runs from the controlPoint2 two curves back to the corner,
                                // and v2 runs from the corner to this curve's controlPoint2; their
                                // lengths limit how far the trim may reach.
                                float v1y = cp2OrIP.y - prevPrevCp2.y;
                                float v1x = cp2OrIP.x - prevPrevCp2.x;
                                float v2y = cp2.y - cp2OrIP.y;
                                float v2x = cp2.x - cp2OrIP.x;

                                float v1Length = (float) Math.hypot(v1x, v1y);
                                float v2Length = (float) Math.hypot(v2x, v2y);

                                // The offset becomes a fraction of each edge, capped at 0.5 so
                                // that two rounded corners sharing an edge cannot pass each other.
                                // Example: offset 10 and v1Length 40 give 0.25; v2Length 15 gives
                                // 0.667, capped to 0.5. A zero-length edge with a positive offset
                                // gives Infinity, also capped to 0.5.
                                float startRatio = Math.min(offset / v1Length, 0.5f);
                                float endRatio = Math.min(offset / v2Length, 0.5f);

                                float startTrimX = ArrayFactoryKt.moveTowards(prevPrevCp2.x, cp2OrIP.x, startRatio, cp2OrIP.x);
                                float startTrimY = ArrayFactoryKt.moveTowards(prevPrevCp2.y, cp2OrIP.y, startRatio, cp2OrIP.y);
                                float endTrimX = ArrayFactoryKt.moveTowards(cp2.x, cp2OrIP.x, endRatio, cp2OrIP.x);
                                float endTrimY = ArrayFactoryKt.moveTowards(cp2.y, cp2OrIP.y, endRatio, cp2OrIP.y);

                                // 0.5519 approximates a circular arc with a cubic curve
                                float startC1x = startTrimX - (startTrimX - cp2OrIP.x) * 0.5519f;
                                // Example: startTrimX 10 with the corner at x 0 gives startC1x
                                // 4.481.
                                float startC1y = startTrimY - (startTrimY - cp2OrIP.y) * 0.5519f;
                                float endC2x = endTrimX - (endTrimX - cp2OrIP.x) * 0.5519f;
                                float endC2y = endTrimY - (endTrimY - cp2OrIP.y) * 0.5519f;

                                CubicCurveData prevCurveDataA = (CubicCurveData) newCurves.get(TrimPathContent.wrapIndex(newCurvesIndex - 1, newCurves.size()));
                                CubicCurveData ourCurveDataA = (CubicCurveData) newCurves.get(newCurvesIndex);
                                // The previous output curve now ends at the start trim point; for
                                // curve 0 the shape's start point moves there too.
                                prevCurveDataA.vertex.set(startTrimX, startTrimY);
                                prevCurveDataA.controlPoint2.set(startTrimX, startTrimY);
                                if (i == 0) {
                                    pendingShape.moveTo(startTrimX, startTrimY);
                                }

                                // This output curve is the arc from the start trim point to the
                                // end trim point, and the following output curve begins with
                                // controlPoint1 at the end trim point.
                                ourCurveDataA.controlPoint1.set(startC1x, startC1y);
                                CubicCurveData curveDataB = (CubicCurveData) newCurves.get(newCurvesIndex + 1);
                                ourCurveDataA.vertex.set(endTrimX, endTrimY);
                                ourCurveDataA.controlPoint2.set(endC2x, endC2y);
                                curveDataB.controlPoint1.set(endTrimX, endTrimY);
                                newCurvesIndex += 2;
                            } else {
                                // An unrounded corner is copied unchanged: the previous vertex and
                                // controlPoint2 go into the previous output curve, and this
                                // controlPoint1 goes into the current one.
                                CubicCurveData prevCurveDataA = (CubicCurveData) newCurves.get(TrimPathContent.wrapIndex(newCurvesIndex - 1, newCurves.size()));
                                CubicCurveData ourCurveDataA = (CubicCurveData) newCurves.get(newCurvesIndex);
                                PointF prevVertex2 = prevCurveData.vertex;

                                prevCurveDataA.vertex.set(prevVertex2.x, prevVertex2.y);
                                prevCurveDataA.controlPoint2.set(prevCp2.x, prevCp2.y);
                                ourCurveDataA.controlPoint1.set(cp1.x, cp1.y);
                                newCurvesIndex++;
                            }
                            ++i;
                        }
                        // The next modifier reads this output; tempShape itself keeps the plain
                        // blended shape.
                        targetShape = pendingShape;
                    }
                }
            }
        }

        // If any modifier ran, the path comes from the last pendingShape rather than tempShape.
        PathInterpolationUtils.toPath(targetShape, path);
        TypedHolder typedHolder = this.valueCallback;
        if (typedHolder != null) {
            if (fillPath == null) {
                fillPath = new Path();
                clipPath = new Path();
            }

            // These use the unblended keyframe shapes; with no end value, start and end both refer
            // to fillPath.
            PathInterpolationUtils.toPath(startShape, fillPath);
            if (endValue != null) PathInterpolationUtils.toPath(endValue, clipPath);

            float startFrame = keyframe.startFrame;
            float endFrame = keyframe.endFrame;
            Path start = fillPath;
            Path end = endValue == null ? fillPath : clipPath;
            // The callback receives f, getBaseProgress() and the baseProgress field, and its
            // result replaces the blended path entirely.
            float progress = getBaseProgress();

            return (Path) typedHolder.interpolatePath(startFrame, endFrame, start, end, f, progress, baseProgress);
        }
        return path;
    }

    @Override
    public final boolean hasTrimPathModifiers() {
        List trimPathModifiers = this.trimPathModifiers;
        return trimPathModifiers != null && !trimPathModifiers.isEmpty();
    }
}
