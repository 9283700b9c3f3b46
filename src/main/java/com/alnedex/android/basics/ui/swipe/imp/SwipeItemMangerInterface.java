package com.alnedex.android.basics.ui.swipe.imp;

import com.alnedex.android.basics.ui.swipe.SwipeLayout;

import java.util.List;

/**
 * Open items are tracked both by adapter position (openItem, isOpen, getOpenItems) and by
 * SwipeLayout (closeAllExcept, getOpenLayouts).
 */
public interface SwipeItemMangerInterface {
    /**
     * Sets single or multiple items mode.
     */
    void setMode(Attributes.Mode mode);

    Attributes.Mode getMode();

    /**
     * openItem and closeItem take adapter positions, not layouts.
     */
    void openItem(int position);

    void closeItem(int position);

    /**
     * close all items except the given layout
     */
    void closeAllExcept(SwipeLayout selectedSwipeLayout);

    void removeShownLayouts(SwipeLayout swipeLayout);
    
    /**
     * close all items
     */
    void closeAllItems();

    /**
     * get open layouts position.
     */
    List<Integer> getOpenItems();

    /**
     * get open layouts.
     */
    List<SwipeLayout> getOpenLayouts();

    /**
     * whether the item at the given position is open
     */
    boolean isOpen(int position);
}
