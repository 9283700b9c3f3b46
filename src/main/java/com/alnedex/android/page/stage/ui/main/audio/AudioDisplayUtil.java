package com.alnedex.android.page.stage.ui.main.audio;

import android.content.Context;
import android.content.res.Resources;

/**
 * dp to pixel conversion for the audio track views.
 */
public class AudioDisplayUtil {

    /**
     * Uses the system display metrics, so it needs no context. Rounds to the nearest pixel.
     */
    public static int dipToPx(int dip) {
        return (int) (dip * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int dipToPx(Context context, float dip) {
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
