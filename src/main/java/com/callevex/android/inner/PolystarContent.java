/*
 * Builds an Android Path for a star or polygon from animated properties and caches it until a
 * property changes. The constructor creates animatable sources from a PolystarSpec, registers them
 * with the scheduler and adds this object as their update listener; the inner radius and roundness
 * sources exist only for type 1. getPath rebuilds only while pathDirty is false, and
 * invalidatePath sets it false before asking the drawable to redraw. After each rebuild, getPath
 * applies the trim paths collected by setContents.
 */
package com.callevex.android.inner;

import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

public final class PolystarContent implements PathContent, Releasable, ExtraMarker2 {
    public final String name;
    public final AnimatedDrawable callback;
    public final int type;
    public final boolean hidden;
    public final boolean reversed;
    public final FloatSource2 points;
    public final Listenable position;
    public final FloatSource2 rotation;
    public final FloatSource2 outerRadius;
    public final FloatSource2 outerRoundness;
    public final FloatSource2 innerRadius;
    public final FloatSource2 innerRoundness;
    public final Path path = new Path();
    public final Path tempPath = new Path();
    public final PathMeasure pathMeasure = new PathMeasure();
    public final float[] posTan = new float[2];
    public final TrimPathCompositor trimPathCompositor = new TrimPathCompositor(1);
    /**
     * True means path holds a current result that getPath returns unchanged; invalidatePath clears
     * it, and every rebuild sets it again, including the hidden case.
     */
    public boolean pathDirty;

    public PolystarContent(AnimatedDrawable callback, Scheduler scheduler, PolystarSpec polystar) {
        this.callback = callback;
        this.name = polystar.name;
        this.type = polystar.type;
        this.hidden = polystar.hidden;
        this.reversed = polystar.reversed;
        this.points = polystar.points.createAnimatable();
        this.position = polystar.position.createAnimatable();
        this.rotation = polystar.rotation.createAnimatable();
        this.outerRadius = polystar.outerRadius.createAnimatable();
        this.outerRoundness = polystar.outerRoundness.createAnimatable();
        // For any type other than 1 the inner sources stay null, and the register and listener
        // steps below skip them with the same test.
        if (type == 1) {
            this.innerRadius = polystar.innerRadius.createAnimatable();
            this.innerRoundness = polystar.innerRoundness.createAnimatable();
        } else {
            this.innerRadius = null;
            this.innerRoundness = null;
        }
        // Each source is registered with the scheduler and then gets this object as its update
        // listener, so its changes reach this object.
        scheduler.register(points);
        scheduler.register(position);
        scheduler.register(rotation);
        scheduler.register(outerRadius);
        scheduler.register(outerRoundness);
        if (type == 1) {
            scheduler.register(innerRadius);
            scheduler.register(innerRoundness);
        }
        points.addUpdateListener(this);
        position.addUpdateListener(this);
        rotation.addUpdateListener(this);
        outerRadius.addUpdateListener(this);
        outerRoundness.addUpdateListener(this);
        if (type == 1) {
            innerRadius.addUpdateListener(this);
            innerRoundness.addUpdateListener(this);
        }
    }

    @Override
    public final void resolveKeyPath(KeyPath keyPath, int i, ArrayList arrayList, KeyPath keyPath2) {
        KeyPathResolver.resolve(keyPath, i, arrayList, keyPath2, this);
    }

    @Override
    public final void invalidatePath() {
        // Clearing the flag makes the next getPath call rebuild; callback.invalidateSelf then asks
        // for a redraw.
        pathDirty = false;
        callback.invalidateSelf();
    }

    @Override
    public final void setContents(List contentsBefore, List contentsAfter) {
        // Only contents that come before this one are scanned, and only TrimPathContent entries of
        // type 1 join the compositor, each with this object as its listener; an entry that is not
        // an ExtraMarkerBase fails the cast.
        for (int i = 0; i < contentsBefore.size(); i++) {
            ExtraMarkerBase content = (ExtraMarkerBase) contentsBefore.get(i);
            if (content instanceof TrimPathContent) {
                TrimPathContent trimPath = (TrimPathContent) content;
                if (trimPath.type == 1) {
                    trimPathCompositor.trimPaths.add(trimPath);
                    trimPath.addListener(this);
                }
            }
        }
    }

