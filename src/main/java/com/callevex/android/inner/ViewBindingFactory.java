package com.callevex.android.inner;

import android.view.LayoutInflater;

/**
 * Creates a view holder from a layout inflater.
 */
public interface ViewBindingFactory {
    /**
     * Each call inflates a fresh holder using the caller's inflater.
     */
    ActivityBoundViewHolder inflate(LayoutInflater inflater);
}
