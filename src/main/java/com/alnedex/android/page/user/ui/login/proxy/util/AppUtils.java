/*
 * Converts between dp and pixel sizes using a Context's display density, and reads the screen's
 * pixel width and height from the default display through the WindowManager.
 */
package com.alnedex.android.page.user.ui.login.proxy.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class AppUtils
{
    public static int dp2px (Context context, float dpValue){
        try {
            final float scale = context.getResources().getDisplayMetrics().density;
            // Adding 0.5 before the int cast rounds positive results to the nearest pixel, e.g.
            // 7dp at density 1.5 is 10.5, plus 0.5 gives 11.
            return (int) (dpValue * scale + 0.5f);
        } catch (Exception e) {
            // If the density can't be read, the input is returned unscaled, truncated toward zero.
            return (int)dpValue;
        }

    }

    public static int px2dp(Context context, float pxValue) {

        try {
            final float scale = context.getResources().getDisplayMetrics().density;
            return (int) (pxValue / scale + 0.5f);
        } catch (Exception e) {
            return (int)pxValue;
        }
    }

    public static int getPhoneWidthPixels (Context context)
    {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        // Without a WindowManager the metrics are never filled, so the untouched default width
        // comes back.
        if(wm != null) {
            wm.getDefaultDisplay().getMetrics( outMetrics );
        }
        return outMetrics.widthPixels;
    }

    public static int getPhoneHeightPixels (Context context)
    {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        if(wm != null) {
            wm.getDefaultDisplay().getMetrics( outMetrics );
        }
        return outMetrics.heightPixels;
    }
}
