/*
 * Declares a two-method contract: evaluate returns an Object for a target and property, and assign
 * takes a value for the same pair.
 */
package com.callevex.android.inner;

public interface ValueEvaluator {
    Object evaluate(PropertyTarget target, Object property);

    void assign(PropertyTarget target, Object property, Object value);
}
