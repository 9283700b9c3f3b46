/*
 * Callback taking one message string for a confirm click.
 */
package com.callevex.android.inner;

public interface ConfirmClickListener {
    void confirmClick(String msg);
}
