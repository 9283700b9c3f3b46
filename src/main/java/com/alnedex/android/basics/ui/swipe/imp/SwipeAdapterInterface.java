package com.alnedex.android.basics.ui.swipe.imp;

/**
 * Implemented by adapters that host swipe items. Each position names its own swipe layout id.
 */
public interface SwipeAdapterInterface {
    /**
     * Notify dataset change.
     */
    void notifyDatasetChanged();

    /**
     * Provide which layout ResourceId the swipe layout is.
     */
    int getSwipeLayoutResourceId(int position);
}
