package com.callevex.android.inner;

import android.view.View;

/**
 * Focus listener whose target type depends on kind. Kind 0 casts the target to
 * ClearTextEndIconDelegate and re-animates its icon on any focus change. Any other kind casts it
 * to AnimatedTransition, records the focus state, refreshes the icon, and on focus loss also
 * unchecks it and clears popupDirty.
 */
public final class FocusDispatcher implements View.OnFocusChangeListener {
    public final FadeTarget target;
    public final int kind;

    public FocusDispatcher(FadeTarget target, int kind){
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus){
        switch (kind){
            case 0:
                ClearTextEndIconDelegate delegate = (ClearTextEndIconDelegate) target;
                delegate.animateIcon(delegate.shouldShowIcon());
                break;

            default:
                AnimatedTransition transition = (AnimatedTransition) target;
                // The flag is set before refreshIconState runs, so the refresh sees the new focus
                // state.
                transition.editTextFocused = hasFocus;
                transition.refreshIconState();
                if (!hasFocus) {
                    transition.setIconChecked(false);
                    transition.popupDirty = false;
                }
                break;

        }
    }
}
