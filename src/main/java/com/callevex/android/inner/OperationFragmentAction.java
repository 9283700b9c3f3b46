/*
 * Passes a loaded list to one of four OperationFragment handlers, chosen by the kind given at
 * construction, together with the stored fragment.
 */
package com.callevex.android.inner;

import kotlin.jvm.functions.Function1;
import com.brinotia.threedimen.fragment.OperationFragment;

import java.util.List;

public final class OperationFragmentAction implements Function1 {
    public final int kind;
    public final OperationFragment fragment;

    public OperationFragmentAction(OperationFragment operationFragment, int i) {
        this.kind = i;
        this.fragment = operationFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // Kind 0 handles roles, 1 props and 2 scenes; any other value, including negatives, goes
        // to the floor handler.
        switch (this.kind) {
            case 0:
                return OperationFragment.onRoleListLoaded(this.fragment, (List) obj);
            case 1:
                return OperationFragment.onPropListLoaded(this.fragment, (List) obj);
            case 2:
                return OperationFragment.onSceneListLoaded(this.fragment, (List) obj);
            default:
                return OperationFragment.onFloorListLoaded(this.fragment, (List) obj);
        }
    }
}
