/*
 * Turns a keyframe's progress into a point on that keyframe's path. When a value callback is set
 * and the keyframe has an end frame, the callback may supply the point instead; a keyframe without
 * a path yields its start value. The PathMeasure is rebuilt only when the keyframe changes. Every
 * call returns the same PointF instance, so a caller that keeps it must copy it before the next
 * call.
 */
package com.callevex.android.inner;

import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PointF;

import java.util.ArrayList;

public final class PathKeyframeInterpolator extends KeyframeAnimationBase {
    public final PointF reusablePoint;
    public final float[] positionBuffer;
    public final float[] tangentBuffer;
    public final PathMeasure pathMeasure;
    public PathKeyframeData lastPathKeyframe;

    public PathKeyframeInterpolator(ArrayList list) {
        super(list);
        this.reusablePoint = new PointF();
        this.positionBuffer = new float[2];
        this.tangentBuffer = new float[2];
        this.pathMeasure = new PathMeasure();
    }

    @Override
    public final Object getValue(KeyframeData keyframe, float progress) {
        PathKeyframeData pathKeyframe = (PathKeyframeData) keyframe;
        Path path = pathKeyframe.path;
        TypedHolder valueCallback = this.valueCallback;
        if (valueCallback != null && keyframe.endFrame != null) {
            PointF callbackValue = (PointF) valueCallback.resolveValue(pathKeyframe.startFrame, pathKeyframe.endFrame, (PointF) pathKeyframe.startValue, (PointF) pathKeyframe.endValue, getProgress(), progress, defaultProgress);
            if (callbackValue != null) {
                return callbackValue;
            }
        }
        if (path == null) {
            return (PointF) keyframe.startValue;
        }
        // Caching the measured path avoids calling setPath again on every frame of the same
        // keyframe.
        if (this.lastPathKeyframe != pathKeyframe) {
            this.pathMeasure.setPath(path, false);
            this.lastPathKeyframe = pathKeyframe;
        }
        PathMeasure pathMeasure = this.pathMeasure;
        float length = pathMeasure.getLength();
        // For example, a 200-unit path at progress 0.25 gives distance 50.
        float distance = progress * length;
        float[] position = this.positionBuffer;
        float[] tangent = this.tangentBuffer;
        // getPosTan clamps the distance to the path, so for progress outside 0..1 it reports the
        // end point and its tangent, which the lines below extend.
        pathMeasure.getPosTan(distance, position, tangent);
        PointF point = this.reusablePoint;
        point.set(position[0], position[1]);
        // Extrapolate along the tangent when the distance falls outside the path
        if (distance < 0.0f) {
            point.offset(tangent[0] * distance, tangent[1] * distance);
            return point;
        }
        if (distance > length) {
            // For example, progress 1.1 on a 200-unit path gives distance 220, so the point moves
            // 20 units past the end along the tangent.
            float overshoot = distance - length;
            point.offset(tangent[0] * overshoot, tangent[1] * overshoot);
        }
        return point;
    }
}
