/*
 * Reads whether the current configuration is landscape and forces an Activity into landscape with
 * a fullscreen window or portrait without it. changeOrientation chains the two, reading the
 * current mode and forcing the opposite one.
 */
package com.alnedex.android.page.videodetail.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.Window;
import android.view.WindowManager;

/**
 * 屏幕方向相关功能.
 */
public class OrientationUtil {

    /** 竖屏方向 */
    public static final int VERTICAL = 0;

    /** 横屏方向 */
    public static final int HORIZONTAL = 1;

    /**
     * A null context and any configuration other than landscape, including undefined, count as
     * VERTICAL.
     */
    public static int getOrientation(Context context) {
        if (context == null) {
            return VERTICAL;
        }

        int orientation = context.getResources().getConfiguration().orientation;

        return orientation == Configuration.ORIENTATION_LANDSCAPE ? HORIZONTAL : VERTICAL;
    }

    /**
     * Any orientation value other than HORIZONTAL takes the portrait path.
     */
    public static void forceOrientation(Activity activity, int orientation) {
        if (activity == null) {
            return;
        }
        int currentOrientation = activity.getRequestedOrientation();
        Window window = activity.getWindow();
        if (orientation == HORIZONTAL) {
            // Only an unspecified or portrait request is replaced; other requested orientations,
            // such as sensor-based ones, stay as they are, but the window still turns fullscreen.
            if (currentOrientation == ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED ||
                    currentOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
            window.setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);

        } else {
            if (currentOrientation == ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
                    || currentOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

            }
            // Fullscreen is removed by clearing its bit in the window attributes and applying
            // them, and the no-limits layout flag is cleared as well.
            WindowManager.LayoutParams attrs = window.getAttributes();
            attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            window.setAttributes(attrs);
            window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

        }
    }

    public static void changeOrientation(Activity activity) {
        if (activity == null) {
            return;
        }
        // This reads the live configuration, not the requested orientation: in portrait it forces
        // HORIZONTAL, so a PORTRAIT request becomes LANDSCAPE and the window goes fullscreen.
        int orientation = getOrientation(activity);
        forceOrientation(activity, orientation == VERTICAL ? HORIZONTAL : VERTICAL);
    }

}
