/*
 * Adapts a Consumer so each Field or Method it receives goes to a static ObjectReaderProvider
 * helper, together with the stored long and the shared AtomicReference. The same reference object
 * is passed on every call, so all elements of one pass share it.
 */
package com.callevex.android.inner;

import com.alibaba.fastjson2.reader.ObjectReaderProvider;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

public final class ReaderRegistrar implements Consumer {
    public final int kind;
    public final long value;
    public final AtomicReference reference;

    public ReaderRegistrar(long value, AtomicReference reference, int kind) {
        this.kind = kind;
        this.value = value;
        this.reference = reference;
    }

    // Kind 0 handles fields, any other kind handles methods
    @Override
    public final void accept(Object obj) {
        switch (kind) {
            case 0:
                // An element of the wrong reflective type for this kind fails the cast with
                // ClassCastException.
                ObjectReaderProvider.l(this.value, this.reference, (Field) obj);
                return;
            default:
                ObjectReaderProvider.b(this.value, this.reference, (Method) obj);
                return;
        }
    }
}
