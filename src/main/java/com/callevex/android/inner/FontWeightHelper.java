/*
 * Reads the font weight adjustment from a context's current resource configuration through one
 * shared instance.
 */
package com.callevex.android.inner;

import android.content.Context;

public final class FontWeightHelper {
    public static final FontWeightHelper INSTANCE = new FontWeightHelper();

    public final int getFontWeightAdjustment(Context context) {
        return context.getResources().getConfiguration().fontWeightAdjustment;
    }
}
