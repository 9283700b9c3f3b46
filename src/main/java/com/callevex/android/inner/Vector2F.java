/*
 * Float pair whose product x*y scales a fling estimate: logDecay takes ln(|v|*0.35/(x*y)), and
 * sampleAt turns that into a duration in milliseconds and a distance using the friction constant.
 */
package com.callevex.android.inner;

public class Vector2F {
    public float x;
    public float y;

    public Vector2F() {}

    public Vector2F(Vector2F other) {
        this.x = other.x;
        this.y = other.y;
    }

    public Vector2F(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public DecayResult sampleAt(float velocity) {
        double logDecay = logDecay(velocity);
        double d = ScrollFriction.friction;
        // The distance is x*y times exp(friction/(friction-1) * logDecay), and the velocity is
        // stored unchanged.
        return new DecayResult((long) (Math.exp(logDecay / (d - 1.0)) * 1000.0), velocity,
                (float) (Math.exp((d / (d - 1.0)) * logDecay) * ((double) (this.x * this.y))));
    }

    public double logDecay(float velocity) {
        float[] points = CubicBezierEasing.points;
        return Math.log((double) (Math.abs(velocity) * 0.35F) / (this.x * this.y));
    }

    public Vector2F(int i) {}
}
