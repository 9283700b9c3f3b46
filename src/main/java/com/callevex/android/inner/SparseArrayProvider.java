/*
 * Interface for objects that expose a SparseArray through a single getter.
 */
package com.callevex.android.inner;

import android.util.SparseArray;

public interface SparseArrayProvider {
    SparseArray getSparseArray();
}
