/*
 * Callback contract with four hooks for entered text, submitted text, results and status changes.
 */
package com.callevex.android.inner;

public interface TextInputCallback {

    void onTextEntered(String text);

    void onTextSubmitted(String text);

    void onResultReceived(TextInputResult result);

    void onStatusChanged(int state);
}
