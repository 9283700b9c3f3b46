/*
 * Routes a view click to one of two static handlers on ThreeDimenSceneSearchPopupFragment, passing
 * the stored fragment and the clicked view: clickId 0 selects onClearClick.
 */
package com.callevex.android.inner;

import android.view.View;

import com.brinotia.threedimen.fragment.search.ThreeDimenSceneSearchPopupFragment;

public final class ClickListenerAdapter implements View.OnClickListener {

    public final int clickId;
    public final ThreeDimenSceneSearchPopupFragment fragment;

    public ClickListenerAdapter(ThreeDimenSceneSearchPopupFragment fragment, int clickId) {
        this.clickId = clickId;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (clickId) {
            case 0:
                ThreeDimenSceneSearchPopupFragment.onClearClick(fragment, view);
                return;
            // Any other clickId, negatives included, selects onSearchClick.
            default:
                ThreeDimenSceneSearchPopupFragment.onSearchClick(fragment, view);
                return;
        }
    }
}
