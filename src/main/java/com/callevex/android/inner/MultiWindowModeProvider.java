/*
 * Lets callers add and remove a listener for multi-window mode changes.
 */
package com.callevex.android.inner;

public interface MultiWindowModeProvider {
    void addOnMultiWindowModeChangedListener(ValueConsumer listener);

    void removeOnMultiWindowModeChangedListener(ValueConsumer listener);
}
