package com.callevex.android.inner;

/**
 * Single-method interface; implementations decide whether instances are shared.
 */
public interface MarkerBaseProvider {
    MarkerBase provide();
}
