/*
 * Builds a FlagOptions whose enabled is always true and whose flag comes from the caller.
 */
package com.callevex.android.inner;

public final class FlagOptionsFactory {
    public static FlagOptions create(boolean flag) {
        FlagOptions options = new FlagOptions();
        options.enabled = true;
        options.flag = flag;
        return options;
    }
}
