/*
 * Lazily computed value: the initializer runs on the first getValue call and the result is cached
 * in value. When serialized, the object is replaced by a SerializedValue that holds the computed
 * value, so the initializer is never written out.
 */
package com.callevex.android.inner;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import java.io.Serializable;

public final class LazyImpl implements ValueHolder4, Serializable {
    public Function0 initializer;
    public Object value;

    private final Object writeReplace() {
        // Calls getValue, so serializing forces initialization if it has not happened yet.
        return new SerializedValue(getValue());
    }

    // Runs the initializer on first access and then drops it.
    @Override
    public final Object getValue() {
        if (this.value == CommentRepository.UNINITIALIZED) {
            Function0 producer = this.initializer;
            Intrinsics.checkNotNull(producer);
            this.value = producer.invoke();
            // Dropping the initializer releases whatever it captured. Because value no longer
            // holds the UNINITIALIZED sentinel, it is not needed again.
            this.initializer = null;
        }
        return this.value;
    }

    @Override
    public final String toString() {
        // toString never triggers initialization; before the first access it returns a fixed
        // message instead.
        return this.value != CommentRepository.UNINITIALIZED ? String.valueOf(getValue()) : "Lazy value not initialized yet.";
    }
}
