/*
 * One-argument Kotlin lambda bound to a ResultSink. Mode 0 turns a value into text, printing
 * (this) for the sink itself. Any other mode disposes Disposable2 values with 4 and then hands
 * every value to the sink's accept.
 */
package com.callevex.android.inner;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
public final class ValueHandler extends Lambda implements yn2 {
    public final int mode;

    public final ResultSink owner;
    public ValueHandler(ResultSink resultSink, int mode) {
        super(1);
        this.mode = mode;
        this.owner = resultSink;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (mode) {
            case 0:return obj == owner ? "(this)" : String.valueOf(obj);
            default:
              {
                boolean z = obj instanceof Disposable2;
                ResultSink resultSink = owner;
                if (z) {
                    ((Disposable2) obj).dispose(4);
                }
                resultSink.accept(obj);
                return Unit.INSTANCE;
              }
        }
    }
}
