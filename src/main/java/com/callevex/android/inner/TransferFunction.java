/*
 * Piecewise curve on doubles chosen by kind, using parameters a to g. Kind 2 and the default case
 * are forward forms: a power law (b*x + c)^a above threshold e and a line d*x below it, with the
 * default also adding offsets f and g. Kinds 0 and 1 are the inverse forms, which solve for x.
 * Math.pow yields NaN when its base is negative and the exponent is not a whole number.
 */
package com.callevex.android.inner;

public final class TransferFunction implements Listener {

    public final int kind;
    public final CurveParameters parameters;

    public TransferFunction(CurveParameters parameters, int kind) {
        this.kind = kind;
        this.parameters = parameters;
    }

    @Override
    public final double transform(double initValue) {
        switch (this.kind) {
            case 0: {
                double scale = this.parameters.b;
                double offset = this.parameters.c;
                double slope = this.parameters.d;
                double threshold = this.parameters.e;
                double gamma = this.parameters.a;
                // The threshold is d*e, the linear segment's output at e, so this case undoes kind
                // 2: y = (b*x + c)^a becomes x = (y^(1/a) - c)/b, and y = d*x becomes y/d.
                if (initValue >= threshold * slope) {
                    return (Math.pow(initValue, 1.0 / gamma) - offset) / scale;
                } else {
                    return initValue / slope;
                }
            }
            case 1: {
                double scale = this.parameters.b;
                double offset = this.parameters.c;
                double slope = this.parameters.d;
                double threshold = this.parameters.e;
                double shift = this.parameters.f;
                double linearOffset = this.parameters.g;
                double gamma = this.parameters.a;
                // Same as kind 0 but undoes the default case's offsets: f is subtracted before
                // taking the root and g before dividing by d.
                if (initValue >= threshold * slope) {
                    return (Math.pow(initValue - shift, 1.0 / gamma) - offset) / scale;
                } else {
                    return (initValue - linearOffset) / slope;
                }
            }
            case 2: {
                double scale = this.parameters.b;
                double offset = this.parameters.c;
                double slope = this.parameters.d;
                double threshold = this.parameters.e;
                double gamma = this.parameters.a;
                // Example with a=2, b=1, c=0, d=0.5 and e=0.1: x=0.5 gives 0.25, which kind 0 maps
                // back to 0.5 since 0.25 >= 0.05; x=0.05 gives 0.025.
                if (initValue >= threshold) {
                    return Math.pow((scale * initValue) + offset, gamma);
                } else {
                    return slope * initValue;
                }
            }
            // Any kind other than 0, 1 or 2 lands here; it adds f to the power branch and g to the
            // linear branch.
            default: {
                double scale = this.parameters.b;
                double offset = this.parameters.c;
                double slope = this.parameters.d;
                double threshold = this.parameters.e;
                double shift = this.parameters.f;
                double linearOffset = this.parameters.g;
                double gamma = this.parameters.a;
                if (initValue >= threshold) {
                    return Math.pow((initValue * scale) + offset, gamma) + shift;
                } else {
                    return (slope * initValue) + linearOffset;
                }
            }
        }
    }
}
