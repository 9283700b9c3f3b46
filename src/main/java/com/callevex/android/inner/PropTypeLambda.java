/*
 * Defers a call into PropTypeFragment: the fragment, title, enabled flag, item list and index are
 * captured at construction and, when invoked, forwarded to invokeShowInitData for kind 0 or to
 * invokeShowMoreData otherwise, returning that call's result.
 */
package com.callevex.android.inner;

import kotlin.jvm.functions.Function0;
import com.brinotia.threedimen.fragment.prop.PropTypeFragment;

import java.util.List;

public final class PropTypeLambda implements Function0 {
    public final int kind;
    public final PropTypeFragment fragment;
    public final String title;
    public final boolean enabled;
    public final List items;
    public final int index;

    public PropTypeLambda(PropTypeFragment fragment, String title, boolean enabled, List items, int index, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.title = title;
        this.enabled = enabled;
        this.items = items;
        this.index = index;
    }

    @Override
    public final Object invoke() {
        // Any kind other than 0, not just 1, takes the more-data path.
        switch (this.kind) {
            case 0:
                List items = this.items;
                int index = this.index;
                return PropTypeFragment.invokeShowInitData(this.fragment, this.title, this.enabled, items, index);
            default:
                items = this.items;
                index = this.index;
                return PropTypeFragment.invokeShowMoreData(this.fragment, this.title, this.enabled, items, index);
        }
    }
}
