/*
 * Single-method contract that resolves a value within a given scope.
 */
package com.callevex.android.inner;

public interface ValueProvider3 {
   Object resolve(ResolveScope scope);
}
