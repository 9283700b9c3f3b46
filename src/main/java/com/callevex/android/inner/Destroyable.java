/*
 * Declares a single no-argument destroy method with no result for implementers.
 */
package com.callevex.android.inner;

public interface Destroyable {
    void destroy();
}
