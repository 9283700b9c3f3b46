/*
 * Builds a drop-shadow style from five animated sources (color, alpha, angle, distance, blur).
 * Each source is created from the style config, gets this object as a listener and is added to the
 * parent host's animations. buildShadow reads their current values, turns angle and distance into
 * x/y offsets and scales alpha by the caller's alpha. It then maps the style through the given
 * matrix and the inverse of the host's transform. release() forwards to owner.notifyChanged().
 */
package com.callevex.android.inner;

import android.graphics.Color;
import android.graphics.Matrix;

public final class ShadowRenderer implements Releasable {
    public final Scheduler host;
    public final ColorProvider colorSource;
    public final FloatSource2 alphaSource;
    public final FloatSource2 angleSource;
    public final FloatSource2 distanceSource;
    public final FloatSource2 blurSource;
    public final Scheduler owner;
    /**
     * Holds the inverted host matrix; it is created on first use and overwritten on every
     * buildShadow call.
     */
    public Matrix cachedMatrix;

    public ShadowRenderer(Scheduler step, Scheduler parentHost, BindPhoneController styleConfig) {
        this.owner = step;
        this.host = parentHost;
        Listenable cSource = ((ListSpecFactory) styleConfig.colorFactory).create();
        this.colorSource = (ColorProvider) cSource;
        cSource.addListener(this);
        parentHost.addAnimation(cSource);

        FloatSource2 aSource = ((ListWrapper) styleConfig.alphaFactory).create();
        this.alphaSource = aSource;
        aSource.addListener(this);
        parentHost.addAnimation(aSource);

        FloatSource2 angleSource2 = ((ListWrapper) styleConfig.angleFactory).create();
        this.angleSource = angleSource2;
        angleSource2.addListener(this);
        parentHost.addAnimation(angleSource2);

        FloatSource2 distSource = ((ListWrapper) styleConfig.distanceFactory).create();
        this.distanceSource = distSource;
        distSource.addListener(this);
        parentHost.addAnimation(distSource);

        FloatSource2 bSource = ((ListWrapper) styleConfig.blurFactory).create();
        this.blurSource = bSource;
        bSource.addListener(this);
        parentHost.addAnimation(bSource);
    }

    public final ShadowStyle buildShadow(int alpha, Matrix ctm) {
        // The angle is in degrees and 0.017453292 is pi/180. dx = sin(a)*d and dy = cos(a+pi)*d =
        // -cos(a)*d, so before the matrices 0 degrees gives negative y. Example: angle 90 and
        // distance 10 give dx 10 and dy about 0.
        float radians = this.angleSource.getFloatValue() * 0.017453292F;
        float dist = (Float) this.distanceSource.getValue();
        float offsetX = (float) Math.sin(radians) * dist;
        float offsetY = (float) Math.cos(radians + 3.141592653589793) * dist;
        float blur = (Float) this.blurSource.getValue();
        int color = (Integer) this.colorSource.getValue();
        // The alpha source value is scaled by the caller's 0..255 alpha over 255 while RGB is
        // kept. Example: 128 with caller alpha 127 gives round(63.75) = 64.
        int finalAlpha = Color.argb(Math.round(((Float) this.alphaSource.getValue()).floatValue() * alpha / 255.0F), Color.red(color), Color.green(color), Color.blue(color));
        ShadowStyle style = new ShadowStyle();
        // The blur value is scaled by 0.33 to give the shadow radius.
        style.radius = blur * 0.33F;
        style.dx = offsetX;
        style.dy = offsetY;
        style.color = finalAlpha;
        style.scratchPoints = null;
        style.transform(ctm);
        if (this.cachedMatrix == null) {
            this.cachedMatrix = new Matrix();
        }
        // Applying the inverse of the host's current transform after ctm removes that transform's
        // share of the mapping.
        this.host.transform.getMatrix().invert(this.cachedMatrix);
        style.transform(this.cachedMatrix);
        return style;
    }

    /**
     * Wraps the task in a DrawCommand and installs it as the value callback of the alpha source
     * only.
     */
    public final void submit(TypedHolder task) {
        DrawCommand op = new DrawCommand(task);
        this.alphaSource.setValueCallback(op);
    }

    @Override // com.callevex.android.inner.Releasable
    public final void release() {
        this.owner.notifyChanged();
    }
}
