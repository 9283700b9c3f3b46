/*
 * Supplies its delegate ContainerDescriptor through a LazyComputation. That computation wraps the
 * given Function0 and is bound to the storage manager.
 */
package com.callevex.android.inner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
public final class LazyTypeSupplier extends DelegatingScope {
    public final LazyComputation lazyType;

    public LazyTypeSupplier(StorageProvider storageManager, Function0 getLazyType) {
        Intrinsics.checkNotNullParameter(storageManager, "storageManager");
        ProducerFunction computation = new ProducerFunction(1, getLazyType);
        // storageManager must actually be a LockingStorage, or the cast throws ClassCastException.
        lazyType = new LazyComputation((LockingStorage) storageManager, computation);
    }

    @Override
    public final ContainerDescriptor getDelegate() {
        // Each call goes through lazyType.invoke, and the result is cast to ContainerDescriptor.
        return (ContainerDescriptor) lazyType.invoke();
    }
}
