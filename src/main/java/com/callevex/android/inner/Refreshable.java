/*
 * Lets callers ask an object to refresh through one no-argument method, without knowing its
 * concrete type.
 */
package com.callevex.android.inner;

public interface Refreshable {
    void refresh();
}
