/*
 * Adapts one of three tab-selection handlers of a CameraMoveTabFragment to a one-argument
 * callback. The kind fixed at construction picks which static select method gets the fragment and
 * the clicked View.
 */
package com.callevex.android.inner;

import android.view.View;

import com.brinotia.threedimen.fragment.camera.move.CameraMoveTabFragment;

public final class CameraMoveTabClickAction implements OneArgInvoker {

    public final int kind;
    public final CameraMoveTabFragment fragment;

    public CameraMoveTabClickAction(CameraMoveTabFragment cameraMoveTabFragment, int i) {
        this.kind = i;
        this.fragment = cameraMoveTabFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument is cast to View with no check, so a non-View argument throws
        // ClassCastException.
        View view = (View)obj;
        switch (this.kind) {
            case 0:
                return CameraMoveTabFragment.selectFirstTab(this.fragment, view);
            case 1:
                return CameraMoveTabFragment.selectSecondTab(this.fragment, view);
            // Any kind other than 0 or 1, negative values included, selects the third tab.
            default:
                return CameraMoveTabFragment.selectThirdTab(this.fragment, view);
        }
    }
}
