/*
 * Lazily resolves one of six elements from an ActionBlockProxy, with the element chosen by an id
 * fixed at construction and looked up afresh on every invoke.
 */
package com.callevex.android.inner;

import com.brinotia.threedimen.proxy.ActionBlockProxy;

public final class ActionBlockGetter implements BooleanProvider {
    public final int $id$;
    public final ActionBlockProxy owner;

    public ActionBlockGetter(ActionBlockProxy proxy, int i) {
        this.$id$ = i;
        this.owner = proxy;
    }

    @Override // com.callevex.android.inner.BooleanProvider
    public final Object invoke() {
        // Ids 0 to 4 each pick the finder named in their case. Any other id, including negative
        // ones, falls through to findBottomBackIv, so an out-of-range id still returns a result
        // instead of throwing.
        switch (this.$id$) {
            case 0:
                return ActionBlockProxy.findActionCameraLen(this.owner);
            case 1:
                return ActionBlockProxy.findAddCinemaBtn(this.owner);
            case 2:
                return ActionBlockProxy.findDelCinemaBtn(this.owner);
            case 3:
                return ActionBlockProxy.findPageTwoVideoEv(this.owner);
            case 4:
                return ActionBlockProxy.findBottomOperationLy(this.owner);
            default:
                return ActionBlockProxy.findBottomBackIv(this.owner);
        }
    }
}
