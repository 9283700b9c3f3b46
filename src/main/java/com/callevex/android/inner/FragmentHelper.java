package com.callevex.android.inner;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

public final class FragmentHelper {
    /**
     * The activity must not be null. Each call returns a new ItemHostFragment bound to the
     * activity's support fragment manager.
     */
    public static ItemHostFragment create(FragmentActivity fragmentActivity) {
        NullChecks.checkNotNullParameter(fragmentActivity, "activity");
        FragmentManager supportFragmentManager = fragmentActivity.getSupportFragmentManager();
        NullChecks.checkNotNullExpressionValue(supportFragmentManager, "getSupportFragmentManager(...)");
        return new ItemHostFragment(supportFragmentManager);
    }
}
