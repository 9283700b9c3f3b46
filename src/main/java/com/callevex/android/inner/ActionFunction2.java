/*
 * Two-argument callback that forwards its stored title, enabled flag, width and click handler to
 * vr8.h with the composer it receives, then returns Unit.
 */
package com.callevex.android.inner;

import kotlin.Unit;
public final class ActionFunction2 implements jo2 {
    public final String title;
    public final boolean enabled;
    public final float width;
    public final hp2 onClick;

    public ActionFunction2(final String title, final boolean enabled, final float width, final vn2 producer, final int mask) {
        this.title = title;
        this.enabled = enabled;
        this.width = width;
        // The producer must also be an hp2, or this cast throws ClassCastException.
        this.onClick = (hp2) producer;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        final a41 composer = (a41) composerArg;
        final int changed = zx7.n0(1);
        vr8.h(this.title, this.enabled, this.width, (vn2) this.onClick, composer, changed);
        return Unit.INSTANCE;
    }
}
