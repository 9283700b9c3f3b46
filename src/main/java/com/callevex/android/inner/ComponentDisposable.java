/*
 * Undoes one registration when disposed. The kind code chosen at construction decides how the
 * target and listener are cast and which release step runs.
 */
package com.callevex.android.inner;

import android.content.Context;
import android.view.View;

import java.util.WeakHashMap;

public final class ComponentDisposable implements mt1 {
    public final int kind;
    public final Object target;
    public final Object listener;

    public ComponentDisposable(Object target, int kind, Object listener) {
        this.kind = kind;
        this.target = target;
        this.listener = listener;
    }

    // The kind selects which target/listener pair is released.
    @Override
    public final void dispose() {
        int i = this.kind;
        Object listener = this.listener;
        Object target = this.target;
        switch (i) {
            // Kinds 0 and 1 unregister the callbacks from the application context of the target,
            // not from the target context itself.
            case 0:
                ((Context) target).getApplicationContext().unregisterComponentCallbacks((cn) listener);
                return;
            case 1:
                ((Context) target).getApplicationContext().unregisterComponentCallbacks((dn) listener);
                return;
            case 2: {
                j83 owner = (j83) target;
                h83 observer = (h83) listener;
                owner.a.m(observer);
                return;
            }
            case 3:
                ((ix3) target).c.add(listener);
                return;
            // Kind 4 does nothing if the holder is empty. Otherwise it sends an entry wrapping the
            // value to the sink, when there is one, and clears the holder, so a second dispose has
            // no effect.
            case 4: {
                br4 holder = (br4) target;
                vo5 value = (vo5) holder.getValue();
                if (value != null) {
                    uo5 entry = new uo5(value);
                    fq4 sink = (fq4) listener;
                    if (sink != null) {
                        sink.b(entry);
                    }
                    holder.setValue(null);
                }
                return;
            }
            case 5: {
                js7 transition = (js7) target;
                SettledState settledState = (SettledState) listener;
                transition.animations.remove(settledState);
                return;
            }
            // Any other kind decrements a count shared on the holder. Only when the count reaches
            // 0 does it pass null to kd8.l and td8.p for the view and remove the attach listener.
            // Example: a t of 2 becomes 1 and nothing else happens.
            default: {
                kn8 insetsHolder = (kn8) target;
                View view = (View) listener;
                int remaining = insetsHolder.t - 1;
                insetsHolder.t = remaining;
                if (remaining == 0) {
                    WeakHashMap views = td8.a;
                    kd8.l(view, null);
                    td8.p(view, null);
                    view.removeOnAttachStateChangeListener(insetsHolder.u);
                    return;
                }
                return;
            }
        }
    }
}
