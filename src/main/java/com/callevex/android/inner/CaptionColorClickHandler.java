/*
 * Routes a one-argument callback to one of three static CaptionColorFragment handlers, picked by
 * the index fixed at construction, and returns whatever that handler returns.
 */
package com.callevex.android.inner;

import android.view.View;

import com.brinotia.threedimen.fragment.caption.CaptionColorFragment;

public final class CaptionColorClickHandler implements yn2 {

    public final int index;
    public final CaptionColorFragment fragment;


    public CaptionColorClickHandler(CaptionColorFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object p0) {
        Object result;
        // Index 0 calls showColorList and 1 calls dismissEditTab. Any other value, not only 2,
        // falls to dismissEditTabConfirm. The argument is cast to View in every case, so a
        // non-View argument throws ClassCastException.
        switch (index) {
            case 0:
                result = CaptionColorFragment.showColorList(fragment, (View) p0);
                break;
            case 1:
                result = CaptionColorFragment.dismissEditTab(fragment, (View) p0);
                break;
            default:
                result = CaptionColorFragment.dismissEditTabConfirm(fragment, (View) p0);
        }

        return result;
    }
}
