/*
 * Fills a 101-entry table once, at class load, by searching a cubic curve for the parameter whose
 * x matches each step i/100, and then storing the curve's value at that parameter. evaluate clamps
 * its input, finds the table cell it falls in, and returns an interpolated value together with
 * that cell's slope.
 */
package com.callevex.android.inner;

public abstract class CubicBezierEasing {

    /**
     * Indexes 0 to 100; entry 100 is set to 1.0 after the loop, so evaluate can always read index
     * + 1 when index is below 100.
     */
    public static final float[] lookupTable = new float[101];

    static {
        float[] dxPoints = new float[101];
        float startT = 0.0f;
        float startT2 = 0.0f;
        // Only steps 0 to 99 are solved here. startT and startT2 are not reset between steps, so
        // each search starts from the parameter found for the previous, smaller target, while the
        // upper bound goes back to 1 every time.
        for (int i = 0; i < 100; i++) {
            float targetX = (float) i / 100;
            // binary search for the curve parameter whose value matches targetX
            float endT = 1.0f;
            float currentT;
            float oneMinusT;
            float middleCoefficient;
            float cube;
            while (true) {
                currentT = ArrayFactoryKt.bisect(endT, startT, 2.0f, startT);
                oneMinusT = 1.0f - currentT;
                middleCoefficient = currentT * 3.0f * oneMinusT;
                float terms = ArrayFactoryKt.bezierTerms(currentT, 0.35000002f, oneMinusT * 0.175f, middleCoefficient);
                cube = currentT * currentT * currentT;
                float currentX = terms + cube;
                // The loop stops only when the curve's x is within 1e-05 of the target; otherwise
                // the upper or lower bound moves to the current parameter.
                if (Math.abs(currentX - targetX) < 1e-05) {
                    break;
                }
                if (currentX > targetX) {
                    endT = currentT;
                    continue;
                }
                startT = currentT;
            }
            lookupTable[i] = ArrayFactoryKt.bezierValue(oneMinusT, 0.5f, currentT, middleCoefficient, cube);
            float endT2 = 1.0f;
            float currentT2;
            float oneMinusT2;
            float middleCoefficient2;
            float cube2;
            while (true) {
                currentT2 = ArrayFactoryKt.bisect(endT2, startT2, 2.0f, startT2);
                oneMinusT2 = 1.0f - currentT2;
                middleCoefficient2 = currentT2 * 3.0f * oneMinusT2;
                float terms = ArrayFactoryKt.bezierTerms(oneMinusT2, 0.5f, currentT2, middleCoefficient2);
                cube2 = currentT2 * currentT2 * currentT2;
                float currentX = terms + cube2;
                if (Math.abs(currentX - targetX) < 1e-05) {
                    break;
                }
                if (currentX > targetX) {
                    endT2 = currentT2;
                    continue;
                }
                startT2 = currentT2;
            }
            dxPoints[i] = ArrayFactoryKt.bezierValue(currentT2, 0.35000002f, oneMinusT2 * 0.175f, middleCoefficient2, cube2);
        }
        dxPoints[100] = 1.0f;
        lookupTable[100] = 1.0f;
    }

    /**
     * Example: f = 0.254 gives index 25, startTime 0.25 and slope = (table[26] − table[25]) /
     * 0.01, and these go to lerp with the time. For f ≥ 1 the index is 100, so the result keeps
     * value 1.0 and slope 0.0.
     */
    public static FlingCoefficients evaluate(float f) {
        float slope = 0.0f;
        float value = 1.0f;
        float time = MathUtils.clamp(f, 0.0f, 1.0f);
        float steps = 100;
        int index = (int) (steps * time);
        if (index < 100) {
            float startTime = index / steps;
            int nextIndex = index + 1;
            float[] table = lookupTable;
            float startValue = table[index];
            slope = (table[nextIndex] - startValue) / (nextIndex / steps - startTime);
            value = ArrayFactoryKt.lerp(time, startTime, slope, startValue);
        }
        return new FlingCoefficients(value, slope);
    }
}
