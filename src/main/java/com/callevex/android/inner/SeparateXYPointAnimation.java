/*
 * Drives a PointF from two separate float animations, one per axis. i(progress) forwards progress
 * to both child animations, stores their current values in currentPoint and calls b() on each
 * listener in a. Reading the value through e or f calls computePoint. For each axis, computePoint
 * prefers the evaluator's result for that child's current keyframe and otherwise falls back to the
 * matching coordinate of currentPoint.
 */
package com.callevex.android.inner;

import android.graphics.PointF;

import java.util.Collections;

/**
 * 独立X & Y点的属性动画
 */
public final class SeparateXYPointAnimation extends r90 {


    public final PointF currentPoint;
    public final xe2 xAnimation;
    public final xe2 yAnimation;
    public tk2 xEvaluator;
    public tk2 yEvaluator;
    public final PointF resultPoint;

    public SeparateXYPointAnimation(xe2 xAnimation, xe2 yAnimation) {
        super(Collections.emptyList());
        this.currentPoint = new PointF();
        this.resultPoint = new PointF();
        this.xAnimation = xAnimation;
        this.yAnimation = yAnimation;
        // Runs i once so both child animations and currentPoint are set before the first read.
        i(d);
    }


    @Override
    public final Object e() {
        return this.computePoint();
    }


    @Override
    public final Object f(cp3 keyframe, float keyframeProgress) {
        return this.computePoint();
    }

    @Override
    public final void i(float progress) {
        this.xAnimation.i(progress);
        this.yAnimation.i(progress);
        float xValue = (Float) this.xAnimation.e();
        float yValue = (Float) this.yAnimation.e();
        this.currentPoint.set(xValue, yValue);
        for (int i = 0; i < this.a.size(); ++i) {
            ((n90) this.a.get(i)).b();
        }
    }

    /**
     * Returns the single reused resultPoint, so a caller keeping the reference sees it change on
     * the next call. For example, with no x evaluator and a y evaluator giving 5, the result is
     * (currentPoint.x, 5).
     */
    public final PointF computePoint() {
        Float xValue = null;
        Float yValue = null;
        if (this.xEvaluator != null) {
            r90 animation = this.xAnimation;
            cp3 keyframe = animation.c.h();
            if (keyframe != null) {
                Float endFrame = keyframe.h;
                float startFrame = keyframe.g;
                // A keyframe without an end frame uses its start frame for both bounds.
                xValue = (Float) this.xEvaluator.H(startFrame, endFrame == null ? startFrame : endFrame.floatValue(), (Float) keyframe.b, (Float) keyframe.c, animation.c(), animation.d(), animation.d);
            }
        }
        if (this.yEvaluator != null) {
            r90 animation = this.yAnimation;
            cp3 keyframe = animation.c.h();
            if (keyframe != null) {
                Float endFrame = keyframe.h;
                float startFrame = keyframe.g;
                yValue = (Float) this.yEvaluator.H(startFrame, endFrame == null ? startFrame : endFrame.floatValue(), (Float) keyframe.b, (Float) keyframe.c, animation.c(), animation.d(), animation.d);
            }
        }
        if (xValue == null) {
            this.resultPoint.set(this.currentPoint.x, 0.0f);
        } else {
            this.resultPoint.set(xValue.floatValue(), 0.0f);
        }
        if (yValue == null) {
            PointF point = this.resultPoint;
            point.set(point.x, this.currentPoint.y);
            return point;
        }
        PointF point = this.resultPoint;
        point.set(point.x, yValue.floatValue());
        return point;
    }
}
