/*
 * Back-stack pop request holding a fragment manager, an entry name and flags, which it hands to
 * that manager when asked to pop.
 */
package com.callevex.android.inner;

import java.util.ArrayList;

public final class FragmentPopAction implements PopAction {
    public final androidx.fragment.app.FragmentManager fragmentManager;
    public final String name;
    public final int flags;

    public FragmentPopAction(androidx.fragment.app.FragmentManager fragmentManager, String name, int flags) {
        this.fragmentManager = fragmentManager;
        this.name = name;
        this.flags = flags;
    }

    @Override
    public final boolean popBackStack(ArrayList records, ArrayList recordFlags) {
        androidx.fragment.app.FragmentManager manager = this.fragmentManager;
        androidx.fragment.app.Fragment primary = manager.x;
        // Let the primary fragment's child manager handle an unnamed pop first
        if (primary != null && this.flags < 0 && this.name == null && primary.getChildFragmentManager().Q(-1, 0)) {
            // Returning false reports that this action added nothing, because the child manager's
            // Q call already returned true.
            return false;
        }
        // Otherwise delegates to the manager's R with both lists, the name, the flags and a fixed
        // 1, returning its result.
        return manager.R(records, recordFlags, this.name, this.flags, 1);
    }
}
