/*
 * Converts dp to pixels and looks up strings through the application context that
 * AppContextProvider returns.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
import android.util.TypedValue;

public final class ResourceUtils2 {

    public static int dpToPx(float dp) {
        AppContextHolder.Companion.getClass();
        // The cast truncates toward zero, e.g. 1.5 dp at density 2.625 gives 3.9375, which is
        // returned as 3.
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                dp, AppContextProvider.getContext().getResources().getDisplayMetrics()
        );
    }

    public static String getString2(int res) {
        AppContextHolder.Companion.getClass();
        String string = AppContextProvider.getContext().getResources().getString(res);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        return string;
    }

    public static String getString(int res) {
        // Same result as getString2.
        return getString2(res);
    }
}
