/*
 * Exposes a ViewModelStore through getViewModelStore for the object that owns it.
 */
package com.callevex.android.inner;

import androidx.lifecycle.ViewModelStore;
public interface ViewModelStoreOwner {
    ViewModelStore getViewModelStore();
}
