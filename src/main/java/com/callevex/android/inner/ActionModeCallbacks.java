/*
 * Hooks for creating a support action mode and for learning when one starts or finishes.
 */
package com.callevex.android.inner;

public interface ActionModeCallbacks
{
    SupportActionMode onWindowStartingSupportActionMode(SupportActionModeCallback callback);

    void onSupportActionModeStarted(SupportActionMode mode);

    void onSupportActionModeFinished(SupportActionMode mode);
}
