/*
 * Adapts one of three MaterialTabFragment post methods to the yn2 invoke call. The kind chosen at
 * construction picks the method. Each receives the stored fragment and the argument cast to List.
 */
package com.callevex.android.inner;

import com.brinotia.threedimen.fragment.material.MaterialTabFragment;

import java.util.List;

public final class MaterialTabCallback implements yn2 {
    public final int kind;
    public final MaterialTabFragment fragment;

    public MaterialTabCallback(MaterialTabFragment materialTabFragment, int i) {
        this.kind = i;
        this.fragment = materialTabFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return MaterialTabFragment.postRoleAlbums(this.fragment, (List) obj);
            case 1:
                return MaterialTabFragment.postLoadedAlbums(this.fragment, (List) obj);
            // Any kind other than 0 or 1 goes to postLoadResult.
            default:
                return MaterialTabFragment.postLoadResult(this.fragment, (List) obj);
        }
    }
}
