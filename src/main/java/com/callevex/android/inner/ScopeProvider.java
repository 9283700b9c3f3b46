/*
 * Joins hx7 and ix7 and adds one accessor, getScope, which returns a ky7.
 */
package com.callevex.android.inner;

public interface ScopeProvider extends hx7, ix7 {
    ky7 getScope();
}
