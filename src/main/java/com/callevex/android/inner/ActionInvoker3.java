/*
 * Holds a media source, a start and end time in milliseconds and a start and end scale, and on
 * each two-argument invoke hands them with the composer to ViewUtils.sourceRange.
 */
package com.callevex.android.inner;

import kotlin.Unit;
public final class ActionInvoker3 implements jo2 {

    public final MediaSource source;
    public final long startMs;
    public final long endMs;
    public final float startScale;
    public final float endScale;

    public ActionInvoker3(MediaSource mediaSource, long startMs, long endMs, float startScale, float endScale, int i) {
        this.source = mediaSource;
        this.startMs = startMs;
        this.endMs = endMs;
        this.startScale = startScale;
        this.endScale = endScale;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        a41 composer = (a41) obj;
        ((Integer) obj2).getClass();
        // The second argument is only cast to Integer; the flag value passed on always comes from
        // zx7.n0(1).
        int changed = zx7.n0(1);
        ViewUtils.sourceRange(this.source, this.startMs, this.endMs, this.startScale, this.endScale, composer, changed);
        return Unit.INSTANCE;
    }
}
