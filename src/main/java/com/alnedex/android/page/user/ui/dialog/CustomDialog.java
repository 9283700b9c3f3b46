/*
 * Dialog subclass whose five-argument constructor builds a centred dialog of a given size from a
 * supplied view and theme. The other three constructors only pass their arguments on to Dialog.
 */
package com.alnedex.android.page.user.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

public class CustomDialog extends Dialog {

    public CustomDialog(Context context) {
        super(context);
    }

    public CustomDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected CustomDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }


    /**
     * The content view is set first, then the window's layout attributes are overwritten. Width
     * and height are stored as given, so pixel counts and LayoutParams constants such as
     * MATCH_PARENT are both accepted.
     */
    public CustomDialog(Context context, int width, int height, View layout, int style) {
        super(context, style);
        setContentView(layout);
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);
        int windowWidth = displayMetrics.widthPixels;
        int windowHeight = displayMetrics.heightPixels;
        WindowManager.LayoutParams params = getWindow()
                .getAttributes();
        params.width = width;
        params.height = height;

        params.gravity = Gravity.CENTER;

        // Writing the changed attributes back to the window is what applies the size and centring.
        getWindow().setAttributes(params);

    }
}
