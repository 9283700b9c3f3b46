/*
 * Wraps a vector layer as a one-argument callback whose behaviour is picked by kind: kind 0 marks
 * the layer dirty and fires its invalidate callback, and any other kind draws the layer's root
 * group under the layer's scale. The draw path saves the canvas and the context size first, and
 * restores both whether drawing finishes or throws.
 */
package com.callevex.android.inner;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
public final class AnimationStepAction extends Lambda implements Action1 {
    public final int kind;
    public final VectorLayer owner;

    public AnimationStepAction(VectorLayer wrapper, int kind) {
        super(1);
        this.kind = kind;
        this.owner = wrapper;
    }

    @Override
    public final Object invoke(Object drawScope) {
        int kind = this.kind;
        VectorLayer wrapper = this.owner;
        // Any kind other than 0 falls to the drawing branch, so the argument must then be a
        // RenderScope or the cast throws.
        switch (kind) {
            case 0:
                InvalidationEvent event = (InvalidationEvent) drawScope;
                // The flag is set before the callback runs, so the callback already sees the layer
                // as dirty.
                wrapper.dirty = true;
                ((Action0) wrapper.invalidateCallback).invoke();
                return Unit.INSTANCE;
            default:
                RenderScope scope = (RenderScope) drawScope;
                GroupNode drawer = wrapper.root;
                float k = wrapper.scaleX;
                float f = wrapper.scaleY;
                RenderContext context = scope.getRenderContext();
                // The size is saved here because the scale and the draw may change it; it is put
                // back on both exits.
                long previousSize = context.getSize();
                context.getCanvas().save();
                try {
                    ((RenderTransform) context.transform).scale(0L, k, f);
                    drawer.draw(scope);
                    context.getCanvas().restore();
                    context.setSize(previousSize);
                    return Unit.INSTANCE;
                } catch (Throwable th) {
                    context.getCanvas().restore();
                    context.setSize(previousSize);
                    throw th;
                }
        }
    }
}
