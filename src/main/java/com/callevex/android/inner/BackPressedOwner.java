/*
 * Lifecycle owner that also exposes a dispatcher for back-press callbacks.
 */
package com.callevex.android.inner;

import androidx.lifecycle.LifecycleOwner;
public interface BackPressedOwner extends LifecycleOwner {

    OnBackPressedDispatcher getOnBackPressedDispatcher();
}
