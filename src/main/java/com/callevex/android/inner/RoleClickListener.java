/*
 * Routes a view click to one of three static NewRolesFragment handlers, chosen by the index given
 * at construction. Index 0 closes, index 1 checks, and any other value handles role status. Each
 * handler receives the captured fragment and the clicked view.
 */
package com.callevex.android.inner;

import android.view.View;

import com.brinotia.threedimen.fragment.role.NewRolesFragment;

public final class RoleClickListener implements View.OnClickListener {
    public final int which;
    public final NewRolesFragment fragment;

    public RoleClickListener(NewRolesFragment newRolesFragment, int i) {
        this.which = i;
        this.fragment = newRolesFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.which) {
            case 0:
                NewRolesFragment.onCloseClick(this.fragment, view);
                break;
            case 1:
                NewRolesFragment.onCheckClick(this.fragment, view);
                break;
            // Any index other than 0 or 1, negative values included, ends up here.
            default:
                NewRolesFragment.onRoleStatusClick(this.fragment, view);
                break;
        }
    }
}