    @Override
    public final void addValueCallback(TypedHolder property, Object callback) {
        // The key arrives in the parameter named callback and the value callback in property. Keys
        // are compared by identity and the first match wins. The inner keys act only when the
        // inner sources exist; otherwise no later test matches them, and the call does nothing.
        if (callback == PropertyKeys.POLYSTAR_POINTS) {
            points.setValueCallback(property);
            return;
        }
        if (callback == PropertyKeys.POLYSTAR_ROTATION) {
            rotation.setValueCallback(property);
            return;
        }
        if (callback == PropertyKeys.POLYSTAR_POSITION) {
            position.setValueCallback(property);
            return;
        }
        if (callback == PropertyKeys.POLYSTAR_INNER_RADIUS && (innerRadius != null)) {
            innerRadius.setValueCallback(property);
            return;
        }
        if (callback == PropertyKeys.POLYSTAR_OUTER_RADIUS) {
            outerRadius.setValueCallback(property);
            return;
        }
        if (callback == PropertyKeys.POLYSTAR_INNER_ROUNDNESS && (innerRoundness != null)) {
            innerRoundness.setValueCallback(property);
        } else {
            if (callback == PropertyKeys.POLYSTAR_OUTER_ROUNDNESS) {
                outerRoundness.setValueCallback(property);
            }
        }
    }

    @Override
    public final String getName() {
        return name;
    }

