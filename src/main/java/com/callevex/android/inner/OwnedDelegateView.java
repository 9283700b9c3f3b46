/*
 * Binds a DelegateBase to its OwnerView and sends value updates back to that owner through a
 * static accessor.
 */
package com.callevex.android.inner;

public final class OwnedDelegateView extends DelegateBase {
    public final OwnerView owner;

    public OwnedDelegateView(OwnerView ownerView) {
        super(ownerView);
        this.owner = ownerView;
    }

    // Forwards to the owner's superclass implementation.
    @Override
    public final void applyValue(int i, float value) {
        // The owner and both arguments are passed on unchanged.
        OwnerView.access$1201(this.owner, i, value);
    }
}
