/*
 * Tests whether two ParameterizedDescriptor values match under an implementation's rule.
 */
package com.callevex.android.inner;

public interface PairMatcher {
    boolean matches(ParameterizedDescriptor first, ParameterizedDescriptor second);
}
