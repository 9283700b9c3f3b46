/*
 * Provides one shared, stateless ComposeModifier that acts as the empty element: combining returns
 * the other side unchanged, folding returns the initial value, then returns this object, and no
 * key has a node element.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
import java.io.Serializable;

public final class EmptyContext2 implements ComposeModifier, Serializable {
    private static final long serialVersionUID = 0;
    /**
     * The single instance that all callers share; deserialized copies are mapped back to it.
     */
    public static final EmptyContext2 instance = new EmptyContext2();

    /**
     * Serialization calls this to swap any deserialized copy for the shared instance, so only one
     * empty context exists per process.
     */
    private final Object readResolve() {
        return instance;
    }

    @Override // com.callevex.android.inner.ComposeModifier
    public final ComposeModifier combine(ComposeModifier context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return context;
    }

    @Override // com.callevex.android.inner.ComposeModifier
    public final Object fold(Object obj, TwoArgInvoker operation) {
        return obj;
    }

    public final int hashCode() {
        return 0;
    }

    @Override // com.callevex.android.inner.ComposeModifier
    public final ComposeModifier then(PlayMarkerInterface key) {
        Intrinsics.checkNotNullParameter(key, "key");
        return this;
    }

    @Override // com.callevex.android.inner.ComposeModifier
    public final ComposeNodeElement toNodeElement(PlayMarkerInterface key) {
        Intrinsics.checkNotNullParameter(key, "key");
        return null;
    }

    public final String toString() {
        return "EmptyCoroutineContext";
    }
}
