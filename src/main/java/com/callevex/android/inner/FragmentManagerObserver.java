package com.callevex.android.inner;

/**
 * Holds the fragment manager given at construction. The field is final.
 */
public final class FragmentManagerObserver implements FragmentHostListener {
    public final androidx.fragment.app.u fragmentManager;

    public FragmentManagerObserver(androidx.fragment.app.u fragmentManager) {
        this.fragmentManager = fragmentManager;
    }
}
