package com.callevex.android.inner;

/**
 * Implemented by anything that can hand out its ViewModelStore.
 */
public interface ViewModelStoreOwner {
    ViewModelStore getViewModelStore();
}
