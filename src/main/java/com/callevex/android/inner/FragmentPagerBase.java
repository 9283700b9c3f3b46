/*
 * Base for ViewPager2 adapters whose pages are child fragments of one host fragment. The adapter
 * takes both the child fragment manager and the lifecycle from that host.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

public abstract class FragmentPagerBase extends FragmentStateAdapter {
    public static final int $stable = 8;

    public FragmentPagerBase(Fragment fragment) {
        // Both superclass arguments come from the same fragment, so page fragments follow the
        // host's lifecycle rather than the activity's.
        super(checkedFragment(fragment).getChildFragmentManager(), fragment.getLifecycle());
    }

    // Validates the argument before it reaches the superclass constructor.
    private static Fragment checkedFragment(Fragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        return fragment;
    }
}
