/*
 * Creates an ItemHostFragment bound to the activity's support FragmentManager. A null activity is
 * rejected by the Kotlin null check before the manager is fetched.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

public final class FragmentHelper {
    public static ItemHostFragment create(FragmentActivity fragmentActivity) {
        Intrinsics.checkNotNullParameter(fragmentActivity, "activity");
        FragmentManager supportFragmentManager = fragmentActivity.getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "getSupportFragmentManager(...)");
        return new ItemHostFragment(supportFragmentManager);
    }
}
