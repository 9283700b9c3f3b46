/*
 * A FadeTarget whose cleanup, only when mode is 0, removes the end icon's long-click listener. It
 * clears the view's stored listener, the icon button's listener and the one set through GlUtils.
 */
package com.callevex.android.inner;

import com.google.android.material.internal.CheckableImageButton;

public final class EndIconResetTask extends FadeTarget {
    public final int mode;

    public EndIconResetTask(AccessibleView view, int i) {
        super(view);
        this.mode = i;
    }

    @Override
    public void cleanup() {
        // Any mode other than 0 makes cleanup do nothing.
        switch (mode) {
            case 0:
                AccessibleView v = this.view;
                v.endIconLongClickListener = null;
                CheckableImageButton icon = v.endIconView;
                icon.setOnLongClickListener(null);
                GlUtils.setIconLongClickListener(icon, null);
                break;
        }
    }
}
