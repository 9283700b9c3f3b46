/*
 * Declares one method that takes a Kotlin Continuation and returns an Object.
 */
package com.callevex.android.inner;

import kotlin.coroutines.Continuation;
public interface ResultProvider {
    Object resolve(Continuation continuation);
}
