/*
 * Brush style for one packed long color. Applying it writes the color to the paint with its alpha
 * scaled by the given alpha, and removes any shader.
 */
package com.callevex.android.inner;

import android.graphics.Shader;

public final class SolidColor extends BrushStyle 
{
    public final long color;

    public SolidColor(long color) {
        this.color = color;
    }

    @Override
	public final void applyTo(float alpha, long size, AgreementHelper p) {
        // Paint alpha is reset to opaque so that the only opacity applied is the one inside the
        // color.
        p.setAlpha(1.0f);
        long c = this.color;
        // Example: a color alpha of 0.8 with alpha 0.5 gives 0.4. An alpha of exactly 1 keeps the
        // color unchanged.
        if (alpha != 1.0f) {
            c = Shape2.copyWithAlpha(c, Shape2.getAlpha(c) * alpha);
        }
        p.setColor(c);
        // An Android Paint draws its shader instead of its color, so a leftover shader is removed.
        if ((Shader) p.shader != null) {
            p.setShader(null);
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SolidColor)) {
            return false;
        }
        SolidColor solidColor = (SolidColor) other;
        // Equality goes through Shape2.isSameColor rather than comparing the raw long.
        if (!Shape2.isSameColor(this.color, solidColor.color)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        NoOp n = Shape2.Companion;
        return Long.hashCode(this.color);
    }

    @Override
    public final String toString() {
        return "SolidColor(value=" + Shape2.describeColor(this.color) + ')';
    }
}
