/*
 * Drag observer for one selection handle, start or end, that drives PayCallbackState. c begins a
 * drag: it records which handle is active, maps a point just above the handle through the layout
 * to get the drag origin l, and resets n and q. d folds each delta into n and reapplies the
 * selection at the resulting position. b and onStop both clear o and p and call r(true); a and
 * onCancel do nothing.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
public final class SelectionDragListener implements eg7 {
    public final PayCallbackState textState;
    public final boolean isStartHandle;

    public SelectionDragListener(PayCallbackState payCallbackState, boolean isStartHandle) {
        this.textState = payCallbackState;
        this.isStartHandle = isStartHandle;
    }

    @Override
    public final void a(long position) {
    }

    @Override
    public final void b() {
        PayCallbackState payCallbackState = this.textState;
        // Clearing o and p before r(true) means r sees no active handle and no drag position.
        payCallbackState.o.setValue(null);
        payCallbackState.p.setValue(null);
        payCallbackState.r(true);
    }

    @Override
    public final void c() {
        boolean isStartHandle = this.isStartHandle;
        wv2 handle = isStartHandle ? wv2.SelectionStart : wv2.SelectionEnd;
        PayCallbackState payCallbackState = this.textState;
        payCallbackState.o.setValue(handle);
        long handlePosition = payCallbackState.i(isStartHandle);
        float handleOffset = yj6.a;
        // The probe point keeps the handle's x and moves y up by 1.0; for a handle at (40, 20) the
        // probe is (40, 19).
        long position = uc3.f(g05.d(handlePosition), g05.e(handlePosition) - 1.0F);
        uy3 fieldState = payCallbackState.d;
        // Without field state or a layout result, only o has been set: l, n, p and q keep their
        // previous values and r is not called.
        if (fieldState != null) {
            aj7 layoutResult = fieldState.d();
            if (layoutResult != null) {
                long dragBegin = payCallbackState.l = layoutResult.e(position);
                payCallbackState.p.setValue(new g05(dragBegin));
                // n restarts at 0 and q at -1 for each new drag, so nothing carries over from an
                // earlier gesture.
                payCallbackState.n = 0L;
                payCallbackState.q = -1;
                uy3 currentFieldState = payCallbackState.d;
                if (currentFieldState != null) {
                    currentFieldState.q.setValue(Boolean.TRUE);
                }
                payCallbackState.r(false);
            }
        }
    }

    @Override
    public final void d(long delta) {
        PayCallbackState payCallbackState = this.textState;
        // n is updated before p is set from l and n, so p reflects this delta; the position used
        // for updateSelection is then read back through g(), and checkNotNull throws if g()
        // returns null.
        payCallbackState.n = g05.h(payCallbackState.n, delta);
        payCallbackState.p.setValue(new g05(g05.h(payCallbackState.l, payCallbackState.n)));
        vh7 currentValue = payCallbackState.j();
        g05 dragPosition = payCallbackState.g();
        Intrinsics.checkNotNull(dragPosition);
        long position = dragPosition.a;
        ResourceResolver.Companion.getClass();
        ActionSwitch adjustment = rj6.e;
        // updateSelection receives the current value from j(), the drag position, false, this
        // listener's handle flag, rj6.e and true.
        PayCallbackState.updateSelection(payCallbackState, currentValue, position, false, this.isStartHandle, adjustment, true);
        payCallbackState.r(false);
    }

    @Override
    public final void onCancel() {
    }

    @Override
    public final void onStop() {
        PayCallbackState payCallbackState = this.textState;
        payCallbackState.o.setValue(null);
        payCallbackState.p.setValue(null);
        payCallbackState.r(true);
    }
}
