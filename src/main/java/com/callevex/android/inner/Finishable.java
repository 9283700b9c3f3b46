/*
 * Lets a caller ask an object to finish through one method.
 */
package com.callevex.android.inner;

public interface Finishable {
    void finish();
}
