/*
 * Function1 that routes a View click to one of CaptionTabFragment's static handlers, chosen by the
 * kind given at construction, and returns that handler's result.
 */
package com.callevex.android.inner;

import kotlin.jvm.functions.Function1;
import android.view.View;

import com.brinotia.threedimen.fragment.caption.CaptionTabFragment;

public final class CaptionTabClickListener implements Function1 {
    public final int kind;
    public final CaptionTabFragment fragment;

    public CaptionTabClickListener(CaptionTabFragment captionTabFragment, int kind) {
        this.kind = kind;
        this.fragment = captionTabFragment;
    }

    @Override // com.callevex.android.inner.Function1
    public final Object invoke(Object view) {
        // Kind 0 means close and 1 to 3 pick tabs; any other value, not just 4, falls through to
        // onTab4Click.
        switch (this.kind) {
            case 0:
                return CaptionTabFragment.onCloseClick(this.fragment, (View) view);
            case 1:
                return CaptionTabFragment.onTab1Click(this.fragment, (View) view);
            case 2:
                return CaptionTabFragment.onTab2Click(this.fragment, (View) view);
            case 3:
                return CaptionTabFragment.onTab3Click(this.fragment, (View) view);
            default:
                return CaptionTabFragment.onTab4Click(this.fragment, (View) view);
        }
    }
}
