/*
 * Turns back-gesture events into calls on the dispatcher's callbacks: kind 0 handles a gesture
 * start, and every other kind handles progress. Both find their target by scanning the
 * dispatcher's callback list from its end. A start records that callback as currentCallback,
 * cancelling any gesture still recorded there first. Progress reuses currentCallback when it is
 * set and searches only when it is null, without storing what it finds.
 */
package com.callevex.android.inner;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import java.util.ListIterator;

public final class BackCallbackHandler extends Lambda implements Function1 {
    /**
     * Picks the branch in invoke: 0 means gesture start, any other value means progress.
     */
    public final int kind;
    public final OnBackPressedDispatcher dispatcher;

    public BackCallbackHandler(OnBackPressedDispatcher onBackPressedDispatcher, int i) {
        super(1);
        this.kind = i;
        this.dispatcher = onBackPressedDispatcher;
    }

    @Override
    public final Object invoke(Object obj) {
        Object obj2;
        switch (this.kind) {
            case 0:
                BackEvent backEvent = (BackEvent) obj;
                Intrinsics.checkNotNullParameter(backEvent, "backEvent");
                OnBackPressedDispatcher onBackPressedDispatcher = this.dispatcher;
                // Starting the iterator at size() makes hasPrevious and previous walk backwards.
                // With [A enabled, B enabled] B is picked, and with [A enabled, B disabled] A is.
                ListIterator listIterator = onBackPressedDispatcher.callbacks.listIterator(onBackPressedDispatcher.callbacks.size());
                // Last enabled callback, or null if there is none.
                while (true) {
                    if (!listIterator.hasPrevious()) {
                        obj2 = null;
                        break;
                    }
                    obj2 = listIterator.previous();
                    if (((OnBackPressedCallback) obj2).isEnabled()) {
                        break;
                    }
                }
                OnBackPressedCallback onBackPressedCallback = (OnBackPressedCallback) obj2;
                // A gesture still recorded in currentCallback gets cancelBack before the new
                // target overwrites it. With no enabled callback, currentCallback becomes null and
                // nothing is started.
                if (onBackPressedDispatcher.currentCallback != null) {
                    onBackPressedDispatcher.cancelBack();
                }
                onBackPressedDispatcher.currentCallback = onBackPressedCallback;
                if (onBackPressedCallback != null) {
                    onBackPressedCallback.handleOnBackStarted(backEvent);
                }
                break;
            default:
                BackEvent backEvent2 = (BackEvent) obj;
                Intrinsics.checkNotNullParameter(backEvent2, "backEvent");
                OnBackPressedDispatcher onBackPressedDispatcher2 = this.dispatcher;
                OnBackPressedCallback onBackPressedCallback2 = onBackPressedDispatcher2.currentCallback;
                // With no gesture recorded, progress goes to whichever enabled callback is last at
                // this moment. That callback is not saved, so the next event searches again.
                if (onBackPressedCallback2 == null) {
                    ListIterator listIterator2 = onBackPressedDispatcher2.callbacks.listIterator(onBackPressedDispatcher2.callbacks.size());
                    while (true) {
                        if (!listIterator2.hasPrevious()) {
                            obj2 = null;
                            break;
                        }
                        obj2 = listIterator2.previous();
                        if (((OnBackPressedCallback) obj2).isEnabled()) {
                            break;
                        }
                    }
                    onBackPressedCallback2 = (OnBackPressedCallback) obj2;
                }
                if (onBackPressedCallback2 != null) {
                    onBackPressedCallback2.handleOnBackProgressed(backEvent2);
                }
                break;
        }
        return Unit.INSTANCE;
    }
}
