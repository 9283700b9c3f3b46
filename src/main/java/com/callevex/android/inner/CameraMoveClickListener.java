/*
 * Routes a click to one of four move handlers on a camera move-direction fragment. The handler is
 * chosen by an action code fixed at construction.
 */
package com.callevex.android.inner;

import android.view.View;

import com.brinotia.threedimen.fragment.camera.move.CameraMoveDirectionFragment;

public final class CameraMoveClickListener implements View.OnClickListener {
    /**
     * Selects the direction: 0 is up, 1 is down, 2 is left, and any other value, not just 3, is
     * right.
     */
    public final int action;
    public final CameraMoveDirectionFragment fragment;

    public CameraMoveClickListener(CameraMoveDirectionFragment cameraMoveDirectionFragment, int action) {
        this.action = action;
        this.fragment = cameraMoveDirectionFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                // Each handler is a static method on the fragment class and receives the fragment
                // and the clicked view.
                CameraMoveDirectionFragment.onMoveUpClick(this.fragment, view);
                return;
            case 1:
                CameraMoveDirectionFragment.onMoveDownClick(this.fragment, view);
                return;
            case 2:
                CameraMoveDirectionFragment.onMoveLeftClick(this.fragment, view);
                return;
            default:
                CameraMoveDirectionFragment.onMoveRightClick(this.fragment, view);
                return;
        }
    }
}
