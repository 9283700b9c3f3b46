/*
 * Declares four int conversions: two scale a value, and two convert between linear and scaled
 * values.
 */
package com.callevex.android.inner;

public interface ScaleCurve {

    ScaleCurveCompanion Companion = ScaleCurveCompanion.INSTANCE;

    int scaleUp(int raw);
    int scaleDown(int raw);
    int toLinear(int scaled);
    int fromLinear(int linear);
}
