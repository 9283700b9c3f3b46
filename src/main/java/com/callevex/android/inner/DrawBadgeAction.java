/*
 * Draw callback over a DrawScope. It caps the badge side at the available width, then passes
 * imageId to the scope with a computed point and either a radius (layoutMode 1) or a square size.
 * It returns Unit.
 */
package com.callevex.android.inner;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
public final class DrawBadgeAction extends Lambda implements Function1 {
    public final long imageId;
    public final int layoutMode;

    public DrawBadgeAction(long imageId, int layoutMode) {
        super(1);
        this.imageId = imageId;
        this.layoutMode = layoutMode;
    }

    @Override
    public final Object invoke(Object obj) {
        DrawScope drawScope = (DrawScope) obj;
        // Example: width 100, height 80 and a badge size resolving to 40 give min 40 and an inset
        // of 30.
        float min = Math.min(drawScope.V(BadgeDimens.badgeSize), PackedSize2.getWidth(drawScope.d()));
        float width = (PackedSize2.getWidth(drawScope.d()) - min) / 2;
        long imageId = this.imageId;
        // With the example numbers, layoutMode 1 passes radius 20 and the pair (80-20-30, 50) =
        // (30, 50). Any other mode passes (10, 30) and a size of 40 by 40.
        if (this.layoutMode == 1) {
            float radius = min / 2.0f;
            DrawScope.s0(drawScope, imageId, radius, ResultKt.f((PackedSize2.getHeight(drawScope.d()) - radius) - width, PackedSize2.getWidth(drawScope.d()) / 2.0f), null, 120);
        } else {
            DrawScope.n(drawScope, imageId, ResultKt.f((PackedSize2.getHeight(drawScope.d()) - min) - width, (PackedSize2.getWidth(drawScope.d()) - min) / 2.0f), CollectionsUtil.sizeOf(min, min), 0.0f, 120);
        }
        return Unit.INSTANCE;
    }
}
