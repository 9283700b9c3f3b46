/*
 * Keeps a FragmentManager reference for use as a FragmentHostListener, with no behavior beyond
 * storing it.
 */
package com.callevex.android.inner;

public final class FragmentManagerObserver implements FragmentHostListener {
    public final androidx.fragment.app.FragmentManager fragmentManager;

    public FragmentManagerObserver(androidx.fragment.app.FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }
}
