package com.alnedex.android.style.util;

import android.content.res.Resources;

/**
 * dp to pixels with the system display density.
 */
public class DpUtil {

    public static float dp2px(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}
