/*
 * Keeps an android.graphics.Outline and matching clip geometry in step with a shape. update stores
 * the shape, alpha, size and clip flag and sets dirty; refresh, which draw and getOutline both
 * call first, rebuilds the outline and the topLeft, size, radius and outlinePath fields only while
 * dirty is set. draw then uses the outline path if there is one, else a cached rounded-rectangle
 * path when radius is positive, else the plain rectangle. getOutline returns the outline only
 * while clipping is enabled and the last path was accepted.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
import android.graphics.Outline;
import android.os.Build;

public final class ClipOutlineHelper {
    public mp path;
    public ia5 outlinePath;
    /**
     * cachedPath and cachedRect are read and written only by the positive-radius branch of draw,
     * which compares them with the current bounds before reuse.
     */
    public ia5 cachedPath;
    public wb6 cachedRect;
    /**
     * Set only when refresh takes the native round-rect branch; every other refresh leaves it at
     * 0.
     */
    public float radius;
    public boolean clipUnsupported;
    public boolean clipEnabled;
    /**
     * Starts true; setOutlinePath clears it for a non-convex path on API 28 or lower, and refresh
     * sets it again only once both size components are positive.
     */
    public boolean outlineValid = true;
    public boolean dirty;
    public y45 shape;
    public final Outline outline;
    public long topLeft;
    public long size;

    public ClipOutlineHelper() {
        final Outline outline = new Outline();
        outline.setAlpha(1.0f);
        this.outline = outline;
        this.topLeft = 0L;
        this.size = 0L;
    }

    public final void draw(vo0 drawScope) {
        // Refresh first so drawing reads geometry from the latest update rather than from stale
        // fields.
        this.refresh();
        final ia5 outlinePath = this.outlinePath;
        if (outlinePath != null) {
            vo0.k(drawScope, outlinePath);
            return;
        }
        final float radius = this.radius;
        if (radius > 0.0f) {
            ia5 roundPath = this.cachedPath;
            wb6 roundRect = this.cachedRect;
            if (roundPath != null) {
                final long topLeft = this.topLeft;
                final long size = this.size;
                // 缓存的圆角矩形与当前位置、尺寸、半径一致时直接复用路径
                if (roundRect != null && le4.E(roundRect)
                        && roundRect.a == g05.d(topLeft)
                        && roundRect.b == g05.e(topLeft)
                        && roundRect.c == es6.d(size) + g05.d(topLeft)
                        && roundRect.d == es6.b(size) + g05.e(topLeft)
                        && nb1.b(roundRect.e) == radius) {
                    vo0.k(drawScope, roundPath);
                    return;
                }
            }
            // Example: with g05.d(topLeft) 10, g05.e(topLeft) 20, es6.d(size) 100, es6.b(size) 50
            // and radius 8, the new wb6 spans 10,20 to 110,70 with 8 on all four corners; a later
            // draw with the same values can reuse the path if le4.E also accepts the rect.
            final float left = g05.d(this.topLeft);
            final float top = g05.e(this.topLeft);
            final float right = g05.d(this.topLeft) + es6.d(this.size);
            final float bottom = g05.e(this.topLeft) + es6.b(this.size);
            final float currentRadius = this.radius;
            final long b = le4.b(currentRadius, currentRadius);
            final long cornerRadius = le4.b(nb1.b(b), nb1.c(b));
            roundRect = new wb6(left, top, right, bottom, cornerRadius, cornerRadius, cornerRadius, cornerRadius);
            if (roundPath == null) {
                roundPath = kz7.c();
            } else {
                ((mp) roundPath).d();
            }
            ia5.b(roundPath, roundRect);
            this.cachedRect = roundRect;
            this.cachedPath = roundPath;
            vo0.k(drawScope, roundPath);
            return;
        }
        // A radius of zero or less with no outline path falls through to drawScope.n with the bare
        // rectangle.
        final float left = g05.d(this.topLeft);
        final float top = g05.e(this.topLeft);
        final float right = g05.d(this.topLeft) + es6.d(this.size);
        final float bottom = g05.e(this.topLeft) + es6.b(this.size);
        drawScope.n(left, top, right, bottom, 1);
    }

    public final Outline getOutline() {
        this.refresh();
        // Returns null while clipping is disabled or after setOutlinePath rejected a non-convex
        // path.
        if (this.clipEnabled && this.outlineValid) {
            return this.outline;
        }
        return null;
    }

    /**
     * Returns true only when the shape changed. Alpha and size are applied on every call, and a
     * size change also sets dirty.
     */
    public final boolean update(final y45 shape, final float alpha, final boolean clipToOutline, final float radius, final long size) {
        this.outline.setAlpha(alpha);
        final boolean sameShape = Intrinsics.areEqual(this.shape, shape);
        final boolean shapeChanged = !sameShape;
        if (!sameShape) {
            this.shape = shape;
            this.dirty = true;
        }
        if (this.size != size) {
            this.size = size;
            this.dirty = true;
        }
        // Clipping is on when a shape is present and either clipToOutline is set or radius is
        // positive; for example, a non-null shape with clipToOutline false and radius 4 enables
        // it, while radius 0 disables it. The radius argument is used only for this decision.
        boolean clipEnabled = true;
        if (shape == null || (!clipToOutline && !(radius > 0.0f))) {
            clipEnabled = false;
        }
        if (this.clipEnabled != clipEnabled) {
            this.clipEnabled = clipEnabled;
            this.dirty = true;
        }
        return shapeChanged;
    }

    public final void refresh() {
        if (this.dirty) {
            this.topLeft = 0L;
            this.radius = 0.0f;
            this.outlinePath = null;
            this.dirty = false;
            this.clipUnsupported = false;
            final y45 shape = this.shape;
            final Outline outline = this.outline;
            // The outline is emptied unless a shape is present, clipping is on and both size
            // components are above zero; a shape that is none of the three handled types returns
            // early and leaves the outline as it was.
            if (shape != null && this.clipEnabled) {
                if (es6.d(this.size) > 0.0f) {
                    if (es6.b(this.size) > 0.0f) {
                        this.outlineValid = true;
                        if (shape instanceof w45) {
                            final m06 rect = ((w45) shape).a;
                            // Shape bounds replace topLeft and size, so draw follows the shape's
                            // rectangle; Outline takes integer edges, hence Math.round.
                            this.topLeft = uc3.f(rect.a, rect.b);
                            this.size = vr8.g(rect.c(), rect.b());
                            outline.setRect(Math.round(rect.a), Math.round(rect.b), Math.round(rect.c), Math.round(rect.d));
                            return;
                        }
                        if (shape instanceof x45) {
                            final wb6 roundRect = ((x45) shape).a;
                            final float cornerRadius = nb1.b(roundRect.e);
                            this.topLeft = uc3.f(roundRect.a, roundRect.b);
                            this.size = vr8.g(roundRect.b(), roundRect.a());
                            // If le4.E accepts the rect, a native round-rect outline with the
                            // first corner's radius is used and that radius is kept for draw;
                            // otherwise the shape is traced into the reused path field.
                            if (le4.E(roundRect)) {
                                this.outline.setRoundRect(Math.round(roundRect.a), Math.round(roundRect.b), Math.round(roundRect.c), Math.round(roundRect.d), cornerRadius);
                                this.radius = cornerRadius;
                                return;
                            }
                            mp path1;
                            if ((path1 = this.path) == null) {
                                path1 = kz7.c();
                                this.path = path1;
                            }
                            path1.d();
                            ia5.b(path1, roundRect);
                            this.setOutlinePath(path1);
                            return;
                        } else if (shape instanceof v45) {
                            this.setOutlinePath(((v45) shape).a);
                            return;
                        }
                        return;
                    }
                }
            }
            outline.setEmpty();
        }
    }

    public final void setOutlinePath(final ia5 path) {
        final int sdkInt = Build.VERSION.SDK_INT;
        final Outline outline = this.outline;
        // API 28 及以下只支持凸路径
        if (sdkInt <= 28 && !((mp) path).a.isConvex()) {
            this.outlineValid = false;
            outline.setEmpty();
            this.clipUnsupported = true;
        } else {
            // In this branch the path becomes the outline, and clipUnsupported records whether
            // Outline.canClip refuses it; outlinePath is set after both branches, so draw still
            // uses the path.
            if (!(path instanceof mp)) {
                throw new UnsupportedOperationException("Unable to obtain android.graphics.Path");
            }
            outline.setConvexPath(((mp) path).a);
            this.clipUnsupported = !outline.canClip();
        }
        this.outlinePath = path;
    }
}
