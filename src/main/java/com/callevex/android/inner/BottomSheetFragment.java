/*
 * Shows a DialogFragment as a sheet pinned to the bottom of the screen, with no margins, no
 * padding and a transparent window. onStart sets up the window layout once the dialog exists.
 * updateHeight repeats that layout later and takes the width from the activity's display metrics
 * instead of MATCH_PARENT. Both read the height from getHeight, which subclasses can override, as
 * they can getPadding.
 */
package com.callevex.android.inner;

import androidx.fragment.app.DialogFragment;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.WindowManager;

public class BottomSheetFragment extends DialogFragment {
    /**
     * Read only in onStart, so set it before the dialog starts for it to take effect.
     */
    public boolean removeGrayMask = true;

    public int getHeight() {
        try {
            // Half the screen height in pixels, truncated, so a 2400 px tall display gives 1200;
            // if resources can't be read, for example while detached, the catch falls back to
            // 320dp.
            return (int) (getResources().getDisplayMetrics().heightPixels * 0.5d);
        } catch (Exception e) {
            return DisplayUtils.dpToPx(getActivity(), 320.0f);
        }
    }

    public Rect getPadding() {
        // The same 20dp, converted to pixels once and used on all four sides.
        int dpToPx = DisplayUtils.dpToPx(getContext(), 20.0f);
        return new Rect(dpToPx, dpToPx, dpToPx, dpToPx);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public void onStart() {
        super.onStart();
        getView();
        Dialog dialog = getDialog();
        // getDialog is null when the fragment is not shown as a dialog, and window setup is
        // skipped then.
        if (dialog != null) {
            WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
            attributes.gravity = Gravity.BOTTOM;
            attributes.horizontalMargin = 0.0f;
            attributes.verticalMargin = 0.0f;
            dialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
            if (this.removeGrayMask) {
                // Clearing FLAG_DIM_BEHIND removes the gray backdrop unless removeGrayMask is
                // false.
                dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
            // The sheet spans the full width.
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
            attributes.height = getHeight();
            // Both the decor view and the window background are made transparent, so only the
            // fragment's own content is drawn.
            dialog.getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            // Changes to the attributes take effect only once written back with setAttributes.
            dialog.getWindow().setAttributes(attributes);
        }
    }

    /**
     * Re-applies the bottom layout with the current height; unlike onStart it leaves the dim flag
     * and the background drawable alone, and it needs an attached activity because getActivity is
     * dereferenced.
     */
    public void updateHeight() {
        Dialog dialog = getDialog();
        if (dialog != null) {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
            attributes.gravity = Gravity.BOTTOM;
            attributes.horizontalMargin = 0.0f;
            attributes.verticalMargin = 0.0f;
            dialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
            // Width in pixels of the default display, so a 1080 px wide screen gives 1080.
            attributes.width = displayMetrics.widthPixels;
            attributes.height = getHeight();
            dialog.getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);
            dialog.getWindow().setAttributes(attributes);
        }
    }
}
