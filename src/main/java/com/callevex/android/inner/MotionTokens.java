/*
 * Holds shared motion constants: a standard cubic Bezier curve and a default spec built by
 * ExtractorFactory with argument 26.
 */
package com.callevex.android.inner;

public abstract class MotionTokens {
    public static final CubicBezier standardCurve = new CubicBezier(0.4F, 0.0F, 0.2F);
    public static final ExtractorFactory defaultSpec;

    static {
        // These two curves are built but never stored.
        new CubicBezier(0.0F, 0.0F, 0.2F);
        new CubicBezier(0.4F, 0.0F, 1.0F);
        defaultSpec = new ExtractorFactory(26);
    }
}
