package com.callevex.android.inner;

/**
 * Callback interface that receives a fragment manager and a fragment.
 */
public interface FragmentAttachListener {
    /**
     * @param fragmentManager The fragment manager
     * @param fragment The fragment
     */
    void onFragmentAttached(androidx.fragment.app.FragmentManager fragmentManager,
            androidx.fragment.app.Fragment fragment);
}
