package com.callevex.android.inner;

/**
 * Produces its result given a Continuation.
 */
public interface ResultProvider {
    Object resolve(Continuation continuation);
}
