/*
 * Lets one View.OnLongClickListener class serve two long-press handlers, picking by kind. Kind 0
 * forwards to the MaterialTypeFragment item handler and any other value to the SceneFragment one;
 * both receive the same fragment, element wrapper and pressed view.
 */
package com.callevex.android.inner;

import android.view.View;

import com.brinotia.threedimen.element.ThreeDimenElementWrapper;
import com.brinotia.threedimen.fragment.SceneFragment;
import com.brinotia.threedimen.fragment.SceneFragment$onCreateView$4;
import com.brinotia.threedimen.fragment.material.MaterialTypeFragment;
import com.brinotia.threedimen.fragment.material.MaterialTypeFragment$onViewCreated$2;

public final class LongClickHandler implements View.OnLongClickListener {
    /**
     * Typed as a plain Fragment but cast at click time to MaterialTypeFragment or SceneFragment,
     * so it must match the kind or the cast throws.
     */
    public final androidx.fragment.app.Fragment fragment;
    public final ThreeDimenElementWrapper element;
    public final int kind;

    public LongClickHandler(androidx.fragment.app.Fragment fragment, ThreeDimenElementWrapper threeDimenElementWrapper, int i) {
        this.kind = i;
        this.fragment = fragment;
        this.element = threeDimenElementWrapper;
    }

    @Override
    public final boolean onLongClick(View view) {
        int i = this.kind;
        androidx.fragment.app.Fragment fragment = this.fragment;
        ThreeDimenElementWrapper threeDimenElementWrapper = this.element;
        switch (i) {
            case 0:
                // The delegated handler's boolean is returned as is, which tells the view whether
                // the long click was consumed.
                return MaterialTypeFragment$onViewCreated$2.onItemLongClick$lambda$0((MaterialTypeFragment) fragment, threeDimenElementWrapper, view);
            default:
                return SceneFragment$onCreateView$4.onItemLongClick$lambda$2$lambda$0((SceneFragment) fragment, threeDimenElementWrapper, view);
        }
    }
}