    /**
     * Rebuilds from the current animated values only when the cached path is stale; the result
     * stays cached until invalidatePath runs.
     */
    @Override
    public final Path getPath() {
        if (pathDirty) {
            return path;
        }
        // The path is reset before the hidden check, so a hidden shape returns an empty path,
        // skips the trim step and is cached as current.
        path.reset();
        if (hidden) {
            pathDirty = true;
            return path;
        }
        // Branch 0 draws the star and branch 1 the polygon; any other index leaves the path empty
        // apart from the final close and trim.
        switch (ArrayFactoryKt.typeIndex(type)) {
            case 0: {
                // star: alternates between outer and inner radius, with an optional partial last point
                float numPoints = (Float) points.getValue();
                // Rotation is in degrees; subtracting 90 puts the first point straight up, because
                // at −90° cos is 0 and sin is −1, and y grows downward on an Android canvas.
                double currentAngle = Math.toRadians((rotation != null ? ((Float) rotation.getValue()).floatValue() : 0.0) - 90.0);
                double pointCount = numPoints;
                // Each point spans 2π / numPoints, which splits into an outer and an inner half
                // step; 5 points give 72° per point and 36° per half step. reversed negates the
                // step so the path winds the other way.
                float anglePerPoint = (float) (6.283185307179586 / pointCount);
                if (reversed) {
                    anglePerPoint *= -1.0f;
                }
                float halfAnglePerPoint = anglePerPoint / 2.0f;
                // Takes the fractional part of the count, for example 0.5 for 5.5 points; when it
                // is non-zero, the start angle moves by (1 − fraction) half steps.
                float partialPointAmount = numPoints - (int) numPoints;
                if (partialPointAmount != 0.0f) {
                    currentAngle += (1.0f - partialPointAmount) * halfAnglePerPoint;
                }
                float outerRadiusValue = (Float) outerRadius.getValue();
                float innerRadiusValue = (Float) innerRadius.getValue();
                // Roundness is a percentage divided by 100, so 50 becomes 0.5; a null source
                // counts as 0.
                float innerRoundnessValue = innerRoundness != null ? (Float) innerRoundness.getValue() / 100.0f : 0.0f;
                float outerRoundnessValue = outerRoundness != null ? (Float) outerRoundness.getValue() / 100.0f : 0.0f;
                float partialPointRadius;
                double angle;
                float lastX;
                float lastY;
                if (partialPointAmount != 0.0f) {
                    // With a partial point, the path starts at a radius computed by lerp from both
                    // radii and the fraction, and the first step is only fraction × half step.
                    partialPointRadius = ArrayFactoryKt.lerp(outerRadiusValue, innerRadiusValue, partialPointAmount, innerRadiusValue);
                    lastX = (float) (Math.cos(currentAngle) * partialPointRadius);
                    lastY = (float) (Math.sin(currentAngle) * partialPointRadius);
                    path.moveTo(lastX, lastY);
                    angle = currentAngle + anglePerPoint * partialPointAmount / 2.0f;
                } else {
                    lastX = (float) (Math.cos(currentAngle) * outerRadiusValue);
                    lastY = (float) (Math.sin(currentAngle) * outerRadiusValue);
                    path.moveTo(lastX, lastY);
                    angle = currentAngle + halfAnglePerPoint;
                    // A zero partialPointRadius tells the loop below that there is no partial
                    // point.
                    partialPointRadius = 0.0f;
                }
                // Each point makes two segments, and a partial point is rounded up; 5.5 points
                // give ceil(5.5) × 2 = 12 segments.
                double numSegments = Math.ceil(pointCount) * 2.0;
                // Segments alternate between the two radii, starting with the inner one because
                // longSegment begins false.
                boolean longSegment = false;
                for (int i = 0; i < numSegments; i++) {
                    double segmentIndex = i;
                    float radius = longSegment ? outerRadiusValue : innerRadiusValue;
                    // With a partial point, the second-to-last segment advances the angle by only
                    // fraction × half step, and the last segment ends at partialPointRadius.
                    float dTheta = partialPointRadius != 0.0f && segmentIndex == numSegments - 2.0
                            ? anglePerPoint * partialPointAmount / 2.0f
                            : halfAnglePerPoint;
                    if (partialPointRadius != 0.0f && segmentIndex == numSegments - 1.0) {
                        radius = partialPointRadius;
                    }
                    float x = (float) (Math.cos(angle) * radius);
                    float y = (float) (Math.sin(angle) * radius);
                    // If both roundness values are zero, each segment is a straight line;
                    // otherwise it is a cubic curve.
                    if (innerRoundnessValue == 0.0f && outerRoundnessValue == 0.0f) {
                        path.lineTo(x, y);
                    } else {
                        // atan2 gives each vertex's angle, and subtracting π/2 turns it a quarter
                        // turn, so the control arms run perpendicular to the vertex's radius.
                        double previousPointAngle = (float) (Math.atan2(lastY, lastX) - 1.5707963267948966);
                        float previousPointDx = (float) Math.cos(previousPointAngle);
                        float previousPointDy = (float) Math.sin(previousPointAngle);
                        double currentPointAngle = (float) (Math.atan2(y, x) - 1.5707963267948966);
                        float currentPointDx = (float) Math.cos(currentPointAngle);
                        float currentPointDy = (float) Math.sin(currentPointAngle);
                        // Arm length is radius × roundness × 0.47829. For cp1 it uses the previous
                        // vertex's radius and roundness, which are the opposite of the current
                        // segment's, and for cp2 the current vertex's.
                        float cp1Radius = (longSegment ? innerRadiusValue : outerRadiusValue) * (longSegment ? innerRoundnessValue : outerRoundnessValue) * 0.47829f;
                        float cp1Dx = previousPointDx * cp1Radius;
                        float cp1Dy = cp1Radius * previousPointDy;
                        float cp2Radius = (longSegment ? outerRadiusValue : innerRadiusValue) * (longSegment ? outerRoundnessValue : innerRoundnessValue) * 0.47829f;
                        float cp2Dx = currentPointDx * cp2Radius;
                        float cp2Dy = cp2Radius * currentPointDy;
                        // For a partial point, the first segment's start arm and the last
                        // segment's end arm are scaled down by the fraction.
                        if (partialPointAmount != 0.0f) {
                            if (i == 0) {
                                cp1Dx *= partialPointAmount;
                                cp1Dy *= partialPointAmount;
                            } else if (segmentIndex == numSegments - 1.0) {
                                cp2Dx *= partialPointAmount;
                                cp2Dy *= partialPointAmount;
                            }
                        }
                        // cp1 is set back from the previous vertex and cp2 moved forward from the
                        // current one, so the curve leaves and arrives along those perpendiculars.
                        path.cubicTo(lastX - cp1Dx, lastY - cp1Dy, cp2Dx + x, y + cp2Dy, x, y);
                    }
                    angle += dTheta;
                    longSegment = !longSegment;
                    lastX = x;
                    lastY = y;
                }
                // Vertices are built around the origin and then moved by the animated position in
                // a single offset.
                PointF pointF = (PointF) position.getValue();
                path.offset(pointF.x, pointF.y);
                path.close();
                break;
            }
            case 1: {
                // polygon
                int numPoints = (int) Math.floor(((Float) points.getValue()).floatValue());
                double currentAngle = Math.toRadians((rotation != null ? ((Float) rotation.getValue()).floatValue() : 0.0) - 90.0);
                double pointCount = numPoints;
                // The polygon uses only the outer radius and outer roundness.
                float roundedness = (Float) outerRoundness.getValue() / 100.0f;
                float radius = (Float) outerRadius.getValue();
                double radiusValue = radius;
                float lastX = (float) (Math.cos(currentAngle) * radiusValue);
                float lastY = (float) (Math.sin(currentAngle) * radiusValue);
                path.moveTo(lastX, lastY);
                // The step 2π / numPoints is rounded through float; the first vertex in the loop
                // is one step past the starting point.
                double anglePerPoint = (float) (6.283185307179586 / pointCount);
                double ceil = Math.ceil(pointCount);
                double angle = currentAngle + anglePerPoint;
                // The loop runs numPoints times, and its last vertex lands back on the start after
                // a full turn of steps.
                for (int i = 0; i < ceil; i++) {
                    double pointIndex = i;
                    float x = (float) (Math.cos(angle) * radiusValue);
                    float y = (float) (Math.sin(angle) * radiusValue);
                    if (roundedness != 0.0f) {
                        double previousPointAngle = (float) (Math.atan2(lastY, lastX) - 1.5707963267948966);
                        float previousPointDx = (float) Math.cos(previousPointAngle);
                        float previousPointDy = (float) Math.sin(previousPointAngle);
                        double currentPointAngle = (float) (Math.atan2(y, x) - 1.5707963267948966);
                        float currentPointDx = (float) Math.cos(currentPointAngle);
                        float currentPointDy = (float) Math.sin(currentPointAngle);
                        // Polygon arms are radius × roundness × 0.25, shorter than the star's
                        // 0.47829 factor.
                        float cpRadius = radius * roundedness * 0.25f;
                        float cp1Dx = cpRadius * previousPointDx;
                        float cp1Dy = cpRadius * previousPointDy;
                        float cp2Dx = currentPointDx * cpRadius;
                        float cp2Dy = cpRadius * currentPointDy;
                        if (pointIndex == ceil - 1.0) {
                            // the closing curve ends just short of its end point
                            tempPath.reset();
                            tempPath.moveTo(lastX, lastY);
                            float cp1X = lastX - cp1Dx;
                            float cp1Y = lastY - cp1Dy;
                            float cp2X = x + cp2Dx;
                            float cp2Y = y + cp2Dy;
                            tempPath.cubicTo(cp1X, cp1Y, cp2X, cp2Y, x, y);
                            pathMeasure.setPath(tempPath, false);
                            // posTan receives the point at 0.9999 of the measured curve length;
                            // the tangent output is not requested.
                            float length = pathMeasure.getLength() * 0.9999f;
                            pathMeasure.getPosTan(length, posTan, null);
                            path.cubicTo(cp1X, cp1Y, cp2X, cp2Y, posTan[0], posTan[1]);
                        } else {
                            path.cubicTo(lastX - cp1Dx, lastY - cp1Dy, x + cp2Dx, y + cp2Dy, x, y);
                        }
                        lastX = x;
                        lastY = y;
                        angle += anglePerPoint;
                    } else {
                        lastX = x;
                        lastY = y;
                        // Without roundness the last vertex is the start point, so no line is
                        // drawn to it and the close call joins the path instead.
                        if (pointIndex != ceil - 1.0) {
                            path.lineTo(lastX, lastY);
                            angle += anglePerPoint;
                        }
                    }
                }
                PointF pointF = (PointF) position.getValue();
                path.offset(pointF.x, pointF.y);
                path.close();
                break;
            }
        }
        path.close();
        // Trim paths gathered in setContents are applied to the finished path before it is cached.
        trimPathCompositor.apply(path);
        // Marks the rebuilt path as current until invalidatePath clears the flag.
        pathDirty = true;
        return path;
    }

}
