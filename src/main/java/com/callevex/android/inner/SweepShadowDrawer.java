/*
 * Paints a radial-gradient shadow for the arc held by an ArcOperation. It fills the gradient's
 * shared color and stop arrays, transforms the canvas by the matrix, and scales it vertically so a
 * circular gradient covers an oval. Then it draws the arc as a pie slice. The sweep's sign decides
 * the color order, whether the bounds grow by the shadow offset, and whether the wedge is clipped
 * out.
 */
package com.callevex.android.inner;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Shader;

public final class SweepShadowDrawer extends MatrixDrawer {
    public final ArcOperation arcShape;

    public SweepShadowDrawer(ArcOperation arcOperation) {
        this.arcShape = arcOperation;
    }

    @Override // com.callevex.android.inner.MatrixDrawer
    public final void drawWithMatrix(Matrix matrix, ShadowPainter shadowPainter, int shadowOffset, Canvas canvas) {
        float startAngle = arcShape.f;
        float sweepAngle = arcShape.g;
        RectF imageBounds = new RectF(arcShape.b, arcShape.c, arcShape.d, arcShape.e);
        Paint paint = (Paint) shadowPainter.e;
        // A negative sweep keeps the original bounds and orders colors c, b, a. A zero or positive
        // sweep orders them a, b, c.
        boolean z = sweepAngle < 0.0f;
        Path path = (Path) shadowPainter.h;
        int[] iArr;
        if (z) {
            // ShadowPainter.k and ShadowPainter.l are static arrays written in place on every
            // call. Their contents at the moment the gradient is built are what it receives.
            iArr = ShadowPainter.k;
            iArr[0] = 0;
            iArr[1] = shadowPainter.c;
            iArr[2] = shadowPainter.b;
            iArr[3] = shadowPainter.a;
        } else {
            // Builds a closed wedge from the center along the arc, so it can be excluded from
            // drawing later.
            path.rewind();
            path.moveTo(imageBounds.centerX(), imageBounds.centerY());
            path.arcTo(imageBounds, startAngle, sweepAngle);
            path.close();
            float f = -shadowOffset;
            // Insetting by a negative amount grows the bounds outward. For example, 0..100 with
            // offset 10 becomes -10..110.
            imageBounds.inset(f, f);
            iArr = ShadowPainter.k;
            iArr[0] = 0;
            iArr[1] = shadowPainter.a;
            iArr[2] = shadowPainter.b;
            iArr[3] = shadowPainter.c;
        }
        float fWidth = imageBounds.width() / 2.0f;
        // Zero or negative width leaves nothing to draw. It also avoids dividing by zero below.
        if (fWidth <= 0.0f) {
            return;
        }
        // f2 is the fraction of the radius where the shadow begins. For example, a width of 120
        // gives a radius of 60, and offset 10 then gives 1 - 10/60 ≈ 0.833.
        float f2 = 1.0f - (shadowOffset / fWidth);
        float middleStop = MathHelpers.y(1.0f, f2, 2.0f, f2);
        float[] fArr = ShadowPainter.l;
        fArr[1] = f2;
        fArr[2] = middleStop;
        paint.setShader(new RadialGradient(imageBounds.centerX(), imageBounds.centerY(), fWidth, iArr, fArr, Shader.TileMode.CLAMP));
        canvas.save();
        canvas.concat(matrix);
        // Stretches the circular gradient to the oval's proportions. For example, 200 wide by 100
        // high scales y by 0.5.
        canvas.scale(1.0f, imageBounds.height() / imageBounds.width());
        if (!z) {
            // Excludes the wedge from drawing, so the shadow fill stays outside the shape itself.
            canvas.clipPath(path, Region.Op.DIFFERENCE);
            canvas.drawPath(path, (Paint) shadowPainter.g);
        }
        canvas.drawArc(imageBounds, startAngle, sweepAngle, true, paint);
        // Restores the canvas, undoing the matrix, the scale and the clip together.
        canvas.restore();
    }
}
