/*
 * Handles pinch zoom for the owner's image view. Each step multiplies the manager's current scale
 * by the gesture factor, clamps the product to the manager's min and max, and maps imageRect
 * around the focus point. When the gesture ends and e reports finished, the drawing rect goes to
 * fitToBounds.
 */
package com.callevex.android.inner;

import android.graphics.Matrix;
import android.view.ScaleGestureDetector;

import me.kareluo.intensify.image.IntensifyImageView;

public final class ImageScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    public final ImageTouchListener owner;

    public ImageScaleListener(ImageTouchListener owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onScale(ScaleGestureDetector scaleGestureDetector) {
        IntensifyImageView view = this.owner.imageView;
        float scale = scaleGestureDetector.getScaleFactor();
        float pivotX = scaleGestureDetector.getFocusX();
        float pivotY = scaleGestureDetector.getFocusY();
        ImageScaleManager manager = view.f;
        // Adding the scroll offsets moves the view-space focus point into the scrolled content
        // coordinates.
        float scrolledX = pivotX + view.getScrollX();
        float scrolledY = pivotY + view.getScrollY();
        Matrix matrix = manager.matrix;
        if (scale != 1.0F) {
            float currentScale = manager.getScale();
            float targetScale = currentScale * scale;
            float minScale = manager.minScale;
            float maxScale = manager.maxScale;
            // keep the resulting scale inside the allowed range
            if (!(targetScale >= minScale) || !(targetScale <= maxScale)) {
                // Example: current scale 2 and factor 1.5 give target 3; with max 2.5 the applied
                // factor becomes 2.5 / 2 = 1.25.
                scale = MathUtils.clamp(targetScale, minScale, maxScale) / currentScale;
            }
            matrix.setScale(scale, scale, scrolledX, scrolledY);
            matrix.mapRect(manager.imageRect);
            manager.getScale();
        }
        view.postInvalidate();
        // Returning true marks the event as handled, so the next factor is measured from this
        // step.
        return true;
    }

    @Override
    public final void onScaleEnd(ScaleGestureDetector scaleGestureDetector) {
        IntensifyImageView imageView = this.owner.imageView;
        if (imageView.e.isFinished()) {
            imageView.getDrawingRect(imageView.d);
            imageView.f.fitToBounds(imageView.d);
        }
    }
}
