/*
 * Deferred view action chosen by kind. Kind 0 re-enables the view, kind 1 and the default show the
 * soft keyboard for it, and kind 2 scrolls it to the bottom. Kind 0 skips a null view and kind 2
 * swallows any error, while kind 1 and the default expect a view.
 */
package com.callevex.android.inner;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ScrollView;

public final class ViewRunnable implements Runnable {
    public final int kind;
    public final View view;

    public ViewRunnable(View view, int kind) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                View view = this.view;
                if (view != null) {
                    view.setEnabled(true);
                    return;
                }
                return;
            case 1:
                // Looks up the manager by the "input_method" service name and passes no flags.
                View view2 = this.view;
                ((InputMethodManager) view2.getContext().getSystemService("input_method")).showSoftInput(view2, 0);
                return;
            case 2:
                View view3 = this.view;
                try {
                    // A ScrollView scrolls fully down; any other view scrolls its content to a y
                    // equal to its own bottom edge. Errors are printed and swallowed, so this
                    // branch never throws.
                    if (view3 instanceof ScrollView) {
                        ((ScrollView) view3).fullScroll(View.FOCUS_DOWN);
                    } else {
                        view3.scrollTo(0, view3.getBottom());
                    }
                    return;
                } catch (Throwable t) {
                    t.printStackTrace();
                    return;
                }
            default:
                View view4 = this.view;
                // Like kind 1, but passes SHOW_IMPLICIT and looks up the manager by class.
                view4.getContext().getSystemService(InputMethodManager.class).showSoftInput(view4, InputMethodManager.SHOW_IMPLICIT);
                return;
        }
    }
}
