/*
 * Zero-argument callback that captures an id and a name. When invoked, it passes both to one of
 * ten static fragment handlers, picked by the selector, and returns that handler's result.
 * Selectors 0 through 8 each pick a fixed handler; any other value, negatives included, goes to
 * the role-selection handler.
 */
package com.callevex.android.inner;

import com.brinotia.threedimen.album.preview.AlbumActionProxy;
import com.brinotia.threedimen.fragment.OperationFragment;
import com.brinotia.threedimen.fragment.RolesFragment;
import com.brinotia.threedimen.fragment.diy.DiyNewRoleBodyPartFragment;
import com.brinotia.threedimen.fragment.material.MaterialTabFragment;

public final class FragmentActionProvider implements BooleanProvider {
    public final int selector;
    public final int id;

    public final String name;

    public  FragmentActionProvider(int id, String name, int selector) {
        this.selector = selector;
        this.id = id;
        this.name = name;
    }

    @Override
    public final Object invoke() {
        // Material handlers take selectors 2 to 4 and operation handlers take 5 to 8. A new case
        // needs an unused number, because the default branch catches every other value.
        switch (this.selector) {
            case 0:
                return AlbumActionProxy.showLoadError(this.id, this.name);
            case 1:
                return DiyNewRoleBodyPartFragment.onBodyPartSelected(this.id, this.name);
            case 2:
                return MaterialTabFragment.onMaterialSelected(this.id, this.name);
            case 3:
                return MaterialTabFragment.onMaterialApplied(this.id, this.name);
            case 4:
                return MaterialTabFragment.onMaterialRemoved(this.id, this.name);
            case 5:
                return OperationFragment.onOperationStarted(this.id, this.name);
            case 6:
                return OperationFragment.onOperationConfirmed(this.id, this.name);
            case 7:
                return OperationFragment.onOperationCancelled(this.id, this.name);
            case 8:
                return OperationFragment.onOperationFinished(this.id, this.name);
            default:
                return RolesFragment.onRoleSelected(this.id, this.name);
        }
    }
}
