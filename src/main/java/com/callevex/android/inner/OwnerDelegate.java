package com.callevex.android.inner;

/**
 * Wraps a DelegateOwner, fixed at construction, as an OwnerDelegateType.
 */
public final class OwnerDelegate implements OwnerDelegateType {
public final DelegateOwner owner;

public OwnerDelegate(DelegateOwner owner) {
    super();
    this.owner = owner;
}
}
