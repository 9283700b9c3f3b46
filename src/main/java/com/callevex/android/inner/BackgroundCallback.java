/*
 * Routes a single callback argument to one of three static handlers of BackgroundTypeFragment,
 * chosen by kind. Kinds 0 and 1 expect a List and return the handler's result; any other kind
 * expects the clicked View.
 */
package com.callevex.android.inner;

import android.view.View;

import com.brinotia.threedimen.fragment.background.BackgroundTypeFragment;
import com.brinotia.threedimen.fragment.background.BackgroundTypeFragment$onViewCreated$2;

import java.util.List;

public final class BackgroundCallback implements Action1 {
    public final BackgroundTypeFragment fragment;
    public final int kind;

    public BackgroundCallback(BackgroundTypeFragment fragment,int i) {
        this.fragment = fragment;
        this.kind = i;
    }

    @Override
    public Object invoke(Object obj){
        // The casts depend on kind, so a caller passing the wrong argument type for its kind gets
        // a ClassCastException.
        switch (kind) {
            case 0:
                return BackgroundTypeFragment.handleSecondCatList(fragment, (List) obj);
            case 1:
                return BackgroundTypeFragment.handleContentList(fragment, (List) obj);
            default:
                return BackgroundTypeFragment$onViewCreated$2.onViewClicked(fragment, (View) obj);
        }
    }
}
