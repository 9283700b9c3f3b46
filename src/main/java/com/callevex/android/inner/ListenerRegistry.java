/*
 * Extends Marker7 with one operation that registers a FocusState.
 */
package com.callevex.android.inner;
import androidx.compose.ui.focus.FocusState;

public interface ListenerRegistry extends Marker7 {
    void addListener(FocusState focusState);
}
