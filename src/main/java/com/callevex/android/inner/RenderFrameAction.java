/*
 * Captures rendering arguments as a two-argument function. When invoked with a ComposeContext, it
 * passes them to FrameRenderer.render together with computed change flags.
 */
package com.callevex.android.inner;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
public final class RenderFrameAction extends Lambda implements TwoArgInvoker {
    public final FrameRenderer renderer;
    public final PaintModifier paint;
    public final float contentScale;
    public final float alpha;
    public final WindowFactory size;
    public final long drawId;

    public RenderFrameAction(FrameRenderer renderHelper, PaintModifier paint, float contentScale, float fraction, WindowFactory size, long j, int n) {
        super(2);
        this.renderer = renderHelper;
        this.paint = paint;
        this.contentScale = contentScale;
        this.alpha = fraction;
        this.size = size;
        this.drawId = j;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        ComposeContext composer = (ComposeContext) p0;
        ((Number) p1).intValue();
        int n0 = ChangedFlags.update(196609);
        this.renderer.render(this.paint, this.contentScale, this.alpha, this.size, this.drawId, composer, n0);
        return Unit.INSTANCE;
    }
}
