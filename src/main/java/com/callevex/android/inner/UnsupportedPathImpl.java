/*
 * Implements DrawCanvas with no state. Each of its 19 methods throws UnsupportedOperationException
 * without reading any argument, so no call has a side effect. It can fill a DrawCanvas slot, but
 * nothing may draw, clip, transform or clear through it.
 */
package com.callevex.android.inner;

/**
 * Drawing surface on which every operation is unsupported.
 */
public final class UnsupportedPathImpl implements DrawCanvas {
    /**
     * Even an identity move such as translate(0, 0) throws, so no call can succeed.
     */
    @Override
    public final void translate(float x, float y) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void drawPath(PathShape path, AgreementHelper offset) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void drawCircle(float radius, long center, AgreementHelper offset) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void saveLayer(LayerBounds bounds, AgreementHelper offset) {
        throw new UnsupportedOperationException();
    }

    /**
     * save() throws before anything is recorded, so a balanced save and restore pair fails on its
     * first call.
     */
    @Override
    public final void save() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void restore() {
        throw new UnsupportedOperationException();
    }

    /**
     * The matrix array is never read, so a null or wrongly sized array gets the same exception.
     */
    @Override
    public final void concat(float[] matrix) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void drawLine(long start, long end, AgreementHelper offset) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void drawRectShape(RectShape rect, AgreementHelper offset) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void drawRoundRect(float left, float top, float right, float bottom, float radiusX, float radiusY, AgreementHelper offset) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void drawRect(float left, float top, float right, float bottom, AgreementHelper offset) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void drawRoundRectShape(RectShape roundRect, long start, long size, long cornerRadius, AgreementHelper offset) {
        throw new UnsupportedOperationException();
    }

    /**
     * clipOp is not checked, and any value throws.
     */
    @Override
    public final void clipRect(float left, float top, float right, float bottom, int clipOp) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void scale(float x, float y) {
        throw new UnsupportedOperationException();
    }

    /**
     * enableZ and disableZ both throw, so Z ordering cannot be switched on this surface.
     */
    @Override
    public final void enableZ() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void disableZ() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void clipPath(PathShape path) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void drawArc(float left, float top, float right, float bottom, float startAngle, float sweepAngle, AgreementHelper offset) {
        throw new UnsupportedOperationException();
    }

    /**
     * clear() throws as well, so the surface cannot even be reset.
     */
    @Override
    public final void clear() {
        throw new UnsupportedOperationException();
    }
}
