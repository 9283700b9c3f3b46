/*
 * Forwards a view click to one of four static distance handlers on CameraMoveDistanceFragment,
 * passing along the fragment and the clicked view; the action code fixed at construction picks the
 * handler.
 */
package com.callevex.android.inner;

import android.view.View;

import com.brinotia.threedimen.fragment.camera.move.CameraMoveDistanceFragment;

public final class CameraMoveDistanceClickListener implements View.OnClickListener {
    public final int action;
    public final CameraMoveDistanceFragment fragment;

    public CameraMoveDistanceClickListener(CameraMoveDistanceFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Codes 0, 1 and 2 each pick their own handler; any other code, negatives included, falls
        // through to onDistance100Click.
        switch (action) {
            case 0:
                CameraMoveDistanceFragment.onDistance25Click(fragment, view);
                return;
            case 1:
                CameraMoveDistanceFragment.onDistance50Click(fragment, view);
                return;
            case 2:
                CameraMoveDistanceFragment.onDistance75Click(fragment, view);
                return;
            default:
                CameraMoveDistanceFragment.onDistance100Click(fragment, view);
                return;
        }
    }
}
