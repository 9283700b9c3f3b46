/*
 * The listener receives true from L unless the state read through f51.k has its a field equal to
 * 1.
 */
package com.callevex.android.inner;

public final class SettingStateModifier extends nm4 implements b51, hh2 {
    @Override
    public final void L(eh2 listener) {
        boolean modifiable = ((o93) ((q93) (p93) wm.x(this, f51.k)).a.getValue()).a != 1;
        listener.c(modifiable);
    }
}
