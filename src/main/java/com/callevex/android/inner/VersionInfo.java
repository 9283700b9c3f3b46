/*
 * Version value built from a list of integers. CURRENT is created as 1.0.7 when the class loads,
 * alongside the Companion instance.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
import java.util.Arrays;

public final class VersionInfo extends VersionNumbers {
    public static final VersionInfoCompanion Companion;
    public static final VersionInfo CURRENT;

    static {
        VersionInfoCompanion versionInfoCompanion = new VersionInfoCompanion();
        Companion = versionInfoCompanion;
        CURRENT = new VersionInfo(1, 0, 7);
        new VersionInfo();
    }

    public VersionInfo(int... numbers) {
        Intrinsics.checkNotNullParameter(numbers, "numbers");
        // The varargs array is copied, so later changes to the caller's array do not alter this
        // version.
        super(Arrays.copyOf(numbers, numbers.length));
    }
}
