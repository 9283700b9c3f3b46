/*
 * Launcher-activity adapter that, when the splash theme is applied, applies the post-splash theme
 * from the activity's current theme and then installs one hierarchy listener, created once in the
 * constructor, on the window's decor view.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.ViewGroup;

import com.syneren.android.page.launcher.ui.LauncherActivity;

public final class LauncherWindowSetup extends MultiAdapter {
    public final HierarchyChangeListener hierarchyListener;

    public LauncherWindowSetup(LauncherActivity activity) {
        super(activity);
        this.hierarchyListener = new HierarchyChangeListener(this, activity);
    }

    @Override // com.callevex.android.inner.MultiAdapter
    public final void applySplashTheme() {
        LauncherActivity activity = (LauncherActivity) this.delegate;
        Resources.Theme theme = activity.getTheme();
        Intrinsics.checkNotNullExpressionValue(theme, "activity.theme");
        // The decor view is cast to ViewGroup, which the hierarchy listener setter requires.
        applyPostSplashTheme(theme, new TypedValue());
        ((ViewGroup) activity.getWindow().getDecorView()).setOnHierarchyChangeListener(this.hierarchyListener);
    }
}
