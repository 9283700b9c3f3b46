/*
 * Callback interface that receives one DrawableResult through onResult.
 */
package com.callevex.android.inner;

public interface DrawableListener {
    void onResult(DrawableResult result);
}
