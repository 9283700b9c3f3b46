/*
 * Exposes a single shared Holder, built with argument 10.
 */
package com.callevex.android.inner;

public interface Constants5 {
    Holder pool = new Holder(10);
}
