/*
 * Sends a view click to one of two static handlers on a ChangeParametersFragment. The handler is
 * chosen by an integer fixed at construction.
 */
package com.callevex.android.inner;

import android.view.View;

import com.brinotia.threedimen.fragment.change_parameters.ChangeParametersFragment;

public final class ChangeParamsClickListener implements View.OnClickListener {
    public final int action;
    public final ChangeParametersFragment fragment;

    public ChangeParamsClickListener(ChangeParametersFragment changeParametersFragment, int i) {
        this.action = i;
        this.fragment = changeParametersFragment;
    }

    @Override
    public final void onClick(View view) {
        // Action 0 goes to the icon handler. Every other value, not just 1, falls through to the
        // text handler.
        switch (this.action) {
            case 0:
                ChangeParametersFragment.onResettingIvClick(this.fragment, view);
                return;
            default:
                ChangeParametersFragment.onResettingTvClick(this.fragment, view);
                return;
        }
    }
}
