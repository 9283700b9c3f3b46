/*
 * Adds a quarter arc of radius f2*f starting at 180 degrees and sweeping 90, then a line to (f2*f,
 * 0), because sin 90° is 1 and sin 0° is 0.
 */
package com.callevex.android.inner;

public final class ArcShape extends ContentRenderer {
    @Override // com.callevex.android.inner.ContentRenderer
    public final void drawArc(PathBuilder pathBuilder, float f, float f2) {
        pathBuilder.arcTo(f2 * f, 180.0f, 90.0f);
        pathBuilder.lineTo((float) (Math.sin(Math.toRadians(90.0f)) * f2 * f), (float) (Math.sin(Math.toRadians(0.0f)) * f2 * f));
    }
}
