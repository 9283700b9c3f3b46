/*
 * Declares the operations of a drawable layer: size and bounds queries, transform setters
 * (translation, scale, rotation, pivot, matrix), alpha, elevation, outline clipping, blend mode,
 * layer type and paint color. It also covers recording, drawing into a Canvas and discarding a
 * display list. The interface holds no state; bindLayer hands an implementation its LayerContext,
 * LayerSpec and LayerOwner together in one call.
 */
package com.callevex.android.inner;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Outline;

public interface CanvasLayer {

   int getClipLeft();

    int getBlendMode();

    int getHeight();

    void bindLayer(LayerContext layerContext, LayerSpec layerSpec, LayerOwner layerOwner);

    boolean hasIdentityMatrix();

    void setTranslationX(float translationX);

    void setTranslationY(float translationY);

    void destroy();

    void setScaleX(float scaleX);

    void setScaleY(float scaleY);

    void setRotationY(float rotationY);

    void setOutline(Outline outline);

    void resetPivot();

    void setPivotX(float pivotX);

    void setAlpha(float alpha);

    void setHasOverlappingRendering(boolean hasOverlappingRendering);

    boolean isVisible();

    void setClipToOutline(boolean clipToOutline);

    void setMatrix(Matrix matrix);

    void setLayerType(int layerType);

    int getRenderMode();

    void setElevation(float elevation);

    boolean setPosition(int l, int t, int r, int b);

    void setFlags(int flags);

    int getWidth();

    void draw(Canvas canvas);

    float getAlpha();

    float getElevation();

    void recordDraw();

    void setRotation(float rotation);

    void discardDisplayList();

    boolean hasDisplayList();

    int getMeasuredState();

    void setBlendMode(int blendMode);

    void reset();

    void setLayerPaintColor(int color);

    boolean isClipToOutline();

    void invalidate();

}
