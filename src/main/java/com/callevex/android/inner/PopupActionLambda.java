/*
 * Holds a kn5 popup view and a variant, and applies each invoke argument to that view. Every
 * variant returns Unit.INSTANCE. The argument must match the variant (a MutableState2, a
 * PackedSize or a Function0), or the cast fails.
 */
package com.callevex.android.inner;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * One-argument popup callback. Variant 0 applies a result, 1 stores a new content size, and any
 * other variant runs a Function0 on the view's thread.
 */
public final class PopupActionLambda extends Lambda implements yn2 {
    public final int variant;
    public final kn5 observable;

    public PopupActionLambda(kn5 popupLayout, int i) {
        super(1);
        this.variant = i;
        this.observable = popupLayout;
    }

    @Override // com.callevex.android.inner.yn2
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                MutableState2 result = ((MutableState2) obj).toResult();
                // toResult() must not return null; checkNotNull throws before m is called.
                Intrinsics.checkNotNull(result);
                this.observable.m(result);
                return Unit.INSTANCE;
            case 1:
                // The packed long is unwrapped and rewrapped in a new PackedSize, and n() is
                // called only after the size is stored.
                long j = ((PackedSize) obj).packed;
                this.observable.setPopupContentSize_fhxjrPA(new PackedSize(j));
                this.observable.n();
                return Unit.INSTANCE;
            default:
                Function0 producer = (Function0) obj;
                // kn5 is assigned to View here, so the popup layout is itself a view.
                View view = this.observable;
                Handler handler = view.getHandler();
                // With no handler the left side is null. The producer then runs inline on a thread
                // without a looper, and is neither run nor posted on a thread that has one.
                if ((handler != null ? handler.getLooper() : null) == Looper.myLooper()) {
                    producer.invoke();
                } else {
                    Handler handler2 = view.getHandler();
                    if (handler2 != null) {
                        handler2.post(new DispatchRunnable4(3, producer));
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
