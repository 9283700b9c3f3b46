package com.callevex.android.inner;

/**
 * Single-method callback whose boolean is passed on exactly as the caller gives it.
 */
public interface KeyboardStatusListener {
    void keyBroadStatus(boolean status);
}
